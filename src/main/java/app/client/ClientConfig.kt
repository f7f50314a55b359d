package app.client

/** The type of ImageUtils' client configuration slot; nothing reads it yet. */
class ClientConfig
