/*
 * Shows a contact screen whose bound layout uses this fragment as presenter, with priority zero
 * and back presses answered with true.
 */
package app.callbacks;

import com.zenvato.alaWad3k.R;

import app.binding.TitleButtonsBinding;

import app.ui.fragment.BaseBindingFragment;

public final class ContactProfileFragment extends BaseBindingFragment {
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_contact_our_profile;
	}

	@Override
	public final int getPriority() {
		return 0;
	}

	@Override
	public final boolean onBackPressed() {
		return true;
	}

	@Override
	public final void setupViews() {
		TitleButtonsBinding binding = (TitleButtonsBinding) getBinding();
		binding.presenter = this;
		// Marks the presenter field dirty under the binding's lock before notifying and executing,
		// so the new presenter is applied at once.
		synchronized (binding) {
			binding.dirtyFlags |= 1L;
		}
		binding.notifyPropertyChanged(0);
		binding.executePendingBindings();
	}
}
