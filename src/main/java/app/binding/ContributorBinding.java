/*
 * Abstract binding for a contributor row holding its image, job and name views plus a
 * ContributorViewHolder model that the subclass wires to the row's click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.ContributorViewHolder;

public abstract class ContributorBinding extends ViewDataBinding {

    public ContributorViewHolder mContributorModel;

    /**
     * The first TextView becomes the job and the second the name; the root view comes first and
     * the Object tag last.
     */
    public ContributorBinding(View view, ImageView imageView, TextView textView, TextView textView2, Object obj) {
        super(obj, view, 0);
        this.contributorImage = imageView;
        this.contributorJob = textView;
        this.contributorName = textView2;
    }

    public final ImageView contributorImage;
    public final TextView contributorJob;
    public final TextView contributorName;
}
