package app.core

import app.auth.TokenHolder
import androidx.appcompat.widget.y_2
import app.async.Completer
import app.logging.EventLogger
import app.results.ResultSink
import app.values.TextValue
import app.values.ValueHolder

// CommonUtils' outlined helpers that nothing calls: their types (EventLogger, ResultSink, TextValue, ValueHolder,
// Completer) exist nowhere in the tree, so they stand apart from CommonUtils and out of the build.

fun concatFour(a: String, b: TextValue, c: String, d: TextValue): String {
    return StringBuilder(a).append(b).append(c).append(d).toString()
}

/**
 * The returned builder is new and empty and does not depend on the logged values.
 */
fun sendAndCreateBuilder(logger: EventLogger, a: String, b: Int, c: String, d: String): StringBuilder {
    logger.log(a, b, c, d)
    return StringBuilder()
}

/**
 * put replaces any value already stored under key. The returned set is new and empty whatever the
 * map holds.
 */
fun putAndCreateSet(map: HashMap<String, ValueHolder>, key: String, value: ValueHolder, capacity: Int): HashSet<ValueHolder> {
    map.put(key, value)
    return HashSet(capacity)
}

fun beginAndLog(value: Int, logger: EventLogger, a: String, b: Int, c: String, d: String) {
    logger.begin(value)
    logger.log(a, b, c, d)
}

/**
 * The writer receives the builder's full contents, and its result is logged under code.
 */
fun appendAndSend(builder: StringBuilder, text: String, writer: y_2, logger: EventLogger, code: Int) {
    builder.append(text)
    logger.logValue(code, writer.w(builder.toString()))
}

/**
 * The token reaches sink before sink2 is completed.
 */
fun completeWith(holder: TokenHolder, sink: ResultSink, sink2: ResultSink) {
    sink.accept(holder.getToken())
    Completer.complete(sink2)
}
