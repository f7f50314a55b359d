package com.zenvato.alaWad3k

import android.app.Application
import app.init.TimesOpenedTracker
import kotlinx.coroutines.CoroutineScope

/** Start-up coroutine that counts this opening of the app. */
class AppStartupCoroutine(private val application: Application) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TimesOpenedTracker().track()
    }
}
