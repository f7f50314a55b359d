/*
 * Concrete binding for a video player screen built on VideoBinding around a
 * StandardGSYVideoPlayer. Views are found by tag and id, and five generated click listeners are
 * created with ids 1 to 5. executeBindings attaches them to the five buttons on a full invalidate.
 * Each click returns to _internalCallbackOnClick, which acts on the YoutubeActivity in the
 * activity field and reaches the player and buttons through that activity's own binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import androidx.databinding.generated.callback.OnClickListener;

/**
 * Binds the video screen's buttons to one OnClickListener.Listener. Each OnClickListener carries an id, and
 * onAction dispatches on that id.
 */
public final class YoutubeBinding extends VideoBinding implements OnClickListener.Listener {
   public static final SparseIntArray sIdToViewIndex = new SparseIntArray();
   /**
    * Callback id 1, which calls onBackPressed; executeBindings attaches it to likeButton.
    */
   public final OnClickListener mBackListener;
   /**
    * Id 3, the volume toggle; attached to fullscreenButton.
    */
   public final OnClickListener mMuteListener;
   /**
    * Id 4, pause or resume; attached to shareButton.
    */
   public final OnClickListener mPlayPauseListener;
   /**
    * Id 5, which calls takeScreenshot; attached to backButton.
    */
   public final OnClickListener mRetryListener;
   /**
    * Id 2, which calls addEmbeddedFragment; attached to favButton.
    */
   public final OnClickListener mSettingsListener;
   public long mDirtyFlags;

   // Binding indices of the views that are looked up by id
   static {
      sIdToViewIndex.put(R.id.youtube_option_container, 6);
      sIdToViewIndex.put(R.id.video_player, 7);
      sIdToViewIndex.put(R.id.root_banner, 8);
      sIdToViewIndex.put(R.id.controlls, 9);
   }

   public YoutubeBinding(View view) {
      // Ten slots: 0 to 5 are filled from view tags and 6 to 9 from sIdToViewIndex.
      this(view, ViewDataBinding.mapBindings(null, view, 10, null, sIdToViewIndex));
   }

   private YoutubeBinding(View view, Object[] bindings) {
      // Arguments go to VideoBinding by position. Each cast must match the view type found in that
      // slot, or construction throws ClassCastException.
      super(null, view, (ImageView)bindings[5], (ConstraintLayout)bindings[0], (ImageView)bindings[3], (ImageView)bindings[4], (LinearLayout)bindings[8], (StandardGSYVideoPlayer)bindings[7], (ImageView)bindings[1], (ImageView)bindings[2]);
      this.mDirtyFlags = -1L;
      // Clears the layout tags that mapBindings read on the root and the five buttons.
      this.backButton.setTag(null);
      this.root.setTag(null);
      this.fullscreenButton.setTag(null);
      this.shareButton.setTag(null);
      this.likeButton.setTag(null);
      this.favButton.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Creation order does not matter. Only the id given to each OnClickListener decides which
      // case of _internalCallbackOnClick runs.
      this.mPlayPauseListener = new OnClickListener(this, 4);
      this.mRetryListener = new OnClickListener(this, 5);
      this.mSettingsListener = new OnClickListener(this, 2);
      this.mMuteListener = new OnClickListener(this, 3);
      this.mBackListener = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 2 is the bit executeBindings checks, so the next pass re-attaches all five listeners.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int id, View callbackArg_0) {
      // Read once, so every case checks and uses the same reference. If no activity is set, every
      // click is ignored.
      YoutubeActivity activity = this.activity;
      switch(id) {
      case 1:
         if (activity != null) {
            activity.onBackPressed();
         }
         break;
      case 2:
         if (activity != null) {
            activity.addEmbeddedFragment();
         }
         break;
      case 3:
         // Also checks the underlying player, because the volume calls below go straight to it.
         if (activity != null && activity.getBinding().videoPlayer.getGSYVideoManager().getPlayer() != null) {
            // Toggle between muted and full volume
            if (activity.isPlaying()) {
               activity.getBinding().videoPlayer.getGSYVideoManager().getPlayer().setVolume(1.0F, 1.0F);
               activity.getBinding().fullscreenButton.setImageResource(R.drawable.mute);
            } else {
               activity.getBinding().videoPlayer.getGSYVideoManager().getPlayer().setVolume(0.0F, 0.0F);
               activity.getBinding().fullscreenButton.setImageResource(R.drawable.unmute);
            }
            // The flag is flipped after the branch. With isPlaying true, a click sets volume 1.0
            // and leaves the flag false. The next click sets 0.0 and makes the flag true again.
            activity.setPlaying(!activity.isPlaying());
         }
         break;
      case 4:
         if (activity != null) {
            // Asks the video manager whether it is playing, not the activity's isPlaying flag used
            // by the volume toggle.
            if (activity.getBinding().videoPlayer.getGSYVideoManager().isPlaying()) {
               activity.getBinding().videoPlayer.getGSYVideoManager().pause();
               // The icon is set to the action the next click will take: play after pausing, pause
               // after starting.
               activity.getBinding().shareButton.setImageResource(R.drawable.play);
            } else {
               activity.getBinding().shareButton.setImageResource(R.drawable.pause);
               // Near the end the video is started over instead of resumed
               if (activity.getLastPosition() >= 99) {
                  activity.getBinding().videoPlayer.startPlayLogic();
               } else {
                  activity.getBinding().videoPlayer.getGSYVideoManager().start();
               }
            }
         }
         break;
      case 5:
         if (activity != null) {
            activity.takeScreenshot();
         }
         break;
      default:
         break;
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // With flags set to 2 by invalidateAll, 2 & 2 is nonzero and all five buttons get listeners.
      // A pass with flags 0 leaves them as they are.
      if ((dirtyFlags & 2L) != 0L) {
         this.backButton.setOnClickListener(this.mRetryListener);
         this.fullscreenButton.setOnClickListener(this.mMuteListener);
         this.shareButton.setOnClickListener(this.mPlayPauseListener);
         this.likeButton.setOnClickListener(this.mBackListener);
         this.favButton.setOnClickListener(this.mSettingsListener);
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
