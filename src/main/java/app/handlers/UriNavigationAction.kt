/*
 * When invoked, ignores the Long argument and passes the uri and map to FilterManager. Type 0 goes
 * to handlePageUri and any other type to handlePageNameUri, matching the split by type in
 * PageNavigationAction.
 */
package app.handlers

import android.net.Uri
import app.filters.FilterManager

class UriNavigationAction(private val map:MutableMap<String,String>? , private val uri: Uri , private val type:Int): (Long) -> Unit {

    override fun invoke(p1: Long) {
            when (type) {
                0 -> {
                    FilterManager.handlePageUri(uri, map)
                }
                else -> {
                    FilterManager.handlePageNameUri(uri, map)
                }
            }

    }

}
