/*
 * Outlined text built from two stacked LayerTextViews showing the same text: strokeView underneath
 * paints glyph outlines with a STROKE paint, and fillView above holds the editable, focusable
 * text. Setters that affect layout (text, size, gravity, padding, line breaking and typeface) go
 * to both layers so the glyphs line up. Fill and stroke colours are set separately, and getText
 * reads the fill layer.
 */
package com.zenvato.alaWad3k.kot.ui.view.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.colors.ClickDispatcher;

import com.facebook.appevents.g_2;

import fonts.FontManager;

import java.lang.reflect.Field;

import widgets.LayerTextView;
import app.ui.callbacks.SearchFocusListener;

public class StrokeTextView extends ConstraintLayout {

	public String fontName;
	public int strokeWidth;
	public LayerTextView strokeView;
	public LayerTextView fillView;

	public StrokeTextView(Context context) {
		super(context);
		setup(context);
	}

	private void setup(Context context) {

		this.fillView = new LayerTextView(this, context, 0);
		strokeView = new LayerTextView(this, context, 1);

		strokeView.linked = true;
		fillView.linked = true;
		fillView.setBackgroundColor(Color.TRANSPARENT);
		strokeView.setBackgroundColor(Color.TRANSPARENT);
		// strokeView is added first so it is drawn beneath fillView.
		addView(strokeView);
		addView(fillView);
		strokeView.setMovementMethod(null);
		fillView.setMovementMethod(null);
		fillView.setTextColor(g_2.e(context, "installed_color", Color.parseColor("#fee913")));
		fillView.setFocusable(true);
		fillView.setFocusableInTouchMode(true);
		fillView.setCursorVisible(true);
		fillView.setClickable(true);
		fillView.setSingleLine(false);
		fillView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
		// OR-ing in TYPE_CLASS_TEXT keeps whatever input flags the view already has.
		fillView.setInputType(fillView.getInputType() | InputType.TYPE_CLASS_TEXT);
		strokeView.setFocusable(false);
		strokeView.setTextColor(Color.BLACK);
		strokeView.setFocusableInTouchMode(false);
		strokeView.setCursorVisible(false);
		strokeView.setClickable(false);
		// The stroke layer cannot take focus, clicks or input, so touches and typing land on
		// fillView.
		strokeView.setEnabled(false);
		strokeView.setSingleLine(false);
		strokeView.setBackgroundColor(Color.TRANSPARENT);
		strokeView.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
		// Only this layer's paint draws outlines; its width is set from strokeWidth in
		// applyTypeface.
		strokeView.getPaint().setStyle(Paint.Style.STROKE);
		// tint the text cursor red through TextView's hidden fields
		try {
			Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
			cursorResField.setAccessible(true);
			int cursorRes = cursorResField.getInt(fillView);
			Field editorField = TextView.class.getDeclaredField("mEditor");
			editorField.setAccessible(true);
			Object editor = editorField.get(fillView);
			Drawable drawable = AppCompatResources.getDrawable(fillView.getContext(), cursorRes);
			drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
			// Both slots of the array hold the same red-tinted drawable.
			Drawable[] drawables = {drawable, drawable};
			Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
			cursorDrawableField.setAccessible(true);
			cursorDrawableField.set(editor, drawables);
		} catch (Exception e) {
			// the cursor keeps its default colour when the hidden fields are not available
		}
		fillView.setOnFocusChangeListener(new SearchFocusListener(this));
		// Both layers get identical match-parent params so their text lines up exactly.
		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		fillView.setLayoutParams(lp);
		strokeView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		fillView.setOnClickListener(new ClickDispatcher(this, 9));

	}

	public void setGravity(int gravity) {
		fillView.setGravity(gravity);
		strokeView.setGravity(gravity);
	}

	/**
	 * Loads fontName through FontManager on each call, sets the typeface on both layers, then
	 * reapplies strokeWidth to the stroke paint.
	 */
	public final void applyTypeface() {
		Typeface typeface = FontManager.getInstance().getTypeface(getContext(), fontName);
		strokeView.setTypeface(typeface);
		fillView.setTypeface(typeface);
		strokeView.getPaint().setStrokeWidth(strokeWidth);
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		// Goes through applyTypeface, so the stroke width and the current fontName are applied
		// together.
		applyTypeface();
	}

	/**
	 * Both layers must get the same text, or the outline and fill would show different glyphs.
	 */
	public void setText(String text) {
		fillView.setText(text);
		strokeView.setText(text);
	}

	public void setTextSize(int size) {
		fillView.setTextSize(size);
		strokeView.setTextSize(size);
	}

	public String getText() {
		// Returns the fill layer's text, which is the layer the user edits.
		return fillView.getText().toString();
	}

	public void setStrokeColor(int color) {
		strokeView.setTextColor(color);
	}


	public void setTextColor(int color) {
		fillView.setTextColor(color);
	}

	public void setHyphenationFrequency(int hyphenationFrequency){
		// Below API 23 these calls are ignored for both layers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			fillView.setHyphenationFrequency(hyphenationFrequency);
			strokeView.setHyphenationFrequency(hyphenationFrequency);
		}
	}
	public void setBreakStrategy(int breakStrategy){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			fillView.setBreakStrategy(breakStrategy);
			strokeView.setBreakStrategy(breakStrategy);
		}
	}

	/**
	 * Padding goes to the two layers instead of the container; super is not called, so the
	 * container's own padding is not changed here.
	 */
	@Override
	public final void setPadding(int left, int top, int right, int bottom) {
		fillView.setPadding(left, top, right, bottom);
		strokeView.setPadding(left, top, right, bottom);
	}
}
