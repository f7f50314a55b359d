/*
 * A grid or list cell holding an image, a name and a card. Touching the card passes the value of
 * d() to the ItemClickListener given by the adapter. The holder does nothing else with the click.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;
import com.zenvato.alaWad3k.listeners.item.ItemClickListener;

public class LibraryImagesViewHolder extends BaseViewHolder {

    @BindView(R.id.image)
    public ImageView imageView;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.card)
    CardView card;
    private final ItemClickListener adapterListener;

    public LibraryImagesViewHolder(View v, ItemClickListener adapterListener) {
        super(v);
        this.adapterListener = adapterListener;
        // clickListener is declared below but is a field initializer, so it is already set by the
        // time this line runs.
        card.setOnTouchListener(clickListener);

    }


    final TouchClickListener clickListener = new TouchClickListener() {
        @Override
        public final void onViewClick(View v) {
            // The adapter listener is final and set in the constructor, so it is present for every
            // touch.
            adapterListener.onItemClick(d());
        }
    };
}
