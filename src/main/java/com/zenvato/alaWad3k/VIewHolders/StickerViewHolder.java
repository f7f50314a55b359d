/*
 * A square cell in the sticker grid of EditActivity. The constructor sizes the image so that
 * numberOfStickersCells cells span the screen width. A click on a loaded sticker from "logos/"
 * raises the usage count of the sticker at index d() in EditActivity.stickers and saves it by
 * sticker name. Any loaded sticker is then animated and opened in a StickerPreviewDialog.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.Model.Sticker;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.animation.ViewAnimator;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.tasks.StickerPreviewDialog;
import com.zenvato.alaWad3k.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class StickerViewHolder extends BaseViewHolder {
    @BindView(R.id.sticker_image)
    public ImageView sticker_image;
    /**
     * Not set by the constructor; the caller must assign it before a click, since onClick reads
     * its parent and passes it to the dialog.
     */
    public Sticker sticker;
    private final WeakReference<EditActivity> activityRef;

    public StickerViewHolder(View view, WeakReference<EditActivity> activityRef) {
        super(view);
        this.activityRef = activityRef;
        // The integer division can drop a remainder. For example, 1080 pixels of width and 4 cells
        // give 270 pixels for both width and height.
        int width = ScreenUtils.getScreenWidth(view.getContext())
                / view.getResources().getInteger(R.integer.numberOfStickersCells);
        sticker_image.getLayoutParams().width = width;
        sticker_image.getLayoutParams().height = width;
        sticker_image.requestLayout();
        // The padding is in pixels, not dp, so its visible size changes with screen density.
        sticker_image.setPadding(5, 5, 5, 5);

    }

    @OnClick
    public void onClick(View v) {
        if (sticker_image.getDrawable() != null) {
            // Only stickers whose parent is exactly "logos/" have their usage counted. The count
            // is read back from the same list entry after the increase and saved under that
            // entry's name.
            if (sticker.getParent().equals("logos/")) {
                EditActivity.stickers.get(d()).increaseUsablilty();
                PreferenceStore.saveUsage(EditActivity.stickers.get(d()).getStickerName(), EditActivity.stickers.get(d()).getUsability());

            }
            ViewAnimator.animateClick(v);
            // The dialog gets the holder's sticker and the value of d(); nothing happens at all
            // while the image has no drawable.
            new StickerPreviewDialog(activityRef, sticker, d());
        }
    }

}
