/*
 * Exposes two native string functions backed by the "secrets" library, which the static block
 * loads when the class initializes.
 */
package com.zenvato.alaWad3k;

public final class Secrets {

        public final native String getdb(String str);

        public final native String d(String str);

        static {
                System.loadLibrary("secrets");
        }
}
