/*
 * Feeds a RecyclerView with fifteen image-editing actions for EditActivity. Each row shows an icon
 * and a label picked by the same index from two parallel lists, and a click runs the switch case
 * with that index. Most cases first check activity.hasSelectedImage() and show a toast when
 * nothing is selected. The cases that transform an image read the focused view's adjusted bitmap
 * and pass it to a dialog. In several of them the callback removes the focused image and then adds
 * the result, so the edited copy takes the original's place. The activity is the shared state that
 * every action reads and writes.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.Dialogs.BitmapDialog;
import com.zenvato.alaWad3k.Dialogs.BitmapPerspectiveDialog;
import com.zenvato.alaWad3k.Dialogs.BlurDialog;
import com.zenvato.alaWad3k.Dialogs.DeepWebFilters;
import com.zenvato.alaWad3k.Dialogs.FlipBurgersDialog;
import com.zenvato.alaWad3k.Dialogs.Gallery.GalleryDialog;
import com.zenvato.alaWad3k.Dialogs.StretchDialog;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.common.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.common.PermissionChecker;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.tasks.BitmapLoader;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class ImageOptionsAdapter extends RecyclerView.Adapter {

    /**
     * Host activity for every action. Its selection, focus and fields are read and written by the
     * click cases, and icon loads are skipped once it is no longer alive.
     */
    final EditActivity activity;
    /**
     * Index i here, index i in labelIds and case i in onClick all describe the same row, so all
     * three must be reordered together. A row with no matching case does nothing when clicked,
     * because the switch has no default.
     */
    final List<Integer> iconIds = Arrays.asList(R.drawable.add_text, R.drawable.eraser,R.drawable.edit_image,R.drawable.swirl, R.drawable.duplicate,R.drawable.face_cut,R.drawable.stretching,R.drawable.vertical_flip,R.drawable.perspective,R.drawable.target,R.drawable.circle,R.drawable.blur_touch,R.drawable.scissors,R.drawable.black_and_white,R.drawable.filters);

    /**
     * Must hold as many entries as iconIds. getItemCount counts iconIds, but binding also indexes
     * this list and compares against its size.
     */
    final List<Integer> labelIds = Arrays.asList(R.string.add_image, R.string.erase_image, R.string.edit_image, R.string.deep_web, R.string.duplicate_image,R.string.tahded,R.string.stretch,R.string.flip,R.string.perespective,R.string.remove_White_image,R.string.dawarha,R.string.blur_image,R.string.cut_image,R.string.black_and_white,R.string.filters);


    public ImageOptionsAdapter(EditActivity activity) {
        this.activity = activity;
    }


    @Override
    public final int getItemCount() {
        // Fifteen rows, one for each case from 0 to 14 in onClick.
        return iconIds.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_options, parent, false);
        return new SingleItemRowHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SingleItemRowHolder holder = (SingleItemRowHolder) viewHolder;

        // The icon is loaded through Glide only while the activity is alive, so no request is
        // started for a finished host.
        if (ImageUtils.isActivityAlive(activity))
            ((GlideRequests) Glide.with(activity)).load(iconIds.get(holder.d())).into(holder.image_option_image);

        holder.image_option_text.setText(activity.getString(labelIds.get(holder.d())));
        // Reset to visible first because holders are recycled, and a holder last used for the
        // final row may still be invisible.
        holder.image_option_seperator.setVisibility(View.VISIBLE);


        // Only the final row can hide its separator. With fifteen labels that is index 14, the
        // filters row, and its separator is hidden when showsLastSeparator returns false.
        if (holder.d() == labelIds.size() - 1) {
            if(!AppController.getInstance().showsLastSeparator()){
                holder.image_option_seperator.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * Holds one row's views. ButterKnife.bind fills the fields through the matching generated
     * binding, so the field names must match it.
     */
    class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_option_image)
        ImageView image_option_image;
        @BindView(R.id.image_option_text)
        TextView image_option_text;
        @BindView(R.id.image_option_seperator)
        View image_option_seperator;

        SingleItemRowHolder(View view) {
            super(view);
            // Runs in the constructor so the fields are set before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }


        /**
         * Runs when the row container is clicked. The value of d() picks the case, and
         * onBindViewHolder uses the same value to pick the row's icon and label.
         */
        @OnClick(R.id.image_option_container)
        public void onClick() {
            switch (d()) {
                case 0:
                    // 892 is the storage permission request code
                    if (PermissionChecker.hasPermission(activity, 892)){
                        if (ImageUtils.isActivityAlive(activity)){
                            
                            final GalleryDialog dialog = GalleryDialog.newInstance();
                            // The listener is set before the dialog is added, so a file chosen
                            // later reaches it. It calls dialog.a() and then loads the file with
                            // BitmapLoader, adding the bitmap with false, unlike the edit cases,
                            // which pass true.
                            dialog.listener = new GalleryDialog.OnFileSelectedListener() {
                                @Override
                                public final void onFileSelected(File selectedFile) {
                                    dialog.a();
                                    new BitmapLoader(activity, selectedFile, new BitmapLoader.BitmapLoadListener() {
                                        @Override
                                        public final void onBitmapLoaded(Bitmap bitmap) {

                                            activity.addImage(bitmap,false);

                                        }

                                        @Override
                                        public final void onLoadFailed() {
                                        }
                                    });
                                }
                            };
                            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                            transaction.add(dialog, null);
                            // commitAllowingStateLoss lets the dialog be added even after the
                            // activity has saved its state, where commit would throw.
                            transaction.commitAllowingStateLoss();
                            
                        }
                    }
                    break;
                case 1:
                    if (activity.hasSelectedImage()) {
                        // The focused view is cast to addEraseImageView; if another kind of view
                        // has focus, the cast throws ClassCastException.
                        final addEraseImageView current = (addEraseImageView) activity.getCurrentFocus();
                        activity.enterMode(current, "erase");
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (activity.hasSelectedImage()) {
                        // The adjusted bitmap is first saved under the Tempo file, and the dialog
                        // receives that Uri rather than the bitmap.
                        BitmapDialog dialog = BitmapDialog.newInstance(AppController.getInstance().saveBitmapToUri(((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), activity, EditConstants.ImageFile.Tempo), new BitmapDialog.BitmapDialogCallback() {
                            @Override
                            public final void onResult(Bitmap bitmap) {
                                // The selection is checked again because it may change while the
                                // dialog is open. The result then replaces the bitmap of whichever
                                // image has focus at that moment, in place.
                                if (bitmap != null && activity.hasSelectedImage()) {
                                    addEraseImageView current = (addEraseImageView) activity.getCurrentFocus();
                                    current.setBitmap(bitmap,true);
                                }
                            }

                        });

                        ImageUtils.showDialog(activity,dialog);

                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_edit), Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    if (activity.hasSelectedImage()) {
                        DeepWebFilters.show(activity, ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), new DeepWebFilters.FilterCallback() {
                            @Override
                            public final void onFiltered(Bitmap bitmap) {
                                // Null or recycled results are dropped, so no unusable bitmap is
                                // added.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    if (activity.hasSelectedImage()) {
                                        ((addEraseImageView) activity.getCurrentFocus()).getListner().removeImage();
                                    }
                                    activity.addImage(bitmap,true);
                                }
                            }
                        });
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;

                case 4:
                    if (activity.hasSelectedImage()) {
                        // The focused image's adjusted bitmap is added as a new image while the
                        // original stays, so both are shown.
                        Bitmap cloneBitmap = ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap();
                        activity.addImage(cloneBitmap,true);
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_duplicate), Toast.LENGTH_SHORT).show();
                    break;


                case 5:
                    // 189 is the camera permission request code
                    if (!PermissionChecker.hasPermission(activity, 189)) {
                        return;
                    }
                    if (activity.hasSelectedImage()) {
                        activity.openFaceCut(true);
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_cut), Toast.LENGTH_SHORT).show();
                    break;

                case 6:
                    if (activity.hasSelectedImage()) {

                        StretchDialog.show(activity, ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), new StretchDialog.StretchCallback() {

                            @Override
                            public final void onResult(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    if (activity.hasSelectedImage())
                                        ((addEraseImageView) activity.getCurrentFocus()).getListner().removeImage();

                                    activity.addImage(bitmap,true);
                                }
                            }
                        });
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    if (activity.hasSelectedImage()) {

                        FlipBurgersDialog.show(activity, ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), new FlipBurgersDialog.FlipCallback() {
                            @Override
                            public void onResult(Bitmap bitmap) {
                                if (activity.hasSelectedImage())
                                    ((addEraseImageView) activity.getCurrentFocus()).getListner().removeImage();
                                activity.addImage(bitmap,true);
                            }
                        });
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;


                case 8:
                    if (activity.hasSelectedImage()) {
                        // Unlike the other dialog cases, this one also receives the activity's
                        // editor frame.
                        BitmapPerspectiveDialog.show(activity, ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), activity.editorFrame, new BitmapPerspectiveDialog.BitmapResultListener() {
                            @Override
                            public final void onResult(Bitmap bitmap) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    if (activity.hasSelectedImage())
                                        ((addEraseImageView) activity.getCurrentFocus()).getListner().removeImage();
                                    activity.addImage(bitmap,true);
                                }
                            }
                        });
                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    //remove white
                    if (activity.hasSelectedImage()) {
                        final addEraseImageView current1 = (addEraseImageView) activity.getCurrentFocus();
                        // Like cases 1 and 13, this only switches the activity into a mode named
                        // by a string; the editing itself happens in that mode.
                        activity.enterMode(current1, "color_remove");
                    }else
                        Toast.makeText(activity, activity.getString(R.string.select_image_remove_white), Toast.LENGTH_SHORT).show();
                    break;

                case 10:

                    if (activity.hasSelectedImage()) {
                        // Only shows a confirmation dialog tagged "circulate"; nothing is changed
                        // on the image here.
                        DialogUtils.showConfirmDialog(activity, R.string.circulate,R.string.sure_circulate, "circulate");
                    }else
                        Toast.makeText(activity, activity.getString(R.string.select_image_circulate), Toast.LENGTH_SHORT).show();


                    break;

                case 11:
                    if (activity.hasSelectedImage() && ImageUtils.isActivityAlive(activity)) {



                        BlurDialog blurDialog = BlurDialog.newInstance(activity.getString(R.string.Blur),activity.getString(R.string.Complete_BLur),activity.getString(R.string.blur_touch));
                        blurDialog.listener = new BlurDialog.OnBlurChosenListener() {
                            @Override
                            public final void onBlurChosen(int choice) {
                                if (activity.hasSelectedImage()) {

                                    // Choice 0 sets blurType to "regular" and enters "blur" mode.
                                    // Any other choice enters "erase_blur" without changing
                                    // blurType.
                                    if (choice == 0) {
                                        activity.blurType = "regular";
                                        activity.enterMode((addEraseImageView) activity.getCurrentFocus(), "blur");
                                    } else {
                                        activity.enterMode((addEraseImageView) activity.getCurrentFocus(), "erase_blur");
                                    }
                                } else {
                                    // If the selection was lost while the dialog was open,
                                    // AppController handles it instead of a toast.
                                    AppController.getInstance().handleNoSelection(activity);
                                }
                            }
                        };

                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.add(blurDialog, null);
                        transaction.commitAllowingStateLoss();
                    }else
                        Toast.makeText(activity, activity.getString(R.string.select_image_blur), Toast.LENGTH_SHORT).show();


                    break;

                case 12:
                    // Also requires a non-null adjusted bitmap, since that bitmap is saved twice
                    // below.
                    if (activity.hasSelectedImage() && ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap() != null) {
                        boolean cropStarted = false;
                        try{
                            // isCropping and cutImageUri are set before anything else, so they
                            // stay set even when the crop never starts.
                            activity.isCropping = true;
                            activity.cutImageUri = AppController.getInstance().saveBitmapToUri(((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap(), activity, EditConstants.ImageFile.CutImage);
                            Bitmap clone1 = ((addEraseImageView) activity.getCurrentFocus()).getAdjustedBitmap();
                            File dir = new File(activity.getFilesDir(), "temps");
                            // Target file for the crop output: files/temps, named after FileToPut,
                            // with a .png extension.
                            File _mCameraFile = new File(dir, EditConstants.ImageFile.FileToPut.name() + ".png");

                            Uri bitmapUri1 = AppController.getInstance().saveBitmapToUri(clone1, activity, EditConstants.ImageFile.Tempo);
                            // If the Tempo save returns null, the crop is skipped and cropStarted
                            // stays false.
                            if (bitmapUri1 != null) {
                                UCrop uCrop = UCrop.of(bitmapUri1, Uri.fromFile(_mCameraFile))
                                        .withMaxResultSize(2000, 2000);
                                uCrop = uCrop.withOptions(AppController.getInstance().getCropOptions(activity, R.string.edit_image));
                                // The crop is started for a result on the activity, so the
                                // activity receives its outcome.
                                uCrop.start(activity);
                                cropStarted = true;
                            }

                        } finally {
                            // The focused image is removed only after uCrop.start has returned. If
                            // the save returns null or an earlier step throws, the image stays.
                            if (cropStarted)
                                ((addEraseImageView) activity.getCurrentFocus()).getListner().removeImage();
                        }



                    } else
                        Toast.makeText(activity, activity.getString(R.string.select_image_cut), Toast.LENGTH_SHORT).show();
                    break;

                case 13:
                    if(activity.hasSelectedImage()){
                        final addEraseImageView current2 = (addEraseImageView) activity.getCurrentFocus();
                        activity.enterMode(current2, "black_white");
                    }else
                        Toast.makeText(activity, activity.getString(R.string.select_image_toast), Toast.LENGTH_SHORT).show();
                    break;

                case 14:
                    // Runs with no selection check, unlike every other case except 0.
                    activity.openFilters(false);
                    break;
            }
        }
    }
}
