/*
 * Renders outlined text by stacking two full-size AutofitTextViews. strokeTextView is added first,
 * so it draws underneath, and paints glyph outlines with a STROKE-style paint; fillTextView sits
 * on top as the editable, focusable layer showing the solid colour. Setters for text, size,
 * gravity, padding and line breaking go to both layers so their glyphs line up, while the fill and
 * stroke colours each go to one layer only. applyTypeface pushes the fontFamily font to both
 * layers and strokeWidth to the outline paint, so it must run again after either of those changes.
 */
package com.zenvato.alaWad3k.kot.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.custom_view.AutofitTextView;

import java.lang.reflect.Field;

import androidx.core.content.ContextCompat;
import fonts.FontManager;
import listeners.StrokeTextClickListener;

public class StrokeTextView extends ConstraintLayout {

    public AutofitTextView strokeTextView, fillTextView;
    /**
     * Outline thickness in pixels; it takes effect only through applyTypeface.
     */
    public int strokeWidth;
    /**
     * Font name that applyTypeface passes to FontManager.
     */
    public String fontFamily;

    public StrokeTextView(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        fillTextView = new AutofitTextView(context) {
            @Override
            public void onActivated(View et) {
                et.requestFocus();

                applyTypeface();
            }

            @Override
            public void onDeactivated() {

            }
        };

        strokeTextView = new AutofitTextView(context) {
            @Override
            public void onActivated(View et) {

            }

            @Override
            public void onDeactivated() {

            }
        };

        strokeTextView.fitEnabled = true;
        fillTextView.fitEnabled = true;
        fillTextView.setBackgroundColor(0);
        strokeTextView.setBackgroundColor(0);


        addView(strokeTextView);
        addView(fillTextView);
        strokeTextView.setMovementMethod(null);
        fillTextView.setMovementMethod(null);

        // The initial fill colour comes from the private preferences key installed_color, with a
        // fixed colour as the fallback.
        fillTextView.setTextColor(context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).getInt("installed_color", Color.parseColor("#fee913")));

        fillTextView.setFocusable(true);
        fillTextView.setFocusableInTouchMode(true);
        fillTextView.setCursorVisible(true);
        fillTextView.setClickable(true);
        fillTextView.setSingleLine(false);
        fillTextView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
        // Adds the text input class to the existing input type, keeping any flags that were
        // already set.
        fillTextView.setInputType(fillTextView.getInputType() | InputType.TYPE_CLASS_TEXT);

        // The stroke layer is fully inert, so focus, cursor and touches all go to the fill layer.
        strokeTextView.setFocusable(false);
        strokeTextView.setTextColor(Color.BLACK);
        strokeTextView.setFocusableInTouchMode(false);
        strokeTextView.setCursorVisible(false);
        strokeTextView.setClickable(false);
        strokeTextView.setEnabled(false);
        strokeTextView.setSingleLine(false);
        strokeTextView.setBackgroundColor(0);
        strokeTextView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);

        TextPaint paint = strokeTextView.getPaint();
        // This gives the outline effect: the stroke layer's paint draws only glyph edges, with a
        // thickness set later by applyTypeface.
        paint.setStyle(Paint.Style.STROKE);

        // Tint the cursor drawable red through reflection; failures are ignored
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(fillTextView);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(fillTextView);

            Drawable drawable = ContextCompat.getDrawable(fillTextView.getContext(), mCursorDrawableRes);
            drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
            // The editor field takes an array, and the same tinted drawable is used for both
            // entries.
            Drawable[] drawables = {drawable, drawable};

            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            fCursorDrawable.set(editor, drawables);
        } catch (Exception ignored) {
        }


        fillTextView.setOnFocusChangeListener(new StrokeTextFocusListener(this));

        // Both layers share one LayoutParams that fills the parent, so they overlap exactly.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fillTextView.setLayoutParams(layoutParams);
        strokeTextView.setLayoutParams(layoutParams);


        fillTextView.setOnClickListener(new StrokeTextClickListener(this));
    }


    /**
     * Reads only the fill layer, which is the layer that accepts input.
     */
    public String getText() {
        return fillTextView.getText().toString();
    }

    public void setBreakStrategy(int breakStrategy) {
        // Below API 23 the call does nothing for either layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fillTextView.setBreakStrategy(breakStrategy);
            strokeTextView.setBreakStrategy(breakStrategy);
        }

    }

    public void setGravity(int gravity) {
        fillTextView.setGravity(gravity);
        strokeTextView.setGravity(gravity);
    }

    public void setHyphenationFrequency(int frequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fillTextView.setHyphenationFrequency(frequency);
            strokeTextView.setHyphenationFrequency(frequency);
        }
    }


    @Override
    public void setPadding(int start, int top, int end, int bottom) {
        fillTextView.setPadding(start, top, end, bottom);
        strokeTextView.setPadding(start, top, end, bottom);
    }

    public void setStrokeColor(int color) {
        strokeTextView.setTextColor(color);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyTypeface();
    }

    public void setText(String text) {
        fillTextView.setText(text);
        strokeTextView.setText(text);
    }

    public void setTextColor(int color) {
        // Only the fill layer changes; the outline colour is set through setStrokeColor.
        fillTextView.setTextColor(color);
    }

    public void setTextSize(int size) {
        // Units are scaled pixels, as with TextView.setTextSize(float).
        fillTextView.setTextSize(size);
        strokeTextView.setTextSize(size);
    }

    public void applyTypeface() {
        Typeface typeface = FontManager.getInstance().getTypeface(fontFamily, getContext());
        strokeTextView.setTypeface(typeface);
        fillTextView.setTypeface(typeface);
        // Paint stroke width is in pixels, and 0 draws a hairline outline.
        strokeTextView.getPaint().setStrokeWidth(strokeWidth);
    }

}
