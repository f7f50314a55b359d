/*
 * Mutable pair of ints x and y; the no-arg constructor leaves both at 0.
 */
package com.zenvato.alaWad3k.Model;

import android.support.annotation.Keep;

@Keep
public class CollageSize {
    public int x;
    public int y;

    public CollageSize() {
    }

    public CollageSize(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
