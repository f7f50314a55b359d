/*
 * Routes the system back press to fragments before the activity's own handling. Top-level
 * fragments and their direct children are gathered, those implementing PrioritizedBackHandler are
 * sorted and asked in turn, and super.onBackPressed() runs only when none of them reports the
 * event consumed.
 */
package com.zenvato.alaWad3k.kot.ui.activty.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.backpress.PrioritizedBackHandler;
import sorting.PriorityComparator;

public class BackFragmentFragmentActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();

        boolean defaultBackPressedHandled = false;

        ArrayList<Fragment> allFragments;
        // A null or empty fragment list yields no candidates, so the default back behaviour runs.
        if (fragments != null && fragments.size() > 0) {
            allFragments = new ArrayList<Fragment>(fragments.size());
            for (Fragment fragment :
                    fragments) {
                if (fragment != null) {
                    allFragments.add(fragment);
                    // Only one level of nesting is searched; children of child fragments are not
                    // collected.
                    List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                    if (childFragments != null && childFragments.size() > 0) {
                        allFragments.addAll(childFragments);
                    }
                }
            }
        } else {
            allFragments = new ArrayList<Fragment>(0);
        }

        ArrayList<PrioritizedBackHandler> backPressableFragments = new ArrayList<PrioritizedBackHandler>(allFragments.size());

        for (Fragment fragment : allFragments) {
            if (fragment instanceof PrioritizedBackHandler) {
                backPressableFragments.add((PrioritizedBackHandler) fragment);
            }
        }

        // Handlers run in PriorityComparator order, and the first one that returns true
        // stops the rest.
        Collections.sort(backPressableFragments, new PriorityComparator(3));

        for (PrioritizedBackHandler handler : backPressableFragments) {
            defaultBackPressedHandled = handler.onBackPressed();

            if (defaultBackPressedHandled) {
                break;
            }
        }

        // Reached when there are no handlers or every handler returned false.
        if (!defaultBackPressedHandled) {
            super.onBackPressed();
        }
    }
}
