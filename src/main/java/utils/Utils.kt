package utils

import app.utils.MessageUtils

/** The message helper under the name some callers import. */
typealias Utils = MessageUtils
