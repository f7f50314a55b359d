/*
 * Holds a card layout's root ConstraintLayout, an ImageView and a TypeWriterView, all set once by
 * the constructor. A PlayerCardViewHolder in mStateHolder is assigned later.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.PlayerCardViewHolder;
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView;

public abstract class TypewriterBinding extends ViewDataBinding {
   public static final int DEFAULT_STATE = 0;
   public final ConstraintLayout mRootLayout;
   public final ImageView mImageView;
   public final TypeWriterView mTypeWriter;
   /**
    * Public and mutable, and null until assigned. It is the only field the constructor does not
    * set.
    */
   public PlayerCardViewHolder mStateHolder;

   public TypewriterBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView, TypeWriterView typeWriter) {
      super(bindingComponent, root, 0);
      this.mRootLayout = rootLayout;
      this.mImageView = imageView;
      this.mTypeWriter = typeWriter;
   }
}
