/*
 * Holds a user's profile, settings, subscription and like data, with every field defaulted so that
 * an empty instance can be built.
 */
package com.zenvato.alaWad3k.kot.model.db

class AppUser {
    var id: String = ""
    var name: String = ""
    var email: String = ""
    var profileurl: String = ""
    var sig: String = ""
    var isLogoEnabled: Boolean = true
    var isCameraAutomaticSave: Boolean = true
    var db_code: String = ""
    var searchName: String = ""
    var isUserSubscribedToAdFree: Boolean = false
    var searrchpass: String = ""
    var userLikes: ArrayList<RefModel> = ArrayList()
    var orderId: String = ""
    var referralCode: String = ""
    var storeName: String = ""
    var hasHiddenSubscribeBanner:Boolean=false
    var subExpiry:Long=0

    /**
     * Exports only the name, email and profile URL, and stores the URL under the key "profile"
     * rather than the field's own name.
     */
    fun toMap(): HashMap<String, Any> = hashMapOf(
        "name" to name,
        "profile" to profileurl,
        "email" to email
    )
}
