/*
 * Shows one bitmap in a PerspectiveView over a second bitmap used as the background. show checks
 * and copies both bitmaps and adds a new instance through a fragment transaction. onCreateView
 * places the copies into the views and attaches touch handlers. The done button passes the view's
 * matrix bitmap to the listener. The copies belong to the instance and go to
 * ImageUtils.recycleBitmap in onDismiss.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.PerspectiveView.PerspectiveTouchListener;
import com.zenvato.alaWad3k.CustomViews.PerspectiveView.PerspectiveView;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;

public class BitmapPerspectiveDialog extends android.support.v4.app.f {
    @BindView(R.id.perspectiveView)
    PerspectiveView perspectiveView;


    @BindView(R.id.background)
    ImageView backgroindImage;


    /**
     * These fields are set only by show and are never written to the saved-state bundle.
     */
    private Bitmap sourceBitmap;
    private Bitmap backgroundBitmap;

    private BitmapResultListener listener;

    public static void show(android.support.v7.app.e activity, Bitmap sourceBitmap, Bitmap background, BitmapResultListener listener) {
        // A null or recycled source, a recycled background, or a width of 0 or less on either
        // bitmap shows an error, and no dialog is added.
        if (sourceBitmap == null || sourceBitmap.isRecycled()
                || background.isRecycled() || background.getWidth() <=0
                || sourceBitmap.getWidth() <= 0) {
            AppController.getInstance().showError(activity);
            return;
        }
        BitmapPerspectiveDialog daialog = new BitmapPerspectiveDialog();
        daialog.listener = listener;
        // Mutable ARGB_8888 copies let the dialog recycle its own bitmaps without touching the
        // caller's bitmaps.
        daialog.backgroundBitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        daialog.sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(daialog, null);

        // Allowing state loss lets show commit after the activity has saved its state, at the cost
        // of the transaction not surviving a restore.
        transaction.commitAllowingStateLoss();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragmet_bitmap_perpective, container);
        ButterKnife.bind(this, view);

        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().setWindowAnimations(R.style.anim);
        }
        if (getContext() == null) return view;
        // A recreated instance has no listener or bitmaps, so it closes at once.
        if (listener == null || sourceBitmap == null || backgroundBitmap == null) {
            a();
            return view;
        }


        // The source copy is drawn by the PerspectiveView with an anti-aliased paint in the
        // primary color; its touch listener wraps a TouchHandler.
        perspectiveView.bitmap = sourceBitmap;
        perspectiveView.paint.setColor(AppController.getColorCompat(perspectiveView.getContext(), R.color.colorPrimary));
        perspectiveView.paint.setAntiAlias(true);
        TouchHandler perspectiveTouchHandler = new TouchHandler("", true);
        perspectiveView.setOnTouchListener(new PerspectiveTouchListener(perspectiveView, perspectiveTouchHandler));
        backgroindImage.setImageBitmap(backgroundBitmap);
        // The background image gets its own TouchHandler as its touch listener.
        backgroindImage.setOnTouchListener(new TouchHandler("", 0, 0, true));
        return view;
    }


    @OnClick()
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.done:
                // The done case has no break, so after the listener receives the matrix bitmap it
                // falls through to the a() call of the cancel case.
                listener.onResult(perspectiveView.getMatrixBitmap());
            case R.id.cancel:

                a();
                break;
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the copies made in show once the dialog goes away.
        ImageUtils.recycleBitmap(sourceBitmap);
        ImageUtils.recycleBitmap(backgroundBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    /**
     * Receives the bitmap from PerspectiveView.getMatrixBitmap when done is clicked.
     */
    public interface BitmapResultListener {
        void onResult(Bitmap bitmap);
    }


}
