/*
 * Describes a dialog message: a required title resource, the message as either text or a string
 * resource, the labels for the positive and negative actions, and a listener. Each constructor
 * fills only the fields it takes, so every other field keeps the default declared on the class.
 */
package com.zenvato.alaWad3k.kot.model.other

import com.zenvato.alaWad3k.R
import listener.CollageListener

class MessageRequest {
    var title :Int
    /**
     * No constructor sets both messageString and messageRes; the one not passed stays at its
     * default, empty text or R.string.blank.
     */
    var messageString = ""
    var messageRes = R.string.blank
    /**
     * Button labels fall back to R.string.ok and R.string.cancel when a constructor does not take
     * them.
     */
    var positiveRes = R.string.ok
    var negativeRes = R.string.cancel
    var onClicked :CollageListener?
    var hasNegative :Boolean
    /**
     * No constructor sets canBeDimissed, so it is true unless changed after construction.
     */
    var canBeDimissed = true
    /**
     * Only the constructors that list triggeresNegative can set it; all others leave it false.
     */
    var triggeresNegative = false

    constructor(
        title:Int, messageString:String, positiveRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageString=messageString
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.positiveRes =positiveRes
    }
    constructor(
        title:Int, messageString:String, positiveRes:Int, negativeRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageString=messageString
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.positiveRes =positiveRes
        this.negativeRes=negativeRes
    }
    constructor(
        title:Int, messageRes:Int, positiveRes:Int, negativeRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.positiveRes =positiveRes
        this.negativeRes=negativeRes
    }
    constructor(
        title:Int, messageRes :Int, onClicked:CollageListener?, hasNegative:Boolean = true, triggeresNegative:Boolean=false
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.triggeresNegative=triggeresNegative
    }
    constructor(
        title:Int, messageRes:Int, positiveRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true, triggeresNegative:Boolean=false
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.triggeresNegative=triggeresNegative
        this.positiveRes =positiveRes
    }
    constructor(
        title:Int, messageString:String, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageString=messageString
        this.onClicked=onClicked
        this.hasNegative=hasNegative
    }
    constructor(
        title:Int, messageRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
    }
    constructor(
        title:Int, messageRes:Int, positiveRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.positiveRes =positiveRes
    }
    constructor(
        title:Int, messageString:String, positiveRes:Int, onClicked:CollageListener?, hasNegative:Boolean = true, triggeresNegative:Boolean=false
    ) {
        this.title=title
        this.messageString=messageString
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.triggeresNegative=triggeresNegative
        this.positiveRes =positiveRes
    }

    /**
     * Unlike the others, this one takes a non-null listener and requires hasNegative. It pairs a
     * message resource with a custom negative label and keeps the default positive label.
     */
    constructor(
        title:Int, messageRes:Int, onClicked:CollageListener, hasNegative:Boolean, negativeRes:Int
    ) {
        this.title=title
        this.messageRes=messageRes
        this.onClicked=onClicked
        this.hasNegative=hasNegative
        this.negativeRes=negativeRes
    }

}
