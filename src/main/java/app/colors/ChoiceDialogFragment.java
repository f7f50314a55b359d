/*
 * Builds a titled list dialog from one or more option strings. The title and options are kept both
 * in fields and in the fragment arguments, so a recreated dialog can rebuild the same list.
 */
package app.colors;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;

import androidx.appcompat.app.AlertDialog;

public class ChoiceDialogFragment extends DialogFragment
{

    public static ChoiceDialogFragment newInstance(String tt, String... options) {
        // An empty options array fails at once, before any fragment is created.
        if(options.length == 0)
            throw new RuntimeException("Be sure to add at least one choise to the dialog!");

        ChoiceDialogFragment dialog = new ChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", tt);
        args.putStringArray("options", options);
        dialog.setArguments(args);
        dialog.options = options;
        dialog.title = tt;
        return dialog;
    }

    public String title; public String[] options; public OptionSelectListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        // The fields are set only by newInstance. A fragment recreated by the system through the
        // empty constructor has null fields, so they are read back from the arguments.
        if(options == null && args != null) {
            title = args.getString("title");
            options = args.getStringArray("options");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.draw_dialog);
        // Item clicks are routed to a DialogActionListener built with this fragment and kind 0.
        builder.setTitle(title).setItems(options, new DialogActionListener(this, 0));
        return builder.create();

    }

}
