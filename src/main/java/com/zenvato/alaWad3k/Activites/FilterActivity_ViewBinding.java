/*
 * Binds 26 views of the camera filter screen into FilterActivity's fields. They include the camera
 * preview, the face graphic overlay, the capture, flash and flip buttons, the filter list and the
 * text stroke controls. Unbind nulls all 26 again. No listeners are attached here. The target
 * reference also guards against reuse: unbind clears it first, and a second call throws.
 */
package com.zenvato.alaWad3k.Activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.Camera.CameraSourcePreview;
import com.zenvato.alaWad3k.Camera.GraphicOverlay;
import com.zenvato.alaWad3k.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * Lookups run in this order. Each throws IllegalStateException, naming the quoted field, if its
   * id is missing or its view has another class. The layout must therefore provide all 26 ids, and
   * a failure leaves the earlier fields already assigned.
   */
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.change_paint = Utils.findRequiredViewAsType(source, R.id.change_paint, "field 'change_paint'", ImageView.class);
    target.textShitme = Utils.findRequiredViewAsType(source, R.id.textShitme, "field 'textShitme'", EditText.class);
    // drawContainer takes its view from the id asdasdasdasdsa; the quoted text in the error names
    // the field, not the id.
    target.drawContainer = Utils.findRequiredViewAsType(source, R.id.asdasdasdasdsa, "field 'drawContainer'", FrameLayout.class);
    // mPreview and mGraphicOverlay are typed as the app's own CameraSourcePreview and
    // GraphicOverlay, so the layout must declare those exact classes at preview and faceOverlay.
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", CameraSourcePreview.class);
    target.changeGLow = Utils.findRequiredViewAsType(source, R.id.change_glow, "field 'changeGLow'", ImageView.class);
    target.do_you_know_lay = Utils.findRequiredViewAsType(source, R.id.do_you_know_lay, "field 'do_you_know_lay'", RelativeLayout.class);
    target.icon_display = Utils.findRequiredViewAsType(source, R.id.icon_display, "field 'icon_display'", ImageView.class);
    target.showfilters = Utils.findRequiredViewAsType(source, R.id.show_filters, "field 'showfilters'", ImageView.class);
    target.last_image_camera = Utils.findRequiredViewAsType(source, R.id.last_image_camera, "field 'last_image_camera'", ImageView.class);
    // pressCamera comes from press_capture. The picture callback sets it clickable with
    // setClickable(true) after showing a capture.
    target.pressCamera = Utils.findRequiredViewAsType(source, R.id.press_capture, "field 'pressCamera'", ImageView.class);
    target.camera_filters_recycler = Utils.findRequiredViewAsType(source, R.id.camera_filters_recycler, "field 'camera_filters_recycler'", RecyclerView.class);
    target.mGraphicOverlay = Utils.findRequiredViewAsType(source, R.id.faceOverlay, "field 'mGraphicOverlay'", GraphicOverlay.class);
    // flashButton is bound from the id flast_button, spelled as the layout defines it.
    target.flashButton = Utils.findRequiredViewAsType(source, R.id.flast_button, "field 'flashButton'", ImageView.class);
    target.flipButton = Utils.findRequiredViewAsType(source, R.id.flipButton, "field 'flipButton'", ImageView.class);
    target.exit_camera = Utils.findRequiredViewAsType(source, R.id.exit_camera, "field 'exit_camera'", ImageView.class);
    target.text_stroke_size = Utils.findRequiredViewAsType(source, R.id.text_stroke_size, "field 'text_stroke_size'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_edit_container, "field 'textContainer'", LinearLayout.class);
    target.recording_icon_container = Utils.findRequiredViewAsType(source, R.id.recording_icon_container, "field 'recording_icon_container'", RelativeLayout.class);
    target.stroke_Minus = Utils.findRequiredViewAsType(source, R.id.stroke_Minus, "field 'stroke_Minus'", ImageButton.class);
    target.stroke_Plus = Utils.findRequiredViewAsType(source, R.id.stroke_Plus, "field 'stroke_Plus'", ImageButton.class);
    // CHANGEBACk and CHANGEFPOward come from CHANGEbackward and CHANGEforward. Field and id names
    // differ in case and spelling, so search by id when tracing them.
    target.CHANGEBACk = Utils.findRequiredViewAsType(source, R.id.CHANGEbackward, "field 'CHANGEBACk'", ImageView.class);
    target.CHANGEFPOward = Utils.findRequiredViewAsType(source, R.id.CHANGEforward, "field 'CHANGEFPOward'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.align_horizontal_main, "field 'relativeLayout'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.text_2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text_2'", TextView.class);
    target.ok_bn = Utils.findRequiredViewAsType(source, R.id.ok_bn, "field 'ok_bn'", Button.class);
  }

  @Override
  public final void unbind() {
    FilterActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind throws without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to these views so the view tree can be released.
    // Code that reads them after unbind sees null.
    target.change_paint = null;
    target.textShitme = null;
    target.drawContainer = null;
    target.mPreview = null;
    target.changeGLow = null;
    target.do_you_know_lay = null;
    target.icon_display = null;
    target.showfilters = null;
    target.last_image_camera = null;
    target.pressCamera = null;
    target.camera_filters_recycler = null;
    target.mGraphicOverlay = null;
    target.flashButton = null;
    target.flipButton = null;
    target.exit_camera = null;
    target.text_stroke_size = null;
    target.textContainer = null;
    target.recording_icon_container = null;
    target.stroke_Minus = null;
    target.stroke_Plus = null;
    target.CHANGEBACk = null;
    target.CHANGEFPOward = null;
    target.relativeLayout = null;
    target.text_1 = null;
    target.text_2 = null;
    target.ok_bn = null;
  }
}
