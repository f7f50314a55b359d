/*
 * Sets the draw view's paint style to fill or stroke, depending on which of the rb_fill and
 * rb_stroke radio buttons was checked.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Paint;
import android.widget.CompoundButton;

import com.zenvato.alaWad3k.R;

public final class EditActivity$44 implements CompoundButton.OnCheckedChangeListener {
    final EditActivity activity;
    public EditActivity$44(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        switch(buttonView.getId()) {
            case R.id.rb_fill:
                // Only the checked event acts, so the unchecked event from the other button is
                // ignored and the style is set once per switch.
                if(checked) {
                    activity.mDrawView.paintStyle = Paint.Style.FILL;
                }
                break;
            case R.id.rb_stroke:
                if(checked) {
                    activity.mDrawView.paintStyle = Paint.Style.STROKE;
                }
        }

    }
}
