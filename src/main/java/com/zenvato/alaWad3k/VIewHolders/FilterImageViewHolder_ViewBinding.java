/*
 * Wires a FilterImageViewHolder to its views. The constructor fills imageView and textView from
 * source and makes clicks on the imageView view call target.onClick, and a() undoes all three.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenvato.alaWad3k.R;

public class FilterImageViewHolder_ViewBinding implements Unbinder {
    private FilterImageViewHolder target;

    /**
     * Kept so that a() can remove the click listener from the same view after the target fields
     * are nulled.
     */
    private View imageViewClickTarget;

    public FilterImageViewHolder_ViewBinding(final FilterImageViewHolder target, View source) {
        this.target = target;

        View view;
        view = butterknife.a.b_2.a(source, R.id.imageView, "field 'imageView' and method 'onClick'");
        target.imageView = butterknife.a.b_2.b(view, R.id.imageView, "field 'imageView'", ImageView.class);
        imageViewClickTarget = view;
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public final void a(View v) {
                target.onClick();
            }
        });
        target.textView = butterknife.a.b_2.a(source, R.id.text_view, "field 'textView'", TextView.class);
    }

    @Override
    public final void a() {
        FilterImageViewHolder target = this.target;
        // target is nulled on the first call, so a second call to a() throws IllegalStateException
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;

        imageViewClickTarget.setOnClickListener(null);
        imageViewClickTarget = null;
    }
}
