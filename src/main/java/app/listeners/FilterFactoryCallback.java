/*
 * Callbacks for FilterFactoryActivity that reset the face filter, preview it, or open the album
 * picker to choose its icon. A yes/no result closes the menu, resets the part buttons and replaces
 * the shared static filterModel. An option choice previews the filter once an icon exists. A value
 * change or a missing icon adds an AlbumsFragment whose clicks go to a new IconFileCallback. That
 * callback is stored in the static AlbumsFragment.clickListener, so it replaces any earlier one.
 */
package app.listeners;

import android.widget.Toast;

import analytics.AnalyticsHelper;
import app.codec.holder.BitmapUtils;
import app.colors.OptionSelectListener;
import app.colors.ValueCallback;
import listener.CollageListener;
import navigation.FragmentTransactions;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import ui.gallery.AlbumsFragment;
import ui.gallery.GalleryListener;

public final class FilterFactoryCallback implements OptionSelectListener, CollageListener, ValueCallback {
    /**
     * Read only by onAdjusted, where 2 also closes the menu.
     */
    public final int actionId;
    public final FilterFactoryActivity activity;

    public FilterFactoryCallback(FilterFactoryActivity filterFactoryActivity, int i) {
        this.actionId = i;
        this.activity = filterFactoryActivity;
    }

    /**
     * Discards every chosen part by installing a new FilterFaceModel. Eight part buttons get the
     * plain background, and the first button gets the boy_smiling_opac image.
     */
    @Override
    public final void onResult(boolean isVisible) {
        this.activity.closeMenu();
        this.activity.binding.getTwelfthButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getSeventhButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getFourthButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getEighthButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getEleventhButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getSixthButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getSecondButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getTenthButton().setBackgroundResource(R.drawable.face_factory_btn);
        this.activity.binding.getFirstButton().setBackgroundResource(R.drawable.boy_smiling_opac);
        FilterFactoryActivity.filterModel = new FilterFaceModel();
    }

    /** The adjust screen's done: the part's button shows the picture; 2 (a new part) also closes the menu. */
    public final void onAdjusted(android.graphics.drawable.Drawable picture, app.colors.FacePart part) {
        if (this.actionId == 2) this.activity.closeMenu();
        this.activity.setRegionBackground(picture, part);
    }

    @Override
    public final void onOptionSelected(int selectedVal) {
        // Option 0 previews with false when an icon is set. Without an icon it shows a long toast
        // and opens the album picker in mode 1 instead. Option 1 previews with true, and other
        // values are ignored.
        if (selectedVal == 0) {
            if (FilterFactoryActivity.filterModel.icon != null) {
                this.activity.loadFilterPreview(false);
            } else {
                FilterFactoryActivity filterFactoryActivity = this.activity;
                CharSequence last = ("اختار صوره للفلتر");
                Toast makeText = Toast.makeText(filterFactoryActivity, last, 1);
                makeText.show();
                GalleryListener previousListener = AlbumsFragment.clickListener;
                AlbumsFragment frag = AnalyticsHelper.newAlbumsFragment();
                // clickListener is static, so it must be set before the fragment is added for its
                // clicks to reach this activity.
                AlbumsFragment.clickListener = new IconFileCallback(this.activity, frag, 1);
                androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.begin(this.activity);
                transaction.add(R.id.embeded, frag, null);
                // commitAllowingStateLoss lets the picker open even after the activity's state has
                // been saved, though the transaction can be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }
        } else if (selectedVal == 1) {
            this.activity.loadFilterPreview(true);
        }
    }

    @Override
    public final void onValueChanged(int val) {
        FilterFactoryActivity filterFactoryActivity = this.activity;
        // The pending flag is set on every call, true only for 0. The picker in mode 2 opens only
        // while BitmapUtils.isAlive reports the activity usable.
        filterFactoryActivity.setDrawCutPending(val == 0);
        if (BitmapUtils.isAlive(filterFactoryActivity)) {
            GalleryListener previousListener = AlbumsFragment.clickListener;
            AlbumsFragment frag = AnalyticsHelper.newAlbumsFragment();
            AlbumsFragment.clickListener = new IconFileCallback(this.activity, frag, 2);
            androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.begin(this.activity);
            transaction.add(R.id.embeded, frag, null);
            transaction.commitAllowingStateLoss();
        }
    }
}
