/*
 * Handles the edit screen's download menu. Item ids 1 and 2 each store a download option in the
 * activity. When a check passes, they show a toast, start a download from the activity's web view
 * and report the option to afterDownload.
 */
package app.listeners;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AdvancedWebView;
import com.google.android.gms.internal.measurement.l3_2;

public final class EditMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final EditActivity activity;

    public EditMenuClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Uri uri = EditActivity.imageUri;
        EditActivity context = this.activity;
        // Ids 1 and 2 differ only in the stored option, false for 2 and true for 1. Any other id
        // changes nothing.
        switch (menuItem.getItemId()) {
            case 2:
                Boolean requestPerms2 = false;
                context.downloadOption = requestPerms2;
                // downloadOption is set before this check, so it changes even when l3_2.g(39,
                // context) returns false and no download starts.
                if (l3_2.g(39, context)) {
                    Toast.makeText(context, context.getString(R.string.dowloading), 0).show();
                    // The file name is a fixed prefix plus the current time in milliseconds, so
                    // each download gets a new name.
                    StringBuilder sb = new StringBuilder("على وضعك");
                    sb.append(System.currentTimeMillis());
                    AdvancedWebView.download(context, context.webView, sb.toString());
                    context.afterDownload(requestPerms2);
                }
                break;
            case 1:
                Boolean requestPerms3 = true;
                context.downloadOption = requestPerms3;
                if (l3_2.g(39, context)) {
                    Toast.makeText(context, context.getString(R.string.dowloading), 0).show();
                    StringBuilder sb2 = new StringBuilder("على وضعك");
                    sb2.append(System.currentTimeMillis());
                    AdvancedWebView.download(context, context.webView, sb2.toString());
                    context.afterDownload(requestPerms3);
                }
                break;
            default:
                break;
        }
        // Always returns true, which marks every click as handled, including unknown ids.
        return true;
    }
}
