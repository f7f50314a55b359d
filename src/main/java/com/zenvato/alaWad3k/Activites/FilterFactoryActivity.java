/*
 * Lets the user build a custom face filter by attaching images to fixed spots on a face template
 * (eyes, cheeks, forehead, nose, lips, chin and the whole face), then saving or just trying it.
 * Each part button opens BlurDialog menus, which lead either to an edit mode that shows the
 * gallery, network and cut pickers, or straight to FactoryFilterAjsutmentDialog. That dialog hands
 * back a drawable that setPartBackground puts on the matching button. The filter itself lives in
 * the static currentModel, so it outlives a recreated activity, and onCreate redraws every part
 * from it. Saving serializes the model to a private file numbered from the "lastFilter"
 * preference, sets FilterActivity's static fields and finishes.
 */
package com.zenvato.alaWad3k.Activites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Camera.FaceImageRenderer;
import com.zenvato.alaWad3k.Dialogs.BlurDialog;
import com.zenvato.alaWad3k.Dialogs.FaceCutOptions;
import com.zenvato.alaWad3k.Dialogs.FactoryFilterAjsutmentDialog;
import com.zenvato.alaWad3k.Dialogs.Gallery.GalleryDialog;
import com.zenvato.alaWad3k.Dialogs.ResetConfirmDialog;
import com.zenvato.alaWad3k.Dialogs.StockInfoDialog;
import com.zenvato.alaWad3k.Dialogs.explaination_stock_fragment;
import com.zenvato.alaWad3k.Model.FilterFaceModel;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialog.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;
import com.zenvato.alaWad3k.tasks.FilterSaveTask;
import com.zenvato.alaWad3k.utils.EditConstants;
import com.zenvato.alaWad3k.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.face.FaceDetector;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import c.a.a_2;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FilterFactoryActivity extends AppCompatActivity {
    /**
     * The filter being built. It is static, so a recreated activity draws its parts again in
     * onCreate; the reset action replaces it with a fresh, empty model.
     */
    public static FilterFaceModel currentModel = new FilterFaceModel();
    /**
     * Set by the edit action in showPartOptions. The assignment there makes it point at the same
     * object as currentModel, not a copy.
     */
    public static FilterFaceModel previousModel = new FilterFaceModel();
    /**
     * Read once in onResume, which opens the adjustment dialog for it and then clears it to null
     * so the dialog is not shown again on the next resume.
     */
    public static Uri imageUri;
    /**
     * When true, saveFilter writes over the model's existing saveNumber instead of taking a new
     * number. onDestroy sets it back to false.
     */
    public static boolean editing;
    @BindView(R.id.babyona)
    Button babyona;
    @BindView(R.id.bottom_lib)
    Button bottom_lib;
    @BindView(R.id.canvas)
    ImageView canvas;
    @BindView(R.id.cut_pick)
    Button cut_pick;
    /**
     * Built in onCreate and released in onDestroy, so it exists only while this activity is alive.
     */
    public FaceDetector faceDetector;
    @BindView(R.id.forehead)
    Button forehead;
    @BindView(R.id.gallery_pick)
    Button gallery_pick;
    /**
     * Filter mode of the part whose menu was opened last. The default 0 means no part has been
     * chosen yet, and showAdjustmentDialog then does nothing.
     */
    private int partType;
    /**
     * Feature stored for the part in partType, or null when that part has no image yet. This
     * decides whether the adjustment dialog starts from defaults or from the stored geometry.
     */
    private FilterFaceModel.Feature partFeature;
    @BindView(R.id.left_cheek)
    Button left_cheek;
    @BindView(R.id.left_eye)
    Button left_eye;
    @BindView(R.id.mask)
    Button mask;
    @BindView(R.id.net_pick)
    Button net_pick;
    @BindView(R.id.nose_base)
    Button nose_base;
    @BindView(R.id.right_cheek)
    Button right_cheek;
    @BindView(R.id.right_eye)
    Button right_eye;
    /**
     * Set by pickAndCropImage and read once in onActivityResult, which adds the "isdrawcut" extra
     * and then clears the flag.
     */
    private boolean drawCutMode;
    /**
     * Cleared in onResumeFragments before the click is replayed, so each pending pick fires only
     * once.
     */
    private boolean pendingCutPick = false;
    private boolean pendingGalleryPick = false;
    /**
     * True while the part buttons are stacked at the top and the three source pickers are visible.
     * onResume, onBackPressed and the chin button all behave differently in this mode.
     */
    private Boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app's setupActivity runs before setContentView, and ButterKnife.bind must come after
        // it, because the bound views exist only once the layout is inflated.
        super.onCreate(savedInstanceState);
        AppController.getInstance().setupActivity(this);

        setContentView(R.layout.activity_filter_factory);
        ButterKnife.bind(this);

        ((GlideRequests) Glide.with(this)).load(R.drawable.face_rig_front)
                .b()
                .into(canvas);

        // The three source pickers are only scaled in while in edit mode, and exitEditMode scales
        // them back to 0.
        AppController.getInstance().prepareView(gallery_pick);
        AppController.getInstance().prepareView(cut_pick);
        AppController.getInstance().prepareView(net_pick);
        // The detector is built once per activity and released in onDestroy.
        FaceDetector.Builder builder = new FaceDetector.Builder(getApplicationContext());
        builder.a = 1;
        FaceDetector.Builder configuredBuilder = builder.b(1).a(0);
        configuredBuilder.b = false;
        configuredBuilder.c = 0.0F;
        faceDetector = configuredBuilder.build();
        // Each call returns at once when its feature is null, so a new, empty model leaves every
        // button with its default background.
        loadFilterDrawable(currentModel.forehead, this, FactoryFilterAjsutmentDialog.FilterMode.FOREHEAD);
        loadFilterDrawable(currentModel.face, this, FactoryFilterAjsutmentDialog.FilterMode.FACE);
        loadFilterDrawable(currentModel.nose, this, FactoryFilterAjsutmentDialog.FilterMode.NOSE);
        loadFilterDrawable(currentModel.glass, this, FactoryFilterAjsutmentDialog.FilterMode.GLASSES);
        loadFilterDrawable(currentModel.babyona, this, FactoryFilterAjsutmentDialog.FilterMode.BABY);
        loadFilterDrawable(currentModel.lib, this, FactoryFilterAjsutmentDialog.FilterMode.LIPS);
        // A flipped left eye stands for one image covering both eyes. It is loaded under
        // LEFT_EYE_CLOSED, which setPartBackground puts on both eye buttons, so any right-eye
        // image is not drawn here.
        if (currentModel.leftEye != null && currentModel.leftEye.isFlipped) {
            loadFilterDrawable(currentModel.leftEye, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE_CLOSED);
        } else if (currentModel.rightEye != null && currentModel.leftEye != null) {
            loadFilterDrawable(currentModel.rightEye, this, FactoryFilterAjsutmentDialog.FilterMode.RIGHT_EYE);
            loadFilterDrawable(currentModel.leftEye, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE);
        } else if (currentModel.rightEye != null) {
            loadFilterDrawable(currentModel.rightEye, this, FactoryFilterAjsutmentDialog.FilterMode.RIGHT_EYE);
        } else if (currentModel.leftEye != null) {
            loadFilterDrawable(currentModel.leftEye, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE);
        }
        // Cheeks use the same rule as the eyes: a flipped left cheek loads as LEFT_CHEEK_FLIPPED
        // onto both cheek buttons, otherwise each cheek that exists is loaded on its own.
        if (currentModel.leftCheek != null && currentModel.leftCheek.isFlipped) {
            loadFilterDrawable(currentModel.leftCheek, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK_FLIPPED);
        } else if (currentModel.rightCheek != null && currentModel.leftCheek != null) {
            loadFilterDrawable(currentModel.rightCheek, this, FactoryFilterAjsutmentDialog.FilterMode.RIGHT_CHEEK);
            loadFilterDrawable(currentModel.leftCheek, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK);
        } else if (currentModel.rightCheek != null) {
            loadFilterDrawable(currentModel.rightCheek, this, FactoryFilterAjsutmentDialog.FilterMode.RIGHT_CHEEK);
        } else if (currentModel.leftCheek != null) {
            loadFilterDrawable(currentModel.leftCheek, this, FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadFilterDrawable(final FilterFaceModel.Feature part, final FilterFactoryActivity activity, final int mode) {
        if (part == null) return;
        // The anonymous task keeps a reference to the activity until it finishes, which is what
        // the SuppressLint on this method covers.
        new AsyncTask<Drawable, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Drawable[] objects) {
                // FaceImageRenderer turns the feature into a bitmap, and the app's processBitmap
                // then processes it further. Both steps run in the background, so the UI does not
                // stall on large images.
                Bitmap bitmap = AppController.getInstance().processBitmap(FaceImageRenderer.renderFeature(part, activity, false), true);
                return new BitmapDrawable(getResources(), bitmap);
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                super.onPostExecute(drawable);
                setPartBackground(drawable, mode);
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editMode) {
            placeView(-1, 150, left_eye, false);
            placeView(-1, 150, right_eye, false);
            placeView(-1, 150, forehead, false);
            placeView(-1, 150, left_cheek, false);
            placeView(-1, 150, right_cheek, false);
            placeView(-1, 150, bottom_lib, false);
            placeView(-1, 150, nose_base, false);
            // In edit mode the chin button is placed with animation, so it moves at once with the
            // current canvas size instead of waiting for the next layout pass.
            placeView(-1, 150, babyona, true);
        } else {
            placeView(337, 407, left_eye, false);
            placeView(667, 407, right_eye, false);
            placeView(-1, 223, forehead, false);
            placeView(226, 530, left_cheek, false);
            placeView(774, 530, right_cheek, false);
            placeView(-1, 763, bottom_lib, false);
            placeView(-1, 572, nose_base, false);
            placeView(-1, 1090, babyona, false);
        }
        // A URI put here from outside opens the adjustment dialog for the part last chosen in
        // partType.
        if (imageUri != null) {
            showAdjustmentDialog(imageUri, false);
            imageUri = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping with Calligraphy lets the views inflated for this activity use the library's
        // font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Animated moves happen at once. Plain moves wait for the canvas's next global layout, so its
     * width and height are known and not still 0 right after inflation.
     */
    private void placeView(final int x, final int y, final View view, final Boolean animate) {
        if (animate) {
            positionView(null, x, y, view, true);
        } else {
            canvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Passing this listener lets positionView remove it, so each placement runs
                    // once and listeners do not pile up over repeated onResume calls.
                    positionView(this, x, y, view, false);
                }
            });
        }
    }

    // Maps reference-image coordinates onto the canvas; x == -1 centers the view horizontally.
    private void positionView(ViewTreeObserver.OnGlobalLayoutListener layoutListener, int x, int y, View view, Boolean animate) {
        if (layoutListener != null) {
            canvas.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Divides by 930 when x is over 500 and by 1140 otherwise. For example, on a 1080 px wide
        // canvas, x = 337 gives 1080 / 1140 ≈ 0.947 and targetX ≈ 319, while x = 667 gives 1080 /
        // 930 ≈ 1.161 and targetX ≈ 774.
        float scaleX = canvas.getWidth() / (float) (x > 500 ? 930 : 1140);
        // The vertical scale is always canvas height / 1261. On a 1261 px tall canvas, y = 407
        // stays 407.
        float scaleY = canvas.getHeight() / (float) 1261;
        int targetX = (int) (x * scaleX);
        int targetY = (int) (y * scaleY);
        // The scaled x is thrown away here and half the screen width is used instead. This uses
        // the screen width, not the canvas width.
        if (x == -1) {
            targetX = ScreenUtils.getScreenWidth(FilterFactoryActivity.this) / 2;
        }
        if (animate) {
            // Subtracting half the view's size centres the button on the target point, both in the
            // animated and in the direct path.
            view.animate().x(targetX - (view.getWidth() / 2)).y(targetY - (view.getHeight() / 2)).setDuration(500).start();
        } else {
            view.setX(targetX - (view.getWidth() / 2));
            view.setY(targetY - (view.getHeight() / 2));
            view.invalidate();
            view.requestLayout();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingCutPick) {
            pendingCutPick = false;
            cut_pick.performClick();
        }
        if (pendingGalleryPick) {
            pendingGalleryPick = false;
            gallery_pick.performClick();
        }
    }

    @OnClick({R.id.babyona, R.id.bottom_lib, R.id.cancel, R.id.cut_pick, R.id.done, R.id.forehead,
            R.id.gallery_pick, R.id.left_cheek, R.id.left_eye, R.id.mask, R.id.net_pick, R.id.nose_base,
            R.id.reset, R.id.right_cheek, R.id.right_eye})
    void onClick(final View v) {
        switch (v.getId()) {
            case R.id.babyona:
                // In edit mode the chin button shows "X" and serves as the close button, so a tap
                // leaves edit mode instead of opening the chin menu.
                if (editMode) {
                    exitEditMode();
                }else {
                    showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.BABY, currentModel.babyona);
                }
                break;
            case R.id.bottom_lib:
                showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.LIPS, currentModel.lib);
                break;
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.cut_pick:
                // On API 16 the cut-option dialog is skipped and option 0 is used directly.
                // pickAndCropImage also keeps drawCutMode false on that version.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
                    pickAndCropImage(0);
                } else {
                    FaceCutOptions.show(this, new FaceCutOptions.OptionListener() {
                        @Override
                        public void onOptionSelected(int option) {
                            pickAndCropImage(option);
                        }
                    });
                }
                break;
            case R.id.done:
                // Menu index 0 saves and keeps the filter (tryOnly false), and index 1 only tries
                // it (tryOnly true). Both go through saveFilter.
                if (ImageUtils.canShowDialog(this)) {
                    BlurDialog blurDialog = BlurDialog.newInstance("خيارات", "حفظ و تجربه", "تجربه فقط");
                    blurDialog.chosenListener = new BlurDialog.OnBlurChosenListener() {
                        @Override
                        public void onChosen(int index) {
                            switch (index) {
                                case 0:
                                    // A filter kept for later needs an icon file. Without one, the
                                    // user is asked to pick an image from the gallery, which
                                    // becomes the icon, and saving goes on from its callback.
                                    if (currentModel.icon != null) {
                                        saveFilter(false);
                                    } else {
                                        Toast.makeText(FilterFactoryActivity.this, "اختار صوره للفلتر", Toast.LENGTH_LONG).show();
                                        final GalleryDialog dialog = GalleryDialog.newInstance();
                                        dialog.fileSelectedListener = new GalleryDialog.OnFileSelectedListener() {
                                            @Override
                                            public void onFileSelected(File file) {
                                                currentModel.icon = file;
                                                saveFilter(false);
                                            }
                                        };
                                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                        transaction.add(dialog, null);
                                        // commitAllowingStateLoss lets the dialog be added even
                                        // after the activity's state has been saved, although the
                                        // dialog may then be lost if the activity is restored.
                                        transaction.commitAllowingStateLoss();
                                    }
                                    break;
                                case 1:
                                    // Falls through into default, which only breaks, so nothing
                                    // else runs after this save.
                                    saveFilter(true);
                                default:
                                    break;
                            }
                        }
                    };
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(blurDialog, null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.forehead:
                showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.FOREHEAD, currentModel.forehead);
                break;
            case R.id.gallery_pick:
                // The chosen file goes straight to the adjustment dialog for the part last chosen
                // in partType. If no part has been chosen yet (partType 0), showAdjustmentDialog
                // returns and nothing happens.
                if (ImageUtils.canShowDialog(this)) {
                    GalleryDialog galleryDialog = GalleryDialog.newInstance();
                    final GalleryDialog finalDialog = galleryDialog;
                    galleryDialog.fileSelectedListener = new GalleryDialog.OnFileSelectedListener() {
                        @Override
                        public void onFileSelected(File file) {
                            finalDialog.dismiss();
                            showAdjustmentDialog(file, false);
                        }
                    };
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(galleryDialog, null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.left_cheek:
                showCheekOptions(FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK);
                break;
            case R.id.left_eye:
                showEyeOptions(FactoryFilterAjsutmentDialog.FilterMode.RIGHT_EYE);
                break;
            case R.id.mask:
                showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.FACE, currentModel.face);
                break;
            case R.id.net_pick:
                // Once the "isStock_opened_1" flag is set, the stock dialog opens directly. Until
                // then a toast and the explanation fragment are shown instead.
                if (AppController.getInstance().isFlagSet(this, "isStock_opened_1")) {
                   ImageUtils.showDialog(FilterFactoryActivity.this, new StockInfoDialog());
                } else {
                    Toast.makeText(FilterFactoryActivity.this, "تابع الشرح عشان تعرف الطريقه الجديده للتحميل !", Toast.LENGTH_LONG).show();
                    ImageUtils.showDialog(FilterFactoryActivity.this, new explaination_stock_fragment());
                }
                break;
            case R.id.nose_base:
                showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.NOSE, currentModel.nose);
                break;
            case R.id.reset:
                ImageUtils.showDialog(this, ResetConfirmDialog.newInstance(R.string.reset_filter_title, new ResetConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Boolean accepted) {
                        // After a confirmed reset, edit mode is left, every part button gets the
                        // default background and the mask its own placeholder, and currentModel is
                        // replaced. previousModel is left as it was.
                        if (accepted) {
                            exitEditMode();
                            left_cheek.setBackgroundResource(R.drawable.face_factory_btn);
                            right_cheek.setBackgroundResource(R.drawable.face_factory_btn);
                            left_eye.setBackgroundResource(R.drawable.face_factory_btn);
                            right_eye.setBackgroundResource(R.drawable.face_factory_btn);
                            forehead.setBackgroundResource(R.drawable.face_factory_btn);
                            nose_base.setBackgroundResource(R.drawable.face_factory_btn);
                            bottom_lib.setBackgroundResource(R.drawable.face_factory_btn);
                            babyona.setBackgroundResource(R.drawable.face_factory_btn);
                            mask.setBackgroundResource(R.drawable.boy_smiling_opac);
                            currentModel = new FilterFaceModel();
                        }
                    }
                }));
                break;
            case R.id.right_cheek:
                showCheekOptions(FactoryFilterAjsutmentDialog.FilterMode.RIGHT_CHEEK);
                break;
            case R.id.right_eye:
                showEyeOptions(FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery, then crops the chosen image with UCrop into a file in the app's files
     * directory, at most 1500 × 1500 px. The result comes back to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    final void pickAndCropImage(final int option) {
        // Only option 0 on a version other than API 16 turns on draw-cut mode. Any other option,
        // or API 16, turns it off.
        drawCutMode = Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN && option == 0;

        if (ImageUtils.canShowDialog(this)) {
            final GalleryDialog dialog = GalleryDialog.newInstance();
            dialog.fileSelectedListener = new GalleryDialog.OnFileSelectedListener() {
                @Override
                public void onFileSelected(File file) {
                    dialog.dismiss();
                    UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(getFilesDir(), EditConstants.ImageFile.FileToPut.name())))
                            .withMaxResultSize(1500, 1500)
                            .withOptions(AppController.getInstance().getCropOptions(FilterFactoryActivity.this, R.string.edit_image_face))
                            .start(FilterFactoryActivity.this);
                }
            };
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Offers three choices for the eye slot: the single eye matching the given mode, both eyes as
     * one flipped image, or glasses. The first label shown depends on whether LEFT_EYE was passed
     * in.
     */
    private void showEyeOptions(final int eye) {
        if (ImageUtils.canShowDialog(this)) {
            BlurDialog blurDialog = BlurDialog.newInstance("خيارات", (eye == FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE ? "العين اليمين" : "العين اليسار"), "العينين", "أشبه بالنضاره");
            blurDialog.chosenListener = new BlurDialog.OnBlurChosenListener() {
                @Override
                public void onChosen(int index) {
                    switch (index) {
                        case 0:
                            showPartOptions(eye, eye == FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE ? currentModel.leftEye : currentModel.rightEye);
                            break;
                        case 1:
                            // Separate, unflipped eyes are cleared so that the combined mode
                            // starts from nothing. An existing flipped eye is kept and reopened
                            // for editing.
                            if (currentModel.leftEye != null && !currentModel.leftEye.isFlipped) {
                                currentModel.leftEye = null;
                                currentModel.rightEye = null;
                            }
                            showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE_CLOSED, currentModel.leftEye);
                            break;
                        case 2:
                            showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.GLASSES, currentModel.glass);
                            break;
                        default:
                            break;
                    }
                }
            };
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(blurDialog, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Works like showEyeOptions for the cheeks, with a single-cheek choice and a both-cheeks
     * choice under LEFT_CHEEK_FLIPPED, but has no third option.
     */
    private void showCheekOptions(final int cheek) {
        if (ImageUtils.canShowDialog(this)) {
            BlurDialog blurDialog = BlurDialog.newInstance("خيارات", (cheek == FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK ? "الخد اليمين" : "الخد اليسار"), "الخديين");
            blurDialog.chosenListener = new BlurDialog.OnBlurChosenListener() {
                @Override
                public void onChosen(int index) {
                    switch (index) {
                        case 0:
                            showPartOptions(cheek, cheek == FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK ? currentModel.leftCheek : currentModel.rightCheek);
                            break;
                        case 1:
                            // Separate, unflipped cheeks are dropped before the combined mode
                            // opens, as in the eye menu.
                            if (currentModel.leftCheek != null && !currentModel.leftCheek.isFlipped) {
                                currentModel.leftCheek = null;
                                currentModel.rightCheek = null;
                            }
                            showPartOptions(FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK_FLIPPED, currentModel.leftCheek);
                        default:
                            break;
                    }
                }
            };
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(blurDialog, null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Remembers type and feature for showAdjustmentDialog, then acts on them. A part with no
     * feature goes straight to toggleEditMode so a source can be picked. An existing part gets a
     * menu to remove it (index 0), adjust it (index 1) or replace it (index 2).
     */
    private void showPartOptions(final int type, final FilterFaceModel.Feature feature) {
        partType = type;
        partFeature = feature;
        if (feature != null) {
            if (ImageUtils.canShowDialog(this)) {
                BlurDialog blurDialog = BlurDialog.newInstance("خيارات", "إزاله", "تعديل", "تغيير");
                blurDialog.chosenListener = new BlurDialog.OnBlurChosenListener() {
                    @Override
                    public void onChosen(int index) {
                        switch (index) {
                            case 0:
                                switch (type) {
                                    case FactoryFilterAjsutmentDialog.FilterMode.FACE:
                                        // The whole-face part goes back to its own placeholder
                                        // drawable. Every other part goes back to the plain button
                                        // drawable.
                                        setPartBackground(getResources().getDrawable(R.drawable.boy_smiling_opac), partType);
                                        break;
                                    default:
                                        setPartBackground(getResources().getDrawable(R.drawable.face_factory_btn), partType);
                                        break;
                                }
                                currentModel.deletModel(feature);
                                break;
                            case 1:
                                // This assignment makes both fields point at one model, so the
                                // next line removes the feature from currentModel as well. The
                                // adjustment dialog then reopens the feature's stored data with
                                // its saved geometry, because partFeature is still set.
                                previousModel = currentModel;
                                previousModel.deletModel(feature);
                                showAdjustmentDialog(feature.data, true);
                                break;
                            case 2:
                                // Replacing a part goes through edit mode, where a new image
                                // source is picked. partType and partFeature stay set, so that
                                // choice is sent back to this part.
                                toggleEditMode();
                                break;
                            default:
                                break;
                        }
                    }
                };
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(blurDialog, null);
                transaction.commitAllowingStateLoss();
            }
        } else {
           toggleEditMode();
        }
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stacks all part buttons at top centre, turns the chin button into an "X" close button placed
     * in front, and then, after 500 ms, when the move animation has ended, scales the three source
     * pickers in with an overshoot. If edit mode is already on, it is left instead.
     */
    private void toggleEditMode() {
        if (editMode) {
            exitEditMode();
        }else {
            editMode = true;
            placeView(-1,150,left_eye,true);
            placeView(-1,150,right_eye,true);
            placeView(-1,150,forehead,true);
            placeView(-1,150,left_cheek,true);
            placeView(-1,150,right_cheek,true);
            placeView(-1,150,bottom_lib,true);
            placeView(-1,150,nose_base,true);
            placeView(-1,150,babyona,true);
            babyona.setBackgroundResource(R.drawable.face_factory_btn_white);
            babyona.bringToFront();
            babyona.setText("X");
            new DelayedAction(babyona,500) {
                @Override
                public void perform() {
                    gallery_pick.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).setDuration(500).start();
                    net_pick.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).setDuration(500).start();
                    cut_pick.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).setDuration(500).start();
                }
            };
        }
    }

    /**
     * Opens FactoryFilterAjsutmentDialog for data and the last chosen part. For a new part
     * (partFeature null), FilterActivity's defaults are passed with -1 scales, and the callback
     * leaves edit mode before applying the drawable. For an existing part, its stored geometry is
     * passed and edit mode is left as it is.
     */
    public final void showAdjustmentDialog(Object data,Boolean animate) {
        // The eye modes, both single and closed, get type 2 and every other mode gets 1. This
        // value is passed only in the new-part call.
        int type = partType == FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE || partType == FactoryFilterAjsutmentDialog.FilterMode.RIGHT_EYE ||
                partType == FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE_CLOSED ? 2 : 1;
        // partType is still its default 0 when no part menu has been opened, so there is no button
        // to send a result to.
        if (partType == 0) {
            return;
        }
        if (partFeature == null) {
            ImageUtils.showDialog(this, FactoryFilterAjsutmentDialog.newInstance(data, partType, new FactoryFilterAjsutmentDialog.DrawableCallback() {
                @Override
                public void onResult(Drawable drawable) {
                    exitEditMode();
                    setPartBackground(drawable,partType);
                }
            }, type, FilterActivity.defaultCenterY, FilterActivity.defaultWidth, FilterActivity.defaultHeight, FilterActivity.defaultRotation, FilterActivity.defaultOpacity, FilterActivity.defaultRadius,-1,-1,animate));
        } else {
            ImageUtils.showDialog(this, FactoryFilterAjsutmentDialog.newInstance(data, partType, new FactoryFilterAjsutmentDialog.DrawableCallback() {
                @Override
                public void onResult(Drawable drawable) {
                    setPartBackground(drawable,partType);
                }
            }, partFeature.centerX, partFeature.centerY, partFeature.width, partFeature.height, partFeature.rotation, partFeature.opacity, partFeature.radius, partFeature.scaleX, partFeature.scaleY,animate));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) return;
            Intent intent = new Intent(this, FaceCutActivity.class);
            intent.putExtra("faceImage", resultUri);
            intent.putExtra("factory", true);
            if (drawCutMode) {
                drawCutMode = false;
                intent.putExtra("isdrawcut", true);
            }
            startActivity(intent);
        }
    }

    /**
     * Reverses toggleEditMode. The pickers shrink to 0, and after 500 ms the part buttons move
     * back to their face positions and the chin button gets its "+" label and normal background
     * back.
     */
    private void exitEditMode() {
        editMode = false;
        gallery_pick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        net_pick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        cut_pick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        new DelayedAction(babyona,500) {
            @Override
            public void perform() {
                // These coordinates must match the non-edit branch of onResume, or the buttons
                // would land in different places after a resume than after leaving edit mode.
                placeView(337,407,left_eye,true);
                placeView(667,407,right_eye,true);
                placeView(-1,223,forehead,true);
                placeView(226,530,left_cheek,true);
                placeView(774,530,right_cheek,true);
                placeView(-1,763,bottom_lib,true);
                placeView(-1,572,nose_base,true);
                placeView(-1,1090,babyona,true);
                babyona.setBackgroundResource(R.drawable.face_factory_btn);
                babyona.bringToFront();
                babyona.setText("+");
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (faceDetector != null) {
            faceDetector.release();
            faceDetector = null;
        }
        editing = false;
        super.onDestroy();
    }

    /**
     * Puts a part's drawable on its button using the mirrored mapping shared with onClick, so
     * RIGHT_EYE goes to left_eye and LEFT_CHEEK to right_cheek. The combined eye modes (closed
     * eyes, glasses) fill both eye buttons, and the flipped cheek mode fills both cheek buttons.
     * Any other type changes nothing.
     */
    private void setPartBackground(Drawable drawable, int type) {
        switch (type) {
            case FactoryFilterAjsutmentDialog.FilterMode.FACE:
                mask.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.LIPS:
                bottom_lib.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.NOSE:
                nose_base.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.FOREHEAD:
                forehead.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.BABY:
                babyona.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.RIGHT_EYE:
                left_eye.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE:
                right_eye.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.LEFT_EYE_CLOSED:
            case FactoryFilterAjsutmentDialog.FilterMode.GLASSES:
                left_eye.setBackground(drawable);
                right_eye.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK:
                right_cheek.setBackground(drawable);
                break;
            case FactoryFilterAjsutmentDialog.FilterMode.RIGHT_CHEEK:
                left_cheek.setBackground(drawable);
                break;
            // Falls through into default, which only breaks.
            case FactoryFilterAjsutmentDialog.FilterMode.LEFT_CHEEK_FLIPPED:
                left_cheek.setBackground(drawable);
                right_cheek.setBackground(drawable);
            default:
                break;

        }
    }

    /**
     * Saves currentModel through FilterSaveTask under a numeric key s, then writes the serialized
     * model to "FilterDataBase" + s and finishes. z is sent on as FilterActivity.tryOnly.
     */
    private void saveFilter(final boolean z) {
        DialogUtils.showLoading(this);
        final String s;
        // Only a model that already has a number and is being edited keeps that number. Anything
        // else takes the current "lastFilter" counter. For example, with lastFilter = 3 and a new
        // model (saveNumber -1), s is "3", the model's saveNumber becomes 3, and after the write
        // the counter becomes 4.
        if (currentModel.saveNumber != -1) {
            if (editing) {
                s = String.valueOf(currentModel.saveNumber);
            } else {
                s = String.valueOf(PreferenceStore.getInt("lastFilter", 0));
                currentModel.saveNumber = PreferenceStore.getInt("lastFilter", 0);
            }
        } else {
            s = String.valueOf(PreferenceStore.getInt("lastFilter", 0));
            currentModel.saveNumber = PreferenceStore.getInt("lastFilter", 0);
        }
        new FilterSaveTask(s, this, currentModel, new FilterSaveTask.FilterSaveCallback() {
            @Override
            public void onSaved() {
                // The file write and the hand-off to FilterActivity both run on the main thread,
                // where finish() is called.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FilterFaceModel model = currentModel;
                            FileOutputStream outputStream = openFileOutput("FilterDataBase" + s, MODE_PRIVATE);
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                            objectOutputStream.writeObject(model);
                            objectOutputStream.close();
                            outputStream.close();
                            // The counter goes up after every write that succeeds, including when
                            // an edited filter keeps its old number.
                            PreferenceStore.putInt("lastFilter",PreferenceStore.getInt("lastFilter", 0) + 1);
                        } catch (IOException e) {
                            a_2.a(e);
                            e.printStackTrace();
                        }

                        DialogUtils.hideLoading(FilterFactoryActivity.this);
                        FilterActivity.customFilterSaved = true;
                        FilterActivity.tryOnly = z;
                        // s is always a decimal string built from an int, so parseInt gets back
                        // the same filter number.
                        FilterActivity.savedFilterNumber = Integer.parseInt(s);
                        FilterActivity.filtersChanged = true;
                        FilterActivity.filterFaceModel = currentModel;
                        // Switches the camera renderer to custom mode and tells FilterActivity to
                        // use the model that was just saved, which it reads from these static
                        // fields after this activity finishes.
                        FaceImageRenderer.cameraMode = EditConstants.CameraMode.custom;
                        FilterActivity.useCustomFilter = true;
                        finish();
                    }
                });
            }
        });
    }
}
