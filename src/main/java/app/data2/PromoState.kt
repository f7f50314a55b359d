package app.data2

import app.livedata.OnceLiveData
import com.zenvato.alaWad3k.kot.model.other.Promo

/**
 * One promo-code redemption in progress: the promo read from the server, the code typed, where
 * success is reported ([host]) and where errors are reported ([screen]).
 */
class PromoState(
    val promo: Promo,
    val code: String,
    val host: OnceLiveData<*>,
    val screen: OnceLiveData<String?>,
)

/** Reports [message] as the promo screen's error. */
internal fun OnceLiveData<String?>.showError(message: String) {
    postValue(message)
}
