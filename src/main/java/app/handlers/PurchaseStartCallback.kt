/*
 * Takes the store products fetched for a purchase and starts buying the first one through the
 * shared Purchases instance. A failed fetch becomes a toast through context. The purchase outcome
 * goes to a new PurchaseResultListener: prop 0 for an error or cancellation, and prop 1 for
 * success.
 */
package app.handlers

import androidx.fragment.app.FragmentActivity
import app.payment.ToastNotifier
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith

class PurchaseStartCallback(
    val context: ToastNotifier,
    val activity: FragmentActivity
): GetStoreProductsCallback {

    override fun onError(error: PurchasesError) {
        val errorMessage = error.message
        context.showToast(errorMessage)
    }

    override fun onReceived(storeProducts: List<StoreProduct>) {
        // Only the first product is bought. An empty list makes first() throw
        // NoSuchElementException before any purchase starts.
        val selectedProduct = storeProducts.first()
        Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(activity, selectedProduct).build(),
            onError =   { error, userCancelled ->PurchaseResultListener(context,0).invoke(error,userCancelled) },
            onSuccess =   { storeTransaction, customerInfo -> PurchaseResultListener(context,1).invoke(storeTransaction,customerInfo)  }
        )

    }
}
