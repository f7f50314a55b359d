/*
 * Holds references to the main screen's views: a header with title, balloons view and plus button,
 * a video container, a count view, a tab strip and a ViewPager2, a search icon and button, and a
 * footer. The constructor stores each view once in a final field, and mActivity is the one mutable
 * field. The subtitle view is exposed under two field names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView;
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip;

public abstract class MainActivityBinding extends ViewDataBinding {
   public final ConstraintLayout mRootLayout;
   public final ImageButton mPlusButton;
   public final TextView mTitleView;
   public final BalloonsView mBalloonsView;
   public final LinearLayout mHeaderLayout;
   public final FrameLayout mVideoContainer;
   public final LinearLayout mBottomLayout;
   public final TextView mCountView;
   public final TextView mSubtitleView;
   /** The announcement line: the subtitle under the title. */
   public final TextView announcmentTV;
   public final PagerSlidingTabStrip mTabStrip;
   public final ViewPager2 mViewPager;
   public final View mDividerTop;
   public final View mDividerBottom;
   public final ImageView mSearchIcon;
   public final ConstraintLayout mFooterLayout;
   public final ImageButton mSearchButton;
   /**
    * Activity reference set after construction; it stays null until assigned.
    */
   public NewMainActivity mActivity;

   /**
    * Takes sixteen views after bindingComponent and root. A subclass must pass them in exactly
    * this order, because several share a type, so swapping two TextViews or two ImageButtons would
    * still compile.
    */
   public MainActivityBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageButton plusButton, TextView titleView, BalloonsView balloonsView, LinearLayout headerLayout, FrameLayout videoContainer, LinearLayout bottomLayout, TextView countView, TextView subtitleView, PagerSlidingTabStrip tabStrip, ViewPager2 viewPager, View dividerTop, View dividerBottom, ImageView searchIcon, ConstraintLayout footerLayout, ImageButton searchButton) {
      super(bindingComponent, root, 0);
      this.mRootLayout = rootLayout;
      this.mPlusButton = plusButton;
      this.mTitleView = titleView;
      this.mBalloonsView = balloonsView;
      this.mHeaderLayout = headerLayout;
      this.mVideoContainer = videoContainer;
      this.mBottomLayout = bottomLayout;
      this.mCountView = countView;
      this.mSubtitleView = subtitleView;
      // Assigns the same subtitleView object as the line above. mSubtitleView and announcmentTV
      // are one view, and a change made through either field shows in both.
      this.announcmentTV = subtitleView;
      this.mTabStrip = tabStrip;
      this.mViewPager = viewPager;
      this.mDividerTop = dividerTop;
      this.mDividerBottom = dividerBottom;
      this.mSearchIcon = searchIcon;
      this.mFooterLayout = footerLayout;
      this.mSearchButton = searchButton;
   }
}
