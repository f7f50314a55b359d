/*
 * Shows a translucent fullscreen sheet with two choices and reports the choice as an int through
 * OptionListener: choose_sci gives 1 and choose_draw gives 0. Every touch the listener handles on
 * the three views, including dissmiss, then calls a() on the fragment. After the first layout
 * pass, the Translate view is animated to translationY 0 after a 200 ms delay.
 */
package com.zenvato.alaWad3k.Dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.touch.TouchClickListener;

public class FaceCutOptions extends android.support.v4.app.f {
    /**
     * Set only by show. If it is null, touches report nothing but still call a().
     */
    private FaceCutOptions.OptionListener listener;
    private View rootView;

    public static void show(android.support.v7.app.e activity, FaceCutOptions.OptionListener listener) {
        FaceCutOptions fragment = new FaceCutOptions();
        fragment.listener = listener;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shared by the three views; dissmiss matches no case, so it reports no option.
     */
    private final TouchClickListener touchListener = new TouchClickListener() {
        @Override
        protected final void onViewClicked(View v) {
            if (listener != null)
                switch (v.getId()) {
                    case R.id.choose_sci:
                        listener.onOptionSelected(1);
                        break;
                    case R.id.choose_draw:
                        listener.onOptionSelected(0);
                        break;
                }
            FaceCutOptions.this.a();
        }
    };
    @BindView(R.id.choose_sci)
    LinearLayout choose_sci;
    @BindView(R.id.choose_draw)
    LinearLayout choose_draw;
    @BindView(R.id.dissmiss)
    View dissmiss;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragmet_face_cut_options, container);
        ButterKnife.bind(this, rootView);
        if (f_3 != null && f_3.getWindow() != null) {
            f_3.getWindow().setWindowAnimations(R.style.anim);
            if(f_3.getWindow().getAttributes()!=null) {
                WindowManager.LayoutParams params = f_3.getWindow().getAttributes();
                // dimAmount is on a 0 to 1 scale; 0.5 dims what lies behind the window by half.
                params.dimAmount = 0.5f;
                f_3.getWindow().setAttributes(params);
            }
        }
        choose_sci.setOnTouchListener(touchListener);
        choose_draw.setOnTouchListener(touchListener);
        dissmiss.setOnTouchListener(touchListener);
        // Slide the options panel in once the layout has been measured
        choose_draw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass; removing the listener first makes the
                // slide run only once.
                choose_draw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The animation ends at translationY 0; it starts from whatever offset the layout
                // gives Translate.
                rootView.findViewById(R.id.Translate).animate().
                        setStartDelay(200)
                        .translationY(0).start();
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
