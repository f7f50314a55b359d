/*
 * Base binding for a tabbed layout made of a root RelativeLayout, top and bottom
 * ConstraintLayouts, a PagerSlidingTabStrip with a ViewPager, header and content LinearLayouts, a
 * title, a SwitchCompat and a RecyclerView. It stores what a subclass passes and an AlbumsFragment
 * reference in tabState, which is public, mutable and null until set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ui.gallery.AlbumsFragment;

import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip;

public abstract class TabPagerBinding extends ViewDataBinding {
   public final RelativeLayout rootLayout;
   public final ConstraintLayout topLayout;
   public final ConstraintLayout bottomLayout;
   /**
    * The tab strip and viewPager are held as separate fields; this class does not link them.
    */
   public final PagerSlidingTabStrip tabStrip;
   public final LinearLayout headerLayout;
   public final TextView titleText;
   public final ViewPager viewPager;
   public final SwitchCompat toggleSwitch;
   public final LinearLayout contentLayout;
   public final RecyclerView itemList;
   public AlbumsFragment tabState;

   public TabPagerBinding(Object bindingComponent, View root, RelativeLayout rootLayout, ConstraintLayout topLayout, ConstraintLayout bottomLayout, PagerSlidingTabStrip tabStrip, LinearLayout headerLayout, TextView titleText, ViewPager viewPager, SwitchCompat toggleSwitch, LinearLayout contentLayout, RecyclerView itemList) {
      // Zero observable-field slots, so the binding never rebinds on its own from observed data.
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
      this.tabStrip = tabStrip;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.viewPager = viewPager;
      this.toggleSwitch = toggleSwitch;
      this.contentLayout = contentLayout;
      this.itemList = itemList;
   }
}
