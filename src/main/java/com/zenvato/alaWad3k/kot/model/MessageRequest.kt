/*
 * Describes a dialog through string resource ids plus a click listener, and allows a plain-string
 * message as an alternative to a resource message. Each constructor sets the title, one of the two
 * message forms, the listener and whether a negative button is shown. Every field a constructor
 * does not set keeps its declared default, so unspecified button labels stay R.string.ok and
 * R.string.cancel.
 */
package com.zenvato.alaWad3k.kot.model

import com.zenvato.alaWad3k.R
import listener.CollageListener

class MessageRequest {
    var onClicked: CollageListener? = null
    var title:Int = R.string.blank
    var messageRes:Int = R.string.blank
    var positiveRes:Int = R.string.ok
    var negativeRes:Int = R.string.cancel
    var hasNegative:Boolean = false
    /**
     * Set only by the constructors that take a String message. Those constructors leave messageRes
     * at R.string.blank, and the Int-message constructors leave this field empty.
     */
    var messageString = ""
    /**
     * Only the first three constructors accept this value; every other constructor leaves it
     * false.
     */
    var triggeresNegative = false
    /**
     * No constructor sets this, so callers can change it only through the property after
     * construction.
     */
    var canBeDimissed = true

    constructor(title:Int ,messageRes:Int ,onClicked: CollageListener?,hasNegative:Boolean = true,triggeresNegative : Boolean = false) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.triggeresNegative = triggeresNegative
    }

    constructor(title:Int ,messageRes:Int ,positiveRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true,triggeresNegative : Boolean = false) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.triggeresNegative = triggeresNegative
        this.positiveRes = positiveRes
    }

    constructor(title:Int ,messageString:String ,positiveRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true,triggeresNegative : Boolean = false) {
        this.title = title
        this.messageString = messageString
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.triggeresNegative = triggeresNegative
        this.positiveRes = positiveRes
    }

    constructor(title:Int ,messageRes:Int ,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
    }

    constructor(title:Int ,messageRes:Int ,positiveRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.positiveRes = positiveRes
    }

    /**
     * Sets both button labels, while hasNegative still defaults to true.
     */
    constructor(title:Int ,messageRes:Int ,positiveRes: Int,negativeRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.positiveRes = positiveRes
        this.negativeRes = negativeRes
    }

    constructor(title:Int ,messageString:String ,positiveRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageString = messageString
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.positiveRes = positiveRes
    }

    /**
     * This is the String-message counterpart of the two-label constructor, with both button labels
     * given explicitly.
     */
    constructor(title:Int ,messageString:String ,positiveRes: Int ,negativeRes: Int,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageString = messageString
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.positiveRes = positiveRes
        this.negativeRes = negativeRes
    }

    constructor( title:Int,messageString:String,onClicked: CollageListener?,hasNegative:Boolean = true) {
        this.title = title
        this.messageString = messageString
        this.onClicked = onClicked
        this.hasNegative = hasNegative
    }

    /**
     * This is the only overload whose listener parameter is non-null and whose hasNegative has no
     * default. It sets a custom negative label while the positive label stays at its default.
     */
    constructor(title:Int ,messageRes:Int ,onClicked: CollageListener,hasNegative:Boolean ,negativeRes: Int) {
        this.title = title
        this.messageRes = messageRes
        this.onClicked = onClicked
        this.hasNegative = hasNegative
        this.negativeRes = negativeRes
    }
}
