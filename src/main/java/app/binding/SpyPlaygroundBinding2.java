/*
 * Drives the spy playground screen from four clickable views. Two step forward and backward
 * through the game's question texts, one opens voting, and one toggles the timer and the music.
 * The constructor maps nine slots, creates four callback listeners with ids 1 to 4 that call back
 * into this binding, and invalidates. executeBindings attaches the listeners when bit 0x2 is set.
 * _internalCallbackOnClick switches on the id and acts on the SpyPlaygroundActivity held in
 * mActivity, doing nothing when that activity is null.
 */
package app.binding;

import android.media.MediaPlayer;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.generated.callback.OnClickListener;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity;

/**
 * Binds the spy playground and acts as its own OnClickListener.Listener. All four click listeners lead back to
 * onClick.
 */
public final class SpyPlaygroundBinding2 extends SpyPlaygroundBinding implements OnClickListener.Listener {

    /**
     * Slots 5 to 8 hold ids with no binding expression; slots 1 to 4 are the four clickable views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.top_secret, 6);
        sViewsWithIds.put(R.id.question_text, 7);
        sViewsWithIds.put(R.id.forehead_notice, 8);
    }
    // variables
    public final OnClickListener nextListener;
    /**
     * Each callback listener wraps this binding with a fixed id: 1 is play/pause, 2 is voting, 3
     * is previous and 4 is next. The id, not the field, picks the branch in
     * _internalCallbackOnClick, so changing an id means changing its case too.
     */
    public final OnClickListener shuffleListener;
    public final OnClickListener previousListener;
    public final OnClickListener playPauseListener;
    public long mDirtyFlags = -1L;

    public SpyPlaygroundBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private SpyPlaygroundBinding2(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[1], (Button) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleLabel.setTag(null);
        this.scoreLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        nextListener = new OnClickListener(this, 4);
        shuffleListener = new OnClickListener(this, 2);
        previousListener = new OnClickListener(this, 3);
        playPauseListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 matters, because the listeners are final and only invalidateAll sets this
        // class's flags. The first pass after construction therefore attaches all four listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            // Click routing: subtitleLabel goes to next, scoreLabel to previous, statusLabel to
            // play/pause, and actionButton to voting.
            this.subtitleLabel.setOnClickListener(this.nextListener);
            this.scoreLabel.setOnClickListener(this.previousListener);
            this.statusLabel.setOnClickListener(this.playPauseListener);
            this.actionButton.setOnClickListener(this.shuffleListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View callbackArg_0) {
        switch(i) {
            case 4: {
                // next question, wrapping to the first one
                SpyPlaygroundActivity activity = this.mActivity;
                // The empty check guards both the wrap and the get below, which would otherwise
                // index an empty list.
                if (activity != null && !activity.getViewModel().getGame().getLevelTexts().isEmpty()) {
                    // Wraps past the end: with 5 questions, index 4 goes to 0.
                    if (activity.getViewModel().getLevel() + 1 >= activity.getViewModel().getGame().getLevelTexts().size()) {
                        activity.getViewModel().setLevel(0);
                    } else {
                        activity.getViewModel().setLevel(activity.getViewModel().getLevel() + 1);
                    }
                    SpyPlaygroundBinding binding = activity.getBinding();
                    // The new question is read after setLevel, so it matches the updated index,
                    // and is shown in the timerLabel of the activity's binding.
                    CharSequence question = activity.getViewModel().getGame().getLevelTexts().get(activity.getViewModel().getLevel());
                    binding.timerLabel.setText(question);
                }
                break;
            }
            case 2: {
                SpyPlaygroundActivity activity = this.mActivity;
                if (activity != null) {
                    activity.showVotingFragment();
                }
                break;
            }
            case 3: {
                // previous question, wrapping to the last one
                SpyPlaygroundActivity activity = this.mActivity;
                // With an empty list the wrap target would be size minus one, that is -1, so the
                // whole step is skipped.
                if (activity != null && !activity.getViewModel().getGame().getLevelTexts().isEmpty()) {
                    // Wraps below zero: with 5 questions, index 0 goes to 4.
                    if (activity.getViewModel().getLevel() - 1 < 0) {
                        activity.getViewModel().setLevel(activity.getViewModel().getGame().getLevelTexts().size() - 1);
                    } else {
                        activity.getViewModel().setLevel(activity.getViewModel().getLevel() - 1);
                    }
                    SpyPlaygroundBinding binding = activity.getBinding();
                    CharSequence question = activity.getViewModel().getGame().getLevelTexts().get(activity.getViewModel().getLevel());
                    binding.timerLabel.setText(question);
                }
                break;
            }
            case 1: {
                SpyPlaygroundActivity activity = this.mActivity;
                if (activity != null) {
                    // isPaused is read before the toggle to choose between start and stop. It is
                    // read again afterwards, so the second branch follows whatever state
                    // startTimer or stopTimer left.
                    if (activity.getViewModel().isPaused()) {
                        activity.startTimer();
                    } else {
                        activity.stopTimer();
                    }
                    if (activity.getViewModel().isPaused()) {
                        MediaPlayer player = activity.getMediaPlayer();
                        // The media player may be absent; in that case only the timer display
                        // changes.
                        if (player != null) {
                            player.pause();
                        }
                        // Remaining time in milliseconds is the full duration in seconds, minus
                        // elapsed milliseconds divided by 1000, times 1000. For a 5-minute game
                        // with 90000 ms elapsed, that is (300 - 90) * 1000 = 210000. The first
                        // argument is the label shown in the paused state.
                        activity.updateTimer("\u25b6", (activity.getViewModel().getGame().getDurationInMinutes() * 60 - activity.getViewModel().getElapsedTime() / 1000) * 1000);
                    } else {
                        MediaPlayer player = activity.getMediaPlayer();
                        if (player != null) {
                            player.start();
                        }
                        // Uses the same remaining-time formula as the paused branch, with a
                        // different label for the running state.
                        activity.updateTimer("||", (activity.getViewModel().getGame().getDurationInMinutes() * 60 - activity.getViewModel().getElapsedTime() / 1000) * 1000);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
