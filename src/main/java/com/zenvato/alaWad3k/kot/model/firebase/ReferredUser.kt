/*
 * Plain record of a referred user's name, profile and reward type.
 */
package com.zenvato.alaWad3k.kot.model.firebase

class ReferredUser() {

    var name: String = ""
    var profile: String = ""
    var reward_type: Int = 0
}
