/*
 * Holds an image, a label and a point text view, each assigned once in the constructor. numVote is
 * a static constant of zero, and the base tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ThumbBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView image;

    public final TextView label;

    public final TextView point;

    public static final int numVote = 0;

    public ThumbBinding(Object _bindingComponent, View _root, ImageView image, TextView label,
            TextView point) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.label = label;
        this.point = point;
    }

}
