package app.binding;

import android.view.View;

import app.imagesearch.ImageSearchIntroFragment;

/**
 * The two icons of fragment_image_search: kind 1 starts the search and kind 0 the cut, on the
 * fragment the binding holds.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public ImageSearchIntroFragment fragment;

    public SearchClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            fragment.onSearchClick();
        } else {
            fragment.onCutClick();
        }
    }
}
