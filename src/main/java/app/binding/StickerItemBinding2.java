/*
 * Abstract binding for a list item with one image and one name, plus a LogoItemHolder model. The
 * constructor takes the root view first and its Object tag last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewholders.LogoItemHolder;

public abstract class StickerItemBinding2 extends ViewDataBinding {
    public final ImageView stickerImage;
    public final TextView stickerName;
    public LogoItemHolder mStickerModel;

    public StickerItemBinding2(View view, ImageView imageView, TextView textView, Object obj) {
        super(obj, view, 0);
        this.stickerImage = imageView;
        this.stickerName = textView;
    }

}
