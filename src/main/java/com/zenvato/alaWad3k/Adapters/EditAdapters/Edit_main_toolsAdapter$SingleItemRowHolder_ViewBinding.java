/*
 * Connects a SingleItemRowHolder's fields to the views found by id inside the row's root view, and
 * sends taps on the container to the holder's onClick. The constructor fills every field and keeps
 * the container in the view field. unbind later clears those fields and removes the listener, and
 * it may run only once per binding.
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

public class Edit_main_toolsAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
    private Edit_main_toolsAdapter.SingleItemRowHolder target;
    /**
     * Keeps the container view found in the constructor so that unbind can remove its click
     * listener after the holder's fields are cleared.
     */
    private View view;

    public Edit_main_toolsAdapter$SingleItemRowHolder_ViewBinding(final Edit_main_toolsAdapter.SingleItemRowHolder target, View source) {
        this.target = target;


        view = Utils.findRequiredView(source, R.id.image_option_container, "field 'container' and method 'onClick'");
        target.container = Utils.b(view, R.id.image_option_container, "field 'container'", RelativeLayout.class);
        // The anonymous listener's doClick passes the tap on to the holder's onClick, which takes
        // no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onClick();
            }
        });


        target.image_option_image = Utils.a(source, R.id.image_option_image, "field 'image_option_image'", ImageView.class);
        target.image_option_text = Utils.a(source, R.id.image_option_text, "field 'image_option_text'", TextView.class);
        target.image_option_seperator = Utils.findRequiredView(source, R.id.image_option_seperator, "field 'image_option_seperator'");
    }

    @Override
    public final void unbind() {
        Edit_main_toolsAdapter.SingleItemRowHolder target = this.target;
        // target is set to null before the fields are cleared, so a second call to unbind finds
        // null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;


        target.container = null;

        target.image_option_image = null;
        target.image_option_text = null;
        target.image_option_seperator = null;

        // Removing the listener drops the anonymous listener, and with it the holder it captured,
        // from the container view.
        view.setOnClickListener(null);
        view = null;
    }
}
