/*
 * Runnable that fades in the buy button and types the given text into the fragment's type-writer
 * view, with sound following the game's isSoundOn flag. Unlike RevealContentJob, it sets no
 * subtitle, role label, styling or start button.
 */
package app.animation2;

import com.onesignal.q_2;

import app.binding.TypeWriterBinding;

import app.spy.SpyGame;

public final class RevealTextJob implements Runnable {
    public final SpyVoteResultFragment fragment;
    public final String text;

    public RevealTextJob(SpyVoteResultFragment spyVoteResultFragment, String str) {
        this.fragment = spyVoteResultFragment;
        this.text = str;
    }

    @Override
    public final void run() {

        SpyVoteResultFragment spyVoteResultFragment = this.fragment;

        spyVoteResultFragment.getBinding3().buyButton.animate().alpha(1.0f).start();

        spyVoteResultFragment.getBinding3().typeWriter.setCharacterDelay(30L);

        TypeWriterBinding typeWriterBinding = spyVoteResultFragment.getBinding3();
        SpyGame spyGame = spyVoteResultFragment.getViewModel().getGame();
        String text = this.text;
        boolean isSoundOn = spyGame.isSoundOn;
        typeWriterBinding.typeWriter.animateText(text, isSoundOn);

        // A listener built from the fragment and 1 is attached to the type-writer's animation
        // changes only when the result kind is 5.
        if (spyVoteResultFragment.getViewModel().computeResultKind() == 5) {
            TypeWriterBinding typeWriterBinding2 = spyVoteResultFragment.getBinding3();
            q_2 listener = new q_2(spyVoteResultFragment, 1);
            typeWriterBinding2.typeWriter.setOnAnimationChangeListener(listener);
        }

    }
}
