/*
 * Connects a TextAdapter row holder to its inflated row view. The constructor looks up four
 * required child views by id and stores them in the holder's fields. It also sends clicks on the
 * container to the holder's onClick through a debouncing listener. unbind undoes all of this once,
 * and a second call throws.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class TextAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private TextAdapter.SingleItemRowHolder target;

    /**
     * Kept apart from the holder's container field so unbind can still remove the listener after
     * that field is cleared.
     */
    private View containerView;

    public TextAdapter$SingleItemRowHolder_ViewBinding(TextAdapter.SingleItemRowHolder target, View source) {
        this.target = target;
        // A missing id makes Utils throw with the quoted description, so the row layout must
        // contain all four ids.
        View view = Utils.findRequiredView(source, R.id.image_option_container, "field 'container' and method 'onClick'");
        target.container = Utils.castView(view, R.id.image_option_container, "field 'container'", RelativeLayout.class);
        this.containerView = view;
        // The debouncing listener stops rapid repeated taps from running onClick several times
        // over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onClick();
            }
        });
        target.image_option_image = Utils.findRequiredViewAsType(source, R.id.image_option_image, "field 'image_option_image'", ImageView.class);
        target.image_option_text = Utils.findRequiredViewAsType(source, R.id.image_option_text, "field 'image_option_text'", TextView.class);
        target.image_option_seperator = Utils.findRequiredView(source, R.id.image_option_seperator, "field 'image_option_seperator'");
    }

    @Override
    public final void unbind() {
        TextAdapter.SingleItemRowHolder target = this.target;
        // Guards against double unbinding, because the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.image_option_image = null;
        target.image_option_text = null;
        target.image_option_seperator = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
    }
}
