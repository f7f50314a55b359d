package reactive

import io.reactivex.functions.Function

/** An Rx map function over untyped values. */
interface ValueMapper : Function<Any?, Any?>
