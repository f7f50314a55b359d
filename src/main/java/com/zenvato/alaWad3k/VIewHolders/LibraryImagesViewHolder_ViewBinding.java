/*
 * Connects LibraryImagesViewHolder to its layout. The constructor fills the image, name and card
 * fields from the source view by id, and unbind clears them. A second unbind throws.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class LibraryImagesViewHolder_ViewBinding implements Unbinder {
    private LibraryImagesViewHolder target;

    public LibraryImagesViewHolder_ViewBinding(LibraryImagesViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.a(source, R.id.image, "field 'imageView'", ImageView.class);
        target.name = Utils.a(source, R.id.name, "field 'name'", TextView.class);
        target.card = Utils.a(source, R.id.card, "field 'card'", CardView.class);
    }

    @Override
    public final void unbind() {
        LibraryImagesViewHolder target = this.target;
        // Clearing target first makes this the only unbind that succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.name = null;
        target.card = null;
    }
}
