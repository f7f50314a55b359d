/*
 * Holds five values, expiry, duration, usage, max and valid, readable only through getters.
 */
package com.zenvato.alaWad3k.kot.model.other;

public class Promo {

    long expiry, duration;
    int usage, max;
    boolean valid;

    /**
     * Sets every field to zero or false explicitly, the same values Java would give them by
     * default.
     */
    public Promo() {
        this.expiry = 0;
        this.usage = 0;
        this.max = 0;
        this.duration = 0;
        this.valid = false;
    }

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
