/*
 * Base binding that holds a user's image, name and reward views. Unlike the sibling bases, its
 * constructor takes the root view first and the binding component last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserRewardBaseBinding extends ViewDataBinding {
    public final TextView nameView;

    public final ImageView imageView;

    public final TextView rewardView;


    public UserRewardBaseBinding(View view, ImageView imageView, TextView nameView, TextView rewardView, Object object) {
        super(object, view, 0);
        this.nameView = nameView;
        this.imageView = imageView;
        this.rewardView = rewardView;
    }


}
