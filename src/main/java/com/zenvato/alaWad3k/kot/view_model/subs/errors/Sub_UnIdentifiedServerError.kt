/*
 * An Exception with a fixed message, so it takes no constructor argument.
 */
package com.zenvato.alaWad3k.kot.view_model.subs.errors

class Sub_UnIdentifiedServerError:Exception("الرجاء التاكد من الاتصال بالانترنت")
