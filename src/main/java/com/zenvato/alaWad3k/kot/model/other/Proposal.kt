/*
 * Holds one proposal's votes, id, text and author; @Keep exempts it from shrinking.
 */
package com.zenvato.alaWad3k.kot.model.other

import androidx.annotation.Keep

@Keep
class Proposal {
    var votes = 0
    var id :String= ""
    var text :String=""
    var user_name = ""
    var user_profile =""
}
