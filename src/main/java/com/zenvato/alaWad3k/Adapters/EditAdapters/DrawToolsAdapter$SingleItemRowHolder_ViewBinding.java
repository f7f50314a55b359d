/*
 * Ties a DrawToolsAdapter row holder to its row view. It fills the holder's container, image, text
 * and separator fields from the row, and sends clicks on the container to the holder's no-argument
 * onClick. unbind nulls all four fields and detaches the click listener, and it throws if called a
 * second time.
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

public class DrawToolsAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private DrawToolsAdapter.SingleItemRowHolder target;
    private View containerView;

    public DrawToolsAdapter$SingleItemRowHolder_ViewBinding(final DrawToolsAdapter.SingleItemRowHolder singleItemRowHolder, View view) {
        this.target = singleItemRowHolder;
        View view2 = Utils.findRequiredView(view, R.id.image_option_container, "field 'container' and method 'onClick'");
        singleItemRowHolder.container = Utils.b(view2, R.id.image_option_container, "field 'container'", RelativeLayout.class);
        this.containerView = view2;
        // Only the container is clickable. The ButterKnife debouncing listener drops a click that
        // arrives while the previous one is still being handled.
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                singleItemRowHolder.onClick();
            }
        });
        singleItemRowHolder.image_option_image = Utils.a(view, R.id.image_option_image, "field 'image_option_image'", ImageView.class);
        singleItemRowHolder.image_option_text = Utils.a(view, R.id.image_option_text, "field 'image_option_text'", TextView.class);
        // The separator is looked up as a plain View, so any view type with this id satisfies it.
        singleItemRowHolder.image_option_seperator = Utils.findRequiredView(view, R.id.image_option_seperator, "field 'image_option_seperator'");
    }

    @Override
    public final void unbind() {
        DrawToolsAdapter.SingleItemRowHolder singleItemRowHolder = this.target;
        if (singleItemRowHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        singleItemRowHolder.container = null;
        singleItemRowHolder.image_option_image = null;
        singleItemRowHolder.image_option_text = null;
        singleItemRowHolder.image_option_seperator = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
    }
}
