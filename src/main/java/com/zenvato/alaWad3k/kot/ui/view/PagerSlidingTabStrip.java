/*
 * A horizontally scrolling tab strip bound to either a ViewPager or a ViewPager2. setViewPager
 * stores the pager, registers a page listener and calls populateTabs, which rebuilds the tabs
 * inside tabsContainer and, after the next layout, scrolls to the current page. The page listeners
 * copy the scroll position and fraction into selectedPosition and positionOffset, keep the strip
 * scrolled toward the active tab and invalidate. onDraw then reads those two fields to slide the
 * indicator between adjacent tabs. When both pagers are set, the ViewPager is the one used for
 * building tabs, handling tab clicks and the initial scroll.
 */
package com.zenvato.alaWad3k.kot.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvato.alaWad3k.R;
import com.bumptech.glide.Glide;

import app.core.AttrIds;
import app.util.DensityUtils;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Adapters implementing this get icon-and-title tabs; the icon id is loaded into an
     * ImageButton through Glide.
     */
    public interface TabProvider {
        String getTabTitle(int position);

        int getTabIconResId(int position);
    }

    /**
     * Called on every scroll callback with the left-hand page index, not only when a page is
     * finally selected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
    /**
     * Writes savedPosition after the superclass state, so the Parcel constructor must read the
     * superclass state first and the int second.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<PagerSlidingTabStrip.SavedState> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new PagerSlidingTabStrip.SavedState(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new PagerSlidingTabStrip.SavedState[size];
            }
        };
        public int savedPosition;

        SavedState(Parcel superState) {
            super(superState);
            this.savedPosition = superState.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.savedPosition);
        }
    }


    /**
     * The constructor reads index 0 of this attribute set as the tab text size dimension and index
     * 1 as the tab text colour.
     */
    public static final int[] TEXT_ATTRS = new int[]{16842901, 16842904};
    public ViewPager2 viewPager2;
    public ViewPager viewPager;
    public final ViewPager2.OnPageChangeCallback pageChangeListener2 = new ViewPager2PageListener();
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPagerPageListener();
    public final LinearLayout tabsContainer;
    public int tabCount;
    /**
     * selectedPosition is the left page of the current scroll and positionOffset is its fraction
     * toward the next page; onDraw blends the indicator between the two tabs using both values.
     */
    public int selectedPosition = 0;
    public float positionOffset = 0.0f;
    public final Paint rectPaint;
    public final Paint dividerPaint;
    public int indicatorColor = -10066330;
    public int underlineColor = 436207616;
    public int dividerColor = 0x1A000000;
    public boolean shouldExpand = false;
    public boolean textAllCaps = true;
    public final boolean showDividers;
    /**
     * These sizes start in dp (tabTextSize in sp) and hold pixels once the constructor has
     * converted them.
     */
    public int scrollOffset = 52;
    public int indicatorHeight = 8;
    public int underlineHeight = 2;
    public int dividerPadding = 12;
    public int tabPadding = 24;
    public int dividerWidth = 1;
    public int tabTextSize = 12;
    public int tabTextColor = -10066330;
    public int tabTypefaceStyle = 1;
    /**
     * The last scroll x that was applied, kept so that repeated callbacks with the same target
     * skip scrollTo.
     */
    public int lastScrollX = 0;
    public int tabBackgroundResId = R.color.transparent;
    public final LinearLayout.LayoutParams defaultTabLayoutParams;
    public final LinearLayout.LayoutParams expandedTabLayoutParams;
    public OnTabSelectedListener onItemSelectedListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport lets weighted tabs stretch to the strip width, and setWillNotDraw(false) is
        // needed so this ViewGroup's onDraw runs and paints the indicator.
        this.setFillViewport(true);
        this.setWillNotDraw(false);
        this.tabsContainer = new LinearLayout(context);
        this.tabsContainer.setLayoutDirection(0);
        this.tabsContainer.setOrientation(0);
        this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.tabsContainer);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Converts the dp defaults to pixels using the display metrics; text size uses the
        // scaled-pixel unit, so it follows the user's font scale.
        this.scrollOffset = (int) TypedValue.applyDimension(1, (float) this.scrollOffset, dm);
        this.indicatorHeight = (int) TypedValue.applyDimension(1, (float) this.indicatorHeight, dm);
        this.underlineHeight = (int) TypedValue.applyDimension(1, (float) this.underlineHeight, dm);
        this.dividerPadding = (int) TypedValue.applyDimension(1, (float) this.dividerPadding, dm);
        this.tabPadding = (int) TypedValue.applyDimension(1, (float) this.tabPadding, dm);
        this.dividerWidth = (int) TypedValue.applyDimension(1, (float) this.dividerWidth, dm);
        this.tabTextSize = (int) TypedValue.applyDimension(2, (float) this.tabTextSize, dm);
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        // Values set in the layout override the converted defaults; getDimensionPixelSize already
        // returns pixels.
        this.tabTextSize = a.getDimensionPixelSize(0, this.tabTextSize);
        this.tabTextColor = a.getColor(1, this.tabTextColor);
        a.recycle();
        // Indices must match the order of the attribute array; showDividers has no field default
        // and falls back to false.
        a = context.obtainStyledAttributes(attrs, AttrIds.styleableFifth);
        this.indicatorColor = a.getColor(2, this.indicatorColor);
        this.underlineColor = a.getColor(9, this.underlineColor);
        this.dividerColor = a.getColor(0, this.dividerColor);
        this.indicatorHeight = a.getDimensionPixelSize(3, this.indicatorHeight);
        this.underlineHeight = a.getDimensionPixelSize(10, this.underlineHeight);
        this.dividerPadding = a.getDimensionPixelSize(1, this.dividerPadding);
        this.tabPadding = a.getDimensionPixelSize(7, this.tabPadding);
        this.tabBackgroundResId = a.getResourceId(6, this.tabBackgroundResId);
        this.shouldExpand = a.getBoolean(5, this.shouldExpand);
        this.scrollOffset = a.getDimensionPixelSize(4, this.scrollOffset);
        this.textAllCaps = a.getBoolean(8, this.textAllCaps);
        this.showDividers = a.getBoolean(11, false);
        a.recycle();
        this.rectPaint = new Paint();
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
        // Default tabs wrap their content at full height; expanded tabs use zero width with weight
        // 1, so they share the container width evenly.
        this.defaultTabLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
    }


    /**
     * Scrolls so that the tab at position, moved by offset pixels, sits scrollOffset pixels from
     * the left edge; position must index an existing tab. Example: tab left 600, offset 40,
     * scrollOffset 156 gives a target of 484.
     */
    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        if (strip.tabCount != 0) {
            int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
            // Tab 0 at rest is not shifted, so the strip stays at x 0 instead of aiming for a
            // negative scroll.
            if (position > 0 || offset > 0) {
                newScrollX -= strip.scrollOffset;
            }
            if (newScrollX != strip.lastScrollX) {
                strip.lastScrollX = newScrollX;
                strip.scrollTo(newScrollX, 0);
            }
        }
    }


    /**
     * Builds a vertical icon-and-title tab one fifth of the screen wide and inserts it at
     * position. Its click goes to viewPager when set, otherwise to viewPager2.
     */
    public final void addIconTab(final int position, int tabIconResId, String tabTitle) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Width is one fifth of the screen no matter how wide the strip is; for example, a 1080 px
        // screen gives 216 px per tab.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(getContext()) / 5, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final ImageButton imageButton = new ImageButton(getContext());
        Glide.with(imageButton).load(tabIconResId).into(imageButton);

        linearLayout.addView(imageButton);
        imageButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 16)));
        imageButton.setPadding(DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 1));
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setBackground(null);
        // Icon and label are disabled and not clickable, so touches reach the outer layout, which
        // holds the click listener.
        imageButton.setClickable(false);
        imageButton.setEnabled(false);
        imageButton.setColorFilter(Color.parseColor("#7A7A7A"), PorterDuff.Mode.SRC_ATOP);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 20)));
        textView.setText(tabTitle);
        linearLayout.addView(textView);
        textView.setTextColor(Color.parseColor("#7A7A7A"));
        textView.setTextSize(10f);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(false);
        textView.setEnabled(false);
        // A Typeface is created from assets for each tab, using the asset path stored in a string
        // resource.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getResources().getString(R.string.cairo_normal));
        textView.setTypeface(typeface);
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        linearLayout.setFocusable(true);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                } else {
                    viewPager2.setCurrentItem(position, true);
                }
            }
        });
        // Inserted at index position, so tabs must be added in ascending order or the index can
        // exceed the current child count.
        this.tabsContainer.addView(linearLayout, position);
    }

    /**
     * Rebuilds every tab from the adapter. The ViewPager path wins whenever viewPager is non-null.
     * With ViewPager2, only TabProvider adapters produce tabs. With ViewPager, other adapters get
     * a text tab per page, with an empty label for a page whose title is null.
     */
    public final void populateTabs() {
        // Clearing first makes repeated calls rebuild the tabs instead of appending to them.
        this.tabsContainer.removeAllViews();
        int i;
        // This branch dereferences viewPager2, so one of the two pagers must have been set before
        // this runs.
        if (viewPager == null) {
            if (this.viewPager2.getAdapter() instanceof TabProvider) {
                tabCount = this.viewPager2.getAdapter().getItemCount();
            } else {
                // A ViewPager2 adapter that is not a TabProvider leaves tabCount at 0, which turns
                // off drawing and the scroll in scrollToChild.
                tabCount = 0;
            }
            for (i = 0; i < this.tabCount; ++i) {
                if (viewPager2.getAdapter() instanceof TabProvider) {
                    TabProvider tabProvider = (TabProvider) this.viewPager2.getAdapter();
                    addIconTab(i, tabProvider.getTabIconResId(i), tabProvider.getTabTitle(i));
                }
            }
        } else {
            if (this.viewPager.getAdapter() != null) {
                tabCount = this.viewPager.getAdapter().getCount();
            } else {
                tabCount = 0;
            }
            for (i = 0; i < this.tabCount; ++i) {

                if (viewPager.getAdapter() instanceof TabProvider) {
                    TabProvider tabProvider = (TabProvider) this.viewPager.getAdapter();
                    addIconTab(i, tabProvider.getTabIconResId(i), tabProvider.getTabTitle(i));
                } else if (this.viewPager.getAdapter() != null) {

                    CharSequence pageTitle = this.viewPager.getAdapter().getPageTitle(i);
                    String title = pageTitle != null ? pageTitle.toString() : "";
                    TextView tab = new TextView(this.getContext());

                    tab.setText(title);
                    tab.setGravity(17);
                    tab.setSingleLine();
                    tab.setFocusable(true);
                    // Copied into a final local so that each listener keeps its own page index.
                    final int scrollToFinalI = i;
                    tab.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {
                            viewPager.setCurrentItem(scrollToFinalI, true);
                        }
                    });

                    tab.setPadding(this.tabPadding, 0, this.tabPadding, 0);
                    // All text tabs share the same LayoutParams instance, chosen by shouldExpand
                    // at build time.
                    this.tabsContainer.addView(tab, i, this.shouldExpand ? this.expandedTabLayoutParams : this.defaultTabLayoutParams);
                }
            }
        }

        // Styles are applied after every tab exists, because updateTabStyles walks children 0
        // through tabCount-1.
        this.updateTabStyles();
        // Tab positions are only known after layout, so the initial scroll waits for the next
        // global layout, and the listener removes itself so it runs only once.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (viewPager == null) {
                    selectedPosition = viewPager2.getCurrentItem();
                } else {
                    selectedPosition = viewPager.getCurrentItem();
                }
                scrollToChild(PagerSlidingTabStrip.this, selectedPosition, 0);
            }
        });
    }

    public class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
        ViewPagerPageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling returns to the idle state (0), the strip snaps to the settled page
            // with no offset.
            if (state == 0) {
                PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires on every scroll frame with the left-hand page, so the listener can receive the
            // same or intermediate indices many times during one swipe.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onTabSelected(position);
            }
            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            // The pixel offset is the tab width times the fraction; for example, a 216 px tab at
            // 0.5 gives 108, so the strip scrolls in step with the page.
            PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, position, (int) ((float) tabsContainer.getChildAt(position).getWidth() * positionOffset));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    public class ViewPager2PageListener extends ViewPager2.OnPageChangeCallback {
        ViewPager2PageListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, viewPager2.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (onItemSelectedListener != null) {
                onItemSelectedListener.onTabSelected(position);
            }

            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            // This variant skips the scroll while there are no tabs, but still stores the position
            // and offset.
            if (tabCount != 0) {
                PagerSlidingTabStrip.scrollToChild(PagerSlidingTabStrip.this, position, (int) ((float) tabsContainer.getChildAt(position).getWidth() * positionOffset));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    /**
     * The background goes on every tab; text size in pixels, typeface style, colour and caps go
     * only on TextView tabs, so icon tabs keep their own styling. All caps is only ever switched
     * on here, never off.
     */
    public final void updateTabStyles() {
        for (int i = 0; i < this.tabCount; ++i) {
            View v = this.tabsContainer.getChildAt(i);
            v.setBackgroundResource(this.tabBackgroundResId);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tabTextSize);
                tab.setTypeface(null, this.tabTypefaceStyle);
                tab.setTextColor(this.tabTextColor);
                if (this.textAllCaps) {
                    tab.setAllCaps(true);
                }
            }
        }

    }

    /**
     * @param canvas this is where the visible indicator is drawn
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and when there are no tabs, because the indicator needs a
        // current tab view.
        if (!this.isInEditMode() && this.tabCount != 0) {
            int height = this.getHeight();
            this.rectPaint.setColor(this.indicatorColor);
            View currentTab = this.tabsContainer.getChildAt(this.selectedPosition);
            float lineLeft = (float) currentTab.getLeft();
            float lineRight = (float) currentTab.getRight();
            // While the pager is moving toward the next tab, both edges are blended linearly.
            // Example: current tab 0–216, next tab 216–432, offset 0.25 gives 54–270.
            if (this.positionOffset > 0.0F && this.selectedPosition < this.tabCount - 1) {
                View nextTab = this.tabsContainer.getChildAt(this.selectedPosition + 1);
                float diffLeft = (float) nextTab.getLeft();
                float diffRight = (float) nextTab.getRight();
                lineLeft = this.positionOffset * diffLeft + (1.0F - this.positionOffset) * lineLeft;
                lineRight = this.positionOffset * diffRight + (1.0F - this.positionOffset) * lineRight;
            }


            // The indicator fills the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(lineLeft, (float) (height - this.indicatorHeight), lineRight, (float) height, this.rectPaint);
            this.rectPaint.setColor(this.underlineColor);
            // The underline and dividers are drawn only when showDividers is set; the underline
            // spans the full container width, not just the visible part.
            if (this.showDividers) {

                canvas.drawRect(0.0F, (float) (height - this.underlineHeight), (float) this.tabsContainer.getWidth(), (float) height, this.rectPaint);
                this.dividerPaint.setColor(this.dividerColor);
                int i = 0;

                // Dividers sit at the right edge of every tab except the last, inset by
                // dividerPadding at the top and bottom.
                for (int l = this.tabCount - 1; i < l; ++i) {
                    View tab = this.tabsContainer.getChildAt(i);
                    canvas.drawLine((float) tab.getRight(), (float) this.dividerPadding, (float) tab.getRight(), (float) (height - this.dividerPadding), this.dividerPaint);
                }
            }

        }
    }

    public void setOnItemSelected(OnTabSelectedListener onTabSelectedListener) {
        this.onItemSelectedListener = onTabSelectedListener;
    }


    /**
     * The size is in pixels and is reapplied immediately to any existing text tabs.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        this.updateTabStyles();
    }

    /**
     * If there is no adapter yet, the pager is stored but no listener is registered and no tabs
     * are built, so the adapter must be set before this call.
     */
    public void setViewPager(ViewPager pager) {

        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(this.pageChangeListener);
        this.populateTabs();
    }

    /**
     * Same rule as the ViewPager overload: the adapter must exist before this call, or no callback
     * is registered and no tabs are built.
     */
    public void setViewPager(ViewPager2 pager) {
        this.viewPager2 = pager;
        if (pager.getAdapter() == null) {
            return;
        }
        pager.registerOnPageChangeCallback(this.pageChangeListener2);
        this.populateTabs();
    }
}
