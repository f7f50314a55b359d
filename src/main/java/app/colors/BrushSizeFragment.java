/*
 * Shows a small dialog with a slider that sets the eraser brush size. Each slider change sets the
 * preview circle's width and the brush width on the host activity's erase view. A FaceCutActivity
 * host uses its erase view. Any other host is treated as an EditActivity, which falls back to its
 * focused view when it has no erase view. onResume sizes the dialog window to two thirds of the
 * screen width.
 */
package app.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.activity_out.FaceCutActivity;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.kot.ui.view.other.CircleSizeChoose;

import app.util.DensityUtils;

public class BrushSizeFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    public static final int initialFlag = 0;
    public CircleSizeChoose circleChooser;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_erase_brush, container);
        com.facebook.appevents.g_2.o(getDialog());
        circleChooser = rootView.findViewById(R.id.cirle_fragment_choose);
        SeekBar slider = rootView.findViewById(R.id.circle_stroke_width);
        Button confirm = rootView.findViewById(R.id.Ok_erase_brus);

        // LayoutCallback, mode 0, gets this fragment and the slider, and is called once the circle
        // chooser has been laid out.
        circleChooser.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(0, this,slider));

        confirm.setOnClickListener(new ClickDispatcher(this,2));
        // The fragment is its own slider listener, so all size changes go through
        // onProgressChanged below.
        slider.setOnSeekBarChangeListener(BrushSizeFragment.this);




        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog or its window can be null when the fragment is not shown as a dialog; then
        // the layout is left unchanged.
        if (null != getDialog()) {
            if (getDialog().getWindow() != null) {
                // The float product is truncated to an int, so a 1080-pixel-wide screen gives a
                // 712-pixel dialog.
                int dialogWidth = (int) (DensityUtils.getScreenWidth(getContext()) * 0.66f);
                getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the stroke-width slider changes sizes; any other SeekBar that reaches this listener
        // is ignored.
        int id = seekBar.getId();
        if (id == R.id.circle_stroke_width) {
            // Integer division: progress 100 makes the circle 20 and the brush 25, or 50 when
            // currentMode contains "black". Progress under 4 gives a brush of 0.
            circleChooser.setCircleWidth(progress / 5);
            // A FaceCutActivity with no erase view yet keeps the new size only on the preview
            // circle.
            if (getActivity() instanceof FaceCutActivity) {
                if(((FaceCutActivity)getActivity()).getEraseView()!=null)
                    ((FaceCutActivity)getActivity()).getEraseView().setBrushWidth(progress/4);
            }else {
                // Any host that is not a FaceCutActivity must be an EditActivity, or this cast
                // throws ClassCastException.
                EditActivity activity = (EditActivity) getActivity();
                if(activity!=null){
                    AddErraseImageView imageView = activity.eraseView;
                    if(imageView!=null)
                        imageView.setBrushWidth(progress/4);
                    else {
                        // With no erase view, the focused view takes the brush size, but only
                        // while editing, and it must then be an AddErraseImageView.
                        if(activity.isEditing()){
                            // In "black" modes the divisor is 2, not 4, so the brush is twice as
                            // wide for the same slider position.
                            if(activity.currentMode.contains("black")){
                                ((AddErraseImageView)activity.getCurrentFocus()).setBrushWidth(progress/2);
                            }else {
                                ((AddErraseImageView)activity.getCurrentFocus()).setBrushWidth(progress/4);
                            }
                        }
                    }
                }
            }

        }
    }

}
