package com.zenvato.alaWad3k.activity_out;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserAccount;
import app.ads.AdHelper;
import app.async.ImageLoadTask;
import app.binding.EditorBinding;
import app.cache.CacheHelper;
import app.codec.holder.BitmapUtils;
import app.colors.FaceCutOptionsFragment;
import app.colors.MultiTypeAdapter;
import app.colors.StockExplanationFragment;
import app.download.DownloadManager2;
import app.drawing.FilterTask;
import app.drawing.ToggleCallback;
import app.edit.adapters.EditImageAdapter;
import app.edit.adapters.TextToolAdapter;
import app.edit.listeners.OptionChooseListener;
import app.filter.ImageAsyncTask;
import app.filter.ImageCallback;
import app.filter.adapter.StickerAdapter;
import app.game.MediaHelper;
import app.gesture2.ZoomTouchListener;
import app.glide.RotateTouchListener;
import app.imageedit.ImageSaver;
import app.listeners.ActionDispatcher;
import app.listeners.DragResizeListener;
import app.listeners.EditActionClickListener;
import app.listeners.EditActionRunnable;
import app.listeners.EditCallback;
import app.listeners.EditMenuClickListener;
import app.listeners.ImageLayoutListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ProgressChromeClient;
import app.listeners.ShareTask;
import app.listeners.ToggleStateListener;
import app.meme.fragments.StickersFragment;
import app.ui.edit.EditDrawController;
import app.util.DensityUtils;
import app.utils.ImageUtils;

import com.facebook.appevents.g_2;
import com.facebook.appevents.i_2;
import com.facebook.internal.n0_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.AddErraseImageView;
import com.zenvato.alaWad3k.custom_view.AdvancedWebView;
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.kot.model.enums.Tempo;
import com.zenvato.alaWad3k.kot.model.enums.UtilityTypes;
import com.zenvato.alaWad3k.kot.model.enums.directions;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;
import com.zenvato.alaWad3k.kot.ui.activty.BaseActivity;
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView;
import com.yalantis.ucrop.UCropActivity;

import drawing.CanvasController;

import editor.AlphaSeekListener;
import editor.CropLayoutListener;
import editor.DialogAction;
import editor.EditorRunnable;
import editor.OverlayClickListener;
import editor.OverlayFocusListener;
import editor.StockAnimListener;
import editor.StockQueryListener;

import errors.ErrorLogger;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import search.SearchLauncher;

import logging.Logger;

import errors.ErrorLogger;
import navigation.FragmentTransactions;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import app.upload.AppUtils;

/**
 * Holds the editor's state in public fields that listener, adapter and runnable classes read and
 * write through their reference to this activity; save and share clicks come to onClick, and the
 * bottom toolbar's item picks come to onOptionSelected.
 */
public class EditActivity extends app.ui.BaseTaskDescriptionActivity implements View.OnClickListener, OptionChooseListener {

    /**
     * Read in onResume: when set, that image is loaded and added to the canvas as an overlay, and
     * the field is cleared so it is used once. Being static, it can be set before this activity
     * resumes.
     */
    public static Uri pendingOverlayUri;
    /**
     * Set in onCreate to 57dp in pixels. It is the height passed when the text, main edit and
     * drawing panels open or close, the text tools' bottom margin, and it is subtracted twice from
     * the screen height for the tallest canvas.
     */
    public static int bottomBarHeight;
    /**
     * Set in onCreate to 200dp and 170dp in pixels; the image tools grid is opened and closed with
     * this width and height.
     */
    public static int imageToolsWidth;
    public static int imageToolsHeight;
    /**
     * The drawing tool names; item_icons holds their icons at the same indices, so both lists must
     * keep the same length and order (six entries each).
     */
    public static final List<Integer> item_names = Arrays.asList(
            R.string.move,
            R.string.brush,
            R.string.draw_color,
            R.string.eraser,
            R.string.brush_attributes,
            R.string.clear);
    public static final List<Integer> item_icons = Arrays.asList(
            R.drawable.move,
            R.drawable.ic_image_brush,
            R.drawable.draw_color,
            R.drawable.eraser,
            R.drawable.ic_editor_mode_edit,
            R.drawable.clear);
    public LinearLayout alphaEraseContainer;
    /**
     * The image startEditMode is working on; cancelEdit closes it without applying, and
     * closeEditor sets it back to null when it reaches its end.
     */
    public AddErraseImageView activeImageView;
    public double scaleHistory;
    /**
     * The scale fitCanvasToBitmap gives the canvas. addImageOverlay divides the 20dp handle size
     * and 5dp handle padding by it so they keep their size on screen, and getTextCallback hands it
     * to the text adders.
     */
    public float zoomScale;
    public double pendingScale;
    /**
     * The base bitmap's width in pixels, set with bitmapHeight when the canvas is fitted; each new
     * overlay is sized against these two.
     */
    public float bitmapWidth;
    /**
     * The stock search page's web view, created each time the stock panel opens; back presses
     * navigate it and downloads start from it.
     */
    public AdvancedWebView webView;
    /**
     * A finished stock download that arrived while the activity was paused; onResume loads it as
     * an overlay, deletes the file and clears this.
     */
    public Uri pendingDownloadUri;
    /**
     * The link under the last long-press in the web view, set in onCreateContextMenu before its
     * menu items are added.
     */
    public String lastHitUrl;
    /**
     * The banner row at the top; its height is what the top done/cancel bar slides down to.
     */
    public LinearLayout rootBanner;
    public EditorBinding binding;
    /**
     * The tallest the scaled canvas may be on screen. It is set in onCreate and again when the canvas is fitted.
     */
    public int maxCanvasHeight;
    public float bitmapHeight;
    public ImageButton undoButton;
    public ImageButton redoButton;
    /**
     * The same object as drawManager, set in onCreate; the drawing tool and panel state read its
     * active and fillMode flags.
     */
    public EditDrawController drawController;
    public ImageLoadTask imageLoadTask;
    /**
     * At most one receiver is registered at a time: registerDownloadReceiver drops the previous
     * one, the receiver drops itself on its first broadcast, and onDestroy unregisters whatever is
     * left.
     */
    public BroadcastReceiver downloadReceiver;
    /**
     * Set to true in onPause and false in onResume; the download receiver reads it to choose
     * between adding an image now and parking its Uri in pendingDownloadUri.
     */
    public Boolean paused;
    public ImageAsyncTask bitmapLoadTask;
    public RelativeLayout mainBlurLayer;
    /**
     * The base picture under the main image; setBaseBitmap and setBitmapFromResult recycle the one
     * it held before storing a downscaled copy of the new one.
     */
    public Bitmap workingBitmap;
    public RecyclerView textToolsList;
    public Uri blurImageUri;
    public RecyclerView imageToolsList;
    public View.OnClickListener drawingActionListener;
    public RecyclerView mainEditList;
    public TextView doneButton;
    public TextView cancelButton;
    /**
     * The running share task, kept so onDestroy can cancel it.
     */
    public AsyncTask<Object, Object, Object> shareTask;
    /**
     * The top done/cancel bar of the mode now open, null when no mode is open. startEditMode opens
     * nothing while it is set, closeEditor does nothing while it is null and clears it when done,
     * and onBackPressed clicks cancel once the bar has slid fully down.
     */
    public RelativeLayout drawPanel;
    public RelativeLayout stockLayout;
    public AddErraseImageView selectedImageView;
    /**
     * Read in onActivityResult when the cropper was cancelled, to put the uncropped image on the
     * canvas; cleared after every activity result.
     */
    public Uri cropInputUri;
    public LinearLayout editEraseOptions;
    public LinearLayout colorRemoveLayout;
    /**
     * The mode name closeEditor branches on; names containing "main" act on the base image, the
     * rest on an overlay, and "draw" is the drawing tool.
     */
    public String currentMode = "";
    public Boolean textPanelOpen = false;
    public Boolean imagePanelOpen = false;
    public Boolean cropPending = false;
    public Boolean fromShareIntent = false;
    public Boolean mainPanelOpen = false;
    /**
     * Both are consumed by the next overlay's first layout: centre sizes it to half the canvas,
     * fit to the whole canvas, otherwise three quarters. When both are set only centre is used and
     * cleared.
     */
    public Boolean fitOnNextLayout = false;
    public Boolean centerOnNextLayout = false;
    public String pendingAction = "";
    /**
     * Taken from the launching intent's "finish_current_context" extra; false when the extra is
     * missing.
     */
    public Boolean finishOnClose = false;
    /**
     * The toolbar's undo item calls its undo, handleIncomingIntent marks it for the meme layout,
     * and fitCanvasToBitmap runs its layout once the canvas is scaled.
     */
    public CanvasController canvasState = new CanvasController();
    public int drawingStep = 0;
    public Boolean mainBlurOn = false;
    public Boolean addedBlurOn = false;
    public Boolean stockOpened = false;
    public Boolean faceCropPending = false;
    /**
     * Makes runPendingSetup fit the canvas only the first time it is called.
     */
    public Boolean setupDone = false;
    /**
     * Permission answers set these flags in onRequestPermissionsResult; onResumeFragments and
     * onPostResume act on each one and clear it, so each grant runs its follow-up once.
     */
    public Boolean permissionDenied = false;
    public Boolean savePermissionGranted = false;
    public Boolean downloadPermissionGranted = false;
    public Boolean imagePickPermissionGranted = false;
    public Boolean imageToolPermissionGranted = false;
    public Boolean addAfterDownload = false;
    /**
     * Tied to the lifecycle with the banner row: c in onCreate, o in onResume, n in onPause and l
     * in onDestroy.
     */
    public final k3_2 bannerAdHelper = new k3_2(3);
    /**
     * Must be true for a long-pressed web image to get the add and save menu items; otherwise a
     * not-loaded message shows.
     */
    public Boolean stockLoaded = false;
    /**
     * When set, the next face crop result passes "isdrawcut" to FaceCutActivity and this is
     * cleared.
     */
    public Boolean drawCutMode = false;

    // State and entry points the editor's listeners, holders and panels use.
    /** The image the editor was opened with. */
    public static Uri imageUri;
    public static int toolbarHeight;
    public static int timeWidth;
    public static int timeHeight;
    public static int paddingFlags;
    /** The image options' icons and their names, in the same order. */
    public static final List<Integer> imageOptions = item_icons;
    public static final List<Integer> imageOptionNames = item_names;

    public String blurMode = "";
    public Uri bitmapUri;
    public Uri tempImageUri;
    public Bitmap loaderBitmap;
    public Boolean downloadOption = false;
    public boolean editModeActive;
    public boolean eraseModeActive;
    public boolean firstOptionSelected;
    public boolean textVisible;
    public boolean timeVisible;
    public boolean webViewOpen;
    public boolean isAtFullHeightSize;
    public boolean isFullHeightLocked;
    /** The picture's size in pixels, the scale it is shown at and the tallest it may be shown. */
    public int imageWidth;
    public int imageHeight;
    /**
     * Always set together with zoomScale, to the same ratio, in fitCanvasToBitmap.
     */
    public float scaleFactor = 1f;
    /**
     * A copy of maxCanvasHeight, updated at the same two places.
     */
    public int maxHeight;
    public AddErraseImageView imageToRemove;
    public View mainImageView;
    public View textView;
    public View timeView;
    public View toolPanel;
    public View webPanel;
    /**
     * Built with this activity at field initialisation, before onCreate runs; drawLayer,
     * imageAnimator and, from onCreate, drawController all refer to this one object.
     */
    public final app.ui.edit.EditDrawController drawManager = new app.ui.edit.EditDrawController(this);
    public final app.ui.edit.EditDrawController drawLayer = drawManager;

    public EditorBinding getBi() {
        return binding;
    }

    /** The binding by the name the meme bars use. */
    public EditorBinding getEditBinding() {
        return binding;
    }

    /** Moves the main image when the text bars change (the draw controller's animateTo). */
    public final app.ui.edit.EditDrawController imageAnimator = drawManager;

    /** The text type picked in the text tools. */
    public com.zenvato.alaWad3k.kot.model.enums.Type selectedType;

    /** A resource a running task holds, released when the task ends. */
    public Object pendingResource;

    /** The overlay frame shown over the editor, removed when its dialog answers. */
    public FrameLayout overlayLayout;

    private app.ui.edit.TextBarController memeBars;

    /** The top and bottom text bars of the meme maker, made on first use. */
    public app.ui.edit.TextBarController getMemeBarsManager() {
        // Built on the first call and kept, so every later call returns the same bars, already
        // linked to this activity.
        if (memeBars == null) {
            memeBars = new app.ui.edit.TextBarController();
            memeBars.setEditActivity(this);
        }
        return memeBars;
    }

    /** The base bitmap under the names its callers use. */
    public Bitmap getCurrentBitmap() {
        return workingBitmap;
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        workingBitmap = bitmap;
    }

    public Bitmap getMainBitmap() {
        return workingBitmap;
    }

    public void setMainBitmap(Bitmap bitmap) {
        workingBitmap = bitmap;
    }

    public Bitmap getEditbit() {
        return workingBitmap;
    }

    /** The base bitmap becomes bitmap, shown in the main image. */
    public void replaceBitmap(Bitmap bitmap) {
        workingBitmap = bitmap;
        binding.mainImage.replaceBitmap(bitmap, false);
    }

    /** Opens the cropper on the base bitmap. */
    public void toggleCrop(boolean open) {
        // Closing does nothing, and nothing opens without a base bitmap. openCropper saves the
        // bitmap to a temp file and then recycles it.
        if (open && workingBitmap != null) openCropper(workingBitmap);
    }

    /** The main image becomes the view the main image tools work on. */
    public void setupMainImage() {
        mainImageView = binding.mainImage;
        binding.mainImage.setVisibility(View.VISIBLE);
    }

    /** Runs an export action (save, cut, cut_sure or share) on the canvas. */
    public void performAction(String holdAction, boolean share) {
        exportEdit(holdAction, share);
    }

    /** True when the view in focus is an image the image tools work on. */
    public boolean isAddEraseClass() {
        return isEraseViewFocused();
    }

    public Bitmap getBaseBitmap() {
        return workingBitmap;
    }

    /** Set while the image in focus goes through the cropper. */
    public boolean isCropping() {
        return cropPending;
    }

    public void setCropping(boolean cropping) {
        cropPending = cropping;
    }

    /** The temp file of the image in focus handed to the cropper. */
    public Uri getCutImageUri() {
        return cropInputUri;
    }

    public void setCutImageUri(Uri uri) {
        cropInputUri = uri;
    }

    /** The blur kind picked in the blur options ("regular" or another). */
    public String getBlurType() {
        return blurMode;
    }

    public void setBlurType(String type) {
        blurMode = type;
    }

    /** The editor mode now open ("erase", "blur", "black_white" ...). */
    public String getEditMode() {
        return currentMode;
    }

    /** The colour picked on the image for colour removal. */
    public int pickedColor;

    /** Shows or hides the image tools row. */
    public void showImageOptions(boolean show) {
        // Hiding passes the screen width and bottom bar height, and only happens when the grid has
        // been built.
        if (show) showImageToolsBar();
        else if (imageToolsList != null) {
            n0_2.u(imageToolsList, DensityUtils.screenWidth(this), bottomBarHeight);
            setPanelState(UtilityTypes.Image, false);
        }
    }

    /** The colour colour removal takes out: the one picked on the image. */
    public int getRemoveColor() {
        return pickedColor;
    }

    /** The colour-remove bar, which shows the picked colour. */
    public View getColorPreview() {
        return colorRemoveLayout;
    }

    /** The image the erase brush works on, when one is set apart from the focused image. */
    public AddErraseImageView eraseView;

    /** Ends the edit of view, applying it or not (closeEditor). */
    public void editImage(AddErraseImageView view, Boolean applyChanges, Boolean applyAll) {
        closeEditor(view, applyChanges, applyAll);
    }

    /** The canvas that is resized by animation. */
    public FrameLayout getAnimatedContainer() {
        return binding.editCanvas;
    }

    /** The centre a dragged overlay rotates about, in screen coordinates. */
    public float rotateCenterX, rotateCenterY;

    /** The image in focus takes bitmap (its edit result). */
    public void applyBitmap(Bitmap bitmap, boolean showTextItems) {
        // When focus is not on an overlay image nothing changes.
        View focus = getCurrentFocus();
        if (focus instanceof AddErraseImageView) ((AddErraseImageView) focus).replaceBitmap(bitmap, showTextItems);
    }

    /**
     * What the text adders take as their third argument: the canvas zoom, which divides the text
     * handle sizes so they keep their size on screen (as addImageOverlay does with zoomScale).
     */
    public float getTextCallback() {
        return zoomScale;
    }

    /** After a tool panel slides away, the editor row comes back. */
    public void onPanelHidden() {
        resetEditorRow();
    }

    /** The height of the banner row at the top, 0 while it shows nothing. */
    public int bannerHeight() {
        // Also 0 before the banner has been laid out, since getHeight is 0 until then.
        return rootBanner == null ? 0 : rootBanner.getHeight();
    }

    /** Reports an edit action ("edit_save", "edit_Share") as the edit_action event (9). */
    public void logEditAction(String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        SearchLauncher.logEvent(params, this, 9);
    }

    /** After a stock download starts: the image goes on the canvas when addToCanvas is set. */
    public void afterDownload(Boolean addToCanvas) {
        registerDownloadReceiver(addToCanvas);
    }

    /** Shows or hides the views of container, all but except. */
    public static void vissib(ViewGroup container, boolean visible, View except) {
        // Only direct children change; hidden ones become GONE, so they give up their space, and
        // except keeps whatever visibility it had.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != except) child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void addBitmap(Bitmap bitmap, boolean isAdded) {
        addImageOverlay(bitmap, isAdded);
    }

    public void addImage(Bitmap bitmap, boolean isAdded) {
        addImageOverlay(bitmap, isAdded);
    }

    /** After the text properties' tip: the properties of the text in focus open. */
    public void applyEdit() {
        showThemes();
    }

    public void confirmEdit() {
        confirmDone();
    }

    /** Leaves the edit of the image in focus without applying it. */
    public void cancelEdit() {
        if (activeImageView != null) closeEditor(activeImageView, false, false);
    }

    /** Runs an export action; withoutLogo (the ad's reward) saves without the app's watermark. */
    public void exportImage(String holdAction, boolean withoutLogo) {
        // exportEdit's share argument is the inverse of withoutLogo: the reward turns it off,
        // otherwise it stays on.
        exportEdit(holdAction, !withoutLogo);
    }

    public void onImageLoadFailed() {
        onLoadFailed();
    }

    public void onBitmapLoaded(Bitmap bitmap, boolean openCropper) {
        setBaseBitmap(bitmap, openCropper);
    }

    public void loadImage(Uri uri) {
        // Loads uri as the base picture with every option off: no blur, no cropper, no copy and
        // the main cache.
        loadImageAsync(uri, false, false, false, false);
    }

    public boolean isImageFocused() {
        return isImageViewFocused();
    }

    public boolean isEraseViewFocused() {
        return getCurrentFocus() instanceof AddErraseImageView;
    }

    public boolean isImageSelected() {
        return selectedImageView != null;
    }

    /** True while an image is in one of the edit modes (erase, blur ...): the brush size applies to it. */
    public boolean isEditing() {
        return editModeActive;
    }

    public void setUtility(UtilityTypes type, boolean active) {
        setPanelState(type, active);
    }

    public void setUtilityActive(UtilityTypes type, boolean active) {
        setPanelState(type, active);
    }

    public void toggleUtility(UtilityTypes type, Boolean active) {
        setPanelState(type, active);
    }

    /** Gives view the size width by height. */
    public void resizeView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views without layout params are left as they are.
        if (params == null) return;
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Adds a new ImageLayoutListener on each call; step tells it which of fitCanvasToBitmap's four
     * scaling branches was taken (1 and 2 when the bitmap is taller than the canvas may be, 3 and
     * 4 otherwise).
     */
    public static void scheduleLayoutFit(EditActivity activity, int step) {
        activity.binding.editCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(activity, step));
    }

    /**
     * Drawing and FillDraw are kept on the draw controller, the rest on this activity.
     * DisableBlurWhole clears both blur flags whatever panelState says, and types without a case
     * change nothing.
     */
    public void setPanelState(UtilityTypes type, Boolean panelState) {
        switch (type) {
            case Text:
                this.textPanelOpen = panelState;
                break;

            case Image:
                this.imagePanelOpen = panelState;
                break;

            case Drawing:
                drawController.active = panelState;
                break;

            case EditMainImage:
                this.mainPanelOpen = panelState;
                break;

            case FillDraw:
                drawController.fillMode = panelState;
                break;

            case DisableBlurWhole:
                this.mainBlurOn = this.addedBlurOn = false;
                break;

            case MainBlur:
                this.mainBlurOn = panelState;
                break;
            case AddedBlur:
                this.addedBlurOn = panelState;
                break;
            default:
                break;
        }

    }

    /**
     * The panel closes only when its flag is set and it is not the panel about to open, so opening
     * a panel never closes that same panel.
     */
    public final void hidePanelIfActive(View panelView, UtilityTypes type, View currentTarget, Boolean panelFlag) {
        if (panelFlag && panelView != currentTarget) {
            n0_2.u(panelView, DensityUtils.screenWidth(this), bottomBarHeight);
            setPanelState(type, false);
        }
    }

    /**
     * Slides the main edit row back into place, marks it open and brings the editor row back too.
     */
    public final void showMainEditBar() {
        mainEditList.animate().translationX(0f).start();
        mainPanelOpen = true;
        resetEditorRow();
    }

    /**
     * Slides the image tools grid back, passes its full size, marks it open and brings the editor
     * row back.
     */
    public final void showImageToolsBar() {
        imageToolsList.animate().translationX(0f).start();

        n0_2.t(imageToolsList, 0, 0, imageToolsWidth, imageToolsHeight);

        imagePanelOpen = true;
        resetEditorRow();
    }

    /**
     * The editor row is slid off to the left by the screen width while drawing or a mode is open;
     * this returns it.
     */
    public final void resetEditorRow() {
        binding.toolsList.animate().translationX(0f).start();
    }

    /**
     * itemId picks the toolbar tool: 0 text, 1 image tools, 2 face cut, 3 stickers, 4 main image,
     * 5 stock search, 6 undo, 7 drawing, 8 a confirmation dialog. For text, image tools, stickers
     * and the main image, a tap shows only a tip while that tool's preference key is unset, with a
     * DialogAction numbered for the tool, and the tool opens on a later tap.
     */
    @Override
    public void onOptionSelected(int flag, int itemId) {
        switch (itemId) {
            case 0: { // Text tool
                if (!g_2.j(this, "isFONTTOLD")) {
                    g_2.v(this, "\u062a\u0642\u062f\u0631 \u0645\u0646 \u0647\u0646\u0627 \u062a\u0636\u064a\u0641 \u0646\u0635 \u0648\u062a\u063a\u064a\u0631 \u0644\u0648\u0646\u0647 \u0648\u062d\u062c\u0645\u0647 \u0648\u062e\u0637\u0647 \u0645\u0646 \u0627\u0644\u062e\u0637\u0648\u0637 \u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0647 \u0627\u0648 \u0627\u0644\u0644\u064a \u0639\u0646\u062f\u0643 \u0641\u064a \u0627\u0644\u062c\u0647\u0627\u0632", new DialogAction(this, 1));
                    break;
                }
                // Text tools toggle: closing drops the list from the layout 400 ms later, after
                // its slide, and nulls it, so the next opening builds a fresh list in
                // showTextTools.
                if (textPanelOpen) {
                    n0_2.t(textToolsList, DensityUtils.screenWidth(this), bottomBarHeight, 0, 0);
                    setPanelState(UtilityTypes.Text, false);
                    textToolsList.postDelayed(() -> {
                        FragmentTransactions.removeView(textToolsList);
                        textToolsList = null;
                    }, 400);
                } else {
                    showTextTools();
                    showPanelExcept(textToolsList, DensityUtils.screenWidth(this), bottomBarHeight);
                }
                break;
            }
            case 1: { // Image tools
                if (!g_2.j(this, "isImageTold")) {
                    g_2.v(this, "\u062a\u0642\u062f\u0631 \u0645\u0646 \u0647\u0646\u0627 \u062a\u0639\u062f\u0644 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631 \u0627\u0644\u0645\u0636\u0627\u0641\u0647 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631\u0647 \u0627\u0644\u062e\u0644\u0641\u064a\u0647 \u0641\u0642\u0637 \u0648\u0627\u0644\u0635\u0648\u0631 \u0627\u0644\u0645\u0636\u0627\u0641\u0647 \u062a\u0642\u062f\u0631 \u062a\u0643\u0628\u0631\u0647\u0627 \u0648\u062a\u0635\u063a\u064a\u0631\u0647\u0627 \u0628\u0627\u0644\u0632\u0631\u0627\u0631 \u0627\u0644\u0644\u064a \u062d\u0648\u0644\u064a\u0647\u0627 \u0627\u0648 \u0628\u0627\u0646\u0643 \u062a\u0642\u0631\u0635 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631", new DialogAction(this, 2));
                    break;
                }
                // The image tools grid is kept when closed; only its flag and slide change.
                if (imagePanelOpen) {
                    n0_2.t(imageToolsList, imageToolsWidth, imageToolsHeight, 0, 0);
                    setPanelState(UtilityTypes.Image, false);
                } else {
                    showImageTools();
                    showPanelExcept(imageToolsList, imageToolsWidth, imageToolsHeight);
                }
                break;
            }
            case 2: {
                // The check runs with code 189, the request code whose grant sets
                // imagePickPermissionGranted; onResumeFragments then calls this case again, so the
                // face cut options open once the permission is granted.
                if (l3_2.e(189, this)) {
                    FaceCutOptionsFragment.show(this, new EditCallback(this, false));
                }
                break;
            }
            case 3: {// stickers
                if (!g_2.j(this, "isStickerInfo")) {
                    g_2.v(this, "\u062a\u0645 \u0627\u0636\u0627\u0641\u0647 \u0633\u062a\u064a\u0643\u0631\u0632 \u062c\u062f\u064a\u062f\u0647 \u0644\u0648 \u0645\u0644\u0642\u064a\u062a\u0634 \u0627\u0644\u0627\u0633\u062a\u064a\u0643\u0631 \u0627\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0627\u0633\u062a\u0648\u0643 \u0645\u0646 \u062a\u062d\u062a \u0639\u0634\u0627\u0646 \u062a\u062c\u064a\u0628 \u0627\u064a \u0635\u0648\u0631\u0647 png \u0645\u0646 \u0627\u0644\u0646\u062a", new DialogAction(this, 3));
                    break;
                }

                // The sticker picker is a fragment added over the editor in overall_frag;
                // showPanelExcept with null closes every open tool row.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.add(R.id.overall_frag, new StickersFragment());
                transaction.commit();
                showPanelExcept(null, 0, 0);
                break;
            }
            case 4: { // Main image edit
                if (!g_2.j(this, "isMAinImageTold")) {
                    g_2.v(this, "\u062a\u0642\u062f\u0631 \u0645\u0646 \u0647\u0646\u0627 \u062a\u0639\u062f\u0644 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631 \u0627\u0644\u0627\u0633\u0627\u0633\u064a\u0647 \u0641\u0642\u0637 \u0648\u062a\u0642\u062f\u0631 \u062a\u0643\u0628\u0631\u0647\u0627 \u0648\u062a\u062d\u0631\u0643\u0647\u0627 \u0628\u0627\u0646\u0643 \u062a\u0642\u0631\u0635 \u0639\u0644\u064a \u0627\u0644\u0635\u0648\u0631\u0647 \u0627\u0644\u0627\u0633\u0627\u0633\u064a\u0647", new DialogAction(this, 4));
                    break;
                }
                // Opening sets the flag again after showMainEditTools has already set it.
                if (mainPanelOpen) {
                    n0_2.t(mainEditList, DensityUtils.screenWidth(this), bottomBarHeight, 0, 0);
                    setPanelState(UtilityTypes.EditMainImage, false);
                } else {
                    showMainEditTools();
                    showPanelExcept(mainEditList, DensityUtils.screenWidth(this), bottomBarHeight);
                    setPanelState(UtilityTypes.EditMainImage, true);
                }

                break;
            }
            case 5: {  // Stock image search
                // All tool rows close before the stock panel rises.
                showPanelExcept(null, 0, 0);
                // The stock panel opens only once the preference "isStock_opened_1" is set; until
                // then a message and an explanation dialog show instead.
                if (g_2.j(this, "isStock_opened_1")) {
                    webViewOpen = true;
                    final ProgressBar progressBar = findViewById(R.id.progress_Stock);
                    stockLayout = findViewById(R.id.stock_lay);
                    webPanel = stockLayout;
                    // The panel is 90% of the screen tall and starts just below the screen (a top
                    // margin of one screen height), then slides up by 90% of the screen in 500 ms.
                    // On a 2000 px screen it is 1800 px tall, starts at y 2000 and ends with its
                    // top at 200.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.screenWidth(this), (int) ((DensityUtils.screenHeight(this)) * 0.90f));
                    lp.topMargin = DensityUtils.screenHeight(this);
                    stockLayout.setLayoutParams(lp);
                    stockLayout.bringToFront();
                    stockLayout.animate().setListener(new StockAnimListener(this)).translationY(-(DensityUtils.screenHeight(this) * 0.90f)).setDuration(500).start();
                    stockLayout.setOnClickListener(new EditActionClickListener(this, 0));
                    // A new web view is made on every opening, with the application context, and
                    // added to the panel below the option bar.
                    webView = new AdvancedWebView(getApplicationContext());
                    webView.setWebChromeClient(new ProgressChromeClient(this, progressBar, 0));
                    webView.setLayerType((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE, null);

                    // Opens a fixed image search for transparent images; the search view lets the
                    // user search further.
                    webView.loadUrl("https://www.google.com/search?q=hand+png&tbm=isch&chips=q:hand+png,g_1:transparent");
                    stockLayout.addView(webView);
                    // Long presses on the page come to onCreateContextMenu, which offers adding
                    // the pressed image.
                    registerForContextMenu(webView);
                    webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.option_stock_container);
                    ImageButton exit = (ImageButton) findViewById(R.id.exit_web);
                    ImageButton backward = (ImageButton) findViewById(R.id.backwar_web);
                    ImageButton forward = (ImageButton) findViewById(R.id.forward);
                    ImageButton reload = (ImageButton) findViewById(R.id.reaload_web);
                    SearchView search = findViewById(R.id.googleSearch);
                    search.setOnClickListener(new MultiActionClickListener(0, this, search));
                    search.setOnQueryTextListener(new StockQueryListener(this));
                    stockLayout.bringToFront();
                    progressBar.bringToFront();
                    // Exit, back, forward and reload share one listener; exit's icon is tinted
                    // grey.
                    View.OnClickListener onClickListener = new EditActionClickListener(this, 1);
                    exit.setOnClickListener(onClickListener);
                    backward.setOnClickListener(onClickListener);
                    forward.setOnClickListener(onClickListener);
                    reload.setOnClickListener(onClickListener);
                    exit.setColorFilter(Color.parseColor("#565656"));
                } else {
                    Toast.makeText(this, "\u062a\u0627\u0628\u0639 \u0627\u0644\u0634\u0631\u062d \u0639\u0634\u0627\u0646 \u062a\u0639\u0631\u0641 \u0627\u0644\u0637\u0631\u064a\u0642\u0647 \u0627\u0644\u062c\u062f\u064a\u062f\u0647 \u0644\u0644\u062a\u062d\u0645\u064a\u0644 !", Toast.LENGTH_LONG).show();
                    BitmapUtils.showDialog(this, new StockExplanationFragment());
                }
                break;
            }
            case 6: {
                canvasState.undo();
                break;
            }

            // Drawing tool. A tap while drawing is already active does nothing.
            case 7: {// Drawing mode
                EditDrawController drawCtl = drawController;
                if (drawCtl.active) {
                    return;
                }

                // The draw view starts taking strokes and the canvas stops taking touches before
                // the drawing panel opens and moves 55dp down.
                drawCtl.prepare();
                DrawView drawView = drawController.getDrawView();
                drawView.startDrawing();
                binding.editCanvas.setEnabled(false);
                showPanelExcept(drawController.getPanel(), DensityUtils.screenWidth(this), bottomBarHeight);
                drawController.getPanel().animate().translationY(DensityUtils.dpToPx(this, 55)).start();
                // When a top bar already exists the drawing panel is shown but no second bar is
                // built and currentMode stays as it was.
                if (drawPanel != null) {
                    return;
                }
                currentMode = "draw";

                // Button padding of 12dp and a bar height of 55dp, converted to pixels.
                int edit_bottom_padding = DensityUtils.dpToPx(this, 12);
                int op_Height = DensityUtils.dpToPx(this, 55);
                TextView two_options_second_choice_text = findViewById(R.id.two_options_second_choice_text);
                editEraseOptions = findViewById(R.id.edit_erase_image_options);
                alphaEraseContainer = findViewById(R.id.alpha_erase_container);
                colorRemoveLayout = findViewById(R.id.edit_erase_colorRemove);
                BubbleSeekBar bubbleSeekBar = findViewById(R.id.alpha_seek_erase);
                // The alpha slider of the erase options gets its listener here as well.
                bubbleSeekBar.setOnProgressChangedListener(new AlphaSeekListener(this));
                RelativeLayout lay = new RelativeLayout(this);
                drawPanel = new RelativeLayout(this);
                undoButton = new ImageButton(this);
                redoButton = new ImageButton(this);
                doneButton = new TextView(this);
                cancelButton = new TextView(this);


                // The bar spans the width at 55dp tall; cancel (80dp) sits on the left and done
                // (80dp) on the right, while undo and redo (50dp each) go to the two ends of a
                // 100dp group centred in the bar.
                final FrameLayout.LayoutParams drawPanelParams = new FrameLayout.LayoutParams(-1, op_Height);
                final RelativeLayout.LayoutParams undoParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 50), -1);
                final RelativeLayout.LayoutParams redoParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 50), -1);
                final RelativeLayout.LayoutParams doneParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 80), -1);
                final RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 80), -1);
                final RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 100), -1);

                cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                redoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                undoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                doneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);


                doneButton.setGravity(Gravity.CENTER);

                drawPanelParams.gravity = Gravity.TOP;
                doneButton.setText(getString(R.string.done));
                doneButton.setTextColor(Color.WHITE);
                doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                doneButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));
                doneButton.setTag("done");
                cancelButton.setText(getString(R.string.cancel));
                cancelButton.setTextColor(Color.WHITE);
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                cancelButton.setTag("cancel");
                cancelButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));
                cancelButton.setGravity(Gravity.CENTER);


                // The bar starts 60dp above its place, out of sight, and slides down to the
                // banner's height.
                drawPanel.setY(-DensityUtils.dpToPx(this, 60));
                drawPanel.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
                undoButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));
                // Both buttons use the undo icon: undo turned 280 degrees and mirrored, redo
                // turned 90 degrees.
                undoButton.setRotation(280);
                undoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.undo, null));
                undoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                undoButton.setScaleX(-1);
                undoButton.setPadding(edit_bottom_padding, edit_bottom_padding, edit_bottom_padding, edit_bottom_padding);
                undoButton.setTag("undo");


                redoButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));
                redoButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.undo, null));
                redoButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                redoButton.setPadding(edit_bottom_padding, edit_bottom_padding, edit_bottom_padding, edit_bottom_padding);
                redoButton.setRotation(90);
                redoButton.setTag("redo");
                // Undo and redo start grey and disabled; an overlay's ToggleCallback turns them on
                // and off.
                undoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                undoButton.setEnabled(false);
                redoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                redoButton.setEnabled(false);
                // The bar swallows every touch so none reaches the canvas under it.
                drawPanel.setOnTouchListener((v, event) -> true);

                undoButton.setLayoutParams(undoParams);
                redoButton.setLayoutParams(redoParams);
                doneButton.setLayoutParams(doneParams);
                cancelButton.setLayoutParams(cancelParams);
                lay.setLayoutParams(centerParams);
                drawPanel.setLayoutParams(drawPanelParams);

                drawPanel.addView(doneButton);
                drawPanel.addView(cancelButton);
                drawPanel.addView(lay);
                binding.rootFrame.addView(drawPanel);
                drawPanel.animate().translationY(bannerHeight()).setDuration(300).start();

                lay.addView(undoButton);
                lay.addView(redoButton);
                // Any failure while showing the drawing view is logged and reported with a toast,
                // and the rest of the setup still runs.
                boolean drawingSupported = true;
                try {
                    // The editor row slides off to the left by the screen width.
                    binding.toolsList.animate().translationX(-DensityUtils.screenWidth(this)).start();
                    drawController.show();
                    EditDrawController controller = drawController;
                    View frameLayout = controller.getDrawView();
                    frameLayout.setClickable(true);
                    View frameLayout2 = controller.getDrawView();
                    frameLayout2.setEnabled(true);
                } catch (Exception e) {
                    drawingSupported = false;
                    ErrorLogger.log(e);
                } finally {
                    if (!drawingSupported) {
                        ImageUtils.showWrongHappenedToast(this);
                    }
                }
                // Disables the canvas and all its children except the draw view, so only strokes
                // are taken.
                FrameLayout m1 = binding.editCanvas;
                Boolean bool = false;
                DrawView view1 = drawController.getDrawView();
                setViewTreeEnabled(m1, bool, view1);
                // One listener serves undo, redo, done and cancel; each button carries its own tag
                // ("undo", "redo", "done", "cancel").
                this.drawingActionListener = new EditActionClickListener(this, 5);

                redoButton.setOnClickListener(drawingActionListener);
                undoButton.setOnClickListener(drawingActionListener);
                drawController.attach();

                doneButton.setOnClickListener(drawingActionListener);
                cancelButton.setOnClickListener(drawingActionListener);
                break;
            }
            // A confirmation dialog with the hold warning; DialogAction 5 is its action.
            case 8: {
                MessageRequest msgRequest = new MessageRequest(
                        R.string.title_install,
                        R.string.hold_warning,
                        new DialogAction(this, 5),
                        true
                );
                g_2.a(this, msgRequest);

                break;
            }
            default:
                break;
        }
    }

    /**
     * Closes every open tool row except currentTarget, each with its own size (the image grid with
     * its width and height, the others with the screen width and bottom bar height) and clears its
     * flag, then passes currentTarget and the given size to n0_2.v. With a null target every open
     * row closes.
     */
    public final void showPanelExcept(View currentTarget, int openX, int openY) {
        if (imagePanelOpen) {
            RecyclerView imageTools = imageToolsList;
            if (imageTools != currentTarget) {
                n0_2.u(imageTools, imageToolsWidth, imageToolsHeight);
                setPanelState(UtilityTypes.Image, false);
            }
        }
        hidePanelIfActive(textToolsList, UtilityTypes.Text, currentTarget, textPanelOpen);

        EditDrawController controller = drawController;
        hidePanelIfActive(controller.getPanel(), UtilityTypes.Drawing, currentTarget, controller.active);
        hidePanelIfActive(mainEditList, UtilityTypes.EditMainImage, currentTarget, mainPanelOpen);

        n0_2.v(currentTarget, openX, openY);
    }

    /**
     * Runs the follow-ups parked by onRequestPermissionsResult, each once, clearing its flag
     * first.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // After a denial, one message shows when the system would show a rationale for the storage
        // permission, and a different call runs otherwise.
        if (permissionDenied) {
            permissionDenied = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                g_2.s(R.string.per_message, this);
            } else {
                g_2.r(this);
            }
        }
        // A tip shows on each resume until the preference key "tathbet_inf" is set.
        if (!g_2.j(this, "tathbet_inf"))
            g_2.u(this, "\u0644\u0648 \u0639\u0627\u064a\u0632 \u062a\u062b\u0628\u062a \u0627\u064a \u062a\u0639\u062f\u064a\u0644 \u0639\u0634\u0627\u0646 \u0645\u064a\u0636\u0627\u064a\u0642\u0643\u0634 \u0641\u064a \u0627\u0644\u0627\u064a\u062f\u064a\u062a \u0641\u064a \u0632\u0631\u0627\u0631 \u062a\u062b\u0628\u064a\u062a \u0641\u064a \u0627\u0644\u0627\u062e\u0631 \u062a\u062d\u062a \u0647\u064a\u062b\u0628\u062a \u0643\u0644 \u062d\u0627\u062c\u0647");
        // The download needs the web view; its name is a fixed prefix plus the current time in
        // milliseconds, so each download gets its own name.
        if (downloadPermissionGranted && null != webView) {
            downloadPermissionGranted = false;
            AdvancedWebView.download(this, webView, "\u0639\u0644\u0649 \u0648\u0636\u0639\u0643" + System.currentTimeMillis());
            // downloadOption decides whether the finished download is put on the canvas.
            registerDownloadReceiver(downloadOption);

        }
        // Repeats the face cut tool tap whose permission check asked for the grant.
        if (imagePickPermissionGranted) {
            imagePickPermissionGranted = false;
            onOptionSelected(0, 2);
        }
        // Clicks the first image tool for the user, but only when the grid exists and its first
        // holder is bound.
        if (imageToolPermissionGranted) {
            imageToolPermissionGranted = false;
            if (imageToolsList != null && imageToolsList.findViewHolderForAdapterPosition(0) != null && imageToolsList.findViewHolderForAdapterPosition(0).itemView != null)
                imageToolsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
    }

    /**
     * Puts bitmap b on the canvas as a movable overlay. Transparent margins are trimmed first, and
     * a null or recycled input or trim result only shows an error toast. The overlay is a frame
     * holding an inner container, with a blur layer under the image, inset by 12dp, plus eight
     * handles: scale, delete, flip and rotate at the corners and four stretch bars on the sides.
     */
    public void addImageOverlay(Bitmap b, Boolean is) {
        if (null == b || b.isRecycled()) {
            ImageUtils.showWrongHappenedToast(this);
            return;
        }
        final Bitmap cutBitmap = ImageUtils.cropColorMargins(b, Color.TRANSPARENT);
        if (null == cutBitmap || cutBitmap.isRecycled()) {
            ImageUtils.showWrongHappenedToast(this);
            return;
        }

        final ImageView imagescale = new ImageView(this);
        final ImageView remove = new ImageView(this);
        final ImageView flip = new ImageView(this);
        final ImageView rotation = new ImageView(this);
        final ImageView strectchHeightTop = new ImageView(this);
        final ImageView strectchHeightBottom = new ImageView(this);
        final ImageView strectchWidthRight = new ImageView(this);
        final ImageView strectchWidhtLeft = new ImageView(this);
        final FrameLayout imageViewGroup = new FrameLayout(this);
        final FrameLayout containerlayout = new FrameLayout(this);
        final ImageView blurlayer = new ImageView(this);

        final AddErraseImageView imageView = new AddErraseImageView(this, cutBitmap, "edit");
        // Links this overlay to the editor's shared undo and redo buttons, whichever a drawing or
        // erase bar built last, and to its own handles, and frees its bitmaps when it is removed.
        final ToggleCallback selectListener = new ToggleCallback() {
            @Override
            public void onEnabled(boolean undo) {
                if (undo) {
                    redoButton.setColorFilter(null);
                    redoButton.setEnabled(true);
                } else {
                    undoButton.setColorFilter(null);
                    undoButton.setEnabled(true);
                }
            }

            @Override
            public void hideControls() {
                imageView.getListner().setControlsVisible(false);
            }

            @Override
            public void showControls() {
                imageView.getListner().setControlsVisible(true);
            }

            // Shows or hides all eight handles together; GONE leaves the overlay's frame without
            // them.
            @Override
            public void setControlsVisible(Boolean select) {
                int visibility = select ? View.VISIBLE : View.GONE;
                remove.setVisibility(visibility);
                imagescale.setVisibility(visibility);
                flip.setVisibility(visibility);
                rotation.setVisibility(visibility);
                strectchHeightTop.setVisibility(visibility);
                strectchHeightBottom.setVisibility(visibility);
                strectchWidthRight.setVisibility(visibility);
                strectchWidhtLeft.setVisibility(visibility);

            }

            @Override
            public void onRemove() {
                BitmapUtils.recycle(cutBitmap);
                imageView.recycleBitmaps(true);
                FragmentTransactions.removeView(imageViewGroup);
            }

            @Override
            public void onDisabled(boolean undo) {
                if (undo) {
                    undoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                    undoButton.setEnabled(false);
                } else {
                    redoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
                    redoButton.setEnabled(false);
                }
            }
        };
        imageView.setOnImageSelectListener(selectListener);

        imagescale.setImageResource(R.drawable.zoominout);
        remove.setImageResource(R.drawable.remove);
        flip.setImageResource(R.drawable.flip);
        rotation.setImageResource(R.drawable.rotate);
        // The stretch bars are plain white; the left and right ones are turned 90 degrees.
        strectchHeightTop.setImageResource(R.color.white);
        strectchHeightBottom.setImageResource(R.color.white);
        strectchWidthRight.setImageResource(R.color.white);
        strectchWidhtLeft.setImageResource(R.color.white);
        strectchWidhtLeft.setRotation(90);
        strectchWidthRight.setRotation(90);
        // Tags and ids mark the parts; closeEditor finds the blur layer again by the
        // addedImageView_blur id.
        imageViewGroup.setTag("DraggableImageViewGroup");

        imagescale.setTag("iv_scale");
        remove.setTag("iv_delete");
        imageView.setId(R.id.addedImageView);
        blurlayer.setId(R.id.addedImageView_blur);

        flip.setTag("iv_flip");
        rotation.setTag("iv_rotate");
        strectchHeightTop.setTag("stretch_height");
        strectchHeightBottom.setTag("stretch_height");

        strectchWidthRight.setTag("stretch_width");
        strectchWidhtLeft.setTag("stretch_width");
        // The handles are laid out inside the canvas, which is scaled by zoomScale, so their size
        // is divided by it to show at 20dp (padding 5dp) on screen. At zoomScale 0.5 a handle is
        // 40dp in canvas units and shows as 20dp.
        final int margin = DensityUtils.dpToPx(this, 12);
        final int circleSize = DensityUtils.dpToPx(this, 20.0f / zoomScale);
        final int paddingHandle = DensityUtils.dpToPx(this, 5.0f / zoomScale);
        // Each stretch bar is a square of handle size on one side, with the gravity given and a
        // margin of one handle size on the side createHandleParams is told.
        final FrameLayout.LayoutParams TopHeightParam = createHandleParams(circleSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, directions.top);
        final FrameLayout.LayoutParams bottomHeightParam = createHandleParams(circleSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL, directions.bottom);
        final FrameLayout.LayoutParams rightWidthParam = createHandleParams(circleSize, Gravity.START | Gravity.CENTER_VERTICAL, directions.right);
        final FrameLayout.LayoutParams leftWidthParam = createHandleParams(circleSize, Gravity.END | Gravity.CENTER_VERTICAL, directions.left);
        strectchHeightTop.setPadding(paddingHandle, paddingHandle, paddingHandle, paddingHandle);
        strectchWidhtLeft.setPadding(paddingHandle, paddingHandle, paddingHandle, paddingHandle);
        strectchWidthRight.setPadding(paddingHandle, paddingHandle, paddingHandle, paddingHandle);
        strectchHeightBottom.setPadding(paddingHandle, paddingHandle, paddingHandle, paddingHandle);

        // The image container fills the frame less 12dp on each side, leaving room for the corner
        // handles over its edges.
        final FrameLayout.LayoutParams centerImageParam = new FrameLayout.LayoutParams(-1, -1);
        centerImageParam.setMargins(margin, margin, margin, margin);

        final FrameLayout.LayoutParams scaleParam = new FrameLayout.LayoutParams(circleSize, circleSize);
        final FrameLayout.LayoutParams deleteParam = new FrameLayout.LayoutParams(circleSize, circleSize);
        final FrameLayout.LayoutParams flipParam = new FrameLayout.LayoutParams(circleSize, circleSize);
        final FrameLayout.LayoutParams rotationParam = new FrameLayout.LayoutParams(circleSize, circleSize);
        // Wrap-content and centred only until the first layout replaces these params with the
        // computed size.
        final FrameLayout.LayoutParams parentParam = new FrameLayout.LayoutParams(-2, -2);

        scaleParam.gravity = (Gravity.END | Gravity.BOTTOM);
        rotationParam.gravity = (Gravity.START | Gravity.BOTTOM);
        deleteParam.gravity = (Gravity.END | Gravity.TOP);
        flipParam.gravity = (Gravity.START | Gravity.TOP);
        parentParam.gravity = (Gravity.CENTER);


        imageViewGroup.setLayoutParams(parentParam);

        imageViewGroup.setClickable(true);
        imageViewGroup.setFocusable(false);
        imageViewGroup.setFocusableInTouchMode(false);
        imageViewGroup.addView(containerlayout, centerImageParam);
        containerlayout.addView(blurlayer);
        containerlayout.addView(imageView);
        imageViewGroup.addView(imagescale, scaleParam);
        imageViewGroup.addView(remove, deleteParam);
        imageViewGroup.addView(flip, flipParam);
        imageViewGroup.addView(rotation, rotationParam);
        imageViewGroup.addView(strectchHeightTop, TopHeightParam);
        imageViewGroup.addView(strectchWidhtLeft, leftWidthParam);
        imageViewGroup.addView(strectchHeightBottom, bottomHeightParam);
        imageViewGroup.addView(strectchWidthRight, rightWidthParam);
        // The frame is added invisible and fades in once its first layout has given it a size, so
        // it is not seen before it is sized.
        binding.editCanvas.addView(imageViewGroup);
        imageViewGroup.setAlpha(0.0f);
        imageViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once per overlay.
                imageViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float targetCanvasRatio;
                if (centerOnNextLayout) {
                    targetCanvasRatio = 0.5f;
                    centerOnNextLayout = false;
                } else if (fitOnNextLayout) {
                    fitOnNextLayout = false;
                    targetCanvasRatio = 1.0f;
                } else {
                    targetCanvasRatio = 0.75f;
                }

                if (null == cutBitmap) {
                    return;
                }
                // Height is the canvas height times the ratio, and width follows the image's
                // aspect; if that is wider than the canvas, width becomes the canvas width times
                // the ratio and height follows. Canvas 1000x800, image 400x200, ratio 0.75: height
                // 600 gives width 1200, more than 1000, so width 750 and height 375.
                float stickHeight = (int) (bitmapHeight * targetCanvasRatio);
                float stickerWidth = cutBitmap.getWidth() * stickHeight / cutBitmap.getHeight();
                if (stickerWidth > bitmapWidth) {
                    stickerWidth = bitmapWidth * targetCanvasRatio;
                    stickHeight = cutBitmap.getHeight() * stickerWidth / cutBitmap.getWidth();
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) stickerWidth, (int) stickHeight);
                params.gravity = Gravity.CENTER;
                imageViewGroup.setLayoutParams(params);
                // Pivot at the centre so scaling and rotation act about the overlay's middle.
                imageViewGroup.setPivotX(stickerWidth / 2.0f);
                imageViewGroup.setPivotY(stickHeight / 2.0f);
                imageViewGroup.animate().alpha(1.0F).start();
                imageViewGroup.setOnTouchListener(new ZoomTouchListener("addImage", true));
            }
        });

        // Flip and delete share one click listener that knows the container and image.
        final OverlayClickListener onClick = new OverlayClickListener(EditActivity.this, containerlayout, imageView);
        // Left and right bars stretch the width, top and bottom bars the height, each acting on
        // the whole overlay frame.
        strectchWidthRight.setOnTouchListener(new DragResizeListener(imageViewGroup, this, "scaleWidth"));
        strectchWidhtLeft.setOnTouchListener(new DragResizeListener(imageViewGroup, this, "scaleWidth"));
        strectchHeightBottom.setOnTouchListener(new DragResizeListener(imageViewGroup, this, "scaleHeight"));
        strectchHeightTop.setOnTouchListener(new DragResizeListener(imageViewGroup, this, "scaleHeight"));
        rotation.setOnTouchListener(new RotateTouchListener(imageViewGroup, this));
        flip.setOnClickListener(onClick);
        remove.setOnClickListener(onClick);
        // Scale handle. On press it stores the finger's offset from the handle, so the start
        // distance is the smaller of the handle's x and y. On move the same formula with the
        // finger's current position gives the distance, and the frame's scale becomes startScale
        // times the ratio, equal on both axes. Handle at (200, 150): start distance 150; dragging
        // 60 px right and down gives 210, so the scale grows by 1.4. Every event is consumed.
        imagescale.setOnTouchListener(new View.OnTouchListener() {
            private float startDistance;
            private float lastClickX;
            private float lastClickY;
            private float startScale;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.lastClickX = event.getRawX() - imagescale.getX();
                    this.lastClickY = event.getRawY() - imagescale.getY();
                    this.startDistance = Math.min(event.getRawX() - this.lastClickX, event.getRawY() - this.lastClickY);
                    this.startScale = imageViewGroup.getScaleX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float currentDistance = Math.min(event.getRawX() - this.lastClickX, event.getRawY() - this.lastClickY);
                    float newScale = currentDistance * this.startScale / this.startDistance;
                    imageViewGroup.setScaleX(newScale);
                    imageViewGroup.setScaleY(newScale);
                }
                return true;
            }
        });
        // Focus changes reach the overlay through selectListener and its frame.
        imageView.setOnFocusChangeListener(new OverlayFocusListener(selectListener, imageView, imageViewGroup, 0));
    }

    /**
     * Enables or disables view and, recursively, every descendant. When disabling, exceptView and
     * its subtree are skipped so they keep working; when enabling, nothing is skipped. Only
     * children are compared with exceptView, so passing it as view itself still changes it. A null
     * view does nothing.
     */
    public final void setViewTreeEnabled(View view, Boolean enabled, View exceptView) {
        if (view == null) return;
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (enabled) {
                    setViewTreeEnabled(group.getChildAt(i), true, exceptView);
                } else {
                    if (exceptView != group.getChildAt(i)) {
                        setViewTreeEnabled(group.getChildAt(i), false, exceptView);
                    }
                }
            }
        }
    }

    /**
     * Can be called off the main thread; the work is posted to it as EditActionRunnable 0.
     */
    public final void onLoadFailed() {
        runOnUiThread(new EditActionRunnable(this, 0));
    }

    /**
     * Replaces the base picture with source. The old bitmap is recycled first, so source must not
     * be the current base bitmap. The new one is downscaled when large, shown, and the canvas is
     * refitted after layout; when asked, the cropper opens after the next layout through
     * CropLayoutListener.
     */
    public final void setBaseBitmap(Bitmap source, boolean shouldOpenCropper) {
        BitmapUtils.recycle(workingBitmap);
        workingBitmap = ImageUtils.downscaleIfLarge(source);
        binding.mainImage.setImageBitmap(workingBitmap);
        fitCanvasToBitmap();
        if (shouldOpenCropper) {
            binding.editCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));
        }
    }

    /**
     * Starts loading imageSource (a path, a Uri or a media URL string) in the background; the
     * result or error goes to EditCallback, which is told whether the cropper should open. The
     * task is kept so onDestroy can cancel it.
     */
    public final void loadImageAsync(Object imageSource, boolean shouldFilter, boolean shouldCrop, boolean isCorner, boolean isTemplate) {
        ImageLoadTask task = new ImageLoadTask(EditActivity.this, imageSource);
        // Templates come from the second disk cache; corner images get round corners, and filtered
        // ones are blurred.
        task.setUseSecondaryCache(isTemplate);
        task.setCopyBitmap(isCorner);
        task.setBlur(shouldFilter);
        imageLoadTask = task;
        task.onImageOrErrorReceived = new EditCallback(this, shouldCrop);
        task.execute();
    }

    /**
     * Stores a loaded result as the base picture; null or recycled results are ignored. The old
     * bitmap is recycled only when it is a different object, so passing the current one back does
     * not destroy it.
     */
    public void setBitmapFromResult(Bitmap result) {
        if (null == result || result.isRecycled())
            return;
        if (null != workingBitmap && !result.equals(workingBitmap)) {
            BitmapUtils.recycle(workingBitmap);
        }
        workingBitmap = ImageUtils.downscaleIfLarge(result);
        binding.mainImage.setImageBitmap(workingBitmap);
        fitCanvasToBitmap();
    }

    public void setBackGroundGray(View view) {
        if (view != null) {
            view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.gray, null));
        }
    }

    /**
     * Marks the image panel open on every call but builds the grid only once: a vertical grid of
     * four columns fed by StickerAdapter.
     */
    public void showImageTools() {
        setPanelState(UtilityTypes.Image, true);
        if (imageToolsList != null) return;
        imageToolsList = findViewById(R.id.image_tools);
        imageToolsList.setFocusable(false);
        imageToolsList.setHasFixedSize(true);
        imageToolsList.setItemAnimator(null);
        imageToolsList.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        imageToolsList.setAdapter(new StickerAdapter(this));
        imageToolsList.setPadding(5, 0, 0, 0);
    }

    /**
     * The same pattern for the main image tools: a horizontal list built on first use only.
     */
    public void showMainEditTools() {
        setPanelState(UtilityTypes.EditMainImage, true);
        if (mainEditList != null) return;
        mainEditList = findViewById(R.id.edit_main);
        mainEditList.setFocusable(false);
        mainEditList.setHasFixedSize(true);
        mainEditList.setAdapter(new EditImageAdapter(this));
        mainEditList.setPadding(5, 0, 0, 0);
        mainEditList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * The text tools row is made in code on first use and added to the root frame at the bottom,
     * above the bottom bar. It starts with zero width and height; showPanelExcept passes it the
     * screen width and bottom bar height when it opens.
     */
    public void showTextTools() {
        setPanelState(UtilityTypes.Text, true);
        if (textToolsList != null) return;
        textToolsList = new RecyclerView(this);
        textToolsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        textToolsList.setAdapter(new TextToolAdapter(this));
        binding.rootFrame.addView(textToolsList);
        FrameLayout.LayoutParams textParam = new FrameLayout.LayoutParams(0, 0);
        textParam.gravity = Gravity.BOTTOM;
        textParam.bottomMargin = bottomBarHeight;
        textToolsList.setLayoutParams(textParam);
        textToolsList.setBackgroundResource(R.drawable.top_border);
    }

    public Boolean isImageViewFocused() {
        return getCurrentFocus() != null && getCurrentFocus() instanceof AddErraseImageView;
    }

    /** True when the view in focus is one of the editor's text blocks (the text tools act on it). */
    public boolean isOurText() {
        return isTextFocused();
    }

    /** True only when the focused view is a text block. */
    public boolean isTextFocused() {
        return getCurrentFocus() instanceof com.zenvato.alaWad3k.custom_view.AutofitTextView;
    }

    /**
     * Closes the open mode: slides the top bar out, brings back the right tool row, then, when a
     * view is given or applyAll is set, applies or reverts the mode's change by currentMode.
     * Applying bakes what the view draws now into a new ARGB_4444 bitmap of the view's size;
     * reverting calls restore. At the end the bar reference, blur flags and active image are
     * cleared.
     */
    public void closeEditor(AddErraseImageView imageViewFromUI, Boolean applyChanges, Boolean applyAll) {
        if (drawPanel == null) return;
        // Slides the bar up by the banner's height plus 68dp, out of sight.
        drawPanel.animate().translationY(-(bannerHeight() + DensityUtils.dpToPx(this, 68))).setDuration(300).start();
        // Main-image modes return to the main edit row; overlay modes other than drawing and
        // colour removal return to the image grid when it exists and is closed.
        if (currentMode.contains("main") && !currentMode.equals("draw")) {
            showMainEditBar();
        } else if (!imagePanelOpen && imageToolsList != null && (!currentMode.equals("draw")) && (!currentMode.equals("color_remove")))
            showImageToolsBar();

        // The erase options bar slides away except in the blur modes and colour removal, which use
        // their own bars.
        if (!(currentMode.equals("blur") || currentMode.equals("blur_main") || currentMode.equals("color_remove"))) {
            n0_2.t(editEraseOptions, DensityUtils.screenWidth(this), DensityUtils.dpToPx(this, 60), DensityUtils.screenWidth(this), 0);
        }
        if (imageViewFromUI != null || applyAll) {
            // startEditMode framed an overlay's outer frame (the image's grandparent) or the main
            // image's parent in grey; this clears that frame.
            if (!currentMode.contains("main") && !currentMode.equals("draw")) {
                if (imageViewFromUI != null) {
                    ((FrameLayout) imageViewFromUI.getParent().getParent()).setBackground(null);
                }
            } else if (!currentMode.equals("draw") && imageViewFromUI != null && imageViewFromUI.getParent() != null) {
                ((FrameLayout) imageViewFromUI.getParent()).setBackground(null);
            }
            switch (currentMode) {
                case "blur_main":
                case "blur": {
                    if (currentMode.equals("blur")) {

                        showImageToolsBar();

                    } else {
                        showMainEditBar();

                    }
                    // The blur bar slides away by its own height, 0 when it was never found.
                    int ty = mainBlurLayer != null ? mainBlurLayer.getHeight() : 0;
                    n0_2.t(mainBlurLayer, DensityUtils.screenWidth(this), ty, DensityUtils.screenWidth(this), 0);
                    // A second slide with the 60dp height, and both blur flags and the temp blur
                    // Uri are dropped.
                    if (mainBlurOn || addedBlurOn) {
                        n0_2.t(mainBlurLayer, DensityUtils.screenWidth(this), DensityUtils.dpToPx(this, 60), 0, 0);
                        setPanelState(UtilityTypes.DisableBlurWhole, false);
                        blurImageUri = null;
                    }

                    if (applyChanges) {
                        switch (currentMode) {

                            case "blur":

                                // The blur shown on the focused overlay becomes its bitmap.
                                // createBitmap needs a positive size, so a view not yet laid out
                                // is skipped.
                                if (isImageViewFocused()) {
                                    AddErraseImageView imageView = (AddErraseImageView) getCurrentFocus();
                                    if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
                                        break;
                                    }
                                    try {
                                        imageView.setBackground(null);
                                        Bitmap tempBitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_4444);
                                        Canvas tempCanvas = new Canvas(tempBitmap);
                                        imageView.draw(tempCanvas);
                                        imageView.replaceBitmap(tempBitmap, false);
                                    } catch (Exception e) {
                                        ErrorLogger.log(e);
                                    }
                                }

                                break;
                            case "blur_main":
                                try {
                                    // The base picture becomes a snapshot of the main image as
                                    // shown, at the view's size.
                                    if (BitmapUtils.isAlive(this) && binding.mainImage.getHeight() > 0 && binding.mainImage.getWidth() > 0) {
                                        binding.mainImage.setBackground(null);
                                        workingBitmap = Bitmap.createBitmap(binding.mainImage.getWidth(), binding.mainImage.getHeight(), Bitmap.Config.ARGB_4444);
                                        Canvas tempCanvas = new Canvas(workingBitmap);
                                        binding.mainImage.draw(tempCanvas);
                                        binding.mainImage.replaceBitmap(workingBitmap, false);
                                    }
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }
                                break;

                        }
                    } else {

                        switch (currentMode) {
                            case "blur_main":

                                // Cancel puts the main image back as it was when the mode opened.
                                binding.mainImage.restore();
                                break;

                            case "blur":
                                if (isImageViewFocused()) {
                                    AddErraseImageView imageView = (AddErraseImageView) getCurrentFocus();
                                    imageView.restore();
                                }
                                break;

                        }
                    }

                    // Hides the blur attributes row and clears the grey frame of the main image.
                    View seekEditMain = findViewById(R.id.edit_erase_image_Attributes);
                    seekEditMain.setVisibility(View.GONE);
                    binding.mainImage.setBackground(null);
                    break;
                }
                case "color_remove":

                    // The colour removal bar slides back, and EditorRunnable 3 runs at the end of
                    // that slide.
                    colorRemoveLayout.animate().translationY(0).withEndAction(new EditorRunnable(this, 3)).start();
                    if (imageViewFromUI == null) {
                        return;
                    }
                    // The overlay leaves focus and its frame gets back the zoom listener.
                    imageViewFromUI.getOutOfFocus();
                    View view = (View) imageViewFromUI.getParent().getParent();
                    view.setOnTouchListener(new ZoomTouchListener("addImage", true));
                    break;
                case "black_white_main":
                case "erase_main": {
                    if (applyChanges) {
                        // The blurred layer is drawn first and the main image over it, so erased
                        // or see-through parts of the main image show the blur under them in the
                        // new base picture.
                        if (binding.mainImage.getWidth() > 0 && binding.mainImage.getHeight() > 0) {
                            try {
                                BitmapUtils.recycle(workingBitmap);
                                binding.mainImage.setBackground(null);
                                workingBitmap = Bitmap.createBitmap(binding.mainImage.getWidth(), binding.mainImage.getHeight(), Bitmap.Config.ARGB_4444);
                                Canvas cacheCanvas = new Canvas(workingBitmap);
                                View blur = findViewById(R.id.edit_image_blured);
                                blur.draw(cacheCanvas);
                                binding.mainImage.draw(cacheCanvas);
                                binding.mainImage.replaceBitmap(workingBitmap, false);
                            } catch (Exception e) {

                                ErrorLogger.log(e);
                            }

                        }
                    } else if (imageViewFromUI != null) {
                        // Cancel restores the view passed in.
                        imageViewFromUI.restore();
                    }
                    // The blurred layer is emptied whether the change was kept or not.
                    ImageView bluredImageView = findViewById(R.id.edit_image_blured);
                    bluredImageView.setImageBitmap(null);
                    break;
                }
                case "draw": {
                    // Drawing: both panel flags drop, the drawing panel slides back with
                    // EditorRunnable 4 at its end, the editor row returns, and the canvas tree is
                    // re-enabled.
                    imagePanelOpen = mainPanelOpen = false;
                    drawController.getPanel().animate().translationY(0).withEndAction(new EditorRunnable(this, 4)).start();
                    resetEditorRow();
                    EditDrawController controller = drawController;
                    controller.active = false;
                    FrameLayout m1 = binding.editCanvas;
                    Boolean bool = true;
                    DrawView view1 = controller.getDrawView();
                    setViewTreeEnabled(m1, bool, view1);

                    break;
                }
                case "erase": {
                    // createBitmap needs a positive size, so a missing or unsized view returns
                    // here.
                    if (imageViewFromUI == null || imageViewFromUI.getWidth() <= 0 || imageViewFromUI.getHeight() <= 0) {
                        return;
                    }
                    // Applying keeps the erased pixels as the overlay's new bitmap; cancel
                    // restores the view.
                    if (applyChanges) {
                        imageViewFromUI.setBackground(null);
                        Bitmap tempBitmap = Bitmap.createBitmap(imageViewFromUI.getWidth(), imageViewFromUI.getHeight(), Bitmap.Config.ARGB_4444);
                        Canvas tempCanvas = new Canvas(tempBitmap);
                        imageViewFromUI.draw(tempCanvas);
                        imageViewFromUI.replaceBitmap(tempBitmap, true);
                    } else {
                        imageViewFromUI.restore();
                    }

                    // The alpha slider slides away.
                    n0_2.t(alphaEraseContainer, DensityUtils.screenWidth(this), bottomBarHeight, DensityUtils.screenWidth(this), 0);
                    alphaEraseContainer.invalidate();
                    alphaEraseContainer.requestLayout();
                    break;
                }
                case "black_white":
                case "erase_blur": {
                    if (imageViewFromUI == null) {
                        return;
                    }
                    // The blur layer is the image's sibling in the same inner container, so it is
                    // looked up there.
                    FrameLayout frame = (FrameLayout) imageViewFromUI.getParent();


                    ImageView imageViewBlur = frame.findViewById(R.id.addedImageView_blur);


                    if (imageViewFromUI.getWidth() > 0 && imageViewFromUI.getHeight() > 0) {
                        if (applyChanges) {

                            if (imageViewFromUI.getWidth() > 0 && imageViewFromUI.getHeight() > 0) {
                                try {
                                    imageViewFromUI.setBackground(null);
                                    Bitmap tempBitmap = Bitmap.createBitmap(imageViewFromUI.getWidth(), imageViewFromUI.getHeight(),
                                            Bitmap.Config.ARGB_4444);
                                    Canvas tempCanvas = new Canvas(tempBitmap);
                                    // Blur layer first, then the image over it, so transparent
                                    // parts of the image show the blur.
                                    imageViewBlur.draw(tempCanvas);
                                    imageViewFromUI.draw(tempCanvas);
                                    imageViewFromUI.replaceBitmap(tempBitmap, true);
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }

                            }
                        } else {
                            imageViewFromUI.restore();
                        }
                    }

                    // Emptied whether the change was kept or not.
                    imageViewBlur.setImageBitmap(null);
                    break;
                }
                default:
                    break;
            }
            // The canvas takes touches again, with a fresh zoom listener.
            binding.editCanvas.setEnabled(true);
            binding.editCanvas.setOnTouchListener(new ZoomTouchListener("", true));
            if (imageViewFromUI != null) {
                // Re-enables every view the mode disabled, the edited view included.
                setViewTreeEnabled(binding.editCanvas, true, imageViewFromUI);
                // Blur and main-image modes clear focus and call setSelectMode(false, false). The
                // other modes pass true as the second argument.
                if (currentMode.equals("blur") || currentMode.contains("main")) {
                    imageViewFromUI.clearFocus();
                    binding.mainImage.setBackground(null);
                    ((FrameLayout) binding.mainImage.getParent()).setBackground(null);
                    imageViewFromUI.setSelectMode(false, false);
                } else {
                    imageViewFromUI.setSelectMode(false, true);

                }
                imageViewFromUI.recycleBitmaps(false);
            }
        }
        // Closing ends here: no bar is open, no blur is on and no image is being edited.
        drawPanel = null;
        addedBlurOn = mainBlurOn = false;
        drawController.resetBackground();
        activeImageView = null;


    }

    /** The erase bar's tools for the layer being erased. */
    private LinearLayout eraseTools;

    /**
     * Puts the erase bar's undo, redo, brush size and move/erase buttons for view in the erase
     * options bar; EditToolbarClickListener handles them by tag. Undo and redo are the editor's
     * undo and redo buttons, which the layer's history enables (grey and disabled at the start).
     */
    private void showEraseTools(AddErraseImageView view) {
        // A previous erase tool row is removed first, so the bar holds only one.
        if (eraseTools != null) FragmentTransactions.removeView(eraseTools);
        eraseTools = new LinearLayout(this);
        // New undo and redo buttons replace the fields, so an overlay's ToggleCallback now acts on
        // these.
        undoButton = new ImageButton(this);
        redoButton = new ImageButton(this);
        ImageButton moveButton = new ImageButton(this);
        TextView label = new TextView(this);
        label.setText(R.string.move);
        label.setTextColor(Color.WHITE);
        View.OnClickListener listener = new app.listeners.EditToolbarClickListener(this, view, (FrameLayout) view.getParent().getParent(), moveButton, label);
        // Undo, redo, brush size and move/erase, 48dp wide each; the brush size button is kept
        // only in this array.
        ImageButton[] buttons = {undoButton, redoButton, new ImageButton(this), moveButton};
        String[] tags = {"undo", "redo", "erase_size", "move"};
        int[] icons = {R.drawable.undo, R.drawable.undo, R.drawable.ic_image_brush, R.drawable.move};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setImageResource(icons[i]);
            buttons[i].setTag(tags[i]);
            buttons[i].setOnClickListener(listener);
            eraseTools.addView(buttons[i], new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 48), -1));
        }
        // Redo mirrors the undo icon.
        redoButton.setScaleX(-1);
        for (ImageButton button : new ImageButton[]{undoButton, redoButton}) {
            button.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            button.setEnabled(false);
        }
        eraseTools.addView(label);
        editEraseOptions.addView(eraseTools);
    }

    /**
     * Opens the editor bar of mode on view, the way closeEditor takes it down: the modes are "blur",
     * "blur_main", "erase", "erase_main", "erase_blur", "black_white", "black_white_main" and
     * "color_remove" ("main" ones act on the base image). Done and cancel on the top bar go through
     * EditActionClickListener 4 (confirmEdit, cancelEdit). Nothing opens while a bar is open.
     */
    public void startEditMode(AddErraseImageView view, String mode) {
        // A null view or an open bar stops it.
        if (view == null || drawPanel != null) return;
        currentMode = mode;
        activeImageView = view;
        // eraseModeActive is true for "erase", "erase_main" and "erase_blur".
        editModeActive = true;
        eraseModeActive = mode.startsWith("erase");
        // The option bars are looked up on first use only.
        if (editEraseOptions == null) editEraseOptions = findViewById(R.id.edit_erase_image_options);
        if (alphaEraseContainer == null) alphaEraseContainer = findViewById(R.id.alpha_erase_container);
        if (colorRemoveLayout == null) colorRemoveLayout = findViewById(R.id.edit_erase_colorRemove);
        // The tool rows give way to the mode's bars, as they do for drawing.
        showPanelExcept(null, 0, 0);
        binding.toolsList.animate().translationX(-DensityUtils.screenWidth(this)).start();

        // The top bar: cancel on the left, done on the right, sliding down to the banner's height
        // (onBackPressed clicks cancel once it is there).
        drawPanel = new RelativeLayout(this);
        doneButton = new TextView(this);
        cancelButton = new TextView(this);
        View.OnClickListener barListener = new EditActionClickListener(this, 4);
        // Done and cancel are built the same way; only their side, text and tag differ.
        TextView[] buttons = {doneButton, cancelButton};
        for (TextView button : buttons) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(this, 80), -1);
            params.addRule(button == doneButton ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            button.setLayoutParams(params);
            button.setText(getString(button == doneButton ? R.string.done : R.string.cancel));
            button.setTag(button == doneButton ? "done" : "cancel");
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            button.setGravity(Gravity.CENTER);
            button.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.highlight, null));
            button.setOnClickListener(barListener);
            drawPanel.addView(button);
        }
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, DensityUtils.dpToPx(this, 55));
        barParams.gravity = Gravity.TOP;
        drawPanel.setLayoutParams(barParams);
        drawPanel.setY(-DensityUtils.dpToPx(this, 60));
        drawPanel.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        drawPanel.setOnTouchListener((v, event) -> true);
        binding.rootFrame.addView(drawPanel);
        drawPanel.animate().translationY(bannerHeight()).setDuration(300).start();

        // The mode's bottom bar: the ones closeEditor folds away.
        int width = DensityUtils.screenWidth(this);
        switch (mode) {
            case "blur":
            case "blur_main": {
                // The slider blurs a copy of the picture into view (ImageSizeSeekListener); done
                // keeps what view shows.
                mainBlurLayer = findViewById(R.id.seek_blur_container);
                // The picture to blur is saved to a temp file: the overlay's adjusted bitmap in
                // "blur", the base picture in "blur_main"; the slider listener is given this file.
                blurImageUri = BitmapUtils.saveTempBitmap(mode.equals("blur") ? view.getAdjustedBitmap() : workingBitmap, this, Tempo.Tempo);
                // closeEditor reads these flags to slide the blur bar away.
                setPanelState(mode.equals("blur") ? UtilityTypes.AddedBlur : UtilityTypes.MainBlur, true);
                ((BubbleSeekBar) findViewById(R.id.seekbar_blur)).setOnProgressChangedListener(new app.listeners.ImageSizeSeekListener(this, blurImageUri, view));
                n0_2.v(mainBlurLayer, width, DensityUtils.dpToPx(this, 60));
                View attributes = findViewById(R.id.edit_erase_image_Attributes);
                if (attributes != null) attributes.setVisibility(View.VISIBLE);
                break;
            }
            case "color_remove":
                n0_2.v(colorRemoveLayout, width, DensityUtils.dpToPx(this, 60));
                break;
            case "erase":
                n0_2.v(alphaEraseContainer, width, bottomBarHeight);
                n0_2.v(editEraseOptions, width, DensityUtils.dpToPx(this, 60));
                showEraseTools(view);
                break;
            default:
                // erase_main, erase_blur, black_white and black_white_main only bring up the erase
                // options bar.
                n0_2.v(editEraseOptions, width, DensityUtils.dpToPx(this, 60));
                break;
        }

        // Only view takes touches; it is framed in grey and draws the mode's strokes.
        binding.editCanvas.setEnabled(false);
        setViewTreeEnabled(binding.editCanvas, false, view);
        if (mode.contains("main")) {
            view.setup("edit_main", workingBitmap); // strokes go on the view's copy of the base bitmap
            setBackGroundGray((View) view.getParent());
        } else if (view.getParent() != null && view.getParent().getParent() != null) {
            setBackGroundGray((View) view.getParent().getParent());
        }
        // The blur apply in closeEditor reads getCurrentFocus, so the view must hold focus.
        view.requestFocus();
        // The picture as it is now is what undo and cancel go back to.
        view.resetHistory();
        view.setSelectMode(true, false);
    }

    /** The text tools row as the text panel the editor's callbacks size (textView, textVisible). */
    public void setupText() {
        showTextTools();
        textView = textToolsList;
        textVisible = true;
    }

    /** The image tools grid as the second panel the editor's callbacks size (timeView, timeWidth, timeHeight). */
    public void setupTime() {
        showImageTools();
        timeView = imageToolsList;
        timeWidth = imageToolsWidth;
        timeHeight = imageToolsHeight;
        timeVisible = true;
    }

    /**
     * The text properties of the text in focus (colour, stroke, font, alignment), as the font colour
     * dialog; its answer comes back to EditActivityCallback.onFontColorChosen.
     */
    public void showThemes() {
        // Returns unless a text block has focus; the dialog starts from that text's colour,
        // stroke, font and gravity.
        if (!isTextFocused()) return;
        com.zenvato.alaWad3k.custom_view.AutofitTextView text = (com.zenvato.alaWad3k.custom_view.AutofitTextView) getCurrentFocus();
        app.fontcolor.FontColorFragment dialog = app.fontcolor.FontColorFragment.newInstance(text.getCurrentTextColor(),
                text.getStrokeColor(), text.getmTypefacename(), text.getstrokeWidth(), text.getIsFile(), true, false, false,
                text.getGravity());
        dialog.setCallback(new app.listeners.EditActivityCallback(this, 8));
        BitmapUtils.showFragment(this, dialog);
    }

    /**
     * A square layout param of size with the given gravity and a margin of one size on the named
     * side; any other direction gets no margin.
     */
    public final FrameLayout.LayoutParams createHandleParams(int size, int gravity, directions where) {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(size, size);
        param.gravity = gravity;
        switch (where) {
            case top:
                param.topMargin = size;
                break;
            case right:
                param.rightMargin = size;
                break;
            case bottom:
                param.bottomMargin = size;
                break;
            case left:
                param.leftMargin = size;
                break;
            default:
                break;
        }
        return param;
    }

    /**
     * Saves b to a temp file and recycles b, so the caller's bitmap cannot be used afterwards.
     * When the save gave a Uri, UCropActivity opens for result 69 with output
     * temps/<FileToPut>.png under the app's files directory and at most 1500 by 1500 pixels;
     * otherwise nothing opens.
     */
    public final void openCropper(Bitmap b) {
        File cacheDir = new File(getFilesDir(), "temps");
        File outFile = new File(cacheDir, Tempo.FileToPut.name() + ".png");
        Uri inputUri = BitmapUtils.saveTempBitmap(b, this, Tempo.ImageToCut);

        BitmapUtils.recycle(b);
        if (inputUri != null) {
            Uri outputUri = Uri.fromFile(outFile);
            Intent uCropIntent = new Intent();
            Bundle args = new Bundle();
            args.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            args.putInt("com.yalantis.ucrop.MaxSizeX", 1500);
            args.putInt("com.yalantis.ucrop.MaxSizeY", 1500);
            args.putAll(AppController.cropOptions(this, R.string.edit_image).getOptionBundle());
            uCropIntent.setClass(this, UCropActivity.class);
            uCropIntent.putExtras(args);
            startActivityForResult(uCropIntent, 69);
        }
    }

    /**
     * Face crop: the input is already a file, and faceCropPending sends the result to
     * FaceCutActivity. The output goes to <FileToPut> directly under the files directory, without
     * an extension.
     */
    public final void startFaceCrop(Uri inputUri) {
        faceCropPending = true;
        File outFile = new File(getFilesDir(), Tempo.FileToPut.name());
        Uri outputUri = Uri.fromFile(outFile);
        Intent uCropIntent = new Intent();
        Bundle args = new Bundle();
        args.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        args.putInt("com.yalantis.ucrop.MaxSizeX", 1500);
        args.putInt("com.yalantis.ucrop.MaxSizeY", 1500);
        args.putAll(AppController.cropOptions(this, R.string.edit_image_face).getOptionBundle());

        uCropIntent.setClass(this, UCropActivity.class);
        uCropIntent.putExtras(args);
        startActivityForResult(uCropIntent, 69);
    }

    /**
     * Acts only while the activity is alive. A cancelled crop with a temp input and a crop flag
     * puts the uncropped image on the canvas as an overlay. A finished crop goes by the flags:
     * face cut opens FaceCutActivity with the crop, an overlay crop adds it as an overlay, and
     * otherwise the crop becomes the base picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BitmapUtils.isAlive(this)) {
            // Result code 0 is RESULT_CANCELED; -1 below is RESULT_OK.
            if (resultCode == 0 && cropInputUri != null && requestCode == 69 && (cropPending || faceCropPending)) {
                new ImageAsyncTask(this, cropInputUri, new ImageCallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        addImageOverlay(bitmap, false);
                    }
                });

            }
            if (resultCode == -1 && requestCode == 69) {
                // The cropper returns its output Uri under this extra.
                final Uri trmpFileUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (trmpFileUri != null) {
                    if (faceCropPending) {
                        faceCropPending = false;
                        Intent faceIntent = new Intent(this, FaceCutActivity.class);
                        faceIntent.putExtra("faceImage", trmpFileUri);
                        if (drawCutMode) {
                            drawCutMode = false;
                            faceIntent.putExtra("isdrawcut", true);
                        }

                        this.startActivity(faceIntent);
                    } else if (cropPending) {
                        new ImageAsyncTask(this, trmpFileUri, new ImageCallback() {
                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onBitmap(Bitmap b) {
                                addImageOverlay(b, false);


                            }

                        });
                    } else

                        new ImageAsyncTask(this, trmpFileUri, new ImageCallback() {
                            @Override
                            public void onFinished() {
                                onLoadFailed();
                            }

                            @Override
                            public void onBitmap(Bitmap b) {
                                setBitmapFromResult(b);
                            }
                        });
                }
            }
        }
        // These are cleared on every result, even when the activity is no longer alive.
        // faceCropPending is cleared on every crop result.
        cropInputUri = null;
        cropPending = false;
        if (requestCode == 69) faceCropPending = false;
    }

    /**
     * Asks before finishing; DialogAction 7 is its action.
     */
    public final void confirmDone() {
        MessageRequest msgRequest = new MessageRequest(
                R.string.title_install,
                R.string.sure_done,
                new DialogAction(this, 7),
                true
        );
        g_2.a(this, msgRequest);
    }

    /**
     * Closes the open mode without applying: the main image for main-image modes, else the focused
     * overlay, else the active one.
     */
    public final void applyCurrentEdit() {
        if (currentMode.contains("main")) {
            closeEditor(binding.mainImage, false, false);
        } else if (isImageViewFocused()) {
            closeEditor((AddErraseImageView) getCurrentFocus(), false, false);
        } else if (activeImageView != null) {
            closeEditor(activeImageView, false, false);
        }
    }

    /**
     * Back closes the topmost thing first: a fragment on the back stack (errors ignored), the
     * stock panel or one page back in it, the text row, the top bar by its cancel, the image grid,
     * fill mode, the main edit row, and only then asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                super.onBackPressed();
            } catch (Exception ignored) {

            }
        } else if (webViewOpen) {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else
                    stockLayout.animate().translationY(DensityUtils.screenHeight(this) / 2).setDuration(300).withEndAction(new EditActionRunnable(this, 1)).start();
            } else
                stockLayout.animate().translationY(DensityUtils.screenHeight(this) / 2).setDuration(300).withEndAction(new EditActionRunnable(this, 2)).start();
        } else if (null != textToolsList && 0 != textToolsList.getHeight()) {
            textPanelOpen = false;
            n0_2.t(textToolsList, DensityUtils.screenWidth(this), DensityUtils.dpToPx(this, 60), 0, 0);
        } else if (null != drawPanel && drawPanel.getY() == bannerHeight()) {
            cancelButton.performClick();

        } else if (null != imageToolsList && 0 != imageToolsList.getHeight()) {
            imagePanelOpen = false;
            n0_2.t(imageToolsList, imageToolsWidth, imageToolsHeight, 0, 0);

        } else {
            EditDrawController drawCtl = drawController;
            if (drawCtl.fillMode) {
                drawCtl.exitFillMode();
            } else if (mainPanelOpen) {
                n0_2.t(mainEditList, DensityUtils.screenWidth(this), bottomBarHeight, 0, 0);
                mainPanelOpen = false;
            } else {
                // DialogAction 0 is the leave-editor confirmation's action.
                MessageRequest msgRequest = new MessageRequest(
                        R.string.title_install_cancel,
                        R.string.sure_cancel_edit,
                        new DialogAction(this, 0),
                        true
                );
                g_2.a(this, msgRequest);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save goes through saveWithAd, with ActionDispatcher 0 as what runs next.
        if (id == R.id.save_lay) {
            MediaHelper.Companion.saveWithAd(this, new ActionDispatcher(this, 0));
        } else if (id == R.id.share_lay) {
            CacheHelper purchase = new CacheHelper(6);


            // ShareTask 1 runs exportEdit("share", true) once the gate is passed.
            purchase.initialize(new ShareTask(this, 1), this, false);
        }


    }

    /**
     * Nothing is set up unless a user is logged in, and a true answer from i_2.h stops it too.
     * maxCanvasHeight is the screen height less two bottom bars and the banner: a 2000 px screen
     * at density 3 gives 2000 − 2×171 − 0 = 1658, the banner having no height before layout.
     * fitCanvasToBitmap recomputes it after layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!UserAccount.INSTANCE.isLoggedInWithUser()) {
            i_2.f(this);
            return;
        }
        AppController.AppContextHelper.setupStorage(this);
        if (i_2.h(this)) return;
        bottomBarHeight = DensityUtils.dpToPx(this, 57);
        DensityUtils.dpToPx(this, 300);
        DensityUtils.dpToPx(this, 140);

        imageToolsWidth = DensityUtils.dpToPx(this, 200);
        imageToolsHeight = DensityUtils.dpToPx(this, 170);
        finishOnClose = getIntent().getBooleanExtra("finish_current_context", false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit);


        // The drawing controller is linked to the draw_view in the layout before the canvas state
        // is built.
        drawController = drawManager;
        drawController.setDrawView(findViewById(R.id.draw_view));
        canvasState.build(this);
        rootBanner = findViewById(R.id.root_banner);

        bannerAdHelper.c(rootBanner, this);

        TextView save = findViewById(R.id.save_lay);
        TextView share = findViewById(R.id.share_lay);
        maxCanvasHeight = DensityUtils.screenHeight(this) - (bottomBarHeight * 2) - bannerHeight();
        maxHeight = maxCanvasHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        binding.mainImage.setOnImageSelectListener(new ToggleStateListener(0, this));
        binding.toolsList.setFocusable(false);
        binding.toolsList.setNestedScrollingEnabled(true);
        binding.toolsList.setHasFixedSize(true);
        binding.toolsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The bottom toolbar sends item taps to onOptionSelected.
        MultiTypeAdapter toolsAdapter = new MultiTypeAdapter((OptionChooseListener) this);
        binding.toolsList.setAdapter(toolsAdapter);
        drawController.init();
        // The canvas can take focus; exportEdit requests it before drawing.
        binding.editCanvas.setFocusableInTouchMode(true);
        binding.editCanvas.setFocusable(true);
        binding.editCanvas.setClickable(true);
        share.setOnClickListener(this);
        save.setOnClickListener(this);


        // An out-of-memory error while loading closes the editor.
        try {
            handleIncomingIntent();
        } catch (OutOfMemoryError error) {
            ErrorLogger.log(error);
            this.finish();
        }


        AdHelper.loadInterstitialAd(this);

    }


    /**
     * Chooses the base picture. A shared image is loaded from EXTRA_STREAM. Otherwise the extras
     * give, in order of preference, a "uri_path" Uri, a "path" string, or a "parent" name turned
     * into a media URL with "id" and "ver"; or "free_template" asks for a blank white sheet of
     * free_template_width by free_template_height. With no intent or no extras the load-failed
     * path runs.
     */
    public final void handleIncomingIntent() {
        if (getIntent() == null) {
            onLoadFailed();
            runPendingSetup();
            return;
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            new ImageAsyncTask(this, imageUri, new ImageCallback() {
                @Override
                public void onFinished() {
                    onLoadFailed();
                }

                @Override
                public void onBitmap(Bitmap b) {
                    setBitmapFromResult(b);
                }
            });
            fromShareIntent = true;
        } else {
            if (getIntent().getExtras() == null) {
                onLoadFailed();
                runPendingSetup();
                return;
            }
            final Intent nnTent = getIntent();
            String stickerPath =
                    nnTent.getExtras().getString("path");
            String oneImage = nnTent.getExtras().getString("parent");
            Uri uriPath =
                    getIntent().getParcelableExtra("uri_path");
            int width = getIntent().getIntExtra("free_template_width", 0);
            int height = getIntent().getIntExtra("free_template_height", 0);
            boolean shouldFilterOnLoad = nnTent.getExtras().getBoolean("should_filter");
            boolean shouldOpenCropper = nnTent.getExtras().getBoolean("should_crop");
            boolean isFreeTemplate = nnTent.getExtras().getBoolean("free_template");
            boolean isMeme = nnTent.getExtras().getBoolean("is_meme");
            boolean isCorner = nnTent.getExtras().getBoolean("is_corner");
            // Meme canvases get a white background and canvasState flags that make
            // fitCanvasToBitmap run the meme layout.
            if (isMeme) {
                CanvasController state = canvasState;
                state.memeMode = true;
                state.needsLayout = true;
                state.hasBackground = true;
                // -1 is opaque white (0xFFFFFFFF).
                binding.editCanvas.setBackgroundColor(-1);
            }
            int id = nnTent.getIntExtra("id", 0);
            int ver = nnTent.getIntExtra("ver", 0);
            // Loaded images return here: their bitmap arrives later through EditCallback, so
            // runPendingSetup is not called on this path.
            if (!isFreeTemplate) {
                if ((stickerPath != null && !stickerPath.isEmpty())
                        || uriPath != null) {
                    loadImageAsync(uriPath == null ? stickerPath : uriPath, shouldFilterOnLoad, shouldOpenCropper, isCorner, false);
                } else if (oneImage != null) {
                    loadImageAsync(AppUtils.INSTANCE.buildMediaUrl(oneImage, id, ver, false),
                            shouldFilterOnLoad, shouldOpenCropper, isCorner, true);
                } else {
                    Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
                }
                return;
            } else {
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                final Canvas cacheCanvas = new Canvas(bitmap);
                cacheCanvas.drawColor(Color.WHITE);
                setBaseBitmap(bitmap, shouldOpenCropper);
            }
        }
        runPendingSetup();
    }

    /**
     * Fits the canvas only on the first call.
     */
    public final void runPendingSetup() {
        if (!setupDone) {
            fitCanvasToBitmap();
            setupDone = true;
        }
    }

    /**
     * Snapshots the whole canvas and runs holdAction on it; the canvas must be laid out with a
     * positive size. The snapshot is ARGB_8888 at the canvas's layout size, the bitmap's pixel
     * size, because the on-screen scale is a view transform that draw does not apply. Errors and
     * out-of-memory clear Glide's memory cache, show a toast and are logged.
     */
    public void exportEdit(final String holdAction, boolean share) {
        if (!BitmapUtils.isAlive(this) || binding.editCanvas.getWidth() <= 0 || binding.editCanvas.getHeight() <= 0) {
            ImageUtils.showWrongHappenedToast(this);
            return;
        }
        binding.editCanvas.invalidate();
        binding.editCanvas.requestLayout();
        binding.editCanvas.requestFocus();

        try {
            final Bitmap cacheBitmap = Bitmap.createBitmap(binding.editCanvas.getWidth(), binding.editCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas cacheCanvas = new Canvas(cacheBitmap);
            binding.editCanvas.draw(cacheCanvas);
            switch (holdAction) {
                case "save":
                    // Runs with code 29, the request code whose grant sets savePermissionGranted,
                    // so onPostResume can start the save again after a grant. The file is PNG when
                    // any pixel is transparent, else JPEG.
                    if (l3_2.e(29, this)) {
                        new ImageSaver(this, cacheBitmap, true, (ImageUtils.hasTransparentPixels(cacheBitmap) ?
                                Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG), share) {
                            @Override
                            public void onFileSaved(File file) {
                                BitmapUtils.recycle(cacheBitmap);
                                logEditAction("edit_save");

                            }
                        };
                    }
                    break;
                // Cut: overlays go, the snapshot goes to the cropper, and it is recycled here as
                // well after openCropper.
                case "cut":
                    removeOverlays(cacheBitmap);
                    try {
                        openCropper(cacheBitmap);
                    } finally {
                        BitmapUtils.recycle(cacheBitmap);
                    }
                    break;
                case "cut_sure":
                    // The snapshot becomes the base picture, and the main image is stretched to
                    // its parent's height with no vertical offset.
                    workingBitmap = cacheBitmap;
                    removeOverlays(cacheBitmap);
                    binding.mainImage.setImageBitmap(workingBitmap);

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.mainImage.getLayoutParams();
                    lp.height = ((FrameLayout) binding.mainImage.getParent()).getHeight();

                    binding.mainImage.setLayoutParams(lp);
                    binding.mainImage.setTranslationY(0);
                    binding.mainImage.setImageBitmap(workingBitmap);
                    break;
                case "share":
                    // Kept in shareTask so onDestroy can cancel it.
                    shareTask = new FilterTask(this, cacheBitmap);
                    logEditAction("edit_Share");

                    break;
                default:
                    break;
            }

        } catch (Exception | OutOfMemoryError error) {
            com.bumptech.glide.Glide.get(this).clearMemory();
            ImageUtils.showWrongHappenedToast(this);
            ErrorLogger.log(error);

        }
    }

    /**
     * Clears the drawing and the canvas state and removes every canvas child except the main
     * image, the blurred layer and the draw view.
     */
    public final void removeOverlays(Bitmap bitmap) {
        if (bitmap == null) return;
        if (drawController.getDrawView() != null) drawController.getDrawView().reset();
        canvasState.clear();
        FrameLayout canvas = binding.editCanvas;
        if (canvas == null) return;
        // Removes every added view except the main image, its blur layer and the draw view
        for (int i = canvas.getChildCount() - 1; i != -1; i--) {
            if (canvas.getChildAt(i).getId() == binding.mainImage.getId()) continue;
            if (canvas.getChildAt(i) != null) {
                int childId = canvas.getChildAt(i).getId();
                if (childId == R.id.edit_image_blured || childId == R.id.draw_view) continue;
            }
            // Going from the last child down keeps the indices still to visit valid after each
            // removal.
            FragmentTransactions.removeView(canvas.getChildAt(i));
        }
    }

    /**
     * Waits for a layout, then sizes the canvas to the base bitmap's pixels and scales it, pivot
     * top-left, to fit the screen width and maxCanvasHeight. A bitmap taller than the limit is
     * scaled to that height, then to the screen width if still too wide (step 1, else 2);
     * otherwise it is scaled to the screen width, then to the height limit if now too tall (step
     * 3, else 4). Width 1080, limit 1658: 2000x3000 gives 0.553, then 1105 > 1080 so 0.54 (step
     * 1); 800x600 gives 1.35 and 810 fits (step 4).
     */
    public final void fitCanvasToBitmap() {
        if (workingBitmap == null) return;
        binding.editCanvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Without a bitmap the listener stays and tries again on the next layout.
                if (workingBitmap == null) return;
                binding.editCanvas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                maxCanvasHeight = DensityUtils.screenHeight(EditActivity.this) - (bottomBarHeight * 2) - bannerHeight();
                maxHeight = maxCanvasHeight;
                int bitmapHeight = workingBitmap.getHeight();
                //Canvas will have bitmap height no matter what is
                binding.editCanvas.getLayoutParams().height = workingBitmap.getHeight();
                binding.editCanvas.getLayoutParams().width = workingBitmap.getWidth();
                binding.editCanvas.requestLayout();
                EditActivity.this.bitmapHeight = workingBitmap.getHeight();
                EditActivity.this.bitmapWidth = workingBitmap.getWidth();
                imageWidth = workingBitmap.getWidth();
                imageHeight = workingBitmap.getHeight();
                float scaleRatio;
                if (bitmapHeight > maxCanvasHeight) {
                    scaleRatio = (float) maxCanvasHeight / (float) workingBitmap.getHeight();
                    zoomScale = scaleRatio; scaleFactor = scaleRatio;
                    binding.editCanvas.setPivotX(0);
                    binding.editCanvas.setPivotY(0);
                    binding.editCanvas.setScaleX(scaleRatio);
                    binding.editCanvas.setScaleY(scaleRatio);

                    final float scaledWidth = bitmapWidth * scaleRatio;
                    if (scaledWidth > DensityUtils.screenWidth(EditActivity.this)) {
                        scaleRatio = (float) DensityUtils.screenWidth(EditActivity.this) / (float) workingBitmap.getWidth();
                        zoomScale = scaleRatio; scaleFactor = scaleRatio;
                        binding.editCanvas.setScaleX(scaleRatio);
                        binding.editCanvas.setScaleY(scaleRatio);

                        scheduleLayoutFit(EditActivity.this, 1);
                    } else {
                        scheduleLayoutFit(EditActivity.this, 2);
                    }
                } else {

                    scaleRatio = (float) DensityUtils.screenWidth(EditActivity.this) / (float) workingBitmap.getWidth();
                    zoomScale = scaleRatio; scaleFactor = scaleRatio;
                    binding.editCanvas.setPivotX(0);
                    binding.editCanvas.setPivotY(0);
                    binding.editCanvas.setScaleX(scaleRatio);
                    binding.editCanvas.setScaleY(scaleRatio);
                    final float scaledHeight = EditActivity.this.bitmapHeight * scaleRatio;
                    if (scaledHeight > maxCanvasHeight) {
                        scaleRatio = (float) maxCanvasHeight / (float) workingBitmap.getHeight();
                        zoomScale = scaleRatio; scaleFactor = scaleRatio;
                        binding.editCanvas.setScaleX(scaleRatio);
                        binding.editCanvas.setScaleY(scaleRatio);
                        scheduleLayoutFit(EditActivity.this, 3);

                    } else {
                        scheduleLayoutFit(EditActivity.this, 4);
                    }
                }
                // Then the canvas gets its zoom listener and canvasState lays out the meme or
                // default setup.
                binding.editCanvas.setOnTouchListener(new ZoomTouchListener("", true));
                CanvasController state = canvasState;
                if (state.needsLayout) {
                    state.setupLayout(state.memeMode, state.cornerMode);
                } else {
                    state.applyDefault();
                }
            }
        });
    }

    @Override
    public void onPause() {
        paused = true;
        bannerAdHelper.n();
        super.onPause();
    }

    /**
     * Adds an overlay handed over through pendingOverlayUri and a download that finished while
     * paused, then clears both so each is used once.
     */
    @Override
    public void onResume() {

        try {
            super.onResume();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        bannerAdHelper.o();
        if (pendingOverlayUri != null) {
            new ImageAsyncTask(this, pendingOverlayUri, new ImageCallback() {
                @Override
                public void onFinished() {
                }

                @Override
                public void onBitmap(Bitmap bitmap) {
                    addImageOverlay(bitmap, false);
                }

            });

            pendingOverlayUri = null;

        }

        paused = false;

        if (pendingDownloadUri != null) {
            final Uri downloadUri = pendingDownloadUri;
            bitmapLoadTask = new ImageAsyncTask(EditActivity.this, downloadUri, new ImageCallback() {
                @Override
                public void onFinished() {
                    ImageUtils.showWrongHappenedToast(EditActivity.this);
                }

                @Override
                public void onBitmap(Bitmap bitmap) {

                    if (BitmapUtils.isAlive(EditActivity.this)) {
                        addImageOverlay(bitmap, false);

                        Uri uri = downloadUri;
                        if (uri != null) {
                            // The downloaded file is deleted once its image is on the canvas.
                            app.glide.MediaHelper.Companion.deleteFileAndScan(EditActivity.this, uri.getPath());

                        }

                    }
                }

            });
            pendingDownloadUri = null;
        }

    }

    /**
     * A save whose storage permission was just granted starts again here.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        if (savePermissionGranted) {
            savePermissionGranted = false;
            MediaHelper.Companion.saveWithAd(this, new ActionDispatcher(this, 0));
        }

    }

    /**
     * Releases what the activity holds: the banner, the base bitmap (the field is nulled only when
     * recycle reports success), the download receiver, the drawing and all canvas views, and the
     * three background tasks.
     */
    @Override
    public void onDestroy() {
        bannerAdHelper.l(rootBanner);
        if (BitmapUtils.recycle(workingBitmap))
            workingBitmap = null;
        if (null != downloadReceiver) {
            unregisterReceiver(this.downloadReceiver);
            downloadReceiver = null;
        }

        try {
            if (null != drawController && null != drawController.getDrawView()) {
                drawController.getDrawView().reset();
            }

            if (null != binding && null != binding.editCanvas) {
                binding.editCanvas.removeAllViews();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (bitmapLoadTask != null) bitmapLoadTask.cancel(true);
        if (shareTask != null) shareTask.cancel(true);
        if (imageLoadTask != null) imageLoadTask.cancel(true);
        g_2.h(this);
        super.onDestroy();

    }

    /**
     * Only the first result is checked. A denial sets permissionDenied; a grant sets the flag for
     * its request code's follow-up, except 4510 and 213, which act at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            permissionDenied = true;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 29:
                    savePermissionGranted = true;
                    break;
                case 39:
                    downloadPermissionGranted = true;
                    break;
                case 189:
                    imagePickPermissionGranted = true;
                    break;
                case 892:
                    imageToolPermissionGranted = true;
                    break;
                // Loads the "oneimageuri" extra as the base picture.
                case 4510:
                    new ImageAsyncTask(this, Uri.parse(getIntent().getExtras().getString("oneimageuri")),
                            new ImageCallback() {
                                @Override
                                public void onFinished() {
                                    onLoadFailed();
                                }

                                @Override
                                public void onBitmap(Bitmap b) {

                                    setBitmapFromResult(b);
                                }

                            });
                    break;
                // Makes the folder at e_2.l() if it is missing, then a named folder inside it,
                // with a message only when that inner folder was newly made, since mkdir returns
                // false when it already exists.
                case 213:

                    File oldDir = new File(com.bumptech.glide.e_2.l() + "/\u0641\u0648\u0646\u062a\u0627\u062a \u0639\u0644\u064a \u0648\u0636\u0639\u0643");
                    String path = com.bumptech.glide.e_2.l();
                    File fontFolder = new File(path);
                    if (!fontFolder.exists()) {
                        fontFolder.mkdir();
                    }
                    if (oldDir.mkdir()) {
                        Toast.makeText(this, "\u0627\u0644\u0641\u0648\u0644\u062f\u0631 \u0627\u062a\u0639\u0645\u0644 \u062e\u0644\u0627\u0635 \u0641\u064a \u0627\u0644\u0630\u0627\u0643\u0631\u0647 \u0627\u0644\u062f\u0627\u062e\u0644\u064a\u0647 \u062f\u0627\u062e\u0644 \u0641\u0648\u0644\u062f\u0631 Downloads \u064a\u0644\u0627 \u062d\u0637 \u0641\u064a\u0647 \u0641\u0648\u0646\u062a\u0627\u062a", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Where the download manager put the finished download id, or null when it has no file. */
    public final Uri downloadedUri(long downloadId) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) return null;
        // The cursor closes with the try block; a missing row or an empty local Uri gives null.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return localUri == null ? null : Uri.parse(localUri);
        }
    }

    /**
     * Registers one receiver for the next completed download of any id; it unregisters itself on
     * that broadcast. While the activity is alive and not paused it adds the image as an overlay
     * and deletes the file when addToCanvas is set, or shows a downloaded message; when paused it
     * parks the Uri in pendingDownloadUri for onResume.
     */
    public final void registerDownloadReceiver(final Boolean addToCanvas) {
        if (!BitmapUtils.isAlive(this)) return;

        if (null != downloadReceiver) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                if (null == downloadReceiver) return;
                unregisterReceiver(downloadReceiver);
                downloadReceiver = null;

                if (BitmapUtils.isAlive(EditActivity.this) && !paused) {
                    if (addToCanvas) {
                        // "extra_download_id" is the value of DownloadManager.EXTRA_DOWNLOAD_ID; 0
                        // is used when it is missing.
                        final long downloadedId = intent.getLongExtra("extra_download_id", 0);

                        final Uri uri = downloadedUri(downloadedId);

                        if (null != uri) {
                            bitmapLoadTask = new ImageAsyncTask(EditActivity.this, uri, new ImageCallback() {
                                @Override
                                public void onFinished() {
                                    ImageUtils.showWrongHappenedToast(EditActivity.this);
                                }

                                @Override
                                public void onBitmap(Bitmap b) {
                                    if (BitmapUtils.isAlive(EditActivity.this)) {

                                        addImageOverlay(b, false);
                                        app.glide.MediaHelper.Companion.deleteFileAndScan(EditActivity.this, uri.getPath());

                                    }
                                }

                            });
                        }

                    } else {
                        Toast.makeText(EditActivity.this, R.string.image_downloaded, Toast.LENGTH_LONG).show();
                    }
                } else if (addToCanvas) {
                    pendingDownloadUri = downloadedUri(
                            intent.getLongExtra("extra_download_id", 0));
                }
            }

        };
        final IntentFilter filter = new IntentFilter();
        // The system's DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcast.
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        registerReceiver(downloadReceiver, filter);


    }

    /**
     * Builds the web view's long-press menu. The pressed target's URL is checked by parsing it as
     * a URL and a URI, and kept in lastHitUrl. An image hit passes whatever the check says; an
     * image-link hit needs a valid URL. The menu then offers add (item 1) and save (item 2)
     * through EditMenuClickListener when stockLoaded is set and DownloadManager2.checkUrl gives a
     * non-empty answer; otherwise a not-loaded toast shows.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only web views get this menu.
        if (!(v instanceof WebView)) return;
        final WebView webView = (WebView) v;
        final WebView.HitTestResult result = webView.getHitTestResult();
        if (null == result) return;
        int type = result.getType();


        boolean isValidUrl = true;
        try {
            new URL(result.getExtra()).toURI();
        } catch (Exception e) {
            isValidUrl = false;
        }
        lastHitUrl = result.getExtra();
        if (type == WebView.HitTestResult.IMAGE_TYPE || type ==
                WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE && isValidUrl) {
            Logger.log("Asdasdas  " + lastHitUrl);


            if (stockLoaded && !DownloadManager2.checkUrl(lastHitUrl).isEmpty()) {
                menu.setHeaderTitle(R.string.stock);
                final EditMenuClickListener menuListener = new EditMenuClickListener(this);
                menu.add(Menu.NONE, 1, Menu.NONE, R.string.add_image).setOnMenuItemClickListener(menuListener);
                menu.add(Menu.NONE, 2, Menu.NONE, R.string.save_edit).setOnMenuItemClickListener(menuListener);
            } else Toast.makeText(v.getContext(), R.string.stock_not_loaded, Toast.LENGTH_SHORT).show();
        }
    }

}
