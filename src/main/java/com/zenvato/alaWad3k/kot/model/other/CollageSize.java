/*
 * Holds a mutable pair of int values x and y; the no-arg constructor leaves both zero.
 */
package com.zenvato.alaWad3k.kot.model.other;

import androidx.annotation.Keep;

@Keep
public final class CollageSize {
    public int x;
    public int y;

    public CollageSize(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public CollageSize() {
    }
}
