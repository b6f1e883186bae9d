/*
 * Runs a single Runnable, endAction, when an Animator finishes, and leaves the start, cancel and
 * repeat callbacks empty. endAction may be set or replaced at any time before the end callback,
 * and it is skipped when null.
 */
package com.evnenor.gui.animations;

import android.animation.Animator;

// runs the end action once the animation has ended
class EndActionListener implements Animator.AnimatorListener {
    public Runnable endAction;

    @Override
    public void onAnimationStart(Animator animator, boolean isReverse) {
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
        // Copied to a local so that the null check and the run use the same reference.
        Runnable endAction = this.endAction;
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Runnable endAction = this.endAction;
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
