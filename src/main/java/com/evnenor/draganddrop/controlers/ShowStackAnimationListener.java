/*
 * Marks the stack as visible when an animation ends or is cancelled. From then on,
 * StackDragAndDropController's onChildDraw and onChildDrawOver draw the stack copies beside the
 * dragged item.
 */
package com.evnenor.draganddrop.controlers;

import android.animation.Animator;

class ShowStackAnimationListener extends StackDragAndDropController.AnimationEndListener {
    public StackDragAndDropController $controller;

    ShowStackAnimationListener(StackDragAndDropController stackDragAndDropController) {
        this.$controller = stackDragAndDropController;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.$controller.stackVisible = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.$controller.stackVisible = true;
    }
}
