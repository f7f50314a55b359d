/*
 * Abstract binding with no view fields, only a SuspectItemHolder model that starts null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewholders.SuspectItemHolder;

public abstract class SingleFieldBinding extends ViewDataBinding {
    public SuspectItemHolder mItemModel;

    public SingleFieldBinding(Object obj, View view) {
        super(obj, view, 0);
    }

}
