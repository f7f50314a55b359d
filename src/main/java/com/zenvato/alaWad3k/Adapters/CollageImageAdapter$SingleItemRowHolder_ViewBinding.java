/*
 * Ties a CollageImageAdapter row holder to its row view. The constructor looks up the required
 * sticker_image view, stores it in the holder's imgThumb field and forwards its clicks to the
 * holder's onClick, and unbind undoes both. The binding keeps the holder and the clicked view only
 * so that unbind can release them.
 */
package com.zenvato.alaWad3k.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class CollageImageAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private CollageImageAdapter.SingleItemRowHolder target;
    private View stickerImageView;

    public CollageImageAdapter$SingleItemRowHolder_ViewBinding(final CollageImageAdapter.SingleItemRowHolder singleItemRowHolder, View view) {
        this.target = singleItemRowHolder;
        View view2 = Utils.findRequiredView(view, R.id.sticker_image, "field 'imgThumb' and method 'onClick'");
        singleItemRowHolder.imgThumb = Utils.b(view2, R.id.sticker_image, "field 'imgThumb'", ImageView.class);
        this.stickerImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                singleItemRowHolder.onClick(view);
            }
        });
    }

    @Override
    public final void unbind() {
        CollageImageAdapter.SingleItemRowHolder singleItemRowHolder = this.target;
        // A second unbind finds target already null and throws instead of touching fields that are
        // already cleared.
        if (singleItemRowHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleItemRowHolder.imgThumb = null;
        this.stickerImageView.setOnClickListener(null);
        this.stickerImageView = null;
    }
}
