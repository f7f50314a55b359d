/*
 * Connects ShareImageViewHolder to its layout. The constructor sets the text and image fields from
 * the source by id, and unbind sets them back to null. Calling unbind a second time throws.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class ShareImageViewHolder_ViewBinding implements Unbinder {
    private ShareImageViewHolder target;

    public ShareImageViewHolder_ViewBinding(ShareImageViewHolder target, View source) {
        this.target = target;

        target.text = Utils.a(source, R.id.text_share, "field 'text'", TextView.class);
        target.imageView = Utils.a(source, R.id.image_view_share, "field 'imageView'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ShareImageViewHolder target = this.target;
        // target is cleared right after this check, so only the first unbind passes it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.imageView = null;
    }
}
