/*
 * An AppCompatImageView whose draw step catches any Exception thrown by the superclass onDraw and
 * passes it to ErrorLogger instead of letting it propagate out of the drawing pass.
 */
package com.zenvato.alaWad3k.kot.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import errors.ErrorLogger;

public class BaseImageView extends AppCompatImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        }catch (Exception exception){
            ErrorLogger.log(exception);
        }
    }
}
