/*
 * Gives fragments first claim on the back press: it gathers attached fragments plus their direct
 * children, keeps those that implement PrioritizedBackHandler, sorts them with PriorityComparator
 * and calls each in order until one returns true, falling back to the default activity behaviour
 * otherwise.
 */
package app.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sorting.PriorityComparator;

public abstract class FragmentBackActivity extends FragmentActivity {


    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        ArrayList<Fragment> fragmentList;
        if (fragments != null && fragments.size() > 0) {
            fragmentList = new ArrayList<>(fragments.size());
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragmentList.add(fragment);
                    // Only one level of children is added; grandchildren are never searched, and
                    // entries of the nested list are not checked for null here.
                    List<Fragment> nested = fragment.getChildFragmentManager().getFragments();
                    if (nested != null && nested.size() > 0) {
                        fragmentList.addAll(nested);
                    }
                }
            }
        } else {
            fragmentList = new ArrayList<>(0);
        }
        ArrayList<PrioritizedBackHandler> backList = new ArrayList<>(fragmentList.size());
        for (Fragment fragment : fragmentList) {
            // A null child taken from a nested list fails instanceof, so it is dropped at this
            // point.
            if (fragment instanceof PrioritizedBackHandler) {
                backList.add((PrioritizedBackHandler) fragment);
            }
        }

        Collections.sort(backList, new PriorityComparator(3));
        boolean handledByList = false;
        for (PrioritizedBackHandler handler : backList) {
            handledByList = handler.onBackPressed();
            if (handledByList) {
                break;
            }
        }
        // Also true when no fragment implements PrioritizedBackHandler, since handledByList then
        // keeps its initial false.
        if (!handledByList) {
            super.onBackPressed();
        }
    }
}
