/*
 * Carries a logo request's four values and flattens them into a string-keyed map, reading the
 * current user's id only when toHashMap() runs.
 */
package com.zenvato.alaWad3k.kot.model

import app.account.UserAccount

class LogoRequest(var pageUrl:String, var isFreeLogo:Boolean, var imageUrl:String, var storageRef:String){

     fun toHashMap() : HashMap<String,Any?>
    {
        val map = HashMap<String,Any?>()
        map.put("pageUrl",pageUrl)
        map.put("is_free_logo",isFreeLogo)
        map.put("image_url",imageUrl)
        map.put("user_id",UserAccount.getCurrentUser().id)
        map.put("storageRef",storageRef)
        return map
    }
}
