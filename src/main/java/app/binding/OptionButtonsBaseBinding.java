/*
 * Base binding that holds a title and two side layouts, plus an OptionButtonsLayout reference the
 * constructor leaves null. The constructor only stores the views and declares no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;

public abstract class OptionButtonsBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ConstraintLayout leftLayout;

    public final ConstraintLayout rightLayout;

    public OptionButtonsLayout optionButtons;

    public OptionButtonsBaseBinding(Object object, View view, TextView titleView, ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
      super(object, view, 0);
      this.titleView = titleView;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
    }

  }
