/*
 * Ties a SelectedImageAdapter holder to its row view. The constructor fills selected_image_item
 * from the required view with that id and forwards its clicks, with the clicked view, to the
 * holder's onClick. unbind clears the field and detaches the listener, and a second call throws
 * because target is already null.
 */
package com.zenvato.alaWad3k.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class SelectedImageAdapter$selectedImageHolder_ViewBinding implements Unbinder {
    private SelectedImageAdapter.selectedImageHolder target;
    private View selectedImageView;

    public SelectedImageAdapter$selectedImageHolder_ViewBinding(final SelectedImageAdapter.selectedImageHolder selectedImageHolder, View view) {
        this.target = selectedImageHolder;
        View view2 = Utils.findRequiredView(view, R.id.selected_image_item, "field 'selected_image_item' and method 'onClick'");
        selectedImageHolder.selected_image_item = Utils.b(view2, R.id.selected_image_item, "field 'selected_image_item'", ImageView.class);
        this.selectedImageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                selectedImageHolder.onClick(view);
            }
        });
    }

    @Override
    public final void unbind() {
        SelectedImageAdapter.selectedImageHolder selectedImageHolder = this.target;
        if (selectedImageHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectedImageHolder.selected_image_item = null;
        // Removing the listener drops the anonymous callback that holds the holder, so the row
        // view keeps no path back to it.
        this.selectedImageView.setOnClickListener(null);
        this.selectedImageView = null;
    }
}
