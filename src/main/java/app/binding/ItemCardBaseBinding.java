/*
 * Holds the five views of a main page card and the MainPageViewHolder that serves as its
 * presenter; the constructor only stores the views in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.MainPageViewHolder;

import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

/**
 * Base binding for a card item of the main page.
 */
public abstract class ItemCardBaseBinding extends ViewDataBinding {

    /**
     * Plain public field with no setter or dirty flag here, so assigning it does not by itself
     * schedule a rebind.
     */
    public MainPageViewHolder presenter;


    public ItemCardBaseBinding(Object bindingComponent ,
                                  View root ,
                                  final ImageView avatarView ,
                                  final BaseImageView photoView ,
                                  final TextView titleText ,
                                  final ImageView iconView ,
                                  final TextView subtitleText
    ) {

        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.photoView = photoView;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public final ImageView avatarView;
    public final BaseImageView photoView;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;
}
