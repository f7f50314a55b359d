/*
 * Holds a row made of an action button, a container and two nested GroupCodeBinding panels, with a
 * mutable viewModel typed as GuessGameLobbyFragment.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.guessgame.lobby.GuessGameLobbyFragment;

public abstract class ButtonRowBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout container;
    public final GroupCodeBinding leftPanel;
    public GuessGameLobbyFragment viewModel;
    public final GroupCodeBinding rightPanel;

    public ButtonRowBinding2(Object obj, View view, Button button, GroupCodeBinding groupCodeBinding, GroupCodeBinding groupCodeBinding2, LinearLayout linearLayout) {
        // Passes 2 as the local field count, where the other abstract bindings here pass 0.
        super(obj, view, 2);
        this.actionButton = button;
        this.leftPanel = groupCodeBinding;
        this.rightPanel = groupCodeBinding2;
        this.container = linearLayout;
    }
}
