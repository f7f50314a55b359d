/*
 * Connects the search result holder to its layout. The constructor stores the result of Utils.a
 * for each of five ids in the matching holder field. unbind nulls those fields so the holder no
 * longer points at the views. After the first unbind, a second call throws.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.ZoomerImageView;
import com.zenvato.alaWad3k.R;

public class LibraryImageSearchViewHolder_ViewBinding implements Unbinder {
    private LibraryImageSearchViewHolder target;

    public LibraryImageSearchViewHolder_ViewBinding(LibraryImageSearchViewHolder target, View source) {
        this.target = target;

        target.likeLay = Utils.a(source, R.id.likeLay, "field 'likeLay'", LinearLayout.class);
        target.editLay = Utils.a(source, R.id.editLay, "field 'editLay'", LinearLayout.class);
        target.PostImage = Utils.a(source, R.id.PostImage, "field 'PostImage'", ZoomerImageView.class);
        target.favNumbers = Utils.a(source, R.id.SeeMoreFavNumbers, "field 'favNumbers'", TextView.class);
        target.favHeart = Utils.a(source, R.id.SeeMorefavICon, "field 'favHeart'", ImageView.class);
    }

    @Override
    public final void unbind() {
        LibraryImageSearchViewHolder target = this.target;
        // target is set to null just below, so any later call fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.likeLay = null;
        target.editLay = null;
        target.PostImage = null;
        target.favNumbers = null;
        target.favHeart = null;
    }
}
