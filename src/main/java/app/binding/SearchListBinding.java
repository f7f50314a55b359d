/*
 * Base binding for a form with a title, an input field, a submit button, a progress bar, a list, a
 * divider and an empty-state text under a ConstraintLayout. It only keeps the views given by a
 * subclass and a public RequestFeedbackFragment reference, which is null until something assigns
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.RequestFeedbackFragment;

public abstract class SearchListBinding extends ViewDataBinding {
   public final Button submitButton;
   public final ConstraintLayout rootLayout;
   public final ProgressBar progressBar;
   public final TextView titleText;
   public final AppCompatEditText inputField;
   public final RecyclerView itemList;
   public final View divider;
   public final TextView emptyText;
   /**
    * Public and mutable, so readers must handle the null it holds before assignment.
    */
   public RequestFeedbackFragment viewModel;

   public SearchListBinding(Object bindingComponent, View root, Button submitButton, ConstraintLayout rootLayout, ProgressBar progressBar, TextView titleText, AppCompatEditText inputField, RecyclerView itemList, View divider, TextView emptyText) {
      // Zero observable-field slots, so no local field can mark this binding dirty.
      super(bindingComponent, root, 0);
      this.submitButton = submitButton;
      this.rootLayout = rootLayout;
      this.progressBar = progressBar;
      this.titleText = titleText;
      this.inputField = inputField;
      this.itemList = itemList;
      this.divider = divider;
      this.emptyText = emptyText;
   }
}
