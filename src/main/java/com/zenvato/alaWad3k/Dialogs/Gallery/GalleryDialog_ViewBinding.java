/*
 * Connects GalleryDialog's annotated fields to views found by id in the inflated layout, and
 * forwards clicks on png and folder_lay to GalleryDialog.onClick. A missing view makes the
 * constructor fail with its description string. unbind may run once: it nulls every bound field,
 * then removes both click listeners.
 */
package com.zenvato.alaWad3k.Dialogs.Gallery;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.PagerSlidingTabStrip;
import com.zenvato.alaWad3k.R;

public class GalleryDialog_ViewBinding implements Unbinder {
  private GalleryDialog target;

  /**
   * These view references are held apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View folderLayView;

  private View pngView;

  public GalleryDialog_ViewBinding(GalleryDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoImages = Utils.findRequiredViewAsType(source, R.id.ll_no_images, "field 'mNoImages'", LinearLayout.class);
    target.option_text = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'option_text'", TextView.class);
    // png is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.png, "field 'png' and method 'onClick'");
    target.png = Utils.castView(view, R.id.png, "field 'png'", TextView.class);
    pngView = view;
    // This listener is debounced, so a rapid second tap that comes before the first is handled is
    // dropped rather than toggling the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.all_pics = Utils.findRequiredViewAsType(source, R.id.all_pics, "field 'all_pics'", FrameLayout.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album, "field 'album'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'tab'", PagerSlidingTabStrip.class);
    target.option_imgaes = Utils.findRequiredViewAsType(source, R.id.option_imgaes, "field 'option_imgaes'", ImageView.class);
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.root_banner, "field 'mAdsContainer'", LinearLayout.class);
    // folder_lay is bound only for clicks, with no field, so only its view is kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.folder_lay, "method 'onClick'");
    folderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoImages = null;
    target.option_text = null;
    target.png = null;
    target.all_pics = null;
    target.album = null;
    target.pager = null;
    target.tab = null;
    target.option_imgaes = null;
    target.mAdsContainer = null;

    // Listeners are removed last, after the fields, using the views stored at bind time.
    pngView.setOnClickListener(null);
    pngView = null;
    folderLayView.setOnClickListener(null);
    folderLayView = null;
  }
}
