/*
 * Data class for a library category id and name, with value equality and copy.
 */
package com.zenvato.alaWad3k.kot.model

data class LibCategory(var id:Int, var name:String)
