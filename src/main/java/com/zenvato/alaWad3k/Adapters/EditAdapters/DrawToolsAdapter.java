/*
 * Drives the drawing toolbar of EditActivity: six fixed entries, each an icon and a label taken
 * from parallel lists indexed by the holder's d() value. A tap is switched on d() and acts
 * directly on the activity's public fields and methods. It toggles mainLayout against mDrawView,
 * opens or closes the color and brush panels, switches the eraser, picks a shape or asks to clear.
 * Each toggle reads its current state from the activity (mainLayout.isEnabled, colorPanelOpen,
 * getDrawingMode, brushPanelOpen) instead of keeping its own, then relabels the tapped entry. The
 * activity is reached through a weak reference that is read again on every access.
 */
package com.zenvato.alaWad3k.Adapters.EditAdapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvato.alaWad3k.Activites.EditActivity;
import com.zenvato.alaWad3k.Activites.EditActivity$34;
import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.CustomViews.colorPicker.ColorPicker;
import com.zenvato.alaWad3k.CustomViews.colorPicker.OpacityBar;
import com.zenvato.alaWad3k.CustomViews.colorPicker.SVBar;
import com.zenvato.alaWad3k.CustomViews.colorPicker.SaturationBar;
import com.zenvato.alaWad3k.CustomViews.colorPicker.ValueBar;
import com.zenvato.alaWad3k.Dialogs.BlurDialog;
import com.zenvato.alaWad3k.Draw.DrawMode;
import com.zenvato.alaWad3k.Draw.ShapeType;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.dialogs.DialogUtils;
import com.zenvato.alaWad3k.Utitltes.animation.ViewAnimator;
import com.zenvato.alaWad3k.Utitltes.other.DelayedAction;
import com.zenvato.alaWad3k.Utitltes.other.GlideRequests;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;
import com.zenvato.alaWad3k.common.EditConstants;
import com.zenvato.alaWad3k.common.ScreenUtils;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public final class DrawToolsAdapter extends RecyclerView.Adapter {
    /**
     * Both lists hold six entries in the same order, so index i pairs a label with an icon.
     * onClick's case numbers depend on this order: 0 move, 1 brush, 2 color, 3 eraser, 4 brush
     * attributes, 5 clear. getItemCount uses iconIds while onBindViewHolder checks labelIds for
     * the last index, so both lists must change together.
     */
    private static final List<Integer> labelIds = Arrays.asList(R.string.move, R.string.brush, R.string.draw_color, R.string.eraser, R.string.brush_attributes, R.string.clear);
    private final List<Integer> iconIds = Arrays.asList(R.drawable.move, R.drawable.ic_image_brush, R.drawable.draw_color, R.drawable.eraser, R.drawable.ic_editor_mode_edit, R.drawable.clear);
    private final WeakReference<EditActivity> activityRef;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        SingleItemRowHolder singleItemHolder = (SingleItemRowHolder) viewHolder;
        ((GlideRequests)Glide.with(this.activityRef.get())).load(this.iconIds.get(singleItemHolder.d())).into(singleItemHolder.image_option_image);
        singleItemHolder.image_option_text.setText(this.activityRef.get().getString(DrawToolsAdapter.labelIds.get(singleItemHolder.d())));
        // Reset first because holders are recycled. Without this, a holder that hid its separator
        // at one edge would keep it hidden at a middle position.
        singleItemHolder.image_option_seperator.setVisibility(View.VISIBLE);
        // When isRtl() is false the first entry hides its separator and returns; when it is true
        // only the last entry does. For example, with isRtl() true and d() 0, the first check
        // falls through and the second fails, so the separator stays visible. Visibility 4 is
        // View.INVISIBLE, so the separator's space is kept.
        if (singleItemHolder.d() == 0) {
            AppController.getInstance();
            if (!AppController.isRtl()) {
                singleItemHolder.image_option_seperator.setVisibility(4);
                return;
            }
        }
        if (singleItemHolder.d() == this.labelIds.size() - 1) {
            AppController.getInstance();
            if (AppController.isRtl()) {
                singleItemHolder.image_option_seperator.setVisibility(4);
            }
        }
    }

    public DrawToolsAdapter(EditActivity editActivity) {
        this.activityRef = new WeakReference<EditActivity>(editActivity);
    }

    @Override
    public final int getItemCount() {
        return this.iconIds.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_image_main, viewGroup, false);
        return new SingleItemRowHolder(view);
    }

    class SingleItemRowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_option_container)
        RelativeLayout container;
        @BindView(R.id.image_option_image)
        ImageView image_option_image;
        @BindView(R.id.image_option_seperator)
        View image_option_seperator;
        @BindView(R.id.image_option_text)
        TextView image_option_text;

        SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Always puts mainLayout and mDrawView in opposite states. true enables the main layout
         * and makes it clickable while disabling the draw view; false does the reverse. A null
         * argument throws on unboxing.
         */
        private void setEditLayoutEnabled(Boolean bl) {
            ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mainLayout.setEnabled(bl.booleanValue());
            ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mainLayout.setClickable(bl.booleanValue());
            ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.setEnabled(bl == false);
            ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.setClickable(bl == false);
        }

        @OnClick(R.id.image_option_container)
        public void onClick() {
            switch (this.d()) {
                case 0: {
                    // When mainLayout is enabled, this tap disables it, enables mDrawView and
                    // relabels the entry as move. Otherwise it does the reverse, also bringing the
                    // draw view to the front and giving mainLayout a fresh TouchHandler, and
                    // relabels the entry as draw.
                    if (((EditActivity) DrawToolsAdapter.this.activityRef.get()).mainLayout.isEnabled()) {
                        this.setEditLayoutEnabled(false);
                        this.image_option_image.setImageDrawable(ResourcesCompat.getDrawable(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getResources(), R.drawable.move, null));
                        this.image_option_text.setText(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getString(R.string.move));
                        break;
                    }
                    this.setEditLayoutEnabled(true);
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.bringToFront();
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mainLayout.setOnTouchListener(new TouchHandler("", 0, 0, true));

                    this.image_option_image.setImageDrawable(ResourcesCompat.getDrawable(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getResources(), R.drawable.draw, null));
                    this.image_option_text.setText(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getString(R.string.draw));
                    break;
                }
                case 2: {
                    // Closing reuses the opening animation's arguments in reverse order, clears
                    // the entry's gray background and reports the color panel closed through
                    // showPanel.
                    if (((EditActivity) DrawToolsAdapter.this.activityRef.get()).colorPanelOpen) {
                        ViewAnimator.animate(((EditActivity) DrawToolsAdapter.this.activityRef.get()).colorToolsLayout, EditActivity.hiddenOffsetX, EditActivity.hiddenOffsetY, 0, 0);
                        this.container.setBackgroundColor(0);
                        ((EditActivity) DrawToolsAdapter.this.activityRef.get()).showPanel(EditConstants.PanelIds.COLOR_PANEL, false);
                        break;
                    }
                    EditActivity editActivity = (EditActivity) DrawToolsAdapter.this.activityRef.get();
                    // Color tools are looked up and wired on first use only.
                    if (editActivity.colorToolsLayout == null) {
                        editActivity.colorToolsLayout = (RelativeLayout) editActivity.findViewById(R.id.colorTools);
                        editActivity.colorPicker = (ColorPicker) editActivity.findViewById(R.id.picker);
                        SVBar svBar = (SVBar) editActivity.findViewById(R.id.svbar);
                        editActivity.opacityBar = (OpacityBar) editActivity.findViewById(R.id.opacitybar);
                        SaturationBar saturationBar = (SaturationBar) editActivity.findViewById(R.id.saturationbar);
                        ValueBar valueBar = (ValueBar) editActivity.findViewById(R.id.valuebar);
                        editActivity.colorPicker.addSVBar(svBar);
                        editActivity.colorPicker.addOpacityBar(editActivity.opacityBar);
                        editActivity.colorPicker.addSaturationBar(saturationBar);
                        editActivity.colorPicker.addValueBar(valueBar);
                        // The color listener is the activity itself, so EditActivity must
                        // implement the picker's color-change listener type.
                        editActivity.opacityBar.setOnOpacityChangedListener(new EditActivity$34(editActivity));
                        editActivity.colorPicker.setOnColorChangedListener(editActivity);
                        editActivity.colorPicker.setShowOldCenterColor(false);
                    }
                    ((EditActivity)DrawToolsAdapter.this.activityRef.get()).prepareColorsPanel();
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).colorToolsLayout.setTranslationY(ScreenUtils.dpToPx(50.0f, (Context) activityRef.get()));
                    ViewAnimator.animate(((EditActivity) DrawToolsAdapter.this.activityRef.get()).colorToolsLayout, 0, 0, EditActivity.hiddenOffsetX, EditActivity.hiddenOffsetY);
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).setBackGroundGray(this.container);
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).showPanel(EditConstants.PanelIds.COLOR_PANEL, true);
                    // Created with the panel and 400. Its run copies the draw view's current color
                    // and alpha into the picker and opacity bar, and does nothing when mDrawView
                    // is null. The color goes to both setNewCenterColor and setColor, so the
                    // picker's center and selection start equal.
                    new DelayedAction(((EditActivity)DrawToolsAdapter.this.activityRef.get()).colorToolsLayout, 400){

                        @Override
                        public final void run() {
                            if (activityRef.get().mDrawView != null) {
                                ((EditActivity)activityRef.get()).colorPicker.setNewCenterColor(activityRef.get().mDrawView.getDrawColor());
                                activityRef.get().colorPicker.setColor(activityRef.get().mDrawView.getDrawColor());
                                activityRef.get().opacityBar.setOpacity(activityRef.get().mDrawView.getDrawAlpha());
                            }
                        }
                    };
                    break;
                }
                case 3: {
                    // Mode is read through getDrawingMode but written straight to the drawingMode
                    // field. Leaving ERASER shows the eraser entry, and entering it shows the draw
                    // entry, so the label names the mode the next tap selects.
                    if (((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.getDrawingMode() == DrawMode.ERASER) {
                        ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.drawingMode = DrawMode.DRAW;
                        this.image_option_image.setImageDrawable(ResourcesCompat.getDrawable(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getResources(), R.drawable.eraser, null));
                        this.image_option_text.setText(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getString(R.string.eraser));
                        break;
                    }
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).mDrawView.drawingMode = DrawMode.ERASER;
                    this.image_option_image.setImageDrawable(ResourcesCompat.getDrawable(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getResources(), R.drawable.draw, null));
                    this.image_option_text.setText(((EditActivity) DrawToolsAdapter.this.activityRef.get()).getString(R.string.draw));
                    break;
                }
                case 5: {
                    // Only asks for confirmation under the tag draw_Cancel; nothing in this switch
                    // clears the drawing.
                    DialogUtils.showConfirmDialog((Activity) DrawToolsAdapter.this.activityRef.get(), R.string.title_cancel_Draw, R.string.clear_draw, "draw_Cancel");
                    break;
                }
                case 4: {
                    // Closing reports the panel closed before animating; opening reports it open
                    // and grays the entry first. Both animations pass the screen width as the
                    // first and third arguments, and swap 0 and 95 dp between the second and
                    // fourth.
                    if (((EditActivity) DrawToolsAdapter.this.activityRef.get()).brushPanelOpen) {
                        ((EditActivity) DrawToolsAdapter.this.activityRef.get()).showPanel(EditConstants.PanelIds.BRUSH_PANEL, false);
                        ViewAnimator.animate(((EditActivity) DrawToolsAdapter.this.activityRef.get()).brushPanelLayout, ScreenUtils.getScreenWidth((Context) activityRef.get()), ScreenUtils.dpToPx(95.0f, (Context) activityRef.get()), ScreenUtils.getScreenWidth((Context) activityRef.get()), 0);
                        this.container.setBackgroundColor(0);
                        break;
                    }
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).showPanel(EditConstants.PanelIds.BRUSH_PANEL, true);
                    ((EditActivity) DrawToolsAdapter.this.activityRef.get()).setBackGroundGray(this.container);
                    ViewAnimator.animate(((EditActivity) DrawToolsAdapter.this.activityRef.get()).brushPanelLayout, ScreenUtils.getScreenWidth((Context) activityRef.get()), 0, ScreenUtils.getScreenWidth((Context)activityRef.get()), ScreenUtils.dpToPx(95.0f, (Context)activityRef.get()));
                    break;
                }
                case 1: {
                    // The shape dialog opens only when ImageUtils.hasPermission returns true. It
                    // gets a title and six option strings, and the chosen n indexes
                    // ShapeType.values() directly. The option order must therefore follow
                    // ShapeType's declaration order, and n must stay below its length.
                    if (ImageUtils.hasPermission((Activity) activityRef.get())) {
                        BlurDialog blurDialog = BlurDialog.newInstance("اختار وسيله الرسم", "قلم", "خط", "سهم", "مربع / مستطيل", "دايره", "دايره بابعاد ممتده");
                        blurDialog.listener = new BlurDialog.OnBlurChosenListener(){

                            @Override
                            public final void onBlurChosen(int n) {
                                activityRef.get().mDrawView.shapeType = ShapeType.values()[n];
                            }

                        };
                        FragmentTransaction fragmentTransaction = ((EditActivity)DrawToolsAdapter.this.activityRef.get()).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(blurDialog, null);
                        // commitAllowingStateLoss adds the dialog even after the activity has
                        // saved its state, where commit would throw. The dialog can then be lost
                        // if that state is restored.
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    }
                }
            }
        }

    }
}
