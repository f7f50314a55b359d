/*
 * Abstract data-binding holder for a settings screen with three RecyclerViews, a clear button and
 * a notification switch. Subclasses supply the resolved views, and the viewModel field is set
 * separately by callers.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SpyVariantFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FeedSettingsBinding extends ViewDataBinding {
   public final Button clearButton;
   public final RecyclerView feedList;
   public final RecyclerView footerList;
   public final RecyclerView headerList;
   public final SwitchMaterial notifySwitch;
   /**
    * Mutable and outside the constructor, so it is null until assigned and can be swapped later
    * without rebuilding the binding.
    */
   public SpyVariantFragment viewModel;

   public FeedSettingsBinding(Object bindingComponent, View root, RecyclerView feedList, Button clearButton, RecyclerView headerList, RecyclerView footerList, SwitchMaterial notifySwitch) {
      // Zero observed fields means no observable changes ever reach onFieldChange for this
      // binding.
      super(bindingComponent, root, 0);
      this.feedList = feedList;
      this.clearButton = clearButton;
      this.headerList = headerList;
      this.footerList = footerList;
      this.notifySwitch = notifySwitch;
   }
}
