package app.auth

/** The screen told about the sign-in state the identity view model keeps. */
interface AuthCallback
