/*
 * Immutable pair of two currency strings, enCurrency and arCurrency, both fixed at construction
 * and exposed only through getters.
 */
package com.zenvato.alaWad3k.kot.model;

public class MappedCurrency {
    private final String enCurrency ;
    private final String arCurrency ;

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
