/*
 * Pairs a GlobalEvents value with an optional, untyped attachment object.
 */
package com.zenvato.alaWad3k.kot.model.event

class MessageEvent(
    val event: GlobalEvents
) {
    @JvmField
    var attachment: Any? = null
}
