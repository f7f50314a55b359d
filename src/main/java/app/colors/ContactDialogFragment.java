/*
 * Shows a dialog with three social-link views and two cancel views, all routed to one shared touch
 * handler, and stops the dialog from being dismissed by back or outside taps.
 */
package app.colors;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;

import app.listeners.ClickHandler;

public class ContactDialogFragment extends DialogFragment {
    /**
     * One handler, built with kind 1, serves all five views, so it tells them apart by the touched
     * view rather than by separate listener objects.
     */
    public final ClickHandler clickListener;

    public ContactDialogFragment() {
        this.clickListener = new ClickHandler(this, 1);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // With a non-null container, inflate(resource, root) attaches the layout and returns the
        // container itself; dialog fragments normally receive null here.
        final View dialog = layoutInflater.inflate(R.layout.fragment_contact, viewGroup);
        final Dialog myDialog = getDialog();
        com.facebook.appevents.g_2.o(myDialog);
        dialog.findViewById(R.id.instagramRedirect).setOnTouchListener(this.clickListener);
        dialog.findViewById(R.id.twitterRedirect).setOnTouchListener(this.clickListener);
        dialog.findViewById(R.id.facebookRedirect).setOnTouchListener(this.clickListener);
        dialog.findViewById(R.id.cancel_contact).setOnTouchListener(this.clickListener);
        dialog.findViewById(R.id.cancel_contact_later).setOnTouchListener(this.clickListener);
        // Cancelable is turned off both on the fragment and on the current dialog, since the
        // dialog may already exist when this runs.
        setCancelable(false);
        final Dialog currentDialog = getDialog();
        if(currentDialog != null) {
            currentDialog.setCancelable(false);
        }

        return dialog;
    }
}
