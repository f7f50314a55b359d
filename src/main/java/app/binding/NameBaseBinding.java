/*
 * Base binding that declares no view fields and no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NameBaseBinding extends ViewDataBinding {

    public NameBaseBinding(Object object, View view) {
      super(object, view, 0);
    }

  }
