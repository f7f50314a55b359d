/*
 * Holds direct references to the views of a details screen: a root ConstraintLayout, an icon, a
 * title, two RecyclerViews and several plain views. A subclass passes every view to the
 * constructor, which stores each one once in a final field. Only mPresenter can change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.meme.fragments.StickersFragment;

public abstract class DetailsBinding extends ViewDataBinding {
   public final ConstraintLayout mRootLayout;
   public final View mDividerTop;
   public final ImageView mIcon;
   public final View mDividerMiddle;
   public final TextView mTitleView;
   public final RecyclerView mListView;
   public final RecyclerView mGridView;
   public final View mFooterView;
   public final View mExtraView;
   /**
    * Fragment reference assigned after construction. It is the only field the constructor does not
    * set, so it stays null until assigned.
    */
   public StickersFragment mPresenter;

   public DetailsBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, View dividerTop, ImageView icon, View dividerMiddle, TextView titleView, RecyclerView listView, RecyclerView gridView, View footerView, View extraView) {
      // Passes 0 as the local field count, so this binding observes no observable fields of its
      // own.
      super(bindingComponent, root, 0);
      this.mRootLayout = rootLayout;
      this.mDividerTop = dividerTop;
      this.mIcon = icon;
      this.mDividerMiddle = dividerMiddle;
      this.mTitleView = titleView;
      this.mListView = listView;
      this.mGridView = gridView;
      this.mFooterView = footerView;
      this.mExtraView = extraView;
   }
}
