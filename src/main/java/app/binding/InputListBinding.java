/*
 * Base binding for a screen with two text inputs inside TextInputLayouts, result and history
 * RecyclerViews, a clear button, a progress bar, a divider and an empty view. It stores the views
 * passed by a subclass and exposes a public CreateBackgroundFragment reference that stays null
 * until assigned; nothing is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.CreateBackgroundFragment;

import com.google.android.material.textfield.TextInputLayout;

public abstract class InputListBinding extends ViewDataBinding {
   public final View divider;
   public final AppCompatEditText searchField;
   public final TextInputLayout searchLayout;
   public final RecyclerView resultList;
   public final RecyclerView historyList;
   public final Button clearButton;
   public final ProgressBar loadingBar;
   public final View emptyView;
   public final AppCompatEditText nameField;
   public final TextInputLayout nameLayout;
   /**
    * Assigned from outside after construction, so any code reading it has to handle null.
    */
   public CreateBackgroundFragment viewModel;

   public InputListBinding(Object bindingComponent, View root, View divider, AppCompatEditText searchField, TextInputLayout searchLayout, RecyclerView resultList, RecyclerView historyList, Button clearButton, ProgressBar loadingBar, View emptyView, AppCompatEditText nameField, TextInputLayout nameLayout) {
      // Zero observable-field slots, so no local field can mark this binding dirty.
      super(bindingComponent, root, 0);
      this.divider = divider;
      this.searchField = searchField;
      this.searchLayout = searchLayout;
      this.resultList = resultList;
      this.historyList = historyList;
      this.clearButton = clearButton;
      this.loadingBar = loadingBar;
      this.emptyView = emptyView;
      this.nameField = nameField;
      this.nameLayout = nameLayout;
   }
}
