package reactive

import io.reactivex.functions.Consumer

/** An Rx consumer of untyped values. */
interface ValueConsumer : Consumer<Any?>
