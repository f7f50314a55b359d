/*
 * Binds the upload layout and routes four clicks to the GalleryLinkFragment variable through
 * numbered callbacks. Construction maps thirteen slots, tags the root with this binding and
 * creates callbacks 1 to 4, and executeBindings attaches them to the views. The first button adds
 * a YoutubeFragment, the second opens a video chooser, the divider pops the back stack, and the
 * third starts YoutubeActivity with the typed link. Each callback does nothing while no fragment
 * is set.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.generated.callback.OnClickListener;
import app.ui.fragment.BaseBindingFragment;
import navigation.FragmentTransactions;
import app.link.GalleryLinkFragment;
import app.link.YoutubeFragment;

public final class UploadBinding extends BaseInputBinding implements OnClickListener.Listener {

  /**
   * Maps ids without bound expressions to slots 5 to 12; slots 11 and 12 are the link layout and
   * input, and slots 1 to 4 are the divider and the three buttons.
   */
  public static final SparseIntArray idToValue = new SparseIntArray();

  static {
    idToValue.put(R.id.exp, 5);
    idToValue.put(R.id.free_bg_title, 6);
    idToValue.put(R.id.or_first, 7);
    idToValue.put(R.id.collage_title, 8);
    idToValue.put(R.id.or_second, 9);
    idToValue.put(R.id.gallery_tile, 10);
    idToValue.put(R.id.direct_link_layout, 11);
    idToValue.put(R.id.direct_link, 12);
  }


  public long dirtyFlags = -1L;

  public UploadBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 13, null, idToValue));
  }

  private UploadBinding(View view, Object[] bindings) {
    // Slots 2, 3 and 4 are the first, second and third buttons; slot 1 is the divider view.
    super(null, view, (Button) bindings[2], (Button) bindings[3], (AppCompatEditText) bindings[12],
        (TextInputLayout) bindings[11], (View) bindings[1], (Button) bindings[4]);
    // Clears the tags that mapBindings used to find each clickable view and the root.
    firstButton.setTag(null);
    secondButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    dividerView.setTag(null);
    thirdButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // The ids given here select the branches of _internalCallbackOnClick: 1 dismisses, 2 adds the
    // YouTube fragment, 3 opens the chooser and 4 starts the YouTube activity.
    chooseCallback = new OnClickListener(this, 3);
    youtubeCallback = new OnClickListener(this, 4);
    dismissCallback = new OnClickListener(this, 1);
    fragmentCallback = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    // Any other id falls through without effect.
    switch(callbackId) {
      case 1: {
        BaseBindingFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.popBackStackSafely();
        }
        break;
      }
      case 2: {
        androidx.fragment.app.Fragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Adds a new YoutubeFragment to the embeded container instead of replacing what is
          // there; commitAllowingStateLoss keeps the commit from throwing after the activity state
          // has been saved.
          androidx.fragment.app.FragmentTransaction transaction = FragmentTransactions.beginTransaction(viewModel.getActivity());
          transaction.add(R.id.embeded, new YoutubeFragment(), null);
          transaction.commitAllowingStateLoss();
        }
        break;
      }
      case 3: {
        GalleryLinkFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Asks ACTION_GET_CONTENT for any video type, wrapped in a chooser; the result returns
          // to the fragment under its getRequestCode value.
          Intent intent = new Intent();
          intent.setType("video/*");
          intent.setAction("android.intent.action.GET_CONTENT");
          viewModel.startActivityForResult(Intent.createChooser(intent, "\u0623\u062e\u062a\u0631 \u0641\u064a\u062f\u064a\u0648"),
              viewModel.getRequestCode(), null);
        }
        break;
      }
      case 4: {
        GalleryLinkFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          Intent intent = new Intent(viewModel.getActivity(), YoutubeActivity.class);
          // Reads the link through the fragment's requireBinding rather than this instance;
          // String.valueOf turns a null text into the string "null" instead of throwing.
          intent.putExtra("linkArg", String.valueOf(viewModel.<BaseInputBinding>requireBinding().linkInput.getText()));
          viewModel.startActivity(intent);
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // These listeners are set only on the pass after invalidateAll, because nothing else raises
    // bit 2.
    if ((dirtyFlags & 2L) != 0L) {
      firstButton.setOnClickListener(fragmentCallback);
      secondButton.setOnClickListener(chooseCallback);
      dividerView.setOnClickListener(dismissCallback);
      thirdButton.setOnClickListener(youtubeCallback);
    }
  }

  /**
   * The four callbacks are assigned in the constructor before invalidateAll, so they exist when
   * executeBindings runs.
   */
  public final OnClickListener chooseCallback;

  public final OnClickListener youtubeCallback;

  public final OnClickListener dismissCallback;

  public final OnClickListener fragmentCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the fragment is only set through the field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so this never requests a rebind.
        return false;
    }
}
