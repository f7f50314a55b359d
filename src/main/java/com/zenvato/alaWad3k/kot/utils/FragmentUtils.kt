package com.zenvato.alaWad3k.kot.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.e_2

/** Fragment transactions on an activity's fragment manager. */
object FragmentUtils {

    @JvmStatic
    fun beginTransaction(activity: FragmentActivity?): FragmentTransaction =
        activity!!.supportFragmentManager.beginTransaction()

    /** Adds [fragment] to [containerId] under [tag]. */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int, tag: String?) {
        e_2.G(activity, fragment, containerId, tag)
    }
}
