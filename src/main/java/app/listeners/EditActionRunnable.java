package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.zenvato.alaWad3k.custom_view.AdvancedWebView;
import com.zenvato.alaWad3k.kot.model.enums.UtilityTypes;

import app.codec.holder.BitmapUtils;
import app.utils.ImageUtils;
import app.util.DensityUtils;
import navigation.FragmentTransactions;

/**
 * Runs one edit-screen action chosen by mode. 0 reloads the loader image, 1 to 3 tear down the web
 * view, 4 hides the tool panel, and any other value closes drawing.
 */
public final class EditActionRunnable implements Runnable {
    public final int mode;
    public final EditActivity activity;
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The old loader bitmap is released before the new one takes its place in the
                // field.
                BitmapUtils.recycle(this.activity.loaderBitmap);
                final EditActivity activity = this.activity;
                final Bitmap decodeResource = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.da7e7);
                // The decoded resource is scaled to 1000 by 1000 before display.
                final Bitmap scaleBitmap = ImageUtils.scaleBitmap(decodeResource, 1000, 1000);
                activity.loaderBitmap = scaleBitmap;
                this.activity.binding.mainImage.setImageBitmap(scaleBitmap);
                return;
            }
            case 1: {
                // Detach and release the web view
                final AdvancedWebView webView = this.activity.webView;
                // Each step is guarded so a missing parent or a view error cannot stop destroy()
                // from running.
                try {
                    ((ViewGroup)webView.getParent()).removeView(webView);
                }
                catch (Exception e) {}
                try {
                    webView.removeAllViews();
                }
                catch (Exception e) {}
                webView.destroy();
                // webViewOpen is cleared only after destroy() returns.
                this.activity.webViewOpen = false;
                return;
            }
            case 2: {
                // This is the same teardown as mode 1.
                final AdvancedWebView webView = this.activity.webView;
                try {
                    ((ViewGroup)webView.getParent()).removeView(webView);
                }
                catch (Exception e) {}
                try {
                    webView.removeAllViews();
                }
                catch (Exception e) {}
                webView.destroy();
                this.activity.webViewOpen = false;
                return;
            }
            case 3: {
                // This is the same teardown as mode 1.
                final AdvancedWebView webView = this.activity.webView;
                try {
                    ((ViewGroup)webView.getParent()).removeView(webView);
                }
                catch (Exception e) {}
                try {
                    webView.removeAllViews();
                }
                catch (Exception e) {}
                webView.destroy();
                this.activity.webViewOpen = false;
                return;
            }
            case 4:
                // The tool panel is hidden before onPanelHidden runs.
                com.facebook.internal.n0_2.t(this.activity.toolPanel, DensityUtils.getScreenWidth(this.activity), DensityUtils.dpToPx(this.activity, 60), DensityUtils.getScreenWidth(this.activity), 0);
                this.activity.onPanelHidden();
                return;
            default:
                com.facebook.internal.n0_2.t(this.activity.drawingPanel.container, DensityUtils.getScreenWidth(this.activity), DensityUtils.dpToPx(this.activity, 60), DensityUtils.getScreenWidth(this.activity), 0);
                FragmentTransactions.hide(this.activity.drawingLayer);
                // Drawing is marked inactive before the panel closes.
                this.activity.setUtilityActive(UtilityTypes.Drawing, false);
                this.activity.drawingPanel.close();
                return;
        }
    }
    
    public EditActionRunnable(final EditActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
