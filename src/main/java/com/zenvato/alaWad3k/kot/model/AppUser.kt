/*
 * Holds a user's profile, settings, liked items and subscription state as a Realm-stored object.
 * Realm needs the class to be open and to have the no-argument constructor. Every field starts
 * non-null, so a new object can be used before any data is set.
 */
package com.zenvato.alaWad3k.kot.model

import io.realm.RealmList
import io.realm.RealmObject

import java.util.HashMap

open class AppUser constructor() : RealmObject() {
    var name:String   = ""
    var email:String = ""
    var profileurl:String = ""
    var id:String = ""
    var isUserSubscribedToAdFree:Boolean = false
    /**
     * Realm list of liked items, never null; init sets it to a new empty list.
     */
    var userLikes: RealmList<RefModel> = RealmList()
    var db_code:String = ""
    var searchName:String = ""
    var sig:String = ""
    var searrchpass:String = ""
    var orderId:String = ""
    var isCameraAutomaticSave:Boolean = true
    var isLogoEnabled:Boolean = true
    var subExpiry:Long = 0

    var hasHiddenSubscribeBanner:Boolean=false

    init{
        this.id = ""
        this.name=""
        this.email=""
        this.profileurl=""
        this.sig = ""
        this.isLogoEnabled = true
        this.isCameraAutomaticSave=true
        this.db_code=""
        this.searchName=""
        this.searrchpass=""
        this.orderId=""
        userLikes = RealmList()
    }

    /**
     * Builds a new map with only name, email and profile URL; the URL goes under the key
     * "profile", not "profileurl".
     */
    fun toMap():HashMap<String,Any>{
        val hashMap = HashMap<String,Any>()
        hashMap["name"] = this.name
        hashMap["profile"] =this.profileurl
        hashMap["email"] = this.email
        return hashMap
    }

}
