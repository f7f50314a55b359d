/*
 * Copies three views from source into MainActivity's drawer, mAdsContainer and navigationView
 * fields by id; ButterKnife's findRequiredViewAsType throws if one is missing or of the wrong
 * type. unbind nulls those fields and its own target, so calling it a second time throws
 * IllegalStateException.
 */
package com.zenvato.alaWad3k.Activites;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.root_banner, "field 'mAdsContainer'", LinearLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    }

    @Override
    public final void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any repeat call hit the exception above.
        this.target = null;
        target.drawer = null;
        target.mAdsContainer = null;
        target.navigationView = null;
    }
}
