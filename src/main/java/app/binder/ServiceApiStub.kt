package app.binder

import android.os.Binder
import android.os.IBinder

/** Turns a binder into a [ServiceApi]: the local object when it lives in this process, else a proxy. */
abstract class ServiceApiStub : Binder(), ServiceApi {

    init {
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    /** Talks to a [ServiceApi] in another process through its binder. */
    private class Proxy(private val remote: IBinder) : ServiceApi {
        override fun asBinder(): IBinder = remote
    }

    companion object {
        const val DESCRIPTOR = "app.binder.ServiceApi"

        @JvmStatic
        fun asInterface(binder: IBinder?): ServiceApi? {
            if (binder == null) return null
            val local = binder.queryLocalInterface(DESCRIPTOR)
            return if (local is ServiceApi) local else Proxy(binder)
        }
    }
}
