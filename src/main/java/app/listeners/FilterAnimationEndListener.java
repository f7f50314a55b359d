/*
 * Keeps a blinking effect going on a view by reversing the activity's alpha range after each
 * animation ends and handing the view back to blinkRecordingIcon.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.ui.listeners.EmptyAnimationListener;

public final class FilterAnimationEndListener extends EmptyAnimationListener
{
    public final FilterActivity activity;
    public final View view;
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Example: from 1 to 0 becomes 0 to 1; any alphaFrom other than 1 resets to 1 to 0.
        if (this.activity.alphaFrom == 1) {
            this.activity.alphaFrom = 0;
            this.activity.alphaTo = 1;
        }
        else {
            this.activity.alphaFrom = 1;
            this.activity.alphaTo = 0;
        }
        this.activity.blinkRecordingIcon(this.view);
    }
    
    public FilterAnimationEndListener(final FilterActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }
}
