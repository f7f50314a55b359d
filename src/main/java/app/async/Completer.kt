package app.async

import app.results.ResultSink

/** Ends a result sink's wait: the sink receives no value. */
object Completer {

    @JvmStatic
    fun complete(sink: ResultSink) {
        sink.accept(null)
    }
}
