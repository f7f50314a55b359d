/*
 * Abstract binding base keeping a root layout, a separator view and an edit text, with three
 * getters that return the same views under other names, plus a PromoCodeFragment reference set
 * from outside.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.payment.PromoCodeFragment;

public abstract class SearchInputBinding extends androidx.databinding.ViewDataBinding{
	public final ConstraintLayout rootLayout;
	public final View separator;
	public final AppCompatEditText inputEditText;
	public PromoCodeFragment fragment;
	public SearchInputBinding(Object viewModel, View root,ConstraintLayout rootLayout,View separator,AppCompatEditText inputEditText){
		super(viewModel, root,0);
		this.rootLayout =rootLayout;
		this.separator =separator;
		this.inputEditText =inputEditText;
	}

	/** The dimmed backdrop behind the card (the separator slot). */
	public View getScreenRoot() {
		return separator;
	}

	/**
	 * Same object as rootLayout.
	 */
	public ConstraintLayout getAlertLayout() {
		return rootLayout;
	}

	/**
	 * Same object as inputEditText.
	 */
	public AppCompatEditText getPromoText() {
		return inputEditText;
	}
}
