/*
 * Holds an immutable pair of currency strings, enCurrency and arCurrency, both set once by the
 * constructor.
 */
package com.zenvato.alaWad3k.kot.model.other;

public class MappedCurrency {

    private final String enCurrency, arCurrency;

    public MappedCurrency(String enCurrency, String arCurrency) {
        this.enCurrency = enCurrency;
        this.arCurrency = arCurrency;
    }

    public String getArCurrency() {
        return arCurrency;
    }

    public String getEnCurrency() {
        return enCurrency;
    }
}
