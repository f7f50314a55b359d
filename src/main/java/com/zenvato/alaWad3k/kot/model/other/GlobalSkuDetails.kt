/*
 * Formats a price given in millionths of a currency unit, swapping known ISO currency codes for
 * Arabic names. localizedPrice joins the two parts, so 4_990_000 with SAR reads as 4.99 followed
 * by the Arabic name.
 */
package com.zenvato.alaWad3k.kot.model.other

import java.util.ArrayList

class GlobalSkuDetails(currency: String, private val macroPrice: Long) {

    private val code: String = currency

    /**
     * Built fresh on each read from both getters below.
     */
    val localizedPrice get() = "$realDisplayPriceNumber $currency"

    @Suppress("unused")
    val realDisplayPriceNumber
        get() = macroPrice / 1_000_000.0

    @Suppress("unused")
    val currency: String
        get() {
            // The table is rebuilt on every read of currency.
            val mappedArray = ArrayList<MappedCurrency>().apply {
                add(MappedCurrency("EGP", "جنيه"))
                add(MappedCurrency("SAR", "ريال"))
                add(MappedCurrency("AED", "درهم"))
                add(MappedCurrency("OMR", "ريال"))
                add(MappedCurrency("KWD", "دينار"))
                add(MappedCurrency("QAR", "ريال"))
                add(MappedCurrency("USD", "دولار"))
                add(MappedCurrency("DZD", "دينار"))
                add(MappedCurrency("SDG", "جنيه"))
                add(MappedCurrency("IQD", "دينار"))
                add(MappedCurrency("MAD", "درهم"))
                add(MappedCurrency("LBP", "ليرة"))
                add(MappedCurrency("ILS", "شيكل"))
                add(MappedCurrency("BHD", "دينار"))
                add(MappedCurrency("TRY", "ليرة"))
                add(MappedCurrency("GBP", "جنيه"))
                add(MappedCurrency("CAD", "دولار"))
                add(MappedCurrency("AUD", "دولار"))
                add(MappedCurrency("TND", "دينار"))
                add(MappedCurrency("JOD", "دينار"))
                add(MappedCurrency("LYD", "دينار"))
                add(MappedCurrency("EUR", "يورو"))

            }
            // Linear scan; the first match wins.
            for (mappedCurrency in mappedArray) {
                if (mappedCurrency.getEnCurrency() == code) {
                    return mappedCurrency.getArCurrency()
                }
            }
            // Unlisted codes pass through unchanged, so JPY stays JPY.
            return code
        }
}
