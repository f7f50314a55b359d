/*
 * Runnable that reveals the vote result screen. It fades in the subtitle, the second layout and
 * the buy button, then plays the Lottie animation and labels the player's role. It then types out
 * the given text, and it can also show the start button. Every view comes from the fragment's
 * binding, and the typing sound follows the game's isSoundOn flag.
 */
package app.animation2;

import android.graphics.Typeface;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.TypeWriterBinding;

import fonts.FontManager;

import app.spy.SpyGame;
import app.spy.SpyPlayer;

public final class RevealContentJob implements Runnable {
    public final SpyVoteResultFragment fragment;
    public final long startDelay;
    public final SpyPlayer player;
    public final String text;
    public final boolean showStartButton;

    public RevealContentJob(SpyVoteResultFragment spyVoteResultFragment, long startDelay, SpyPlayer spyPlayer, String str, boolean showStartButton) {
        this.fragment = spyVoteResultFragment;
        this.startDelay = startDelay;
        this.player = spyPlayer;
        this.text = str;
        this.showStartButton = showStartButton;
    }

    @Override
    public final void run() {
        SpyVoteResultFragment spyVoteResultFragment = this.fragment;

        // Only these two fades wait for startDelay; the buy button fade below starts at once.
        spyVoteResultFragment.getBinding3().subtitleText.animate().alpha(1.0f).setStartDelay(this.startDelay).start();
        spyVoteResultFragment.getBinding3().secondLayout.animate().alpha(1.0f).setStartDelay(this.startDelay).start();

        // Start the Lottie animation
        TypeWriterBinding typeWriterBinding = spyVoteResultFragment.getBinding3();
        LottieAnimationView lottieAnimationView = typeWriterBinding.animationView;
        lottieAnimationView.playAnimation();
        spyVoteResultFragment.getBinding3().buyButton.animate().alpha(1.0f).start();

        // The subtitle shows one of two fixed labels, chosen by whether the player is the spy.
        String string = this.player.isSpy() ? "جاسوس" : "محقق";

        spyVoteResultFragment.getBinding3().subtitleText.setText(string);

        // The delay is set before animateText so that the new delay applies to this text.
        spyVoteResultFragment.getBinding3().typeWriter.setCharacterDelay(30L);

        TypeWriterBinding typeWriterBinding2 = spyVoteResultFragment.getBinding3();
        SpyGame spyGame = spyVoteResultFragment.getViewModel().getGame();
        String str = this.text;
        boolean isSoundOn = spyGame.isSoundOn;
        typeWriterBinding2.typeWriter.animateText(str, isSoundOn);

        // For every result kind except 3, the typed text is centred (gravity 17 is
        // Gravity.CENTER), sized to 35 (unit 2 is scaled pixels) and given font 3 from
        // FontManager. Kind 3 keeps the view's existing styling.
        if (spyVoteResultFragment.getViewModel().computeResultKind() != 3) {
            spyVoteResultFragment.getBinding3().typeWriter.setGravity(17);
            spyVoteResultFragment.getBinding3().typeWriter.setTextSize(2, 35.0f);

            TypeWriterBinding typeWriterBinding3 = spyVoteResultFragment.getBinding3();
            Typeface typeface = FontManager.getInstance().getTypeface(3, spyVoteResultFragment.requireContext());
            typeWriterBinding3.typeWriter.setTypeface(typeface);
        }

        // Visibility 0 is View.VISIBLE and is set before the fade so that the alpha animation can
        // be seen. When the flag is false, the button is left untouched.
        if (this.showStartButton) {
            spyVoteResultFragment.getBinding3().startButton.setVisibility(0);
            spyVoteResultFragment.getBinding3().startButton.animate().alpha(1.0f).start();
        }

    }
}
