package editor;

import android.net.Uri;

import androidx.appcompat.widget.SearchView;

import com.zenvato.alaWad3k.activity_out.EditActivity;

/**
 * The search box of the stock sheet: a submitted text is searched as PNG images in the sheet's
 * page.
 */
public final class StockQueryListener implements SearchView.OnQueryTextListener {
    public final EditActivity activity;

    public StockQueryListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query == null || query.trim().isEmpty() || activity.webView == null) return false;
        activity.webView.loadUrl("https://www.google.com/search?tbm=isch&q=" + Uri.encode(query.trim() + " png"));
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
