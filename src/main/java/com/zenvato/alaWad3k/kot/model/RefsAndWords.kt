/*
 * Pairs an optional list of RefModel results with a list of words.
 */
package com.zenvato.alaWad3k.kot.model

class RefsAndWords(var refs: ArrayList<RefModel>?, var words: ArrayList<String>)
