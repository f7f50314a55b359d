/*
 * Holds the views of an in-app browser screen: back, forward, reload and close image buttons, a
 * search view, an action button, a progress bar, a toolbar container and an AdvancedWebView. It
 * also holds a mutable viewModel typed as YoutubeFragment. A concrete subclass supplies the views
 * from the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.custom_view.AdvancedWebView;

import app.link.YoutubeFragment;

public abstract class BrowserBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final Button actionButton;
    public final ImageButton closeButton;
    public final ImageButton forwardButton;
    public final ProgressBar progressBar;
    public final SearchView searchView;
    public final LinearLayout toolbarContainer;
    public final AdvancedWebView webView;
    public final ImageButton reloadButton;
    /**
     * Not assigned by the constructor, so it is null until set elsewhere.
     */
    public YoutubeFragment viewModel;

    /**
     * Views are taken in a fixed order that differs from the field order; a subclass must match
     * it. The 0 means no observable local fields.
     */
    public BrowserBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, SearchView searchView, Button button, ProgressBar progressBar, ImageButton imageButton4, LinearLayout linearLayout, AdvancedWebView advancedWebView) {
        super(obj, view, 0);
        this.backButton = imageButton;
        this.forwardButton = imageButton2;
        this.reloadButton = imageButton3;
        this.searchView = searchView;
        this.actionButton = button;
        this.progressBar = progressBar;
        this.closeButton = imageButton4;
        this.toolbarContainer = linearLayout;
        this.webView = advancedWebView;
    }
}
