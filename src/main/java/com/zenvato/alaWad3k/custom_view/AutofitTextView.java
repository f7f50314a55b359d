/*
 * Abstract editable text view that keeps a second instance, mirror, in step with it and uses the
 * mirror's paint for stroke width and colour. The typeface source is a file path or an asset name
 * set by setTypefaceSource, which also passes it to the mirror. applyTypeface and setstrokeWidth
 * then load that source, falling back to a bundled asset font when the file can't be loaded. It
 * pads its measured size and, unless the screen is marked small, tightens line spacing for tall
 * fonts. Subclasses handle back presses and typeface changes.
 */
package com.zenvato.alaWad3k.custom_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenvato.alaWad3k.R;

import java.io.File;

import app.util.DensityUtils;

public abstract class AutofitTextView extends AppCompatEditText {


	public Boolean toastShown         = Boolean.FALSE;
	/**
	 * Null until setTypefaceSource runs. applyTypeface and setstrokeWidth unbox it, so
	 * setTypefaceSource must be called first.
	 */
	public  Boolean isFile;
	public String mTypefacename = "";
	public boolean useDefaultMeasure = false;
	/** True until the text view has been laid out and focused once. */
	public boolean isFirst = true;

	public AutofitTextView(android.content.Context context) {
		super(context);
		this.setTextIsSelectable(true);
	}

	public abstract void onBackPressed(View view);

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
			onBackPressed(this);
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	public AutofitTextView mirror = null;
	public Boolean           enabled           = true;

	public AutofitTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public AutofitTextView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
	}

	public void setstrokeTpeFace(Typeface tf) {
		mirror.setTypeface(tf);
		onTypefaceChanged();
	}

	/**
	 * Requires mirror to be set. A failed file load shows the warning only once per view, tracked
	 * by toastShown. The mirror's stroke width is set again after the typeface change.
	 */
	public final void applyTypeface() {
		Typeface trip = null;

		if (!isFile) {
			trip = Typeface.createFromAsset(this.getContext().getAssets(), mTypefacename);
		} else {

			try {
				trip = Typeface.createFromFile(new File(mTypefacename));
			} catch (Exception e) {
				trip = Typeface.createFromAsset(this.getContext().getAssets(), "hacen liner xxl.ttf");

				if (!toastShown) {
					toastShown = true;
					Toast.makeText(this.getContext(), "الفونت المثبت غير قابل للاستخدام او غير موجود وتم استخدام الفونت الاساسي", Toast.LENGTH_LONG).show();
				}

			}
		}


		mirror.setTypeface(trip);

		setTypeface(trip);
		mirror.getPaint().setStrokeWidth(getstrokeWidth());


	}

	public Boolean getIsFile() {
		return isFile;
	}

	public abstract void onTypefaceChanged();


	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (useDefaultMeasure) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// lineGap is the font's recommended line spacing minus the actual line height, which
			// turns negative when setTypeface tightened spacing. For example, 60 and 45 give 15
			// extra pixels, to which 10dp of padding is added.
			int lineGap = getPaint().getFontMetricsInt(null) - getLineHeight();
			int hs = DensityUtils.dpToPx(getContext(), 10);

			setMeasuredDimension(getMeasuredWidth() + hs, getMeasuredHeight() + lineGap + hs);
		}

	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		// When the screen isn't marked small, spacing is 45dp minus the font's line spacing, and
		// only a negative result is applied, which pulls lines closer. For example, 135px at 3x
		// density with a 160px font gives -25. Otherwise 1 is passed, which adds 1px.
		if (!getResources().getBoolean(R.bool.isSmall)) {
			int fontHeight = getPaint().getFontMetricsInt(null);
			int spacing = DensityUtils.dpToPx(getContext(), 45) - fontHeight;
			if (spacing < 0) {
				setLineSpacing(spacing, 1.0f);
			} else {
				setLineSpacing(1.0f, 1.0f);
			}
		}
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		if (mirror != null) {
			mirror.setGravity(gravity);
		}
	}

	/**
	 * Loads the typeface the same way as applyTypeface but shows a short message on every file
	 * failure, then sets the mirror's stroke width to width.
	 */
	public void setstrokeWidth(int width) {
		Typeface trip = null;

		if (!isFile) {
			trip = Typeface.createFromAsset(this.getContext().getAssets(), mTypefacename);
		} else {

			try {
				trip = Typeface.createFromFile(new File(mTypefacename));
			} catch (Exception e) {
				trip = Typeface.createFromAsset(this.getContext().getAssets(), "hacen liner xxl.ttf");
				Toast.makeText(this.getContext(), R.string.font_not_found, Toast.LENGTH_SHORT).show();

			}
		}
		mirror.setTypeface(trip);

		setTypeface(trip);

		mirror.getPaint().setStrokeWidth(width);
	}

	/**
	 * Each mirror in turn forwards the source to its own mirror, if it has one.
	 */
	public final void setTypefaceSource(String fileName, Boolean bool) {
		mTypefacename = fileName;
		isFile = bool;
		if (mirror != null) {
			mirror.setTypefaceSource(fileName, bool);
		}
	}

	public String getmTypefacename() {
		return mTypefacename;
	}

	public int getstrokeWidth() {
		return (int) mirror.getPaint().getStrokeWidth();
	}

	/**
	 * Returns 0 when there is no mirror, whereas getstrokeWidth needs one.
	 */
	public int getStrokeColor() {
		if (mirror != null && mirror.getPaint() != null) {
			return mirror.getPaint().getColor();
		} else {
			return 0;
		}
	}

	public void setStrokeColor(int strokeColor) {
		mirror.setTextColor(strokeColor);
	}


}
