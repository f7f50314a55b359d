package app.data2

import app.account.DevicesCallback
import app.livedata.OnceLiveData
import java.util.Date

/**
 * Told when the promo subscription has been saved for the user: success goes to [host] (the
 * screen's success event), a failure message to [store].
 */
class PromoSaveCallback(
    private val host: OnceLiveData<*>,
    private val expiry: Date,
    private val store: OnceLiveData<String?>,
) : DevicesCallback {
    override fun onSuccess() {
        @Suppress("UNCHECKED_CAST")
        (host as OnceLiveData<String?>).postValue("تم التفعيل بنجاح")
    }

    override fun onResult(s: String?) {
        store.showError(s ?: "حدث خطأ ما ... حاول مره أخري")
    }
}
