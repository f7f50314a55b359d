/*
 * Holds a logo request's fields and flattens them into a string-keyed map.
 */
package com.zenvato.alaWad3k.kot.model.other

import app.account.UserAccount
import java.util.HashMap

class LogoRequest(var pageUrl:String
                  ,var isFreeLogo:Boolean
                  ,var imageUrl:String
                    ,var storageRef:String
                    ,var phone:String
        ) {
    fun toHashMap():HashMap<String,Any> {
        val h = HashMap<String,Any>()
        h.put("pageUrl",pageUrl)
        h.put("is_free_logo",isFreeLogo)
        h.put("image_url",imageUrl)
        // The user id is read from the current account each time toHashMap runs, not captured at
        // construction.
        h.put("user_id", UserAccount.getCurrentUser().id)
        h.put("storageRef", storageRef)
        h.put("phone", phone)
        return h
    }
}
