/*
 * Shows a full-screen dialog that adjusts one image's white balance, brightness, contrast, alpha
 * and hue. An ImageAsyncTask built from imageUri reports to a q_2 in mode 3. All four
 * BubbleSeekBars share one q_2 in mode 1, and the 0–360 hue slider reports to a SeekBarListener.
 * Done and back each open a confirmation message, while clear resets every control. On dismiss, if
 * hasEdits is set, the edited view is drawn into a new bitmap and passed to resultCallback.
 * adHelper is bound to bannerLayout in onCreateView, then driven from onResume, onPause and
 * onDestroy.
 */
package app.colors;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.custom_view.style_image_view.StyleImageView;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;
import com.google.android.gms.internal.measurement.k3_2;

import app.codec.holder.BitmapUtils;
import app.filter.ImageAsyncTask;

public class EditImageFragment extends DialogFragment implements View.OnClickListener {

    public static final int defaultFlag = 0;
    public StyleImageView editImageView;
    public BubbleSeekBar whiteBalanceBar;
    public BubbleSeekBar brightnessBar;
    public BubbleSeekBar contrastBar;
    public BubbleSeekBar alphaBar;
    public Bitmap savedBitmap;
    public LinearLayout attributesPanel;
    public LinearLayout bannerLayout;
    public SeekBar hueSeekBar;
    public Uri imageUri;
    /**
     * A boxed Boolean; onDismiss builds and delivers a bitmap only when it is true.
     */
    public Boolean hasEdits = false;
    public ImageAsyncTask imageLoader;
    /**
     * These defaults equal the starting slider positions set in onCreateView and restored by
     * clear: brightness 255, contrast 100, white balance 100 and alpha 255.
     */
    public float brightnessDefault = 255;
    public float contrastDefault = 100;
    public float whiteBalanceDefault = 100;
    public float alphaDefault = 255;
    public View rootView;
    public Bitmap tempBitmap;
    public BitmapResultListener resultCallback;

    public BitmapResultListener getCallback() {
        return resultCallback;
    }

    public void setCallback(BitmapResultListener callback) {
        resultCallback = callback;
    }
    public final k3_2 adHelper = new k3_2(3);
    
    public float offsetStart = -250;


    /**
     * Uses the measured size, so it is meaningful only after layout. For example, a view at screen
     * position (0, 200) that measures 1080×600 gives RectF(0, 200, 1080, 800).
     */
    public static RectF getScreenRect(final View view) {
        final int[] LOCATION_BUFFER = new int[2];
        view.getLocationOnScreen(LOCATION_BUFFER);
        return new RectF(LOCATION_BUFFER[0], LOCATION_BUFFER[1],
                LOCATION_BUFFER[0] + view.getMeasuredWidth(),
                LOCATION_BUFFER[1] + view.getMeasuredHeight());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_image, container);
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.anim);
            }
        }

        if(getActivity()!=null) {
            bannerLayout = rootView.findViewById(R.id.root_banner);
            adHelper.c(bannerLayout,getActivity());
        }

        // imageUri is read here, so it has to be assigned before the view is created.
        imageLoader = new ImageAsyncTask(getActivity(), imageUri, new com.onesignal.q_2(this, 3));

        editImageView = rootView.findViewById(R.id.edit_image);
        attributesPanel = rootView.findViewById(R.id.edit_attributes);
        ImageView doneButton = rootView.findViewById(R.id.done);
        ImageView backButton = rootView.findViewById(R.id.back);
        ImageView clearButton = rootView.findViewById(R.id.clear);
        clearButton.setOnClickListener(EditImageFragment.this);
        doneButton.setOnClickListener(EditImageFragment.this);
        backButton.setOnClickListener(EditImageFragment.this);


        whiteBalanceBar = attributesPanel.findViewById(R.id.white_balance_bar);
        brightnessBar = attributesPanel.findViewById(R.id.brightness_bar);
        contrastBar = attributesPanel.findViewById(R.id.contrast_bar);
        alphaBar = attributesPanel.findViewById(R.id.alpha_bar);


        // Sets the bars to their default values before the listener is attached.
        whiteBalanceBar.setProgress(100);
        brightnessBar.setProgress(255);
        contrastBar.setProgress(100);
        alphaBar.setProgress(255);

        // One listener instance serves all four bars, so it has to tell them apart itself.
        com.onesignal.q_2 progressListener = new com.onesignal.q_2(this, 1);

        whiteBalanceBar.setOnProgressChangedListener(progressListener);
        brightnessBar.setOnProgressChangedListener(progressListener);
        contrastBar.setOnProgressChangedListener(progressListener);
        alphaBar.setOnProgressChangedListener(progressListener);


        hueSeekBar = rootView.findViewById(R.id.colorSlider);
        // A range of 0–360 for hue; clear puts it at 180, the middle.
        hueSeekBar.setMax(360);
        SeekBarListener hueListener = new SeekBarListener(this, 2);

        hueSeekBar.setOnSeekBarChangeListener(hueListener);



        return rootView;
    }

    @Override
    public void onDestroy() {
        // The temporary bitmap is recycled before the banner and the loader are released.
        BitmapUtils.recycle(tempBitmap);
        adHelper.l(bannerLayout);
        if (getActivity() != null) {
            if (getActivity() instanceof FilterActivity) {
                ((FilterActivity) getActivity()).clearFocusRecursive(((FilterActivity) getActivity()).previewView);
            }
        }
        if (imageLoader != null) {
            com.bumptech.glide.d_2.e(imageLoader);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adHelper.n();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adHelper.o();
        if (getDialog() != null) {
            // The key listener is installed again on every resume, once the dialog exists.
            getDialog().setOnKeyListener(new DialogKeyListener(this, 3));
        }

    }

    @Override
    public void onClick(View view) {
        // Without a context the fragment is detached, so clicks are ignored.
        if (getContext() == null) return;
        switch (view.getId()) {

            case R.id.done:
                // Done asks for confirmation with the flag false; EditConfirmCallback mode 0
                // handles the answer.
                com.facebook.appevents.g_2.a(getActivity(),
                        new MessageRequest(R.string.title_install,R.string.hold_warning
                        , new EditConfirmCallback(this, 0),
                                false));
                break;
            // Back uses mode 1 and the flag true.
            case R.id.back:
                com.facebook.appevents.g_2.a(getActivity(),
                        new MessageRequest( R.string.cancel,R.string.sure_erase
                        , new EditConfirmCallback(this, 1),
                                true));
                break;
            case R.id.clear:
                // Clear restores the same values as onCreateView, and also sets hue, which
                // onCreateView leaves at its starting position.
                whiteBalanceBar.setProgress(100);
                brightnessBar.setProgress(255);
                contrastBar.setProgress(100);
                alphaBar.setProgress(255);
                hueSeekBar.setProgress(180);
                break;

        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (hasEdits) {

            // The bitmap has the view's unscaled size, at 2 bytes per pixel in ARGB_4444, so a
            // 1000×800 view needs 1.6 MB. A view with zero width or height makes createBitmap
            // throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(editImageView.getWidth(),
                    editImageView.getHeight(), Bitmap.Config.ARGB_4444);
            final Canvas c = new Canvas(bitmap);
            try {
                // If drawing throws, the exception is dropped and the bitmap is still delivered as
                // far as it was drawn.
                editImageView.draw(c);
            } catch (Exception e) {

            }
            // savedBitmap is recycled before the new bitmap is handed on, so it must not be used
            // after dismiss.
            BitmapUtils.recycle(savedBitmap);
            if (resultCallback != null) {
                resultCallback.onBitmapReady(bitmap);
            }
        }


    }
}
