/*
 * Named, numbered category whose item list stays null until assigned.
 */
package com.zenvato.alaWad3k.kot.model

import java.util.ArrayList

class CategoryItem(var name:String,var id:Int){
    var items : ArrayList<RefModel>?= null

}
