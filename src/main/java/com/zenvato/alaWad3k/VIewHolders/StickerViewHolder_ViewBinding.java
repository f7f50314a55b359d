/*
 * Connects StickerViewHolder to its layout. The sticker image field is set from the source, and
 * the same view gets a debounced click listener that calls the holder's onClick with the clicked
 * view. unbind clears the field and removes the listener, and throws if it is called again.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class StickerViewHolder_ViewBinding implements Unbinder {
    private StickerViewHolder target;

    /**
     * Kept so that unbind can remove the click listener from the image view.
     */
    private View clickedView;

    public StickerViewHolder_ViewBinding(final StickerViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the text names both.
        target.sticker_image = Utils.b(view = Utils.a(source, R.id.sticker_image, "field 'sticker_image' and method 'onClick'"), R.id.sticker_image, "field 'sticker_image'", ImageView.class);
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public final void unbind() {
        StickerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sticker_image = null;

        // The listener is removed before the reference is dropped, so clicks no longer reach the
        // unbound holder.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
