package utils

/**
 * Marks a class as one of the app's shared components (singletons such as IntegrityChecker's
 * instances). It declares nothing; the roles come from the other interfaces a component implements.
 */
interface Component
