/*
 * Binds the colour tools screen: six action bar views each get a click listener tagged with an id
 * from 1 to 6, and every click arrives in _internalCallbackOnClick, which acts on presenter. Ids 1
 * to 3 set the same gravity on both preview text views and store it; ids 4 and 5 raise or lower
 * the stroke width of the stroked preview by one; id 6 copies the chosen colours, typeface and
 * stroke flag into FilterActivity's static paints and fields, then dismisses presenter. The
 * listeners are created once in the constructor and attached during the first bind pass.
 */
package app.binding;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

import androidx.databinding.generated.callback.OnClickListener;

/**
 * Binding for the colour tools screen; routes its button clicks through {@link #_internalCallbackOnClick(int, View)}.
 */
public final class ColorToolsBinding extends ActionBarBinding implements OnClickListener.Listener {
    /**
     * Slots 7 to 23 of the bindings array, for views found by id; slots 0 to 6 come from binding
     * tags and hold the root and the six action bar views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final OnClickListener shapeListener;
    public final OnClickListener sizeListener;
    public final OnClickListener fontListener;
    public final OnClickListener colorListener;
    public final OnClickListener strokeListener;
    public final OnClickListener previewListener;

    static {
        viewIds.put(R.id.root_banner, 7);
        viewIds.put(R.id.content_ll, 8);
        viewIds.put(R.id.showTextStroke, 9);
        viewIds.put(R.id.showText, 10);
        viewIds.put(R.id.colorTools, 11);
        viewIds.put(R.id.picker, 12);
        viewIds.put(R.id.color_handles, 13);
        viewIds.put(R.id.svbar, 14);
        viewIds.put(R.id.opacitybar, 15);
        viewIds.put(R.id.saturationbar, 16);
        viewIds.put(R.id.valuebar, 17);
        viewIds.put(R.id.colors_rv, 18);
        viewIds.put(R.id.segment_control, 19);
        viewIds.put(R.id.stroke_maincnt, 20);
        viewIds.put(R.id.cont_stroke, 21);
        viewIds.put(R.id.text_stroke_size, 22);
        viewIds.put(R.id.installCheckBox, 23);
    }

    public ColorToolsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 24, null, viewIds));
    }

    private ColorToolsBinding(View root, Object[] bindings) {
        // Arguments follow ActionBarBinding's order: slot 2 is leftIcon, 1 rightIcon, 3
        // centerIcon, 6 actionButton, 5 closeButton and 4 backButton.
        super(null, root, (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[3],
                (Button) bindings[6], (ImageButton) bindings[5], (ImageButton) bindings[4]);
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        centerIcon.setTag(null);
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        actionButton.setTag(null);
        closeButton.setTag(null);
        backButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // The action comes from each listener's id, not its field name: shape is 5, size 4, font
        // 1, colour 3, stroke 6 and preview 2.
        shapeListener = new OnClickListener(this, 5);
        sizeListener = new OnClickListener(this, 4);
        fontListener = new OnClickListener(this, 1);
        colorListener = new OnClickListener(this, 3);
        strokeListener = new OnClickListener(this, 6);
        previewListener = new OnClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int actionId, View callbackArg_0) {
        boolean notNull = true;
        switch (actionId) {
            case 1: {
                notNull = presenter != null;
                if (notNull) {
                presenter.showText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        presenter.showTextStroke.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        presenter.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                }
                break;
            }
            case 2: {
                notNull = presenter != null;
                if (notNull) {
                presenter.showText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        presenter.showTextStroke.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        presenter.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                }
                break;
            }
            case 3: {
                notNull = presenter != null;
                if (notNull) {
                presenter.showText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        presenter.showTextStroke.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        presenter.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                }
                break;
            }
            case 4: {
                notNull = presenter != null;
                if (notNull) {
                // Adds one to the current float width, then truncates: a width of 2.5 becomes 3.5
                // and is stored as 3, so the paint width, strokeSize and the label stay equal.
                float size = presenter.showTextStroke.getPaint().getStrokeWidth() + 1;
        presenter.showTextStroke.setTypeface(presenter.typeface);
        presenter.showTextStroke.getPaint().setStrokeWidth((int) size);
        // setText makes the view lay out and redraw with the changed paint.
        presenter.showTextStroke.setText("احلي برنامج ولا ايه");
        presenter.strokeSize = (int) size;
        presenter.strokeSizeText.setText(presenter.getResources().getString(R.string.stroke_size, (int) size));
                }
                break;
            }
            case 5: {
                notNull = presenter != null;
                if (notNull) {
                // Clamped at zero so the width never goes negative: from 0.5 the raw value -0.5
                // becomes 0, and from 0 further clicks keep it at 0.
                float size = Math.max(0F, presenter.showTextStroke.getPaint().getStrokeWidth() - 1);
        presenter.showTextStroke.setTypeface(presenter.typeface);
        presenter.showTextStroke.getPaint().setStrokeWidth((int) size);
        presenter.showTextStroke.setText("احلي برنامج ولا ايه");
        presenter.strokeSize = (int) size;
        presenter.strokeSizeText.setText(presenter.getResources().getString(R.string.stroke_size, (int) size));
                }
                break;
            }
            case 6: {
                notNull = presenter != null;
                if (notNull) {
                    // copy the chosen style to the shared paints of the filter screen
                    if (!presenter.getShowGlow()) {
                        Typeface typeface = presenter.typeface;
                        int strokeColor = presenter.strokeColor;
                        Boolean strokeEnabled = presenter.isStrokeSelected();
                        int textColor = presenter.textColor;
                        Paint basePaint = FilterActivity.basePaint;
                        boolean hasTypeface = typeface != null;
                        // A colour of 0 counts as unset and leaves the existing paint colour, so
                        // fully transparent black is never applied here; the same holds for
                        // strokeColor.
                        if (textColor != 0) {
                            Paint paint = FilterActivity.textPaint;
                            // Each static paint may be null and is then skipped rather than
                            // created.
                            if (paint != null) {
                                paint.setColor(textColor);
                            }
                        }
                        if (strokeColor != 0) {
                            Paint paint = FilterActivity.strokePaint;
                            if (paint != null) {
                                paint.setColor(strokeColor);
                            }
                        }
                        if (hasTypeface) {
                            Paint paint = FilterActivity.textPaint;
                            if (paint != null) {
                                paint.setTypeface(typeface);
                            }
                            Paint strokePaint = FilterActivity.strokePaint;
                            if (strokePaint != null) {
                                strokePaint.setTypeface(typeface);
                            }
                        }
                        // A null from isStrokeSelected leaves FilterActivity.strokeEnabled
                        // unchanged; otherwise the value is unboxed into the static flag.
                        if (strokeEnabled != null) {
                            FilterActivity.strokeEnabled = strokeEnabled;
                        }
                        // Text size and scale are reset to these fixed values on every apply,
                        // whatever the other fields hold.
                        FilterActivity.textSize = 12.0F;
                        FilterActivity.textScale = 0.18F;
                    }
        presenter.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 matters; both the initial -1 and invalidateAll set it, so the listeners are
        // attached on the first pass and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // View to id: actionButton 6 applies and dismisses, backButton 4 widens the stroke,
            // centerIcon 3 right-aligns, closeButton 5 narrows the stroke, leftIcon 2 centres and
            // rightIcon 1 left-aligns.
            this.actionButton.setOnClickListener(strokeListener);
            this.backButton.setOnClickListener(sizeListener);
            this.centerIcon.setOnClickListener(colorListener);
            this.closeButton.setOnClickListener(shapeListener);
            this.leftIcon.setOnClickListener(previewListener);
            this.rightIcon.setOnClickListener(fontListener);
        }
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
