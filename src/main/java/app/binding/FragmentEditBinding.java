/*
 * An abstract binding base for the guess-game screen. It holds 22 view references: the header
 * image and texts, two lists, the action button, two team name inputs, three labels and several
 * layouts. Besides the fields, it exposes a few getters that give game-specific names to generic
 * ones: the start button, the two team input fields, and the GuessGameFragment slot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import game.guess.GuessGameFragment;

public abstract class FragmentEditBinding extends ViewDataBinding {
    public final Button actionButton;
    public final AppCompatEditText inputText;
    public final LinearLayout optionsLayout;
    public final TextView labelThree;
    public final LinearLayout footerLayout;
    public final TextView labelTwo;
    public final TextView subtitleText;
    public final View spacerView;
    public final AppCompatEditText inputTextAlt;
    public final RecyclerView optionsRecycler;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout innerLayout;
    public final TextView labelOne;
    public final LinearLayout bottomLayout;
    public final ImageView secondImage;
    public final RecyclerView listRecycler;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final ImageView imageView;
    public final TextView captionText;
    public final TextView statusText;
    public final TextView titleText;
    /**
     * Holds the fragment this screen belongs to, reached through getFragment and setFragment.
     */
    public GuessGameFragment mViewModel;


    public FragmentEditBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageView imageView, TextView titleText, TextView subtitleText, LinearLayout contentLayout, RecyclerView listRecycler, Button actionButton, LinearLayout footerLayout, ConstraintLayout innerLayout, ImageView secondImage, TextView captionText, LinearLayout optionsLayout, RecyclerView optionsRecycler, TextView statusText, View dividerView, View spacerView, LinearLayout bottomLayout, AppCompatEditText inputText, AppCompatEditText inputTextAlt, TextView labelOne, TextView labelTwo, TextView labelThree) {
        // No observable fields are tracked, because the count is 0.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.listRecycler = listRecycler;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.innerLayout = innerLayout;
        this.secondImage = secondImage;
        this.captionText = captionText;
        this.optionsLayout = optionsLayout;
        this.optionsRecycler = optionsRecycler;
        this.statusText = statusText;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.bottomLayout = bottomLayout;
        this.inputText = inputText;
        this.inputTextAlt = inputTextAlt;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /** The start button. */
    public Button getEnrollInGuessGame() {
        // Returns actionButton, the same object as the public field.
        return actionButton;
    }

    /**
     * The first team's name field, which is the inputText view.
     */
    public AppCompatEditText getTeamOneField() {
        return inputText;
    }

    /**
     * The second team's name field, which is the inputTextAlt view.
     */
    public AppCompatEditText getTeamTwoField() {
        return inputTextAlt;
    }

    public GuessGameFragment getFragment() {
        // Null until setFragment is called.
        return mViewModel;
    }

    public void setFragment(GuessGameFragment fragment) {
        // Only stores the reference. No rebind is requested here.
        mViewModel = fragment;
    }
}
