/*
 * Shows one entry from LinkRepository as a card with a title and a link. A click opens the entry's
 * address in whatever app handles ACTION_VIEW, and runs inside ActionBase.execute with a callback.
 * A long click copies the address to the clipboard and shows a toast. Both handlers look up the
 * entry with LinkRepository.getLinks().get(d()) and use its second value.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zenvato.alaWad3k.Activites.MainActivity;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.Model.LinkRepository;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.actions.ActionBase;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;

import java.lang.ref.WeakReference;

public class LinkViewHolder extends BaseViewHolder {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.link)
    public TextView link;
    @BindView(R.id.card)
    CardView card;
    private final WeakReference<MainActivity> activityRef;

    public LinkViewHolder(View itemView, WeakReference<MainActivity> activityRef) {
        super(itemView);

        this.activityRef = activityRef;

    }

    /**
     * Bound by LinkViewHolder_ViewBinding to the card view's click. It does nothing if the
     * activity is no longer alive.
     */
    @OnClick
    public void onClick() {
        if (!ImageUtils.isActivityAlive(activityRef.get()))
            return;
        new ActionBase().execute(new ActionBase.ActionCallback() {
            @Override
            public final void onExecute() {
                // An empty address means the click does nothing; otherwise the address is parsed
                // into the intent's data.
                if (!LinkRepository.getLinks().get(d()).second.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(LinkRepository.getLinks().get(d()).second));
                    // startActivity throws if no app can handle the address. The exception is
                    // caught, and the app shows its error message instead.
                    try {
                        activityRef.get().startActivity(intent);

                    } catch (Exception e) {
                        AppController.getInstance().showError(activityRef.get());
                    }
                }
            }
        }, activityRef.get(), false);

    }
    /**
     * Bound to the card's long click. It copies the address as plain text with a fixed label and
     * shows a toast only when the clipboard service is available.
     */
    @OnLongClick
    boolean onLongClick() {
        ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("لينك برنامج على وضعك", LinkRepository.getLinks().get(d()).second);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.linkcopied), Toast.LENGTH_SHORT).show();
        }
        // Returning true tells Android the long click was consumed, so no click follows it.
        return true;
    }
}
