/*
 * Supplies one onboarding page per OnboardingPage to a pager, in the fragment-state pager style.
 * The constructor builds every OnboardingFragment up front and packs each page's text, colours,
 * sizes, image and margins into its argument bundle. instantiateItem and destroyItem queue add and
 * remove operations on one shared FragmentTransaction, which finishUpdate commits and clears, so
 * finishUpdate must follow them. destroyItem keeps each removed fragment's instance state by
 * position so instantiateItem can restore it, and saveState and restoreState carry those states
 * and the live fragments across recreation. setPrimaryItem makes only the current page's fragment
 * menu-visible and user-visible.
 */
package app.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingPagerAdapter extends BasePagerAdapter {
  public final FragmentManager fragmentManager;
  public final ArrayList<OnboardingFragment> fragmentList;
  public final List<OnboardingPage> pages;

  public final float pageWeight;
  public final Typeface typeface;
  /**
   * Opened lazily by instantiateItem or destroyItem and committed and then cleared by
   * finishUpdate, so several operations go out in one commit.
   */
  public FragmentTransaction currentTransaction = null;
  /**
   * Saved instance states indexed by page position, padded with nulls; a null means there is
   * nothing to restore for that page.
   */
  public final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
  /**
   * Fragments currently attached, indexed by position; a slot is null before the first
   * instantiation and after destroyItem.
   */
  public final ArrayList<Fragment> fragments = new ArrayList<>();
  public Fragment currentPrimary = null;
  /**
   * True only while the commit runs, so a finishUpdate re-entered during
   * commitNowAllowingStateLoss skips a second commit.
   */
  public boolean isUpdating;

  public OnboardingPagerAdapter(ArrayList<OnboardingPage> pages, FragmentManager fragmentManager2, float weight) {
    fragmentManager = fragmentManager2;
    this.fragmentList = new ArrayList<>();
    this.pages = pages;
    typeface = null;
    pageWeight = weight;

    for (int i = 0; i < pages.size(); i++) {
      OnboardingPage page = pages.get(i);
      Bundle args = new Bundle();

      args.putString("ahoy_page_title", page.title);
      args.putString("ahoy_page_description", page.body);
      // Both resource-id entries are 0 here; the title and description reach the fragment only as
      // strings.
      args.putInt("ahoy_page_title_res_id", 0);
      args.putInt("ahoy_page_description_res_id", 0);
      args.putInt("ahoy_page_title_color", page.titleColor);
      args.putInt("ahoy_page_description_color", page.bodyColor);
      args.putInt("ahoy_page_image_res_id", page.imageResId);
      args.putFloat("ahoy_page_title_text_size", page.titleTextSize);
      args.putFloat("ahoy_page_description_text_size", page.bodyTextSize);
      args.putInt("ahoy_page_background_color", page.backgroundColor);
      args.putInt("ahoy_page_icon_height", page.imageHeight);
      args.putInt("ahoy_page_icon_width", page.imageWidth);
      // The left, right, top and bottom margin keys carry titleMargin, bodyMargin, imageMargin and
      // bodyBottomMargin, in that order.
      args.putInt("ahoy_page_margin_left", page.titleMargin);
      args.putInt("ahoy_page_margin_right", page.bodyMargin);
      args.putInt("ahoy_page_margin_top", page.imageMargin);
      args.putInt("ahoy_page_margin_bottom", page.bodyBottomMargin);
      OnboardingFragment fragment = new OnboardingFragment();
      fragment.setArguments(args);
      fragmentList.add(fragment);
    }
  }

  @Override
  public final void destroyItem(int itemID, Object object) {
    Fragment fragment = (Fragment) object;

    FragmentManager fragmentManager2;
    if (currentTransaction == null) {
      fragmentManager2 = fragmentManager;
      currentTransaction = fragmentManager2.beginTransaction();
    }

    Fragment.SavedState fragmentState;
    // Pads with nulls so that set(itemID) cannot go past the end of the list.
    while (savedStates.size() <= itemID) {
      savedStates.add(null);
    }
    // Only an added fragment has state to save; otherwise the slot is set to null so an older
    // state is not reapplied later.
    if (fragment.isAdded()) {
      fragmentState = fragmentManager.saveFragmentInstanceState(fragment);
    } else {
      fragmentState = null;
    }
    savedStates.set(itemID, fragmentState);
    // Frees the position, so the next instantiateItem rebuilds it from fragmentList and the saved
    // state.
    fragments.set(itemID, null);
    currentTransaction.remove(fragment);
    // Forgets the primary, so a later setPrimaryItem does not change visibility on a fragment that
    // has been removed.
    if (fragment.equals(currentPrimary)) {
      currentPrimary = null;
    }
  }

  @Override
  public final void finishUpdate() {
    FragmentTransaction fragmentTransaction = currentTransaction;
    if (fragmentTransaction != null) {
      if (!isUpdating) {
        try {
          isUpdating = true;
          // Runs the queued operations synchronously and does not fail when the manager's state
          // has already been saved.
          fragmentTransaction.commitNowAllowingStateLoss();
        } finally {
          isUpdating = false;
        }
      }
      // Cleared in both branches, so the next update opens a fresh transaction.
      currentTransaction = null;
    }
  }

  @Override
  public final Fragment instantiateItem(ViewGroup viewGroup, int itemId) {
    Fragment fragment;

    fragment = fragments.size() > itemId ? fragments.get(itemId) : null;
    // A fragment still held for this position is returned as it is, with no transaction work.
    if (fragment == null) {
      if (currentTransaction == null) {
        FragmentManager manager = fragmentManager;
        currentTransaction = manager.beginTransaction();
      }
      // Reuses the prebuilt fragment for this position, and applies any state that destroyItem
      // saved before the fragment is added.
      fragment = fragmentList.get(itemId);
      if (savedStates.size() > itemId) {
        Fragment.SavedState savedState = savedStates.get(itemId);
        if (savedState != null) {
          fragment.setInitialSavedState(savedState);
        }
      }
      while (fragments.size() <= itemId) {
        fragments.add(null);
      }
      // Starts hidden; setPrimaryItem later makes only the current page visible.
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
      fragments.set(itemId, fragment);
      // Adds into the container by its id, which startUpdate requires to be set.
      currentTransaction.add(viewGroup.getId(), fragment);
    }
    // Writes the shown instance back, so getCardView reads the fragment that is actually on
    // screen, for example one restored by restoreState.
    fragmentList.set(itemId, (OnboardingFragment) fragment);
    return fragment;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  @Override
  public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    if (parcelable != null) {
      Bundle bundle = (Bundle) parcelable;
      // The class loader must be set before the array is read so the SavedState entries can be
      // unparcelled.
      bundle.setClassLoader(classLoader);
      Parcelable[] parcelableArr = bundle.getParcelableArray("states");
      savedStates.clear();
      fragments.clear();
      if (parcelableArr != null) {
        for (int i = 0; i < parcelableArr.length; i++) {
          savedStates.add((Fragment.SavedState) parcelableArr[i]);
        }
      }
      // Keys written by saveState as f0, f1, and so on hold fragment references; for example key
      // f2 goes into slot 2, and slots 0 and 1 are padded with null. The key "states" does not
      // start with f and is skipped here.
      for (String s : bundle.keySet()) {
        if (s.startsWith("f")) {
          int index = Integer.parseInt(s.substring(1));
          Fragment fragment =
                  fragmentManager.getFragment(bundle, s);
          if (fragment != null) {
            while (fragments.size() <= index) {
              fragments.add(null);
            }
            fragment.setMenuVisibility(false);
            fragments.set(index, fragment);
          } else {
            Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(s));
          }
        }
      }
    }
  }

  @Override
  public final Parcelable saveState() {
    Bundle bundle = null;
    // The bundle is created only when something needs storing, so null comes back when there are
    // no saved states and no added fragments.
    if (savedStates.size() > 0) {
      bundle = new Bundle();
      Fragment.SavedState[] states = new Fragment.SavedState[savedStates.size()];
      savedStates.toArray(states);
      bundle.putParcelableArray("states", states);
    }
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      if (fragment != null && fragment.isAdded()) {
        if (bundle == null) {
          bundle = new Bundle();
        }
        // The key format must match restoreState, which parses the digits after the f.
        String s = "f" + i;
        fragmentManager.putFragment(bundle, s, fragment);
      }
    }
    return bundle;
  }

  @Override
  public final void setPrimaryItem(Object object) {
    Fragment fragment = (Fragment) object;
    Fragment fragment2 = currentPrimary;
    // Compares by identity; selecting the same page again changes nothing.
    if (fragment != fragment2) {
      if (fragment2 != null) {
        fragment2.setMenuVisibility(false);
        currentPrimary.setUserVisibleHint(false);
      }
      fragment.setMenuVisibility(true);
      fragment.setUserVisibleHint(true);
      currentPrimary = fragment;
    }
  }

  @Override
  public final void startUpdate(ViewGroup viewGroup) {
    // -1 is View.NO_ID; a container without an id is rejected because fragments are added to it by
    // id.
    if (viewGroup.getId() == -1) {
      throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
  }

  @Override
  public final int getCount() {
    // Taken from pages; fragmentList was built with one entry per page, so the two sizes match.
    return this.pages.size();
  }

  public final CardView getCardView(int position) {
    Typeface typeface = this.typeface;
    // Only titleView is checked before both the title and description views are restyled.
    if (typeface != null && this.fragmentList.get(position) != null &&
            this.fragmentList.get(position).titleView != null) {
      this.fragmentList.get(position).titleView.setTypeface(typeface);
      this.fragmentList.get(position).descriptionView.setTypeface(typeface);
    }
    return this.fragmentList.get(position).cardView;
  }
}
