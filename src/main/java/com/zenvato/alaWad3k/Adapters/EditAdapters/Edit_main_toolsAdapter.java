/*
 * Fills a RecyclerView with a row of eight image-editing tools and starts the chosen tool on the
 * EditActivity when a row is tapped. Each row's icon and title come from two parallel lists
 * indexed by the holder's position. The row's onClick then switches on that same index to open a
 * dialog or a tool screen. Every tool reads the activity's currentBitmap, which is restored first
 * if it is null. Results are written back through currentBitmap, applyBitmap, blurMode or
 * openTool.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Dialogs.BitmapDialog;
import com.zenvato.alaWad3k.Dialogs.BlurDialog;
import com.zenvato.alaWad3k.Dialogs.DeepWebFilters;
import com.zenvato.alaWad3k.Dialogs.FlipBurgersDialog;
import com.zenvato.alaWad3k.Dialogs.StretchDialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialog.ConfirmDialog;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public final class Edit_main_toolsAdapter extends RecyclerView.Adapter {

    /**
     * The order of this list must match toolIcons and the case numbers in
     * SingleItemRowHolder.onClick. For example, index 4 gives the blur title, the blur drawable
     * and case 4, which opens the blur dialog.
     */
    private static final List<Integer> TOOL_TITLES = Arrays.asList(
            R.string.edit_image,
            R.string.flip,
            R.string.deep_web,
            R.string.stretch,
            R.string.blur,
            R.string.black_and_white,
            R.string.cut,
            R.string.filters
    );
    /**
     * getItemCount returns the size of this list, so these eight drawables produce eight rows.
     * TOOL_TITLES must hold at least as many entries, or the title lookup in onBindViewHolder goes
     * out of range.
     */
    private final List<Integer> toolIcons = Arrays.asList(
            R.drawable.edit_image,
            R.drawable.vertical_flip,
            R.drawable.swirl,
            R.drawable.stretching,
            R.drawable.blur,
            R.drawable.black_and_white,
            R.drawable.scissors,
            R.drawable.filters
    );
    /**
     * A WeakReference lets the adapter reach the activity without keeping it from being collected.
     * Every use goes through get().
     */
    private final WeakReference<EditActivity> activityRef;

    public Edit_main_toolsAdapter(EditActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final int getItemCount() {
        return toolIcons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // still passed so the layout parameters from the XML are applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_edit_image_main, parent, false
        );
        return new SingleItemRowHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SingleItemRowHolder
        // instances.
        final SingleItemRowHolder holder = (SingleItemRowHolder) baseHolder;

        ((GlideRequests) Glide.with(activityRef.get()))
                .load(toolIcons.get(holder.d()))
                .into(holder.image_option_image);

        // The index returned by holder.d() selects the string resource id from TOOL_TITLES, and
        // the activity resolves it to text.
        holder.image_option_text.setText(activityRef.get().getString(TOOL_TITLES.get(holder.d())));

        // Holders are recycled, so the separator is made visible again first. Otherwise a holder
        // that hid its separator at an end position would keep it hidden when reused for a middle
        // row.
        holder.image_option_seperator.setVisibility(View.VISIBLE);

        // Only one end row hides its separator, and which one depends on layout direction. With
        // eight items, a left-to-right layout hides it at index 0 and a right-to-left layout hides
        // it at index 7.
        if (holder.d() == 0 && !AppController.getInstance().isRightToLeft())
            holder.image_option_seperator.setVisibility(View.INVISIBLE);

        if (holder.d() == (getItemCount() - 1) && AppController.getInstance().isRightToLeft())
            holder.image_option_seperator.setVisibility(View.INVISIBLE);
    }

    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_option_container)
        RelativeLayout container;

        @BindView(R.id.image_option_image)
        ImageView image_option_image;
        @BindView(R.id.image_option_text)
        TextView image_option_text;
        @BindView(R.id.image_option_seperator)
        View image_option_seperator;

        /**
         * Runs through the debouncing listener attached to image_option_container, and dispatches
         * on the same index that chose the row's icon and title.
         */
        @OnClick(R.id.image_option_container)
        public final void onClick() {
            // The bitmap is restored before the switch because every case below reads
            // currentBitmap.
            if (activityRef.get().currentBitmap == null)
                AppController.getInstance().restoreBitmap(activityRef.get());

            switch (d()) {

                case 0:
                    // The current bitmap is saved to the Tempo file, and the result of saveBitmap
                    // is handed to BitmapDialog. The dialog returns an edited Bitmap through the
                    // callback.
                    ImageUtils.showDialog(
                            activityRef.get(),
                            BitmapDialog.newInstance(
                                    AppController.getInstance().saveBitmap(
                                            activityRef.get().currentBitmap,
                                            activityRef.get(),
                                            EditConstants.ImageFile.Tempo
                                    ),
                                    new BitmapDialog.BitmapDialogCallback() {
                                        @Override
                                        public final void onBitmapReady(final Bitmap bitmap) {
                                            // A null result leaves currentBitmap and the displayed
                                            // image unchanged.
                                            if (bitmap != null) {
                                                // The old bitmap is recycled before currentBitmap is
                                                // reassigned. Doing these steps the other way round
                                                // would recycle the new bitmap that is about to be
                                                // shown.
                                                ImageUtils.recycle(activityRef.get().currentBitmap);
                                                activityRef.get().currentBitmap = bitmap;
                                                activityRef.get().edit_image.setImage(activityRef.get().currentBitmap, false);
                                            }
                                        }
                                    }
                            )
                    );
                    break;

                case 2:
                    // The filter dialog works on currentBitmap, and its result is passed to the
                    // activity's applyBitmap. Cases 1 and 3 follow the same pattern with their own
                    // dialogs.
                    DeepWebFilters.show(
                            activityRef.get(),
                            activityRef.get().currentBitmap,
                            new DeepWebFilters.FilterCallback() {
                                @Override
                                public final void onFiltered(final Bitmap bitmap) {
                                    activityRef.get().applyBitmap(bitmap);
                                }
                            }
                    );
                    break;

                case 1:
                    FlipBurgersDialog.openIn(
                            activityRef.get(),
                            activityRef.get().currentBitmap,
                            new FlipBurgersDialog.FlipCallback() {
                                @Override
                                public final void onResult(final Bitmap bitmap) {
                                    activityRef.get().applyBitmap(bitmap);
                                }
                            }
                    );
                    break;

                case 3:
                    StretchDialog.openIn(
                            activityRef.get(),
                            activityRef.get().currentBitmap,
                            new StretchDialog.StretchCallback() {
                                @Override
                                public final void onResult(final Bitmap bitmap) {
                                    activityRef.get().applyBitmap(bitmap);
                                }
                            }
                    );
                    break;

                case 4:
                    // The dialog is built and committed only while the activity is alive.
                    // Otherwise this case does nothing.
                    if (ImageUtils.isActivityAlive(activityRef.get())) {
                        final BlurDialog blurDialog = BlurDialog
                                .newInstance(
                                        activityRef.get().getString(R.string.Blur),
                                        activityRef.get().getString(R.string.Complete_BLur),
                                        activityRef.get().getString(R.string.Motion_BLur),
                                        activityRef.get().getString(R.string.HOrMotion_BLur),
                                        activityRef.get().getString(R.string.Center_blur),
                                        activityRef.get().getString(R.string.blur_touch)
                                );

                        // Positions 0 to 3 each set a blurMode string and open the blur_main tool.
                        // Position 4 sets touch_blur, loads a blurred copy of the bitmap into
                        // edit_image_blured and opens erase_main instead. Any other position does
                        // nothing.
                        blurDialog.listener = new BlurDialog.OnBlurChosenListener() {
                            @Override
                            public final void onBlurChosen(final int position) {
                                switch (position) {

                                    case 0:
                                        activityRef.get().blurMode = "regular";
                                        activityRef.get().openTool(activityRef.get().edit_image, "blur_main");
                                        break;
                                    case 1:
                                        activityRef.get().blurMode = "vertical";
                                        activityRef.get().openTool(activityRef.get().edit_image, "blur_main");
                                        break;
                                    case 2:
                                        activityRef.get().blurMode = "horizontal";
                                        activityRef.get().openTool(activityRef.get().edit_image, "blur_main");
                                        break;
                                    case 3:
                                        activityRef.get().blurMode = "center";
                                        activityRef.get().openTool(activityRef.get().edit_image, "blur_main");
                                        break;
                                    case 4:
                                        activityRef.get().blurMode = "touch_blur";
                                        // For touch blur, the current bitmap is saved to the
                                        // FileToPut file and loaded into the edit_image_blured
                                        // view with a BlurTransformation built from the arguments
                                        // 15 and 1.
                                        if (ImageUtils.isActivityAlive(activityRef.get())) {
                                            ((GlideRequests) Glide
                                                    .with(activityRef.get()))
                                                    .load(AppController.getInstance().saveBitmap(
                                                            activityRef.get().currentBitmap,
                                                            activityRef.get(),
                                                            EditConstants.ImageFile.FileToPut
                                                    ))
                                                    .diskCacheStrategy(DiskCacheStrategy.b)
                                                    .d()
                                                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                                    .a(new BlurTransformation(15, 1))
                                                    .into((ImageView) activityRef
                                                            .get()
                                                            .findViewById(R.id.edit_image_blured));
                                        }
                                        // erase_main is opened even when the alive check above
                                        // skips the load.
                                        activityRef.get().openTool(activityRef.get().edit_image, "erase_main");
                                }
                            }
                        };

                        // The dialog is added as a fragment without a container.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity's state has been saved, where a plain commit would throw.
                        final FragmentTransaction transactionBlur = activityRef.get().getSupportFragmentManager().beginTransaction();
                        transactionBlur.add(blurDialog, null);
                        transactionBlur.commitAllowingStateLoss();
                    }
                    break;

                case 5:
                    // Black and white saves the bitmap to the Tempo file and loads a grayscale
                    // copy into edit_image_blured, but only while the activity is alive.
                    if (ImageUtils.isActivityAlive(activityRef.get()))
                        ((GlideRequests) Glide.with(activityRef.get()))
                                .load(AppController.getInstance().saveBitmap(
                                        activityRef.get().currentBitmap,
                                        activityRef.get(),
                                        EditConstants.ImageFile.Tempo
                                ))
                                .diskCacheStrategy(DiskCacheStrategy.b)
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .d()
                                .a(new GrayscaleTransformation())
                                .into((ImageView) activityRef
                                        .get()
                                        .findViewById(R.id.edit_image_blured));

                    // black_white_main is opened whether or not the grayscale load above ran.
                    activityRef.get().openTool(activityRef.get().edit_image, "black_white_main");
                    break;

                case 6: {
                    final EditActivity activity = activityRef.get();
                    if (Boolean.valueOf(true)) {
                        // Cut asks for confirmation through ConfirmDialog, passing the title and
                        // message resources together with the action key "cut".
                        ConfirmDialog.show(activity, R.string.title_cut, R.string.sure_cut, "cut");
                        break;
                    }
                    activity.performAction("cut");
                    break;
                }

                case 7:
                    // Filters are shown with the flag true.
                    activityRef.get().showFilters(true);
            }
        }

        /**
         * ButterKnife.bind fills the four annotated fields and attaches onClick to the container.
         * It must run in the constructor, because onBindViewHolder reads those fields straight
         * away.
         */
        SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
