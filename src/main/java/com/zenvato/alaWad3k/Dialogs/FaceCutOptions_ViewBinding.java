/*
 * Looks up the three views of FaceCutOptions by id and writes them into its fields. The fragment
 * sets its own touch handling, so no listeners are attached here. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class FaceCutOptions_ViewBinding implements Unbinder {
  private FaceCutOptions target;

  public FaceCutOptions_ViewBinding(FaceCutOptions target, View source) {
    this.target = target;

    target.choose_sci = Utils.findRequiredViewAsType(source, R.id.choose_sci, "field 'choose_sci'", LinearLayout.class);
    target.choose_draw = Utils.findRequiredViewAsType(source, R.id.choose_draw, "field 'choose_draw'", LinearLayout.class);
    // dissmiss is fetched as a plain View, with no type cast.
    target.dissmiss = Utils.findRequiredView(source, R.id.dissmiss, "field 'dissmiss'");
  }

  @Override
  public final void unbind() {
    FaceCutOptions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_sci = null;
    target.choose_draw = null;
    target.dissmiss = null;
  }
}
