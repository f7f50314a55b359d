/*
 * Base binding holding a profile image and an extra text view; its constructor takes root first
 * and the binding component last, unlike the other bases.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
   public final TextView extraText;
   public final ImageView profileImage;

   public ProfileBinding(View root, ImageView profileImage, TextView extraText, Object bindingComponent) {
      super(bindingComponent, root, 0);
      this.extraText = extraText;
      this.profileImage = profileImage;
   }
}
