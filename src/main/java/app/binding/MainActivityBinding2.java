/*
 * Binds the main screen by mapping eighteen views and wiring two kinds of click handling. Five
 * fixed OnClickListener callbacks route through _internalCallbackOnClick, and two MainClickHandler
 * listeners follow the current NewMainActivity. The plus button adds a SubscribeFragment and the
 * search button adds a UserPocketFragment to the embeded container. The title click hides the
 * activity binding's title view, and the count and subtitle views show the home fragment. Every
 * branch does nothing while mActivity is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.generated.callback.OnClickListener;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;
import com.zenvato.alaWad3k.kot.ui.view.ballon.BalloonsView;
import com.zenvato.alaWad3k.kot.ui.view.other.PagerSlidingTabStrip;
import app.creation.UserPocketFragment;
import app.payment.SubscribeFragment;
import navigation.FragmentTransactions;

/**
 * Binds the main screen layout. As a OnClickListener.Listener, it receives clicks from the five OnClickListener
 * fields in onClick, keyed by the source id each one was built with.
 */
public final class MainActivityBinding2 extends MainActivityBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Created on the first bind that has a non-null mActivity and reused afterwards; each later
     * pass only reassigns its mActivity, and the same holds for embedClickListener.
     */
    public MainClickHandler searchClickListener;

    public MainClickHandler embedClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll lowers it to 2.
     */
    public long dirtyFlags = -1L;
    /**
     * Final callbacks that forward to _internalCallbackOnClick with the source id given at
     * construction, 1 to 5.
     */
    public final OnClickListener fourthClickListener;
    public final OnClickListener thirdClickListener;
    public final OnClickListener firstClickListener;
    public final OnClickListener fifthClickListener;
    public final OnClickListener secondClickListener;

    public MainActivityBinding2(View root) {
        // Asks for eighteen slots: ids in viewIdMap fill indices 8 to 17, and indices 0 to 7 come
        // from binding tags.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, viewIdMap));

    }


    private MainActivityBinding2(View root, Object[] views) {
        super(null, root,
            (ConstraintLayout) views[0],
            (ImageButton) views[1],
            (TextView) views[3],
            (BalloonsView) views[16],
            (LinearLayout) views[11],
            (FrameLayout) views[17],
            (LinearLayout) views[6],
            (TextView) views[4],
            (TextView) views[5],
            (PagerSlidingTabStrip) views[15],
            (ViewPager2) views[13],
            (View) views[9],
            (View) views[14],
            (ImageView) views[7],
            (ConstraintLayout) views[8],
            (ImageButton) views[2]);
        this.mRootLayout.setTag(null);
        this.mPlusButton.setTag(null);
        this.mTitleView.setTag(null);
        this.mBottomLayout.setTag(null);
        this.mCountView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mSearchIcon.setTag(null);
        this.mSearchButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The callbacks are built after the views are assigned but before invalidateAll, so the
        // first executeBindings pass has them ready to attach.
        fourthClickListener = new OnClickListener(this, 4);
        thirdClickListener = new OnClickListener(this, 3);
        firstClickListener = new OnClickListener(this, 1);
        fifthClickListener = new OnClickListener(this, 5);
        secondClickListener = new OnClickListener(this, 2);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the id each OnClickListener was built with; an id outside 1 to 5 matches
        // no case and has no effect.
        switch (sourceId) {
            case 1: {
                NewMainActivity mActivityObject = mActivity;

                boolean mActivityJavaLangObjectNull = false;
                mActivityJavaLangObjectNull = (mActivityObject) != (null);
                if (mActivityJavaLangObjectNull) {
                    // Adds rather than replaces, so the subscription fragment stacks on whatever
                    // the embeded container already holds, under the tag returned by
                    // SubscribeFragment.Companion.getTAG.
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(mActivityObject);
                    int containerViewId = R.id.embeded;
                    SubscribeFragment.Companion companion = SubscribeFragment.Companion;
                    SubscribeFragment frag = new SubscribeFragment();
                    transaction.add(containerViewId, frag, companion.getTAG());
                    // commitAllowingStateLoss lets the transaction run even after the activity has
                    // saved its state, but the change is not kept if that state is restored.
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 2: {
                NewMainActivity mActivityObject = mActivity;

                boolean mActivityJavaLangObjectNull = false;
                mActivityJavaLangObjectNull = (mActivityObject) != (null);
                if (mActivityJavaLangObjectNull) {
                    androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(mActivityObject);
                    int containerViewId = R.id.embeded;
                    int tag = 1;
                    UserPocketFragment frag = new UserPocketFragment();
                    // Added with a null tag, so findFragmentByTag cannot locate this fragment
                    // later.
                    transaction.add(containerViewId, frag, null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            case 3: {
                NewMainActivity mActivityObject = mActivity;

                boolean mActivityJavaLangObjectNull = false;
                mActivityJavaLangObjectNull = (mActivityObject) != (null);
                if (mActivityJavaLangObjectNull) {
                    // Any exception thrown while reaching the title view through getBinding is
                    // swallowed, and the click then has no effect.
                    try {
                        mActivityObject.getBinding().mTitleView.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
                break;
            }
            case 4: {
                NewMainActivity mActivityObject = mActivity;

                boolean mActivityJavaLangObjectNull = false;
                mActivityJavaLangObjectNull = (mActivityObject) != (null);
                if (mActivityJavaLangObjectNull) {
                    mActivityObject.showHomeFragment();
                }
                break;
            }
            case 5: {
                NewMainActivity mActivityObject = mActivity;

                boolean mActivityJavaLangObjectNull = false;
                mActivityJavaLangObjectNull = (mActivityObject) != (null);
                // Same action as source 4, so the count view and the subtitle view both lead to
                // the home fragment.
                if (mActivityJavaLangObjectNull) {
                    mActivityObject.showHomeFragment();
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
        NewMainActivity mActivity = this.mActivity;
        // Mask 3 checks bits 0 and 1; after invalidateAll the flags are 2, so 2 & 3 = 2 and both
        // handlers are refreshed.
        long activityDirty = dirtyFlags & 3;
        MainClickHandler searchHandler;
        MainClickHandler embedHandler;
        // With a null activity both handlers become null, so this pass removes the click handlers
        // from the bottom layout and the search icon.
        if (activityDirty != 0 && mActivity != null) {
            searchHandler = this.searchClickListener;
            if (searchHandler == null) {
                searchHandler = new MainClickHandler(1);
                this.searchClickListener = searchHandler;
            }
            searchHandler.mActivity = mActivity;
            embedHandler = this.embedClickListener;
            if (embedHandler == null) {
                embedHandler = new MainClickHandler(0);
                this.embedClickListener = embedHandler;
            }
            embedHandler.mActivity = mActivity;
        } else {
            searchHandler = null;
            embedHandler = null;
        }
        // flag 2 is only set by invalidateAll, so the fixed listeners are bound once
        if ((dirtyFlags & 2) != 0) {
            // Each view gets the callback with this source id: plus button 1, search button 2,
            // title 3, count 4, subtitle 5.
            this.mPlusButton.setOnClickListener(firstClickListener);
            this.mTitleView.setOnClickListener(thirdClickListener);
            this.mCountView.setOnClickListener(fourthClickListener);
            this.mSubtitleView.setOnClickListener(fifthClickListener);
            this.mSearchButton.setOnClickListener(secondClickListener);
        }
        if (activityDirty != 0) {
            // The bottom layout gets the handler built with 1, and the search icon gets the one
            // built with 0.
            this.mBottomLayout.setOnClickListener(searchHandler);
            this.mSearchIcon.setOnClickListener(embedHandler);
        }
    }
    static {

        // These indices continue after the tagged views 0 to 7, so tagged slots and id-mapped
        // slots never overlap.
        viewIdMap.put(R.id.top_container, 8);
        viewIdMap.put(R.id.place_of_bar, 9);
        viewIdMap.put(R.id.app_name_label, 10);
        viewIdMap.put(R.id.eid, 11);
        viewIdMap.put(R.id.place_holder_search_view, 12);
        viewIdMap.put(R.id.main_page_view_pager, 13);
        viewIdMap.put(R.id.placment_of_bottom_bar, 14);
        viewIdMap.put(R.id.indicator, 15);
        viewIdMap.put(R.id.balloons_view, 16);
        viewIdMap.put(R.id.embeded, 17);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change here ever requests a rebind.
        return false;
    }
}
