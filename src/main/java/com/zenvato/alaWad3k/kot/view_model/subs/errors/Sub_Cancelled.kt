/*
 * A distinct Exception type that carries only the message it is given.
 */
package com.zenvato.alaWad3k.kot.view_model.subs.errors

class Sub_Cancelled(msg:String):Exception(msg)
