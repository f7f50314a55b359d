/*
 * Connects a SingleItemRowHolder to its row layout using Butter Knife. The constructor looks up
 * three views into the holder's fields and sends debounced clicks on the row container to the
 * holder's onClick. unbind clears those references and removes the listener, and it can succeed
 * only once per binding object.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class ImageOptionsAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private ImageOptionsAdapter.SingleItemRowHolder target;

    /**
     * Kept only so unbind can remove the click listener that the constructor set.
     */
    private View container;

    public ImageOptionsAdapter$SingleItemRowHolder_ViewBinding(final ImageOptionsAdapter.SingleItemRowHolder target, View source) {
        this.target = target;

        target.image_option_image = Utils.findRequiredViewAsType(source, R.id.image_option_image, "field 'image_option_image'", ImageView.class);
        target.image_option_text = Utils.findRequiredViewAsType(source, R.id.image_option_text, "field 'image_option_text'", TextView.class);
        target.image_option_seperator = Utils.findRequiredView(source, R.id.image_option_seperator, "field 'image_option_seperator'");
        View view;
        // The description names the click method, so a missing container is reported against
        // 'onClick' rather than against a field.
        view = Utils.findRequiredView(source, R.id.image_option_container, "method 'onClick'");
        container = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public final void unbind() {

        ImageOptionsAdapter.SingleItemRowHolder target = this.target;
        // target is nulled on the first call, so any second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.image_option_image = null;

        target.image_option_text = null;

        target.image_option_seperator = null;

        container.setOnClickListener(null);
        container = null;


    }
}
