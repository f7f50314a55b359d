/*
 * Handles a tap on a search suggestion row by hiding the keyboard, adding a LibraryFragment or a
 * SearchFragment into R.id.frame_content depending on the static LibraryFragment.currentCategory,
 * then hiding the keyboard again. The caller must set post and position before any click, because
 * onClick reads both.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.app.Activity;
import android.support.v4.app.g;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.MainFramgnets.LibraryFragment;
import com.zenvato.alaWad3k.MainFramgnets.SearchFragment;
import com.zenvato.alaWad3k.Model.Post;
import com.zenvato.alaWad3k.R;

import java.lang.ref.WeakReference;

public class SuggestionSearchViewHolder extends BaseViewHolder {

    public Post post;
    public int position;
    /**
     * Held weakly so this holder does not stop the referenced object from being collected; get()
     * can return null after that.
     */
    private final WeakReference<g> fragmentRef;
    @BindView(R.id.searchResults)
    public TextView searchResults;


    public SuggestionSearchViewHolder(View itamView, WeakReference<g> fragmentRef) {
        super(itamView);
        this.fragmentRef = fragmentRef;

    }

    @OnClick(R.id.searchResults)
    public void onClick(View view) {
        AppController.getInstance().hideKeyboard((Activity) fragmentRef.get(), view);
        // currentCategory must be non-null here, because equals is called on it.
        if (LibraryFragment.currentCategory.equals("library")) {
            // position + 1 turns the row index into a one-based number, so the row at position 0
            // passes 1.
            AppController.getInstance().beginTransaction(fragmentRef.get())
                    .add(R.id.frame_content,
                    LibraryFragment.newInstance(true, false, post.getDes(), post.getPostParent(), false, position + 1))
                    .commitAllowingStateLoss();

        } else {
            AppController.getInstance().beginTransaction(fragmentRef.get())
                    .add(R.id.frame_content, SearchFragment.newInstance(LibraryFragment.currentCategory, post.getPostKey(), position + 1))
                    .commitAllowingStateLoss();
        }
        AppController.getInstance().hideKeyboard((Activity) fragmentRef.get(), view);
    }
}
