package app.work

import java.util.concurrent.CompletableFuture

/** Holds the future that a background job completes. */
class CompleterHolder(val future: CompletableFuture<Any?>)
