/*
 * Fills a shareHolder's text, image and two layout fields from the row view by id, and unbind sets
 * them back to null. unbind may run only once: it clears target and throws IllegalStateException
 * on a second call.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class TutorialsFragment$shareHolder_ViewBinding implements Unbinder {
  private TutorialsFragment.shareHolder target;

  public TutorialsFragment$shareHolder_ViewBinding(TutorialsFragment.shareHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.tut_text, "field 'text'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tut_image, "field 'imageView'", ImageView.class);
    // tut_share is taken from R.id.tut_share and tut_play from R.id.tut_play, and each must be a
    // LinearLayout.
    target.tut_share = Utils.findRequiredViewAsType(source, R.id.tut_share, "field 'tut_share'", LinearLayout.class);
    target.tut_play = Utils.findRequiredViewAsType(source, R.id.tut_play, "field 'tut_play'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialsFragment.shareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.imageView = null;
    target.tut_share = null;
    target.tut_play = null;
  }
}
