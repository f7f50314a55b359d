/*
 * Binds the three views of a gallery row holder by id and routes clicks on the container to the
 * holder's onClick. unbind reverses this only once, clearing the holder's fields and removing the
 * listener.
 */
package com.zenvato.alaWad3k.Dialogs.Gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class GalleryAdapter$SingleItemRowHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.SingleItemRowHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's container field has been
   * cleared.
   */
  private View containerView;

  public GalleryAdapter$SingleItemRowHolder_ViewBinding(final GalleryAdapter.SingleItemRowHolder target,
      View source) {
    this.target = target;

    View view;
    target.gallery_sample_image = Utils.findRequiredViewAsType(source, R.id.gallery_sample_image, "field 'gallery_sample_image'", ImageView.class);
    // One view supplies both the container field and the click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.RelativeLayout, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.RelativeLayout, "field 'container'", RelativeLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.video_thumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'video_thumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.SingleItemRowHolder target = this.target;
    // target doubles as a bound flag: after the first unbind it is null, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery_sample_image = null;
    target.container = null;
    target.video_thumb = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
