/*
 * Glide module whose only work is one registry.a call pairing the Firebase storage d class and
 * InputStream with a new StorageImageLoader.Factory.
 */
package com.zenvato.alaWad3k.Utitltes.other;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;

import java.io.InputStream;

public final class MyAppGlideModule extends com.bumptech.glide.d.a_2 {

    @Override
    public final void a(Context context, e_2 glide, Registry registry) {
        // load storage references as input streams
        registry.a(com.google.firebase.storage.d.class, InputStream.class,
                new StorageImageLoader.Factory());
    }
}
