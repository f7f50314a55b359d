package app.colors;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;

import app.binding.ButtonRowBinding3;
import app.codec.holder.BitmapUtils;

import com.zenvato.alaWad3k.activity_out.EditActivity;

/**
 * Full-screen explanation dialog the user cannot cancel.
 */
public class StockExplanationFragment extends DialogFragment implements View.OnClickListener
{
    public ButtonRowBinding3 binding;
    public int position = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ButtonRowBinding3) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_explaination_stock, null, false);
        binding.mActionHandler = this;
        // The whole binding is marked changed, so the rebind applies the new value.
        binding.invalidateAll();

        View mRootView = binding.getRoot();
        com.facebook.appevents.g_2.o(getDialog());
        setCancelable(false);
        Dialog pDialogFrag = getDialog();
        if (pDialogFrag != null) {
            // Back presses and outside touches will not dismiss it; skipped when no dialog exists.
            pDialogFrag.setCancelable(false);
        }

        return mRootView;
    }

    /**
     * The binding's buttons: the left one closes the explanation; the others go on to the stock web
     * page of the screen that opened it (the editor's own panel, or the stock web fragment).
     */
    @Override
    public void onClick(View view) {
        dismiss();
        if (view == binding.leftButton) return;
        if (getActivity() instanceof EditActivity) ((EditActivity) getActivity()).onOptionSelected(0, 5);
        else BitmapUtils.showFragment(getActivity(), new StockWebFragment());
    }
}
