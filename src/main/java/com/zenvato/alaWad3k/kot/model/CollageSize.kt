/*
 * Mutable pair of integers x and y, both 0 by default; @JvmField exposes them as plain Java
 * fields.
 */
package com.zenvato.alaWad3k.kot.model

import androidx.annotation.Keep

@Keep
class CollageSize{
    @JvmField
    public var x:Int = 0
    @JvmField
    public var y:Int = 0
    constructor(){
    }
    constructor(x:Int , y:Int){
        this.x = x
        this.y = y
    }
}
