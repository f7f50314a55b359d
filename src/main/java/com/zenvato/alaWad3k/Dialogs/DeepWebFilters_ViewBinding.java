/*
 * Connects DeepWebFilters to its inflated layout. It looks up the views by id, writes them into
 * the fragment's fields, and sends clicks on the swirl, squeeze, inflate, clear, cancel and done
 * views to the fragment's onClick. unbind undoes both, so the fragment holds no views afterwards.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class DeepWebFilters_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks a binding that has already been undone.
     */
    private DeepWebFilters target;

    /**
     * Kept so unbind can remove the click listeners. Clear, cancel and done have no field in the
     * fragment, so these references are the only handles on them.
     */
    private View swirlView;
    private View squeezView;
    private View inflateView;
    private View clearView;
    private View cancelView;
    private View doneView;

    public DeepWebFilters_ViewBinding(DeepWebFilters target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here rather than as a null field later.
        target.fliped_image = Utils.findRequiredViewAsType(source, R.id.fliped_image, "field 'fliped_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.swirl, "field 'swirl' and method 'onClick'");
        target.swirl = Utils.castView(view, R.id.swirl, "field 'swirl'", ImageView.class);
        this.swirlView = view;
        // DebouncingOnClickListener suppresses further clicks until it is re-enabled on the next
        // main-thread pass after a click, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.squeez, "field 'squeez' and method 'onClick'");
        target.squeez = Utils.castView(view, R.id.squeez, "field 'squeez'", ImageView.class);
        this.squeezView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inflate, "field 'inflate' and method 'onClick'");
        target.inflate = Utils.castView(view, R.id.inflate, "field 'inflate'", ImageView.class);
        this.inflateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        target.radius = Utils.findRequiredViewAsType(source, R.id.radius, "field 'radius'", SeekBar.class);
        target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", SeekBar.class);
        target.scale_progress = Utils.findRequiredViewAsType(source, R.id.scale_progress, "field 'scale_progress'", TextView.class);
        target.radiusProgress = Utils.findRequiredViewAsType(source, R.id.radius_progress, "field 'radiusProgress'", TextView.class);
        // These three views are found but not stored in the fragment; the description string is
        // used only in the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
        this.doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        DeepWebFilters target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.fliped_image = null;
            target.swirl = null;
            target.squeez = null;
            target.inflate = null;
            target.radius = null;
            target.scale = null;
            target.scale_progress = null;
            target.radiusProgress = null;

            // Removing the listeners stops clicks from reaching a fragment whose view fields are
            // now null.
            this.swirlView.setOnClickListener(null);
            this.swirlView = null;
            this.squeezView.setOnClickListener(null);
            this.squeezView = null;
            this.inflateView.setOnClickListener(null);
            this.inflateView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.doneView.setOnClickListener(null);
            this.doneView = null;
        }
    }
}
