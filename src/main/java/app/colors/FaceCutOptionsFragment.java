/*
 * Shows a translucent full-screen dialog with a menu of face-cut options over a half-dimmed
 * background. show() creates the fragment, stores the ValueCallback and adds it without a
 * container. Touches on the menu items and on the dismiss area all go to one ClickHandler. Once
 * the draw menu has been laid out, LayoutListener mode 0 slides the Translate view into place.
 */
package app.colors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.listeners.ClickHandler;
import app.binding.MenuBinding2;

import com.zenvato.alaWad3k.R;

public class FaceCutOptionsFragment extends DialogFragment {

    public ValueCallback listener;
    public View rootView;
    public final ClickHandler touchListener;

    public FaceCutOptionsFragment() {
        // Created in the constructor so the three touch targets share one ClickHandler, mode 2,
        // bound to this fragment.
        touchListener = new ClickHandler(this, 2);
    }

    public static void show(FragmentActivity fragmentActivity, ValueCallback callback) {
        FaceCutOptionsFragment f = new FaceCutOptionsFragment();
        // The callback lives only in this field, so a fragment that the system re-creates through
        // the no-argument constructor has none.
        f.listener = callback;
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction meta = fm.beginTransaction();
        // Container id 0 adds the fragment to no view in the activity; the dialog shows it in its
        // own window.
        meta.add(0, f, null);
        // The commit goes ahead even after the activity has saved its state, at the cost of the
        // transaction not being restored.
        meta.commitAllowingStateLoss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the returned root becomes the dialog's
        // content.
        MenuBinding2 binding = (MenuBinding2) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragmet_face_cut_options, null, false);
        rootView = binding.getRoot();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.anim);
                if (getDialog().getWindow().getAttributes() != null) {
                    WindowManager.LayoutParams lp2 = getDialog().getWindow().getAttributes();
                    // Dims what lies behind the dialog to half strength.
                    lp2.dimAmount = 0.5f;
                    getDialog().getWindow().setAttributes(lp2);
                }

            }
        }

        binding.sciMenu.setOnTouchListener(touchListener);
        binding.drawMenu.setOnTouchListener(touchListener);
        binding.dismissView.setOnTouchListener(touchListener);
        binding.drawMenu.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(0, this, binding));


        return rootView;
    }
}
