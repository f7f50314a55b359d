/*
 * Connects a SettingsFragment to its inflated view tree. The constructor looks up each required
 * view by id, stores four of them in the fragment's fields, and routes clicks on five row and back
 * views to the fragment's single onClick. unbind undoes this once by nulling the fields and click
 * listeners and dropping the target; a second call throws IllegalStateException.
 */
package com.zenvato.alaWad3k.MainFramgnets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.CustomViews.Switch.SwitchButton;
import com.zenvato.alaWad3k.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which uses it to detect a repeated
   * call.
   */
  private SettingsFragment target;

  /**
   * The five click views are kept so unbind can remove their listeners.
   */
  private View iconSettingContainer;

  private View cacheSettingContainer;

  private View langSettingContainer;

  private View cameraAutomateSettingContainer;

  private View backButton;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type.
    target.sb_ios = Utils.findRequiredViewAsType(source, R.id.sb_ios, "field 'sb_ios'", SwitchButton.class);
    target.setting_icon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'setting_icon'", TextView.class);
    target.checkBox_icon = Utils.findRequiredViewAsType(source, R.id.checkbox_icon, "field 'checkBox_icon'", SwitchButton.class);
    target.mAdsContainer = Utils.findRequiredView(source, R.id.root_banner, "field 'mAdsContainer'");
    // Each clickable view gets its own DebouncingOnClickListener, which drops a click that follows
    // another too closely. Every one of them passes the clicked view to onClick, which dispatches
    // on its id.
    view = Utils.findRequiredView(source, R.id.icon_setting_container, "method 'onClick'");
    iconSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_setting_container, "method 'onClick'");
    cacheSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_setting_container, "method 'onClick'");
    langSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_automate_setting_container, "method 'onClick'");
    cameraAutomateSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Searchoreback, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_ios = null;
    target.setting_icon = null;
    target.checkBox_icon = null;
    target.mAdsContainer = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // the fragment.
    iconSettingContainer.setOnClickListener(null);
    iconSettingContainer = null;
    cacheSettingContainer.setOnClickListener(null);
    cacheSettingContainer = null;
    langSettingContainer.setOnClickListener(null);
    langSettingContainer = null;
    cameraAutomateSettingContainer.setOnClickListener(null);
    cameraAutomateSettingContainer = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
