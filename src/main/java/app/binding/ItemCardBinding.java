/*
 * Abstract binding for a card with one image and one title. The StickerItemHolder model is left
 * null, and the constructor takes the root view first and the Object tag last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewholders.StickerItemHolder;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final ImageView cardImage;
    public StickerItemHolder mCardModel;
    public final TextView cardTitle;

    public ItemCardBinding(View view, ImageView imageView, TextView textView, Object obj) {
        super(obj, view, 0);
        this.cardImage = imageView;
        this.cardTitle = textView;
    }

}
