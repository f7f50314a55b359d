package config

/** Supplies one value on request (IntegrityChecker answers with the measurement flag's value). */
interface ValueSupplier {
    fun zza_2(): Any
}
