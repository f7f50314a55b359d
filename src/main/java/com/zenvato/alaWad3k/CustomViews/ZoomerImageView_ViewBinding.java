/*
 * Connects the four option layouts of the zoomer bar to ZoomerImageView.onClick, each through a
 * debouncing listener that forwards the clicked view. unbind undoes that wiring.
 */
package com.zenvato.alaWad3k.CustomViews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class ZoomerImageView_ViewBinding implements Unbinder {
    /**
     * The views are kept only so unbind can detach their listeners.
     */
    private ZoomerImageView target;
    private View downloadView;
    private View editView;
    private View shareView;
    private View cutView;

    public ZoomerImageView_ViewBinding(final ZoomerImageView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source; the string names the method for
        // that error.
        view = Utils.findRequiredView(source, R.id.zoomer_download_lay, "method 'onClick'");
        downloadView = view;
        // The debouncing listener collapses rapid repeated taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoomer_editLay, "method 'onClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoomer_shareLay, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoomer_cut_lay, "method 'onClick'");
        cutView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops its captured reference to the target view.
        downloadView.setOnClickListener(null);
        downloadView = null;
        editView.setOnClickListener(null);
        editView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        cutView.setOnClickListener(null);
        cutView = null;
    }
}
