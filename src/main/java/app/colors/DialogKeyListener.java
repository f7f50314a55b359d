/*
 * Handles keys for four dialog fragment types through one class: kind picks the fragment type the
 * stored fragment is cast to and what a released back key does. A mismatched kind and fragment
 * type throws ClassCastException on the first key event.
 */
package app.colors;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;

import app.codec.holder.BitmapUtils;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Every branch returns true, so all keys are consumed, including the back key's down
        // event. Acting only on ACTION_UP runs each action once per press.
        switch (kind) {
            case 0: {
                final ImageEffectFragment thisFragment = (ImageEffectFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Kind 0 recycles both bitmaps before dismissing, so nothing may draw them
                    // after back is pressed.
                    BitmapUtils.recycle(thisFragment.scaledBitmap);
                    BitmapUtils.recycle(thisFragment.fullBitmap);
                    thisFragment.dismiss();
                }
                return true;

            }
            case 1: {
                FlipBurgersFragment burgersFragment = (FlipBurgersFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    BitmapUtils.recycle(burgersFragment.sourceBitmap);
                    // Kind 1 also clears the holder's reference, so the recycled source bitmap is
                    // not reached through it.
                    burgersFragment.bitmapHolder.bitmap = null;
                    burgersFragment.dismiss();
                }
                return true;

            }
            case 2: {
                final StockWebFragment thisFragment2 = (StockWebFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    final WebView webView = thisFragment2.webView;
                    // Kind 2 walks back through the web history first and closes only when there
                    // is no page to return to or no web view.
                    if (webView != null && webView.canGoBack()) {
                        thisFragment2.webView.goBack();
                    } else {
                        thisFragment2.dismiss();
                    }
                }
                return true;
            }
            // Any kind other than 0, 1 or 2 treats the fragment as an image editor.
            default: {
                final EditImageFragment thisFragment3 = (EditImageFragment) fragment;
                // The editor is not closed directly. A cancel/erase confirmation is shown, but
                // only while the fragment is not being removed and its activity passes the
                // validity check.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !thisFragment3.isRemoving() && BitmapUtils.isActivityValid(thisFragment3.getActivity())) {
                    // The callback uses kind 1, which takes EditConfirmCallback's default branch:
                    // it marks no edits and dismisses.
                    com.facebook.appevents.g_2.a(thisFragment3.getActivity(), new MessageRequest(R.string.cancel, R.string.sure_erase, new EditConfirmCallback(thisFragment3, 1) , true));
                }
                return true;
            }

        }
    }
}
