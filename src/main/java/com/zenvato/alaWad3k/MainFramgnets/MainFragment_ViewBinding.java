/*
 * Binds the ten views a MainFragment uses, looking each up by id in the inflated source view, and
 * undoes the binding on unbind. The constructor must run after the layout is inflated, because
 * every lookup is required and fails when an id is missing. unbind may run once per binding, after
 * which the fragment's bound view fields are all null again.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.float_menu.FloatingActionButton;
import com.zenvato.alaWad3k.CustomViews.float_menu.FloatingActionsMenu;
import com.zenvato.alaWad3k.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.duplicate_progress = Utils.findRequiredViewAsType(source, R.id.duplicate_progress, "field 'duplicate_progress'", SpinKitView.class);
    target.camera_progress = Utils.findRequiredViewAsType(source, R.id.camera_progress, "field 'camera_progress'", SpinKitView.class);
    target.navigation_open = Utils.findRequiredViewAsType(source, R.id.navigation_open, "field 'navigation_open'", ImageView.class);
    target.addOneImageBtn = Utils.findRequiredViewAsType(source, R.id.addOneImage, "field 'addOneImageBtn'", FloatingActionButton.class);
    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_Recycler_View, "field 'mainRecyclerView'", RecyclerView.class);
    target.inside_main_parent = Utils.findRequiredViewAsType(source, R.id.inside_main_parent, "field 'inside_main_parent'", RelativeLayout.class);
    target.mainBtn = Utils.findRequiredViewAsType(source, R.id.mainBtn, "field 'mainBtn'", FloatingActionsMenu.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searhContainer, "field 'searchContainer'", RelativeLayout.class);
    // Unlike the other fields, this one is bound as a plain View with no type check, and it comes
    // from the id root_view rather than root_banner.
    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_view, "field 'mAdsContainer'");
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind hit the check
    // above and throw, rather than clearing a fragment twice.
    this.target = null;

    target.duplicate_progress = null;
    target.camera_progress = null;
    target.navigation_open = null;
    target.addOneImageBtn = null;
    target.mainRecyclerView = null;
    target.inside_main_parent = null;
    target.mainBtn = null;
    target.searchContainer = null;
    target.mAdsContainer = null;
    target.camera = null;
  }
}
