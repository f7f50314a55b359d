/*
 * Copies the googleBtn, karimicon and floatImage views from source into SignInActivity's fields by
 * id; findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears
 * target and then nulls the three fields, so a second unbind throws IllegalStateException.
 */
package com.zenvato.alaWad3k.Activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    public SignInActivity_ViewBinding(SignInActivity target, View source) {
        this.target = target;
        target.googleBtn = Utils.findRequiredViewAsType(source, R.id.googleBtn, "field 'googleBtn'", LinearLayout.class);
        target.karimicon = Utils.findRequiredViewAsType(source, R.id.karimicon, "field 'karimicon'", ImageView.class);
        target.floatImage = Utils.findRequiredViewAsType(source, R.id.floatImage, "field 'floatImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        SignInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.googleBtn = null;
        target.karimicon = null;
        target.floatImage = null;
    }
}
