/*
 * Turns a store price given in millionths of a unit, plus a currency code, into display text. The
 * text is the amount followed by an Arabic currency word. Each getter recomputes its value on
 * every access, and nothing is cached.
 */
package com.zenvato.alaWad3k.kot.model

import java.util.ArrayList

class GlobalSkuDetails(private val enCurrency:String, private val macroPrice:Long) {
    /**
     * Rebuilds the code-to-word table on every read and returns the word of the first entry whose
     * code equals enCurrency exactly, so case matters.
     */
    val currency
        get() = run {
            val currencies = ArrayList<MappedCurrency>()
            currencies.add(MappedCurrency("EGP", "جنيه"))
            currencies.add(MappedCurrency("SAR", "ريال"))
            currencies.add(MappedCurrency("AED", "درهم"))
            currencies.add(MappedCurrency("OMR", "ريال"))
            currencies.add(MappedCurrency("KWD", "دينار"))
            currencies.add(MappedCurrency("QAR", "ريال"))
            currencies.add(MappedCurrency("USD", "دولار"))
            currencies.add(MappedCurrency("DZD", "دينار"))
            currencies.add(MappedCurrency("SDG", "جنيه"))
            currencies.add(MappedCurrency("IQD", "دينار"))
            currencies.add(MappedCurrency("MAD", "درهم"))
            currencies.add(MappedCurrency("LBP", "ليرة"))
            currencies.add(MappedCurrency("ILS", "شيكل"))
            currencies.add(MappedCurrency("BHD", "دينار"))
            currencies.add(MappedCurrency("TRY", "ليرة"))
            currencies.add(MappedCurrency("GBP", "جنيه"))
            currencies.add(MappedCurrency("CAD", "دولار"))
            currencies.add(MappedCurrency("AUD", "دولار"))
            currencies.add(MappedCurrency("TND", "دينار"))
            currencies.add(MappedCurrency("JOD", "دينار"))
            currencies.add(MappedCurrency("LYD", "دينار"))
            currencies.add(MappedCurrency("EUR", "يورو"))
            for (cur in currencies) {
                if(cur.enCurrency == this.enCurrency)
                    return@run cur.arCurrency
            }
            // Unlisted codes fall back to the code itself, so "XYZ" stays "XYZ".
            return@run this.enCurrency
        }
    val realDisplayPriceNumber
        get() =  (this.macroPrice / 1000000.toDouble())

    /**
     * Joins number and currency with one space, e.g. 4990000 with "XYZ" gives "4.99 XYZ";
     * Double.toString keeps ".0", so 5000000 shows "5.0".
     */
    val localizedPrice get() = realDisplayPriceNumber.toString()  + " " + currency

}
