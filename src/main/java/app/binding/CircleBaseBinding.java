/*
 * Keeps the single CircleView of a circle item and the TextViewHolder that receives its clicks;
 * the subclass reads presenter when it builds the click listener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.TextViewHolder;

import com.zenvato.alaWad3k.kot.ui.view.other.CircleView;

/**
 * Base binding for a circle item.
 */
public abstract class CircleBaseBinding extends ViewDataBinding {

    public TextViewHolder presenter;


    public CircleBaseBinding(Object bindingComponent ,
                                View root ,
                                final CircleView circleView
    ) {

        super(bindingComponent, root, 0);
        this.circleView = circleView;
    }

    public final CircleView circleView;
}
