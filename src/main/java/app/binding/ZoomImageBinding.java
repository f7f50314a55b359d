/*
 * Holds an item view's ZoomImageView, title and LikeButton as final references, with a mutable
 * viewModel typed as RefItemViewHolder.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.RefItemViewHolder;

import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public abstract class ZoomImageBinding extends ViewDataBinding {
    public final ZoomImageView zoomImageView;
    public final TextView titleView;
    public final LikeButton likeButton;
    public RefItemViewHolder viewModel;

    /**
     * The arguments come in the order title, like button, zoom image, which differs from the field
     * order; the 0 means no observable local fields.
     */
    public ZoomImageBinding(Object obj, View view, TextView textView, LikeButton likeButton, ZoomImageView zoomImageView) {
        super(obj, view, 0);
        this.titleView = textView;
        this.likeButton = likeButton;
        this.zoomImageView = zoomImageView;
    }
}
