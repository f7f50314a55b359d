/*
 * Routes a click to NewMainActivity by a fixed action code: 0 calls onPlusButtonClicked and any
 * other value calls showSearch. mActivity must be set before the first click, or the call throws
 * NullPointerException.
 */
package app.binding;

import android.view.View;

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;

public final class MainClickHandler implements View.OnClickListener {
   public final int mAction;
   public NewMainActivity mActivity;

   public MainClickHandler(int action) {
      this.mAction = action;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mAction) {
      case 0:
         this.mActivity.onPlusButtonClicked(view);
         break;
      default:
         this.mActivity.showSearch(view);
      }

   }
}
