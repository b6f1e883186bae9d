/*
 * Plays a queue of mixed animation objects one after another and runs an optional Runnable after
 * each. addAnimation appends to two parallel lists and resets pendingCount. playNext works out the
 * current index as animations.size() - pendingCount, starts that item and attaches a listener.
 * When the item ends, the listener runs the matching end action, decrements pendingCount and calls
 * playNext again, so the chain drives itself until pendingCount reaches 0. While an item runs, it
 * is also kept in the current field for its kind.
 */
package com.evnenor.gui.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * Accepts ObjectAnimator, AnimatorSet, ViewSizeAnimation, ViewMarginAnimation and any other view
 * Animation. Objects of other types are stored but never started, and the queue stops at that
 * position.
 */
public class ViewAnimator
{
    // list of consecutive animations to play in order of adding
    public ArrayList<Object> animations = new ArrayList<>();

    // runnables executed after playing animation from animations list
    // size of this list should be either 0 or same as animations list (if set, null values can be added for some indexes)
    public ArrayList<Runnable> endActions = new ArrayList<>();

    // count of not played animations from animations list
    // decrement pendingCount after end of every animation from animations list
    // start again animation from position animations.size() - pendingCount
    // if all was played, pendingCount has value 0
    public int pendingCount = 0;

    /**
     * Each current field holds the most recently started animation of its kind and is not cleared
     * when that animation ends.
     */
    public ObjectAnimator currentObjectAnimator;
    public ViewSizeAnimation currentSizeAnimation;
    public ViewMarginAnimation currentMarginAnimation;
    public android.view.animation.Animation currentAnimation;
    public AnimatorSet currentAnimatorSet;

    /**
     * endAction may be null. Every call sets pendingCount to the full list size, so the next
     * playNext starts again from index 0 and replays animations that already ran; add everything
     * before the first playNext.
     */
    public void addAnimation(Object animation, Runnable endAction) {
        animations.add(animation);
        endActions.add(endAction);
        pendingCount = animations.size();
    }

    /**
     * Example with three animations added: pendingCount 3 gives index 0. When it ends,
     * pendingCount drops to 2 and the recursive call plays index 1, then index 2, and playback
     * stops at pendingCount 0. Calling playNext while an item is still running starts that same
     * index again.
     */
    public void playNext() {
        if (pendingCount > 0) {
            // first time pending == animations.size()
            Object nextAnimation = animations.get(animations.size() - pendingCount);
            // The two subclass checks come before the general Animation check because
            // ViewSizeAnimation and ViewMarginAnimation extend Animation. Otherwise they would
            // fall into that branch and fill currentAnimation instead.
            if (nextAnimation instanceof ObjectAnimator) {
                currentObjectAnimator = (ObjectAnimator) animations.get(animations.size() - pendingCount);
                // addListener adds to the animator's existing listeners instead of replacing them.
                // The view Animation branches use setAnimationListener, which replaces any
                // previous listener.
                currentObjectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        finishAnimation();
                    }

                    // The index is read before pendingCount is decremented, so it points at the
                    // animation that just ended. The end action runs before the next animation
                    // starts.
                    public final void finishAnimation() {
                        int index = animations.size() - pendingCount;
                        // The size check lets endActions be shorter than animations. The other
                        // branches index endActions directly and depend on addAnimation keeping
                        // both lists the same length.
                        if (endActions.size() > index && endActions.get(index) != null) {
                            endActions.get(index).run();
                        }
                        pendingCount--;
                        playNext();
                    }

                    // Left empty because Animator.cancel also delivers onAnimationEnd, so a
                    // cancelled animator still runs its end action and advances the queue.
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });
                currentObjectAnimator.start();
            } else if (nextAnimation instanceof ViewSizeAnimation) {
                currentSizeAnimation = (ViewSizeAnimation) animations.get(animations.size() - pendingCount);
                currentSizeAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(android.view.animation.Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.view.animation.Animation animation) {
                        // endActions.size() - pendingCount equals the animation's index because
                        // both lists grow together.
                        if (endActions.get(endActions.size() - pendingCount) != null) {
                            endActions.get(endActions.size() - pendingCount).run();
                        }
                        pendingCount--;
                        playNext();
                    }

                    @Override
                    public void onAnimationRepeat(android.view.animation.Animation animation) {

                    }
                });
                // start() on these subclasses also calls animatedView.startAnimation, so their
                // view must already be set.
                currentSizeAnimation.start();
            } else if (nextAnimation instanceof ViewMarginAnimation) {
                currentMarginAnimation = (ViewMarginAnimation) animations.get(animations.size() - pendingCount);
                currentMarginAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(android.view.animation.Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.view.animation.Animation animation) {
                        if (endActions.get(endActions.size() - pendingCount) != null) {
                            endActions.get(endActions.size() - pendingCount).run();
                        }
                        pendingCount--;
                        playNext();
                    }

                    @Override
                    public void onAnimationRepeat(android.view.animation.Animation animation) {

                    }
                });
                currentMarginAnimation.start();
            } else if (nextAnimation instanceof android.view.animation.Animation) {
                currentAnimation = (android.view.animation.Animation) animations.get(animations.size() - pendingCount);
                currentAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(android.view.animation.Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(android.view.animation.Animation animation) {
                        if (endActions.get(endActions.size() - pendingCount) != null) {
                            endActions.get(endActions.size() - pendingCount).run();
                        }
                        pendingCount--;
                        playNext();
                    }

                    @Override
                    public void onAnimationRepeat(android.view.animation.Animation animation) {

                    }
                });
                // A plain Animation's start() only resets its start time and does not attach it to
                // a view. It has to be attached to a view elsewhere for its end callback to fire
                // and the queue to continue.
                currentAnimation.start();
            } else if (nextAnimation instanceof android.animation.AnimatorSet) {
                currentAnimatorSet = (android.animation.AnimatorSet) animations.get(animations.size() - pendingCount);
                currentAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        finishAnimation();
                    }

                    public final void finishAnimation() {
                        if (endActions.get(endActions.size() - pendingCount) != null) {
                            endActions.get(endActions.size() - pendingCount).run();
                        }
                        pendingCount--;
                        playNext();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });
                currentAnimatorSet.start();
            }
        }
    }
}
