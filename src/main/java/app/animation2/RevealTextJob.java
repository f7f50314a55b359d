package app.animation2;

import bo.v_2;

import com.onesignal.q_2;

import hn.m_2;

import nn.i_2;

import o3.l_2;

import sn.p_2;

import app.binding.TypeWriterBinding;

import app.spy.SpyGame;

/**
 * Reveals the given text on the fragment's type-writer and fades in the buy button.
 */
public final class RevealTextJob extends i_2 implements p_2 {
    public final SpyVoteResultFragment fragment;
    public final String text;

    public RevealTextJob(SpyVoteResultFragment spyVoteResultFragment, String str, ln.f_2 completion) {
        super(completion);
        this.fragment = spyVoteResultFragment;
        this.text = str;
    }

    @Override
    public final ln.f_2 create(Object obj, ln.f_2 completion) {
        // Builds a fresh job with the same fragment and text, bound to the new completion.
        return new RevealTextJob(this.fragment, this.text, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs on its own new instance made by create.
        return ((RevealTextJob) create((v_2) obj, (ln.f_2) obj2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l_2.o(obj);

        SpyVoteResultFragment spyVoteResultFragment = this.fragment;

        // The buy button fades to full opacity before typing starts.
        spyVoteResultFragment.getBinding3().buyButton.animate().alpha(1.0f).start();

        spyVoteResultFragment.getBinding3().typeWriter.setCharacterDelay(30L);

        TypeWriterBinding typeWriterBinding = spyVoteResultFragment.getBinding3();
        SpyGame spyGame = spyVoteResultFragment.getViewModel().getGame();
        String text = this.text;
        // The typing sound follows the game's sound setting as read at the moment of reveal.
        boolean isSoundOn = spyGame.isSoundOn;
        typeWriterBinding.typeWriter.animateText(text, isSoundOn);

        // The animation-change listener is attached only in state 5. In other states no listener
        // is set here.
        if (spyVoteResultFragment.getViewModel().getState() == 5) {
            TypeWriterBinding typeWriterBinding2 = spyVoteResultFragment.getBinding3();
            q_2 listener = new q_2(spyVoteResultFragment, 1);
            typeWriterBinding2.typeWriter.setOnAnimationChangeListener(listener);
        }

        return m_2.a;
    }
}
