/*
 * Turns a product lookup into a price for the owner screen. The first product's currency code and
 * its price in micros go into a GlobalSkuDetails set on owner.dragListeners. An error sets
 * owner.backListeners to null.
 */
package app.handlers

import com.zenvato.alaWad3k.kot.model.other.GlobalSkuDetails
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import app.payment.ToastNotifier

class SkuDetailsCallback(
    val context: ToastNotifier
): GetStoreProductsCallback {

    override fun onError(error: PurchasesError) {
        error.message.toString()
        context.owner.backListeners.value = null
    }

    override fun onReceived(storeProducts: List<StoreProduct>) {
        val selectedProduct = storeProducts.first()
        // amountMicros is the price times one million, so a price of 4.99 arrives as 4990000.
        val priceModel = GlobalSkuDetails(selectedProduct.price.currencyCode, selectedProduct.price.amountMicros)

        context.owner.dragListeners.value = priceModel
    }
}
