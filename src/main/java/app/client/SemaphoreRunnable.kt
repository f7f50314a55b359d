package app.client

/** The type of ImageUtils' primary and secondary client slots; nothing reads them yet. */
class SemaphoreRunnable
