package app.ads3

import app.ads2.AdLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** The native ad loader's ad listener: a failed load tells the waiting screen to stop waiting. */
class PlayerCallbacks(private val listener: AdLoadListener?) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        listener?.hideProgress()
    }
}
