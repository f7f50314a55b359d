package bootstrap

import app.init.SecurityProviderInstaller
import com.zenvato.alaWad3k.AppController
import kotlinx.coroutines.CoroutineScope

/** The first start-up coroutine: brings the security provider up to date. */
class InitCoroutineBlock(private val controller: AppController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SecurityProviderInstaller(controller).install()
    }
}
