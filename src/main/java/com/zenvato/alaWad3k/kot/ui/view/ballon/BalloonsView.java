/*
 * Keeps a row of horizontal slots for balloon image children and moves balloons into free slots.
 * spawnBalloons fades out the current children, rebuilds the slots from the current width, and
 * subscribes a BalloonSpawnConsumer to pipeline on the main thread; when animationEnabled is set,
 * a second subscription fires after animationDuration. dismissBalloon picks the free slot nearest
 * a balloon's x and slides the balloon there, or hands off to a BalloonRunnable. balloonPositions
 * and positionStates are reset together and must stay in step.
 */
package com.zenvato.alaWad3k.kot.ui.view.ballon;

import app.animation.AnimationEndAction;


import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import balloon.BalloonRunnable;
import balloon.BalloonSpawnConsumer;

import app.listeners.MultiCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;



import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class BalloonsView extends RelativeLayout {

    public static final int INIT_FLAG;
    public boolean animationEnabled;
    public long animationDuration;
    public final PublishSubject<Long> pipeline = PublishSubject.create();
    /**
     * Free slot x positions in pixels; dismissBalloon removes a slot when it hands it to a
     * balloon, so the list only shrinks between spawn runs.
     */
    public final Collection balloonPositions = Collections.synchronizedCollection(new ArrayList<Integer>());
    /**
     * Maps slot x to a free flag; a key that was never put reads as false, the same as a used
     * slot.
     */
    public final SparseBooleanArray positionStates = new SparseBooleanArray();
    public final CompositeDisposable cleaner = new CompositeDisposable();
    /**
     * -1 means the density has not been read yet; dpToPx reads it on first call, which happens
     * while the width and height fields below are initialised.
     */
    public float density = -1f;
    public int viewWidth = dpToPx(70);
    public int viewHeight = dpToPx(70);
    public final int displayDuration = 4000;
    public volatile boolean running = false;
    /** Set by the timer that fires after animationDuration (MultiCallback kind 4). */
    public volatile boolean timedOut = false;

    public BalloonsView(Context context) {
        super(context);
    }

    public BalloonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BalloonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewHeight(int dp) {
        viewHeight = dpToPx(dp);
    }

    public void setViewWidth(int dp) {
        viewWidth = dpToPx(dp);
    }


    /**
     * Linear scan for the free slot closest to the balloon's current x. Example: slots 10, 210 and
     * 410 with x 250 give distances 240, 40 and 160, so pivot is 210; on a tie the earlier slot is
     * kept.
     */
    public final void dismissBalloon(final ImageView balloonImageView) {
        int pivot = -1;
        final Iterator<Integer> balloonPositionIter = balloonPositions.iterator();
        if (balloonPositionIter.hasNext()) {
            pivot = balloonPositionIter.next();
            int distance = (int) Math.abs(pivot - balloonImageView.getX());
            while (balloonPositionIter.hasNext()) {
                Integer nums = balloonPositionIter.next();
                int dist2 = (int) Math.abs(nums - balloonImageView.getX());
                if (dist2 < distance) {
                    pivot = nums;
                    distance = dist2;
                }
            }
        }
        // pivot stays -1 only when no free slot is left, since slot values start at 10 and are
        // never negative.
        if (pivot < 0) {
            balloonImageView.animate()
                    .setDuration(300)
                    .alpha(0.0f)
                    .translationY(-200f)
                    .withEndAction(new BalloonRunnable(this, balloonImageView, 2))
                    .start();
            return;
        }

        if (positionStates.get(pivot)) {
            // The slot is given out only when this call actually removes it, so one slot does not
            // go to two balloons.
            if (balloonPositions.remove(pivot)) {
                balloonImageView.animate()
                        .translationX(pivot)
                        .setDuration(300)
                        .start();
                positionStates.put(pivot, false);
            } else {
                getHandler().postDelayed(new BalloonRunnable(this, balloonImageView, 0), 300);
            }
        } else {
            getHandler().postDelayed(new BalloonRunnable(this, balloonImageView, 1), 300);
        }
    }

    public final int dpToPx(int dp) {
        if (density < 0) {
            density = getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 before truncating rounds to the nearest pixel: 70 dp at density 2.75 is 192.5
        // + 0.5, giving 193.
        return (int) (dp * density + 0.5f);
    }

    public final void spawnBalloons() {
        final int width = getWidth();
        final int height = getHeight();

        for (int j = 0; j < getChildCount(); j++) {
            final View child = getChildAt(j);
            child.animate()
                    .setDuration(300)
                    .alpha(0.0f).start();
        }
        if (getChildCount() > 0) {
            getRootView().postDelayed(new AnimationEndAction(this, 24), 300);
        }
        // subscriptions of an earlier run are dropped
        cleaner.clear();
        positionStates.clear();
        balloonPositions.clear();
        // Slots start 10 px in and step 200 px while below width minus 110. A 1000 px view gets
        // 10, 210, 410, 610 and 810; a view 120 px wide or narrower gets none.
        for (int i = 10; i < getWidth() - 110; i += 200) {
            balloonPositions.add(i);
            positionStates.put(i, true);
        }
        final Observable<Long> delayed = pipeline.delay(0, TimeUnit.MILLISECONDS);
        final Scheduler scheduler = AndroidSchedulers.mainThread();
        final BalloonSpawnConsumer consumer1 = new BalloonSpawnConsumer(this, width, height);
        // observeOn delivers each pipeline value to the consumer on the main thread. Its
        // disposable is kept in cleaner, so the next run's clear() stops it.
        final Disposable cleanup_1 = delayed.observeOn(scheduler).subscribe(consumer1);
        cleaner.add(cleanup_1);
        if (animationEnabled) {
            // The timer is also held in cleaner, so a new spawnBalloons run cancels a pending
            // timeout.
            final MultiCallback multiCallback = new MultiCallback(4, this, cleanup_1);
            cleaner.add(Observable.just(0L)
                    .delay(animationDuration, TimeUnit.MILLISECONDS)
                    .subscribe(multiCallback));
        }
    }

    /**
     * Also turns animationEnabled on; nothing here turns it off, and the change applies from the
     * next spawnBalloons call.
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationEnabled = true;
        this.animationDuration = animationDuration;
    }


    static {
        INIT_FLAG = 0;
    }
}
