/*
 * Horizontal scrolling tab strip bound to either a ViewPager or a ViewPager2. setViewPager stores
 * the pager, registers a page listener and calls addTabs, which fills tabsContainer with one view
 * per page and sets tabCount; updateTabStyles then styles the text tabs. onDraw paints an
 * indicator under the tab at currentPosition, blended toward the next tab by pageOffset, and adds
 * an underline and dividers when showDivider is set. scrollToChild scrolls so that a tab sits
 * scrollOffset pixels from the left edge.
 */
package com.zenvato.alaWad3k.kot.ui.view.other;

import app.home.adapters.MainPagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.c_2;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AttrIds;

import com.zenvato.alaWad3k.R;
import com.bumptech.glide.Glide;

import java.util.List;

import layout.LayoutReadyListener;

import app.util.DensityUtils;

import widgets.PageChangeListener;
import widgets.TabClickListener;
import widgets.TabSelectedListener;

public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The constructor reads index 0 of this array as the text size and index 1 as the text colour.
	 */
	public static final int[] TEXT_ATTRS = new int[]{
			android.R.attr.textSize,
			android.R.attr.textColor
	};
	public final c_2 pageChangeListener = new c_2(this);
	public final PageChangeListener pagerListener = new PageChangeListener(this);
	public final Paint rectPaint;
	public final Paint dividerPaint;
	public final LinearLayout.LayoutParams defaultTabLayoutParams;
	public final LinearLayout.LayoutParams expandedTabLayoutParams;
	/**
	 * Read once from attribute index 11, with false as the default; it controls both the underline
	 * and the dividers.
	 */
	public final boolean showDivider;

	public final LinearLayout tabsContainer;

	public ViewPager viewPager;
	public ViewPager2 viewPager2;

	/**
	 * The number of tab views; onDraw, updateTabStyles and scrollToChild use it as the bound for
	 * tabsContainer's children.
	 */
	public int tabCount;
	public int currentPosition = 0;
	public float pageOffset = 0;
	public int indicatorColor = 0xFF666666;
	public int underlineColor = 0x1A000000;
	public int dividerColor = 0x1A000000;
	public boolean shouldExpand = false;
	public boolean textAllCaps = true;
	/**
	 * These sizes start in dp (tabTextSize in sp) and are converted to pixels in the constructor
	 * before layout attributes can replace them.
	 */
	public int scrollOffset = 52;
	public int indicatorHeight = 8;
	public int underlineHeight = 2;
	public int dividerPadding = 12;
	public int tabPadding = 24;
	public int tabTextSize = 12;
	public int tabTextColor = 0xFF666666;
	public final int tabTypeface = Typeface.BOLD;
	public int lastScrollX = 0;
	public int tabBackgroundResId = R.color.transparent;

	public PagerSlidingTabStrip(final Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		// setFillViewport stretches tabsContainer to at least the strip's width so weighted tabs
		// can fill it, and setWillNotDraw(false) makes sure onDraw is called.
		setFillViewport(true);
		setWillNotDraw(false);

		this.tabsContainer = new LinearLayout(context);
		tabsContainer.setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example: a scrollOffset of 52 dp at density 2.75 becomes 143 px; the cast truncates.
		this.scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.scrollOffset, dm);
		this.indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.indicatorHeight, dm);
		this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.underlineHeight, dm);
		this.dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerPadding, dm);
		this.tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.tabPadding, dm);
		final int dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);

		// get system attrs (android:textSize and android:textColor)

		final TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
		// The default is converted from sp first so it is in the same pixel unit that
		// getDimensionPixelSize returns when android:textSize is set.
		this.tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.tabTextSize, dm);
		this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
		this.tabTextColor = a.getColor(1, this.tabTextColor);

		// The TypedArray must not be read after recycle; a second array is then obtained for the
		// custom attributes.
		a.recycle();

		// get custom attrs

		final TypedArray customAttrs = context.obtainStyledAttributes(attrs, AttrIds.styleableFifth);
		// Each read passes the current value as its default, so an attribute missing from XML
		// keeps the value converted from dp or set in code.
		this.indicatorColor = customAttrs.getColor(2, this.indicatorColor);
		this.underlineColor = customAttrs.getColor(9, this.underlineColor);
		this.dividerColor = customAttrs.getColor(0, this.dividerColor);
		this.indicatorHeight = customAttrs.getDimensionPixelSize(3, this.indicatorHeight);
		this.underlineHeight = customAttrs.getDimensionPixelSize(10, this.underlineHeight);
		this.dividerPadding = customAttrs.getDimensionPixelSize(1, this.dividerPadding);
		this.tabPadding = customAttrs.getDimensionPixelSize(7, this.tabPadding);
		this.tabBackgroundResId = customAttrs.getResourceId(6, this.tabBackgroundResId);
		this.shouldExpand = customAttrs.getBoolean(5, this.shouldExpand);
		this.scrollOffset = customAttrs.getDimensionPixelSize(4, this.scrollOffset);
		this.textAllCaps = customAttrs.getBoolean(8, this.textAllCaps);
		this.showDivider = customAttrs.getBoolean(11, false);
		customAttrs.recycle();

		this.rectPaint = new Paint();
		this.rectPaint.setAntiAlias(true);
		this.rectPaint.setStyle(Paint.Style.FILL);

		this.dividerPaint = new Paint();
		this.dividerPaint.setAntiAlias(true);
		this.dividerPaint.setStrokeWidth(dividerWidth);

		this.defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// With width 0 and weight 1, each tab takes an equal share of the row when shouldExpand is
		// set; the default params size a tab to its content.
		this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
	}

	public void setViewPager(final ViewPager pager) {
		this.viewPager = pager;
		// With no adapter, the pager is stored but no listener is registered and no tabs are
		// built; tabs appear only after setViewPager is called again once an adapter is set.
		if (pager.getAdapter() == null) return;
		pager.addOnPageChangeListener(pagerListener);
		addTabs();
	}

	public void setViewPager(final ViewPager2 pager2) {
		this.viewPager2 = pager2;
		if (pager2.getAdapter() == null) return;
		pager2.registerOnPageChangeCallback(pageChangeListener);
		addTabs();
	}

	public void setTextSize(final int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public final void addTabs() {
		tabsContainer.removeAllViews();
		// The ViewPager path is used whenever viewPager is set; the ViewPager2 path runs only when
		// it is null.
		if (viewPager == null) {
			if (viewPager2.getAdapter() != null)
				tabCount = viewPager2.getAdapter().getItemCount();
			else
				tabCount = 0;
			for (int i = 0; i < tabCount; i++) {
				// Only a MainPagerAdapter yields tabs here; icons and titles come from the
				// companion's lookups by index, not from the adapter instance.
				if (viewPager2.getAdapter() instanceof MainPagerAdapter) {
					final MainPagerAdapter adapter = ((MainPagerAdapter) viewPager2.getAdapter());
					int imageResId = MainPagerAdapter.Companion.getTabIcon(i);
					String title = MainPagerAdapter.Companion.getTabTitle(i);
					addIconTab(i, imageResId, title);
				}
			}
			// tabCount is reset to the number of views actually added, so a ViewPager2 with any
			// other adapter ends with tabCount 0 and nothing is drawn or styled.
			tabCount = tabsContainer.getChildCount();
		} else {
			if (viewPager.getAdapter() != null) {
				tabCount = viewPager.getAdapter().getCount();
			} else {
				tabCount = 0;
			}
			for (int i = 0; i < tabCount; i++) {
				if ((Object) viewPager.getAdapter() instanceof MainPagerAdapter) {
					final MainPagerAdapter adapter = ((MainPagerAdapter) (Object) viewPager.getAdapter());
					int imageResId = MainPagerAdapter.Companion.getTabIcon(i);
					String title = MainPagerAdapter.Companion.getTabTitle(i);
					addIconTab(i, imageResId, title);
				} else if (viewPager.getAdapter() != null) {
					final CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
					final String title = pageTitle != null ? pageTitle.toString() : "";
					TextView tab = new TextView(getContext());
					tab.setText(title);
					tab.setGravity(Gravity.CENTER);
					tab.setSingleLine();
					tab.setFocusable(true);
					tab.setOnClickListener(new TabClickListener(this, i, 0));
					tab.setPadding(this.tabPadding, 0, this.tabPadding, 0);
					tabsContainer.addView(tab, i, this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams);
				}
			}
		}
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 26));
	}

	public final void addIconTab(final int position, final int resId, String title) {
		final LinearLayout linearLayout = new LinearLayout(getContext());
		// Each icon tab is one fifth of the screen width (216 px on a 1080 px screen), whatever
		// shouldExpand is.
		ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(getContext()) / 5, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(lp);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final ImageButton imageButton = new ImageButton(getContext());
		Glide.with(imageButton).load(resId).into(imageButton);
		LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 16));
		imageButton.setLayoutParams(imgLp);
		imageButton.setPadding(DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1));
		imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageButton.setBackground(null);
		// The icon and label are neither clickable nor enabled, so taps reach the enclosing cell
		// and its TabClickListener.
		imageButton.setClickable(false);
		imageButton.setEnabled(false);
		imageButton.setColorFilter(Color.parseColor("#7A7A7A"), PorterDuff.Mode.SRC_ATOP);
		linearLayout.addView(imageButton);
		TextView textView = new TextView(getContext());
		LinearLayout.LayoutParams txvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 20));
		textView.setLayoutParams(txvLp);
		textView.setText(title);
		linearLayout.addView(textView);
		textView.setTextColor(Color.parseColor("#7A7A7A"));
		textView.setTextSize(10);
		textView.setGravity(Gravity.CENTER);
		textView.setClickable(false);
		textView.setEnabled(false);
		// The font is loaded from an asset path kept in a string resource, and a new Typeface is
		// created for each icon tab.
		textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.cairo_normal)));
		linearLayout.setClickable(true);
		linearLayout.setEnabled(true);
		linearLayout.setFocusable(true);
		linearLayout.setOnClickListener(new TabClickListener(this, position, 1));
		tabsContainer.addView(linearLayout, position);
	}

	/**
	 * Sets the background on every tab. Text size, bold typeface, colour and all-caps reach only
	 * TextView tabs, so icon cells keep the grey styling from addIconTab. When textAllCaps is
	 * false, a tab's caps setting is left untouched.
	 */
	public final void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			final View v = tabsContainer.getChildAt(i);

			v.setBackgroundResource(tabBackgroundResId);
			if (v instanceof TextView) {
				final TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tabTextSize);
				tab.setTypeface(null, this.tabTypeface);
				tab.setTextColor(this.tabTextColor);

				if (this.textAllCaps) {
					tab.setAllCaps(true);
				}
			}
		}
	}

	public void setOnItemSelected(TabSelectedListener listener) {
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// Returning at tabCount 0 keeps getChildAt from being asked for a tab that does not exist.
		if (isInEditMode() || tabCount == 0) {
			return;
		}

		final int height = getHeight();

		// draw indicator line

		this.rectPaint.setColor(this.indicatorColor);

		// default: line below current tab
		View currentTab = tabsContainer.getChildAt(this.currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		float lHeight = height - this.indicatorHeight;
		// lWidth holds the bottom edge, so the indicator spans from height minus indicatorHeight
		// to the bottom of the strip.
		float lWidth = height;

		// if there is an offset, start interpolating left and right coordinates between current and next tab
		if (this.pageOffset > 0f && this.currentPosition < this.tabCount - 1) {

			View nextTab = tabsContainer.getChildAt(this.currentPosition + 1);
			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();

			// Linear blend toward the next tab: with the current tab at 0 to 200, the next at 200
			// to 400 and pageOffset 0.25, the line runs from 50 to 250. The last tab never blends
			// because there is no next tab.
			lineLeft = (this.pageOffset * nextTabLeft + (1f - this.pageOffset) * lineLeft);
			lineRight = (this.pageOffset * nextTabRight + (1f - this.pageOffset) * lineRight);
		}

		canvas.drawRect(lineLeft, lHeight, lineRight, lWidth, this.rectPaint);

		this.rectPaint.setColor(this.underlineColor);

		// draw underline and dividers
		if (this.showDivider) {
			canvas.drawRect(0, height - this.underlineHeight, this.tabsContainer.getWidth(), height, this.rectPaint);
			this.dividerPaint.setColor(this.dividerColor);
			// Draws one divider at the right edge of each tab except the last, inset by
			// dividerPadding at the top and bottom.
			for (int i = 0; i < this.tabCount - 1; i++) {
				View tab = this.tabsContainer.getChildAt(i);
				canvas.drawLine(tab.getRight(),
						this.dividerPadding, tab.getRight(),
						height - this.dividerPadding, this.dividerPaint);
			}
		}
	}

	// Scrolls the strip so that the tab at the given position (plus offset) is visible.
	public static void scrollToChild(final PagerSlidingTabStrip strip, final int position, final int offset) {

		if (strip.tabCount == 0) {
			return;
		}

		// Example: tab 3 with left 600, offset 0 and scrollOffset 143 scrolls to 457. At position
		// 0 with no offset, scrollOffset is not subtracted, so the first tab stays flush left.
		int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;

		if (position > 0 || offset > 0) {
			newScrollX -= strip.scrollOffset;
		}

		// lastScrollX skips scrollTo when the target has not changed, as with repeated calls for
		// the same position.
		if (newScrollX != strip.lastScrollX) {
			strip.lastScrollX = newScrollX;
			strip.scrollTo(newScrollX, 0);
		}

	}

}
