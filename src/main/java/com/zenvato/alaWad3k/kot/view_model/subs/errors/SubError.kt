/*
 * A plain Exception subclass that passes the caller's message straight through.
 */
package com.zenvato.alaWad3k.kot.view_model.subs.errors

class SubError(msg: String) : Exception(msg)
