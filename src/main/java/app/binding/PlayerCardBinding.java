package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.PlayerCardViewHolder;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView;

/**
 * Base for player_card_spy (the same fields as TypewriterBinding.2.java, which the build leaves
 * out). The concrete binding is PlayerCardBindingImpl. mStateHolder is set from outside.
 */
public abstract class PlayerCardBinding extends ViewDataBinding {
   public final ConstraintLayout mRootLayout;
   public final ImageView mImageView;
   public final TypeWriterView mTypeWriter;
   public PlayerCardViewHolder mStateHolder;

   public PlayerCardBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView imageView, TypeWriterView typeWriter) {
      super(bindingComponent, root, 0);
      this.mRootLayout = rootLayout;
      this.mImageView = imageView;
      this.mTypeWriter = typeWriter;
   }

   /** Binds an inflated player_card_spy view, or returns the binding already on it. */
   public static PlayerCardBinding bind(View view) {
      return (PlayerCardBinding) bind(null, view, R.layout.player_card_spy);
   }
}
