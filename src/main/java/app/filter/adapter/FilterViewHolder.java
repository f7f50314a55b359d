/*
 * Binds one tile of the filter strip and reacts when the user taps or long-presses it. The
 * constructor sizes the tile, pads it and registers the holder as both listeners. A tap on the add
 * tile opens FilterFactoryActivity and SearchLauncher and drops stored face data. A tap on any
 * other tile stores its Filters value in the shared FaceFilterDrawer.selectedFilter, then uses
 * FilterActivity's static fields and instance methods to set the camera setup, sound, text, tips
 * and animation. All activity access goes through the adapter's WeakReference, and each use casts
 * the referent to FilterActivity.
 */
package app.filter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;
import com.zenvato.alaWad3k.kot.model.enums.Filters;
import com.zenvato.alaWad3k.kot.model.enums.FontName;
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel;
import com.facebook.appevents.g_2;
import com.facebook.internal.n0_2;

import app.camera.FaceFilterDrawer;
import app.colors.ChoiceDialogFragment;

import search.SearchLauncher;

import app.util.DensityUtils;

import fonts.FontManager;

import facecam.FaceModelStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public final class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Adapter that supplies the filter list, the custom face models and the activity reference
     * that every handler below reads.
     */
    public final StickerAdapter parent;
    public final ImageView stickerImage;
    /**
     * Pixel value worked out once in the constructor from 8 dp and applied to all four sides of
     * the tile.
     */
    public final int padding;


    public FilterViewHolder(StickerAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        this.stickerImage = (ImageView) itemView.findViewById(R.id.sticker_image);

        // Each tile is one sixth of the screen width, so a 1080 px wide screen gives 180 px tiles
        // and about six fit across.
        this.stickerImage.getLayoutParams().width = DensityUtils.getScreenWidth((Context) ((WeakReference) parent.getEditActivity()).get()) / 6;

        // Height comes from a dimension resource, read through a cast that requires the referenced
        // activity to be a FilterActivity.
        this.stickerImage.getLayoutParams().height = (int) ((FilterActivity) ((WeakReference) parent.getEditActivity()).get()).getResources().getDimension(R.dimen.filter_recycler_height);
        ((RecyclerView.LayoutParams) this.stickerImage.getLayoutParams()).setMarginEnd(20);
        this.stickerImage.setBackgroundResource(R.drawable.filter_item_bg);
        // The layout params were changed in place, so a new layout pass is requested for the size
        // and margin to take effect.
        this.stickerImage.requestLayout();
        this.stickerImage.setOnClickListener(this);
        this.stickerImage.setOnLongClickListener(this);
        this.padding = DensityUtils.dpToPx((Context)  ((WeakReference) parent.getEditActivity()).get(), 8);
        this.stickerImage.setPadding(this.padding, this.padding, this.padding, this.padding);

    }





    @Override
    public boolean onLongClick(View view) {
        // Captured once so the NO_POSITION check and the listener below use the same index.
        final int position = getAdapterPosition();
        WeakReference weakactivity = (WeakReference) parent.getEditActivity();
        // NO_POSITION means the holder is not bound to an item, for example while it is being
        // removed. The press is still reported as handled.
        if (position == RecyclerView.NO_POSITION)
            return true;
        // Only custom filters can be edited or deleted, so only they get the options dialog.
        if (((ArrayList) parent.getFilters()).get(getAdapterPosition()) == Filters.custom) {


            // Dialog built from three string resources: a title and two choices, edit and delete.
            ChoiceDialogFragment choiceDialogFragment = ChoiceDialogFragment.newInstance(
                    ((FilterActivity) weakactivity.get()).getString(R.string.options),
                    ((FilterActivity) weakactivity.get()).getString(R.string.edit),
                    ((FilterActivity) weakactivity.get()).getString(R.string.delete)

            );
            // The listener keeps this holder and the position at the time of the press, so the
            // chosen action applies to that custom filter.
            choiceDialogFragment.listener = new CustomFilterOptionListener(this, position);
            FragmentManager fragmentManager = ((FilterActivity) weakactivity.get()).getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Added with no container and no tag, so the dialog fragment shows as a dialog on its
            // own.
            transaction.add(choiceDialogFragment, null);

            // Committing while allowing state loss keeps the commit from throwing if the activity
            // has already saved its state. In that case the dialog may not come back after a
            // restore.
            transaction.commitAllowingStateLoss();

        } else {

            // The add tile is skipped, so only built-in filters show the cannot-delete toast.
            if (((ArrayList) parent.getFilters()).get(getAdapterPosition()) != Filters.add) {
                Toast.makeText((Context) weakactivity.get(), R.string.cant_delte_filter, Toast.LENGTH_SHORT).show();

            }
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    @Override
    public void onClick(View v) {
        WeakReference weakactivity = (WeakReference) parent.getEditActivity();
        if (getAdapterPosition() == RecyclerView.NO_POSITION)
            return;


        // The add tile never becomes the selected filter. It opens the creation screens and
        // returns.
        if (((ArrayList) parent.getFilters()).get(getAdapterPosition()) == Filters.add) {

            Bundle extra = new Bundle();
            // The bundle carries use = 0 to SearchLauncher together with the code 11.
            extra.putInt("use", 0);

            ((FilterActivity) ((WeakReference) parent.getEditActivity()).get()).startActivity(new Intent((Context) ((WeakReference) parent.getEditActivity()).get(), FilterFactoryActivity.class));

            SearchLauncher.launch(extra, itemView.getContext(), 11);
            // Stored face data is removed under the static faceId, and the static flag and model
            // are reset so later custom selections do not see the old face.
            if (FilterActivity.hasFaceData) {
                FaceModelStore.remove((Context) ((WeakReference) parent.getEditActivity()).get(), FilterActivity.faceId);
                FilterActivity.hasFaceData = false;
                FilterActivity.faceModel = null;
            }

            return;
        }


        FilterFaceModel facetwoModel;
        if (((ArrayList) parent.getFilters()).get(getAdapterPosition()) == Filters.custom) {

            // Face models for custom filters are kept by the adapter apart from the Filters list.
            ArrayList<FilterFaceModel> customModels = (ArrayList<FilterFaceModel>) parent.getFaceModels();


            if (customModels != null) {
                // Face models sit one index behind adapter positions: a custom tile at adapter
                // position 3 reads face model 2.
                facetwoModel = (customModels.get(getAdapterPosition() - 1));
                FilterActivity.faceModel = facetwoModel;

            }
        }

        n0_2.a(v);

        // The checks below cover position -1, a null list, an index past the end and a null entry.
        // Every step after them runs only when all of these pass.
        boolean valid = false;

        if (
                (!(
                        getAdapterPosition() == -1 ||
                                parent.getFilters() == null ||
                                ((ArrayList) parent.getFilters()).size() <= getAdapterPosition() ||
                                ((ArrayList) parent.getFilters()).get(getAdapterPosition()) == null)))
            valid = true;

        if (valid) {


            // Tapping the filter that is already selected does nothing. Custom tiles are the
            // exception: they all share Filters.custom, and the face model picked above may have
            // changed.
            if (FaceFilterDrawer.selectedFilter == ((ArrayList) parent.getFilters()).get(getAdapterPosition())) {
                if (((ArrayList) parent.getFilters()).get(getAdapterPosition()) != Filters.custom)


                    return;
            }


            // Cleared before the new selection is stored, so the drawer treats the new filter as
            // not yet loaded.
            FilterActivity.filterLoaded = false;
            FaceFilterDrawer.selectedFilter = (Filters) (((ArrayList) parent.getFilters()).get(getAdapterPosition()));
            if (FaceFilterDrawer.selectedFilter == Filters.luck_today) {

                // one luck value per day of the month, kept in preferences
                FilterActivity luckActivity = (FilterActivity) weakactivity.get();
                // Day of the month runs from 1 to 31. The stored luck is reused only while this
                // matches the stored day.
                int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int luckDay = g_2.e(luckActivity, "luck_day", -1);
                int luck = g_2.e(luckActivity, "luck", -1);
                // A new value is drawn when either stored value reads back as -1 or the stored day
                // is not today.
                if (luckDay == -1 || luckDay != today || luck == -1) {
                    // The bound is exclusive, so luck ranges from 0 to 100 inclusive.
                    luck = new Random().nextInt(101);
                    g_2.l(luckActivity, "luck_day", today);
                    g_2.l(luckActivity, "luck", luck);
                }

                // shown with Arabic-Indic digits
                String luck_value = String.valueOf(luck);
                luck_value = luck_value != null
                        ? luck_value.replace("1", "\u0661").replace("0", "\u0660").replace("2", "\u0662").replace("3", "\u0663")
                        .replace("4", "\u0664").replace("5", "\u0665").replace("6", "\u0666").replace("7", "\u0667")
                        .replace("8", "\u0668").replace("9", "\u0669") : "";

                // With luck 47 the text becomes the Arabic-Indic four and seven followed by a
                // percent sign. The luck_today text case below leaves this text unchanged.
                FilterActivity.currentText = new StringBuilder().append(luck_value).append("%").toString();


            }

            // The refresh flag makes the drawer load the new filter's pictures. Each restart branch
            // below clears it, shows loading, releases and nulls cameraHelper, and sets the modes
            // (initCamera sets the flag again) and restarts.
            FilterActivity.needsRefresh = true;

            // There are three camera setups: primary (initCamera(1, 0)), meme lord (0, 1) and plain
            // (0, 0). The camera is only restarted when the current setup differs from the one
            // needed.
            if (FilterActivity.isTaimiaOrAsnan()) {
                // Only a restart into the primary setup is needed here, and only when that setup
                // is not already active.
                if (!((FilterActivity) weakactivity.get()).isSpecialFilter) {


                    g_2.p((FilterActivity) weakactivity.get());
                    FilterActivity.needsRefresh = Boolean.FALSE;
                    if (((FilterActivity) weakactivity.get()).cameraHelper != null) {
                        ((FilterActivity) weakactivity.get()).cameraHelper.release();
                        ((FilterActivity) weakactivity.get()).cameraHelper = null;
                    }
                    ((FilterActivity) weakactivity.get()).initCamera(1, 0);
                    ((FilterActivity) weakactivity.get()).isSpecialFilter = Boolean.TRUE;
                    ((FilterActivity) weakactivity.get()).isMemeFilter = Boolean.FALSE;
                    ((FilterActivity) weakactivity.get()).restoreCameraPreview();


                }

            } else {

                // Any filter other than meme lord needs the plain setup. The camera restarts only
                // if the special or the meme setup is active.
                if (!(FaceFilterDrawer.selectedFilter == Filters.meme_lord)) {
                    if (((FilterActivity) weakactivity.get()).isSpecialFilter || ((FilterActivity) weakactivity.get()).isMemeFilter) {

                        g_2.p((FilterActivity) weakactivity.get());
                        FilterActivity.needsRefresh = Boolean.FALSE;
                        if (((FilterActivity) weakactivity.get()).cameraHelper != null) {
                            ((FilterActivity) weakactivity.get()).cameraHelper.release();
                            ((FilterActivity) weakactivity.get()).cameraHelper = null;
                        }
                        ((FilterActivity) weakactivity.get()).initCamera(0, 0);
                        ((FilterActivity) weakactivity.get()).isSpecialFilter = Boolean.FALSE;
                        ((FilterActivity) weakactivity.get()).isMemeFilter = Boolean.FALSE;
                        ((FilterActivity) weakactivity.get()).restoreCameraPreview();
                    }


                } else {


                    // Meme lord restarts into its own setup only when that setup is not already
                    // active.
                    if (!((FilterActivity) weakactivity.get()).isMemeFilter) {
                        g_2.p((FilterActivity) weakactivity.get());
                        FilterActivity.needsRefresh = Boolean.FALSE;
                        if (((FilterActivity) weakactivity.get()).cameraHelper != null) {
                            ((FilterActivity) weakactivity.get()).cameraHelper.release();
                            ((FilterActivity) weakactivity.get()).cameraHelper = null;
                        }
                        ((FilterActivity) weakactivity.get()).initCamera(0, 1);
                        ((FilterActivity) weakactivity.get()).isMemeFilter = Boolean.TRUE;
                        ((FilterActivity) weakactivity.get()).isSpecialFilter = Boolean.FALSE;
                        ((FilterActivity) weakactivity.get()).restoreCameraPreview();


                    }
                }


            }


            // Five filters start their own sound. Every other filter stops mediaPlayer, so the
            // previous filter's sound does not keep playing.
            switch (FaceFilterDrawer.selectedFilter) {
                case thug:
                    ((FilterActivity) weakactivity.get()).playSound(R.raw.thuglife);
                    // Thug also resets the shared sticker scale to 0.3 each time it is chosen.
                    FilterActivity.stickerScale = 0.3f;
                    break;
                case saka:
                    ((FilterActivity) weakactivity.get()).playSound(R.raw.saka);
                    break;

                case bakar:
                    ((FilterActivity) weakactivity.get()).playSound(R.raw.bakar);
                    break;

                case katch_kadr:
                    ((FilterActivity) weakactivity.get()).playSound(R.raw.katch_kadr);
                    break;

                case rere_glasses:
                    ((FilterActivity) weakactivity.get()).playSound(R.raw.rere);
                    break;
                default:

                    ((FilterActivity) weakactivity.get()).mediaPlayer.stop();
                    break;


            }


            // Sets the text paint, the text and the editor for text-based filters. Other filters
            // show the editor and keep the current text and paint.
            switch (FaceFilterDrawer.selectedFilter) {

                case death_note:
                    // The font file is loaded from the activity's assets again on every selection
                    // of this filter.
                    FilterActivity.textPaint.setTypeface(Typeface.createFromAsset(((FilterActivity) weakactivity.get()).getAssets(), "ffyaseer-regular.otf"));
                    FilterActivity.textPaint.setColor(Color.WHITE);
                    ((FilterActivity) weakactivity.get()).textEditContainer.setVisibility(View.GONE);
                    FilterActivity.currentText = "\u0627\u0644\u0623\u0633\u0645 : ..... ....\n\u0633\u0628\u0628 \u0627\u0644\u0645\u0648\u062a : \u0645\u0635\u0631";
                    ((FilterActivity) weakactivity.get()).textInput.setHint("\u0627\u0643\u062a\u0628 \u0627\u0633\u0645 \u0648\u0627\u062d\u062f \u0648\u0637\u0631\u064a\u0642\u0647 \u0627\u0644\u0645\u0648\u062a \u0641\u064a death note");
                    break;

                // justText falls through to shitme, so both get the same fonts, colours, text and
                // hint. Neither case changes the editor's visibility.
                case justText:

                case shitme:

                    FilterActivity.textPaint.setTypeface(Typeface.createFromAsset(((FilterActivity) weakactivity.get()).getAssets(), "ffyaseer-regular.otf"));

                    // Only these two cases set shadowPaint, with a black shadow under white text.
                    FilterActivity.shadowPaint.setTypeface(Typeface.createFromAsset(((FilterActivity) weakactivity.get()).getAssets(), "ffyaseer-regular.otf"));
                    FilterActivity.textPaint.setColor(Color.WHITE);
                    FilterActivity.shadowPaint.setColor(Color.BLACK);

                    FilterActivity.currentText = "\u0627\u0643\u062a\u0628 \u0639\u0644\u064a \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627";
                    ((FilterActivity) weakactivity.get()).textInput.setHint("\u0627\u0643\u062a\u0628 \u0639\u0644\u064a \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627");


                    break;
                case rainbow:


                    // Rainbow takes its typeface from FontManager and draws black text.
                    FilterActivity.textPaint.setTypeface(FontManager.getInstance().getTypeface(FontName.NotoKufi, itemView.getContext()));
                    FilterActivity.textPaint.setColor(Color.BLACK);
                    FilterActivity.currentText = "\u0627\u0643\u062a\u0628 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631\u0647";
                    ((FilterActivity) weakactivity.get()).textInput.setHint("\u0627\u0643\u062a\u0628 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631\u0647");
                    break;
                // The text is not set here, because the luck value was already placed in
                // currentText above. Only the paint and the hidden editor change.
                case luck_today:

                    FilterActivity.textPaint.setTypeface(Typeface.createFromAsset(((FilterActivity) weakactivity.get()).getAssets(), "ffyaseer-regular.otf"));
                    FilterActivity.textPaint.setColor(Color.WHITE);
                    ((FilterActivity) weakactivity.get()).textEditContainer.setVisibility(View.GONE);
                    break;
                default:
                    ((FilterActivity) weakactivity.get()).textEditContainer.setVisibility(View.VISIBLE);


                    ((FilterActivity) weakactivity.get()).textInput.setHint("\u0627\u0643\u062a\u0628 \u0639\u0644\u064a \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627");


                    break;
            }

            // Shows a tip for the chosen filter, passing a key as the second argument. Filters
            // with no case here or in the nested switch get no tip.
            switch (FaceFilterDrawer.selectedFilter) {
                case thug:
                    ((FilterActivity) weakactivity.get()).showDoYouKnow("\u062f\u0648\u0633 \u0639\u0644\u064a \u0627\u0644\u0634\u0627\u0634\u0647 \u0639\u0634\u0627\u0646 \u062a\u0643\u0628\u0631 \u0627\u0644\u0633\u064a\u062c\u0627\u0631\u0647 \u0648\u062a\u0642\u062f\u0631 \u062a\u062d\u0631\u0643 snoop dogg \u0648\u062a\u0643\u0628\u0631\u0647 !", "thug_fil");
                    break;
                case justText:

                    ((FilterActivity) weakactivity.get()).showDoYouKnow(
                            "\u063a\u064a\u0631 \u0627\u0644\u0646\u0635 \u0645\u0646 \u0627\u0644\u0628\u0627\u0631 \u0627\u0644\u0644\u064a \u062a\u062d\u062a \u0648\u0644\u062a\u063a\u064a\u064a\u0631 \u0634\u0643\u0644\u0647 \u062f\u0648\u0633 \u0639\u0644\u064a \u0632\u0631\u0627\u0631 \u0627\u0644 T !", "just_text");
                    break;
                case rainbow:

                    ((FilterActivity) weakactivity.get()).showDoYouKnow("\u063a\u064a\u0631 \u0627\u0644\u0645\u0643\u062a\u0648\u0628 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631\u0647 \u0645\u0646 \u0627\u0644\u0628\u0627\u0631 \u0627\u0644\u0644\u064a \u062a\u062d\u062a !", "rainbow");
                    break;
                case death_note:

                    ((FilterActivity) weakactivity.get()).showDoYouKnow("\u062a\u0642\u062f\u0631 \u062a\u0643\u062a\u0628 \u0641\u064a \u0627\u0644\u062f\u064a\u062b \u0646\u0648\u062a \u0645\u0646 \u0627\u0644\u0628\u0627\u0631 \u0627\u0644\u0644\u064a \u062a\u062d\u062a !", "death_note");
                    break;
                default:
                    // Second switch over the same value, reached only from the outer default, for
                    // three more filters with tips.
                    switch (FaceFilterDrawer.selectedFilter) {
                        case connan:

                            ((FilterActivity) weakactivity.get()).showDoYouKnow("\u062f\u0648\u0633 \u0639\u0644\u064a \u0627\u0644\u0634\u0627\u0634\u0647 \u0644\u062a\u063a\u064a\u0631 \u0627\u0644\u0646\u0636\u0627\u0631\u0647 !", "connan");
                            break;
                        case ba3es:

                            ((FilterActivity) weakactivity.get()).showDoYouKnow("\u062f\u0648\u0633 \u0639\u0644\u064a \u0627\u0644\u0634\u0627\u0634\u0647 \u0644\u062a\u063a\u064a\u0631 \u0627\u0644\u0643\u0644\u0627\u0645 \u0644\u0648 \u0627\u0646\u062a\u064a \u0628\u0646\u062a", "ba3es");
                            break;
                        case asnan:

                            ((FilterActivity) weakactivity.get()).showDoYouKnow("\u0636\u062d\u0643\u062a\u0643 \u0627\u0644\u062d\u0644\u0648\u0647 \u0628\u0642\u064a \u0639\u0634\u0627\u0646 \u0627\u0644\u0641\u0644\u062a\u0631 \u064a\u0638\u0647\u0631", "asnan");
                            break;

                    }
                    break;

            }

            // Glow filters get an extra tip, which may be shown after one from the switch above.
            if (FilterActivity.isGlowFilter())
                ((FilterActivity) weakactivity.get()).showDoYouKnow(
                        "\u0644\u062a\u063a\u064a\u0631 \u0644\u0648\u0646 \u0627\u0644\u0641\u0644\u0627\u062a\u0631 \u0627\u0644\u0644\u064a \u0628\u062a\u0646\u0648\u0631 \u062f\u0648\u0633 \u0639\u0644\u064a \u0627\u0644\u0632\u0631\u0627\u0631 \u0627\u0644\u0644\u064a \u062a\u062d\u062a \u064a\u0645\u064a\u0646 !", "GLOOW");

            // Animated filters start the animation and reset the shared speed to 0.2 and size to
            // 12. All other filters turn animation off.
            if (FilterActivity.isAnimatedFilter()) {
                ((FilterActivity) weakactivity.get()).startAnimation();

                FilterActivity.animationSpeed = 0.2f;
                FilterActivity.animationSize = 12.0f;

            } else {
                ((FilterActivity) weakactivity.get()).toggleAnimation(false);
            }
        }


        // Sits outside the validity block, so it reads whatever selectedFilter holds at this
        // point.
        if (FaceFilterDrawer.selectedFilter == Filters.future_option)
            ((FilterActivity) weakactivity.get()).showDoYouKnow("\u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0643\u0627\u0646\u062a \u0627\u0644\u0645\u0631\u062d\u0644\u0647 \u0627\u0644\u0627\u0648\u0644\u064a \u0627\u0633\u062a\u0646\u0648 \u0627\u0644\u0645\u0631\u062d\u0644\u0647 \u0627\u0644\u0623\u0642\u0648\u064a !", "next_level");


        ((FilterActivity) weakactivity.get()).findViewById(R.id.glow_container).setVisibility(FilterActivity.isGlowFilter() ? View.VISIBLE : View.GONE);


    }


}
