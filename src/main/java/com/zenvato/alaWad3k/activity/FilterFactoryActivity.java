/*
 * Drives a screen for building a face filter on a template face image, with one button per face
 * region that opens an options dialog. Choosing a region that has no image yet opens a panel of
 * three image-source buttons instead. Button positions are given in a fixed reference grid, and
 * moveViewTo scales them onto the face image's measured size, either animated or after layout. The
 * chosen region and its stored Face are kept in currentPart and currentFace, so applyFilterToImage
 * can later open the editor for that region. Region images live in the static filterFaceModel:
 * onCreate loads them into button backgrounds, and saveFilter hands the model to FilterSaver under
 * a numbered slot.
 */
package com.zenvato.alaWad3k.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i0_2;

import com.bumptech.glide.Glide;

import util.AppRequestManager;
import util.DelayedTask;
import util.MessageDialogUtil;
import util.PermissionUtil;
import util.PrefsUtil;
import util.ViewUtil;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.camera.CameraState;
import com.zenvato.alaWad3k.kot.model.FilterFaceModel;
import com.zenvato.alaWad3k.kot.model.MessageRequest;
import com.zenvato.alaWad3k.kot.model.enums.Filters;

import databinding.ActivityFilterFactoryBinding;
import gallery.GalleryFragment;
import imaging.BitmapUtil;
import screen.DensityUtil;
import storage.FilterSaver;

import fragments.CutPickDialog;
import fragments.FaceEditorFragment;
import fragments.FaceEditorFragment.FacePart;
import fragments.OptionsDialog;
import fragments.StockFragment;
import fragments.StockTutorialFragment;

import java.util.concurrent.ExecutionException;

import r3.g1_2;
import r3.h1_2;
import r3.i1_2;
import r3.j1_2;
import r3.l1_2;
import r3.m1_2;

/**
 * The layout binding is filled in onCreate, and every method that touches a button reads it, so
 * none of them may run before onCreate.
 */
public class FilterFactoryActivity extends AppCompatActivity {
    public ActivityFilterFactoryBinding binding;
    /**
     * Tells the two button layouts apart: true while the region buttons sit in a row near the top
     * and the gallery, net and cut pickers are shown, false while the buttons sit on the face.
     */
    public Boolean panelOpen = false;

    @Override
    public void O() {
        super.O();
    }

    /**
     * Static, so the regions built here stay in place after the activity is destroyed, and later
     * instances start from them.
     */
    public static FilterFaceModel filterFaceModel = new FilterFaceModel();

    public of.c_2 faceDetector;

    /**
     * When true, saveFilter writes over the model's existing saveNumber instead of taking a new
     * one from preferences; onDestroy sets it back to false.
     */
    public static boolean keepSaveNumber = false;

    /**
     * When usePanelImage is true the move starts at once and is animated. Otherwise it waits for
     * the next layout of faceImage, because before layout its width and height can still be zero
     * and every scaled coordinate would come out as zero.
     */
    public void placeButton(final int x, final int y, final View view, final Boolean usePanelImage) {
    if (usePanelImage) {
        moveViewTo(null, x, y, view, true);
    } else {
        binding.faceImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes the listener itself, so moveViewTo can unregister it and the move happens
                // only once.
                moveViewTo(this, x, y, view, false);
            }
        });
    }
    }

/**
 * Opening the panel moves every region button to the same spot, horizontally centred at reference
 * y 150. The babyona button becomes the close button, marked "X". The three picker buttons grow in
 * 500 ms later, after the buttons have moved.
 */
public void togglePanel() {
    if (panelOpen) {
        closePanel();
    } else {
        panelOpen = true;
        placeButton(-1, 150, binding.leftEye, panelOpen);
        placeButton(-1, 150, binding.rightEye, panelOpen);
        placeButton(-1, 150, binding.forehead, panelOpen);
        placeButton(-1, 150, binding.leftCheek, panelOpen);
        placeButton(-1, 150, binding.rightCheek, panelOpen);
        placeButton(-1, 150, binding.bottomLib, panelOpen);
        placeButton(-1, 150, binding.noseBase, panelOpen);
        placeButton(-1, 150, binding.babyona, panelOpen);
        binding.babyona.setBackgroundResource(R.drawable.face_factory_btn_white);
        binding.babyona.bringToFront();
        binding.babyona.setText("X");

            new DelayedTask(binding.babyona, 500) {

                @Override
                public void onFinish() {

                    binding.galleryPick.animate().scaleX(1).scaleY(1)
                            .setInterpolator(new OvershootInterpolator()).setDuration(500).start();
                    binding.netPick.animate().scaleX(1).scaleY(1)
                            .setInterpolator(new OvershootInterpolator()).setDuration(500).start();
                    binding.cutPick.animate().scaleX(1).scaleY(1)
                            .setInterpolator(new OvershootInterpolator()).setDuration(500).start();

                }
            };
    }
}

    /**
     * Static. onResume sends any image left here to applyFilterToImage and then clears it, so each
     * image is applied once.
     */
    public static Uri pendingImageUri;

    /**
     * Maps (x, y) from a reference grid about 1000 units wide and 1261 high onto faceImage, then
     * centres the view on that point. Points right of 500 use a width of 930, and all others use
     * 1140. Example, with faceImage 1080×1400: x=337 gives 337×1080/1140 ≈ 319, x=667 gives
     * 667×1080/930 ≈ 774, and y=407 gives 407×1400/1261 ≈ 451.
     */
    public void moveViewTo(ViewTreeObserver.OnGlobalLayoutListener listener, int x, int y, View view, Boolean usePanelImage) {
        if (listener != null) {
            binding.faceImage.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }

        int addition = x > 500 ? -70 : 140;
        int widthDif = 1000 + addition;
        int heightDif = 1261;
        float xPercentage = ((float) binding.faceImage.getWidth()) / widthDif;
        float yPercentage = ((float) binding.faceImage.getHeight()) / heightDif;

        int newX = (int) (x * xPercentage);
        int newY = (int) (y * yPercentage);

        //center horizontally
        if (x == -1) {
            // An x of -1 centres the view on the screen width, not on faceImage, and whatever was
            // scaled above is dropped.
            newX = DensityUtil.getScreenWidth(this) / 2;
        }

        if (usePanelImage) {
            view.animate().x(newX - (view.getWidth() / 2)).y(newY - (view.getHeight() / 2)).setDuration(500).start();
        } else {
            // Half the view's own size is taken off so the point ends up at the view's centre
            // rather than at its top-left corner.
            view.setX(newX - (view.getWidth() / 2));
            view.setY(newY - (view.getHeight() / 2));
            view.invalidate();
            view.requestLayout();
        }
    }

/**
 * Opens FaceEditorFragment for the region stored by showPartOptions. The eye parts pass 2 as
 * eyePairCount, and every other part passes 1.
 */
public void applyFilterToImage(Object newImage, Boolean applyFaceOnly) {

    int eyePairCount = 0;
    FacePart partEnum = currentPart;
    if (partEnum == FacePart.leftEye || partEnum == FacePart.rightEye || partEnum == FacePart.sameEyes) {
        eyePairCount = 2;
    } else {
        eyePairCount = 1;
    }

    // A null part means no region was chosen, so no editor is opened.
    if (partEnum == null) {
        return;
    }

    FilterFaceModel.Face face = currentFace;
    if (face == null) {
        // No saved face: the editor starts from the step constants in FilterActivity, and passes
        // -1f in the two slots where an existing face passes its last touch X and Y.
        PermissionUtil.openFragment(this, FaceEditorFragment.newInstance(newImage, partEnum, new i1_2(this, 2),
                eyePairCount, FilterActivity.xOffsetStep, FilterActivity.yOffsetStep,
                FilterActivity.sizeStepLarge, FilterActivity.rotationStepLarge,
                FilterActivity.sizeStepSmall, FilterActivity.rotationStepSmall,
                -1f, -1f, applyFaceOnly));

    } else {
        // An existing face reopens the editor with its saved size, position, zoom offsets and last
        // touch point.
        PermissionUtil.openFragment(this, FaceEditorFragment.newInstance(newImage, partEnum, new i1_2(this, 3),
                face.getIntialSize(), face.getX(), face.getY(), face.getPlusZX(),
                face.getPlusZY(), face.getMinusZX(), face.getMinusZY(),
                face.getLastTouchX(), face.getLastTouchY(),applyFaceOnly));

    }

}

public FacePart currentPart;
public FilterFaceModel.Face currentFace;
public boolean drawCutPending;

//After selecting a feature, this method shows its options
public void showPartOptions(final FacePart partEnum, final FilterFaceModel.Face face) {
    // Both are stored before any dialog is shown, so the dialog listener and applyFilterToImage
    // can read which region is being changed.
    currentPart = partEnum;
    currentFace = face;
    if (face != null) {
        if (PermissionUtil.isGranted(this)) {
            OptionsDialog dialogFragment = OptionsDialog.newInstance("خيارات", "إزاله", "تعديل", "تغيير");
            dialogFragment.listener = new g1_2(this, partEnum, face);

            FragmentManager fm = L();
            androidx.fragment.app.b_2 ft = new androidx.fragment.app.b_2(fm);
            ft.j(0, dialogFragment, null, 1);
            ft.f();
        }
    } else {
        // A region without an image opens the picker panel instead of a dialog.
        togglePanel();
    }

}

/**
 * The label of the first option depends on which cheek was tapped, and the second option is the
 * same for both. currentPart is left as it is here; the chosen part goes only to the listener.
 */
public void showCheekOptions( final FacePart partEnum) {
    if (PermissionUtil.isGranted(this)) {
        String firstOption;
        if (partEnum == FacePart.leftCheek) {
            firstOption = "الخد اليمين";
        } else {
            firstOption = "الخد اليسار";
        }
        OptionsDialog dialogFragment = OptionsDialog.newInstance("خيارات", firstOption, "الخديين");

        dialogFragment.listener = new h1_2(this, partEnum);

        FragmentManager fm = L();
        androidx.fragment.app.b_2 ft = new androidx.fragment.app.b_2(fm);
        ft.j(0, dialogFragment, null, 1);
        ft.f();

    }

}

    /**
     * Works like showCheekOptions but adds a third option. The first label depends on which eye
     * part is passed in.
     */
    public void showEyeOptions( final FacePart partEnum) {
        if (PermissionUtil.isGranted(this)) {

            String firstOption;
            if (partEnum == FacePart.leftEye) {
                firstOption = "العين اليمين";
            } else {
                firstOption = "العين اليسار";
            }
            OptionsDialog dialogFragment = OptionsDialog.newInstance("خيارات", firstOption,
                    "العينين", "أشبه بالنضاره");
            dialogFragment.listener = new j1_2(this, partEnum);

            FragmentManager fm = L();
            androidx.fragment.app.b_2 ft = new androidx.fragment.app.b_2(fm);
            ft.j(0, dialogFragment, null, 1);
            ft.f();
        }

    }

public void onClick(View view) {
       switch (view.getId()) {
        // While the panel is open, babyona acts as the close button, so a tap closes the panel
        // without showing its options.
        case R.id.babyona:
            if (panelOpen) {
                closePanel();
                return;
            }

            // The region buttons with one image pass that Face straight from filterFaceModel.
            // Cheeks and eyes go to their own dialogs, which let the user pick one side or both.
            showPartOptions(FacePart.babyona, filterFaceModel.babyona);
            break;

        case R.id.mask:
            showPartOptions(FacePart.face, filterFaceModel.face);
            break;

        case R.id.forehead:
            showPartOptions(FacePart.forehead, filterFaceModel.forehead);
            break;

        case R.id.right_cheek:
            showCheekOptions(FacePart.rightCheek);
            break;

        case R.id.left_cheek:
            showCheekOptions(FacePart.leftCheek);
            break;

        case R.id.nose_base:
            showPartOptions(FacePart.nose, filterFaceModel.nose);
            break;

       case R.id.left_eye:
        showEyeOptions(FacePart.rightEye);
        break;

       case R.id.right_eye:
        showEyeOptions(FacePart.leftEye);
        break;

       case R.id.bottom_lib:
        showPartOptions(FacePart.lib, filterFaceModel.lib);
        break;

        case R.id.reset:
            // Reset asks for confirmation before anything is done.
            MessageDialogUtil.showMessage(this, new MessageRequest(R.string.reset_filter_title, R.string.delete_filter_message,
                    R.string.delete_done, R.string.delete_cancel, new i1_2(this, 1), true));

            break;

        case R.id.done:
            if (PermissionUtil.isGranted(this)) {
                OptionsDialog dialogFragment = OptionsDialog.newInstance("خيارات", "حفظ و تجربه", "تجربه فقط");
                dialogFragment.listener = new i1_2(this, 0);
                FragmentManager fm = L();
                androidx.fragment.app.b_2 ft = new androidx.fragment.app.b_2(fm);
                ft.j(0, dialogFragment, null, 1);
                ft.f();
            }

            break;

        case R.id.cancel:
            onBackPressed();
            break;

        case R.id.cut_pick:
            CutPickDialog.show(this, new i1_2(this, 4));
            break;

        case R.id.gallery_pick:
            if (PermissionUtil.isGranted(this)) {
                GalleryFragment galleryFragment = GalleryFragment.newInstance(true);
                GalleryFragment.listener = new m1_2(this, galleryFragment, 0);
                i0_2 fm = ViewUtil.beginTransaction(this);
                fm.b(R.id.embeded, galleryFragment);
                fm.f();
            }
            break;

        case R.id.net_pick:
            // The stock tutorial is opened in place of the stock screen for as long as the
            // "isStock_opened_1" preference reads false.
            if (!PrefsUtil.getBoolean(this, "isStock_opened_1")) {
                Toast.makeText(this, "تابع الشرح عشان تعرف الطريقه الجديده للتحميل !",
                        Toast.LENGTH_LONG).show();
                PermissionUtil.openFragment(this, new StockTutorialFragment());
            } else {
                PermissionUtil.openFragment(this, new StockFragment());
            }
            break;
    }
}

    /**
     * The pickers shrink first, and the region buttons go back to their face positions only after
     * 500 ms, so the two animations don't overlap. Uses the same reference coordinates as the
     * non-panel branch of onResume.
     */
    public void closePanel() {
        panelOpen = false;
        binding.galleryPick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        binding.netPick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        binding.cutPick.animate().scaleX(0).scaleY(0).setDuration(500).start();
        new DelayedTask(binding.babyona, 500) {

            @Override
            public void onFinish() {
                placeButton(337, 407, binding.leftEye, true);
                placeButton(667, 407, binding.rightEye, true);
                placeButton(-1, 223, binding.forehead, true);
                placeButton(226, 530, binding.leftCheek, true);
                placeButton(774, 530, binding.rightCheek, true);
                placeButton(-1, 763, binding.bottomLib, true);
                placeButton(-1, 572, binding.noseBase, true);
                placeButton(-1, 1090, binding.babyona, true);

                binding.babyona.setBackgroundResource(R.drawable.face_factory_btn);
                binding.babyona.bringToFront();
                binding.babyona.setText("+");
            }
        };
    }

@Override
public void attachBaseContext(Context newBase) {
    super.attachBaseContext(lo.f_2.a(newBase));
}

/**
 * Picks the slot number and shows a loading dialog before FilterSaver is created. Example: with
 * saveNumber 3 and keepSaveNumber true the slot is "3". With keepSaveNumber false, or a saveNumber
 * of -1, and "lastFilter" at 7, the slot is "7" and saveNumber becomes 7.
 */
public void saveFilter(final boolean startFilterAfterSave) {
    MessageDialogUtil.showLoading(this);
    String filterNumToSave;
    if (filterFaceModel.saveNumber != -1) {
        if (keepSaveNumber) {
            filterNumToSave = String.valueOf(filterFaceModel.saveNumber);
        } else {
            filterNumToSave = String.valueOf(
                    getSharedPreferences("Alawad3kNew", MODE_PRIVATE).getInt("lastFilter", 0));
            // Writes the slot number read from preferences back into the static model, so a later
            // save with keepSaveNumber set reuses the same slot.
            filterFaceModel.saveNumber = getSharedPreferences("Alawad3kNew", MODE_PRIVATE).getInt("lastFilter", 0);
        }

    } else {
        filterNumToSave = String.valueOf(
                getSharedPreferences("Alawad3kNew", MODE_PRIVATE).getInt("lastFilter", 0));

        filterFaceModel.saveNumber = getSharedPreferences("Alawad3kNew", MODE_PRIVATE).getInt("lastFilter", 0);
    }
    new FilterSaver(filterNumToSave, this,
            filterFaceModel, new l1_2(this, filterNumToSave, startFilterAfterSave));

}

/**
 * Ordinals 7 and 8 set both eye buttons, and 11 sets both cheek buttons. Any ordinal not listed
 * changes nothing.
 */
public void setPartBackground(Drawable drawable, FacePart partEnum) {
    // cases follow the declaration order of FacePart
    switch (partEnum.ordinal()) {
        case 0:
            binding.noseBase.setBackground(drawable);
            break;
        case 1:
            binding.bottomLib.setBackground(drawable);
            break;

        case 2:
            binding.mask.setBackground(drawable);
            break;

        case 3:
            binding.forehead.setBackground(drawable);
            break;

        case 4:
            binding.babyona.setBackground(drawable);
            break;

        case 5:
            binding.rightEye.setBackground(drawable);
            break;

        case 6:
            binding.leftEye.setBackground(drawable);
            break;

        case 7:
        case 8:
            binding.leftEye.setBackground(drawable);
            binding.rightEye.setBackground(drawable);
            break;

        case 9:
            binding.rightCheek.setBackground(drawable);
            break;

        case 10:
            binding.leftCheek.setBackground(drawable);
            break;

        case 11:
            binding.leftCheek.setBackground(drawable);
            binding.rightCheek.setBackground(drawable);
            break;

        default:
            break;
        }
}

    /**
     * Loads the face's image off the main thread and sets it as the background of the matching
     * button. A null face does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadFaceDrawable(final FilterFaceModel.Face face, final FilterFactoryActivity activityRef, final FacePart partEnum) {
    if (face == null) {
        return;
    }

    AsyncTask<Drawable, Void, Drawable> task = new AsyncTask<Drawable, Void, Drawable>() {

        @Override
        public Drawable doInBackground(Drawable... strings) {
            Resources resources = getResources();
            Filters currentFilter = CameraState.currentFilter;
            Bitmap resource = null;
            if (face != null) {
                try {
                    // get() blocks until Glide has the bitmap. That is allowed only because this
                    // runs in doInBackground; on the main thread it would block the UI.
                    resource = (Bitmap) ((z7.f_2) ((AppRequestManager) Glide.with(activityRef)).b().X(j7.e_2.b)
                            .c0(face.getObject()).f0(true).f().Q(Integer.MIN_VALUE, Integer.MIN_VALUE)).get();
                } catch (InterruptedException e) {
                    // If the load is interrupted or fails, resource stays null and is still passed
                    // to scaleBitmap.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
            Bitmap smallBitmap = BitmapUtil.scaleBitmap(resource, true);
            return new BitmapDrawable(resources, smallBitmap);
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);
            // onPostExecute runs on the main thread, so the button background is changed there.
            FilterFactoryActivity.this.setPartBackground(drawable, partEnum);
        }
    };

    task.execute();

}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 69 is the crop screen's request code
    if (resultCode != RESULT_OK || requestCode != 69) {
        return;
    }

    // A missing output Uri means nothing is launched.
    Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

    if (resultUri != null) {
        Intent cutIntent = new Intent(this, FaceCutActivity.class);
        cutIntent.putExtra("faceImage", resultUri);
        cutIntent.putExtra("factory", true);
        // The draw-cut flag is cleared as soon as it is used, so it applies to one crop result
        // only and later crops go to a plain cut.
        if (drawCutPending) {
            drawCutPending = false;
            cutIntent.putExtra("isdrawcut", true);
        }
        startActivity(cutIntent);
    }
}

@Override
public void onBackPressed() {
    // The panel is closed only when the first check fails. Exceptions from f.b() are ignored only
    // in that first branch.
    if (L().K() > 0) {
        try {
            f.b();
        } catch (Exception ignored) {

        }
    } else if (panelOpen) {
        closePanel();
    } else {
        f.b();
    }

}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppController.Companion.setupActivity(this);

    binding = (ActivityFilterFactoryBinding) DataBindingUtil.setContentView(this, R.layout.activity_filter_factory);
    // Gives the layout a reference to this activity.
    binding.setAct(this);

    o.d_2.h(this).x(R.drawable.face_rig_front).T().F(binding.faceImage);

    of.c_2.a_2 builder = new of.c_2.a_2(this.getApplicationContext());
    builder.c(1);
    builder.e(1);
    builder.b(0);
    builder.e = false;
    builder.d(0.0F);
    faceDetector = builder.a();

    // These locals point to the same enum constants as the FacePart fields used directly below.
    FacePart leftCheekPart = FacePart.leftCheek;
    FacePart rightCheekPart = FacePart.rightCheek;
    FacePart leftEyePart = FacePart.leftEye;
    FacePart rightEyePart = FacePart.rightEye;

    // Each call returns at once when its Face is null, so regions without an image keep their
    // default background.
    loadFaceDrawable(filterFaceModel.forehead, this, FacePart.forehead);
    loadFaceDrawable(filterFaceModel.face, this, FacePart.face);
    loadFaceDrawable(filterFaceModel.nose, this, FacePart.nose);
    loadFaceDrawable(filterFaceModel.glass, this, FacePart.eyeGlass);
    loadFaceDrawable(filterFaceModel.babyona, this, FacePart.babyona);
    loadFaceDrawable(filterFaceModel.lib, this, FacePart.lib);

    FilterFaceModel.Eye leftEye = filterFaceModel.leftEye;
    // A left eye with isTwo set stands for both eyes, so one load as sameEyes covers both buttons
    // and the right eye is not read. Otherwise each eye that exists is loaded on its own.
    if (leftEye != null && leftEye.isTwo) {
        loadFaceDrawable(leftEye, this, FacePart.sameEyes);
    } else {
        FilterFaceModel.Eye rightEye = filterFaceModel.rightEye;
        if (rightEye == null || leftEye == null) {
            if (rightEye != null) {
                loadFaceDrawable(rightEye, this, rightEyePart);
            } else if (leftEye != null) {
                loadFaceDrawable(leftEye, this, leftEyePart);
            }
        } else {
            loadFaceDrawable(rightEye, this, rightEyePart);
            loadFaceDrawable(filterFaceModel.leftEye, this, leftEyePart);
        }
    }

    FilterFaceModel.Cheek leftCheek = filterFaceModel.leftCheek;
    // Same rule as for the eyes: a left cheek with isTwo set is loaded once as bothCheeks, and
    // otherwise each cheek that exists is loaded separately.
    if (leftCheek != null && leftCheek.isTwo) {
        loadFaceDrawable(leftCheek, this, FacePart.bothCheeks);
    } else {
        FilterFaceModel.Cheek rightCheek = filterFaceModel.rightCheek;
        if (rightCheek == null || leftCheek == null) {
            if (rightCheek != null) {
                loadFaceDrawable(rightCheek, this, rightCheekPart);
            } else if (leftCheek != null) {
                loadFaceDrawable(leftCheek, this, leftCheekPart);
            }

        } else {
            loadFaceDrawable(rightCheek, this, rightCheekPart);
            loadFaceDrawable(filterFaceModel.leftCheek, this, leftCheekPart);
        }
    }
}

@Override
public void onDestroy() {
    if (faceDetector != null) {
        faceDetector.d();
        // The field is cleared after d(), so the null check skips it if this code is reached
        // again.
        faceDetector = null;
    }
    // Reset here because the field is static and would otherwise carry over to the next instance.
    keepSaveNumber = false;
    super.onDestroy();
}

@Override
public void onResume() {
    super.onResume();

    // Puts the buttons back where the current panel state wants them. All buttons except babyona
    // wait for layout and move without animation; in panel mode babyona moves at once with an
    // animation.
    if (panelOpen) {
        placeButton(-1, 150, binding.leftEye, false);
        placeButton(-1, 150, binding.rightEye, false);
        placeButton(-1, 150, binding.forehead, false);
        placeButton(-1, 150, binding.leftCheek, false);
        placeButton(-1, 150, binding.rightCheek, false);
        placeButton(-1, 150, binding.bottomLib, false);
        placeButton(-1, 150, binding.noseBase, false);
        placeButton(-1, 150, binding.babyona, true);
    } else {
        placeButton(337, 407, binding.leftEye, false);
        placeButton(667, 407, binding.rightEye, false);
        placeButton(-1, 223, binding.forehead, false);
        placeButton(226, 530, binding.leftCheek, false);
        placeButton(774, 530, binding.rightCheek, false);
        placeButton(-1, 763, binding.bottomLib, false);
        placeButton(-1, 572, binding.noseBase, false);
        placeButton(-1, 1090, binding.babyona, false);
    }

    // Handled after the buttons are placed. The field is cleared only after applyFilterToImage
    // returns.
    if (pendingImageUri != null) {
        applyFilterToImage(pendingImageUri, false);
        pendingImageUri = null;
    }
}
}
