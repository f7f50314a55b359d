/*
 * Mutable holder of expiry, usage, max, duration and a valid flag. All start at zero or false and
 * are public, so the getters return them without any checks.
 */
package com.zenvato.alaWad3k.kot.model;

public class Promo {
    public long expiry =  0;
    public int usage =  0;
    public int max = 0 ;
    public long duration = 0 ;
    public boolean valid = false  ;

    public long getDuration() {
        return duration;
    }

    public long getExpiry() {
        return expiry;
    }

    public int getMax() {
        return max;
    }

    public int getUsage() {
        return usage;
    }

    public boolean isValid() {
        return valid;
    }
}
