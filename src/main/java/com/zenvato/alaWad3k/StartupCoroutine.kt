package com.zenvato.alaWad3k

import app.servertime.ServerTime
import kotlinx.coroutines.CoroutineScope

/** Start-up coroutine that starts the server-time sync. */
class StartupCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServerTime.launchCoroutine()
    }
}
