/*
 * Plain holder for a contributor's id, name, job text, profile id and resource of any type.
 */
package com.zenvato.alaWad3k.kot.model

class Contributor constructor(var id:Int, var name:String, var jobDesc:String, var profId:String, var profRes: Any)
