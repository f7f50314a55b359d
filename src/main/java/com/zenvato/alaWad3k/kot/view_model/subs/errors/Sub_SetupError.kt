package com.zenvato.alaWad3k.kot.view_model.subs.errors

/** The store's billing could not be set up on this device (the purchase screen tells the user so). */
class Sub_SetupError(message: String? = null) : Exception(message)
