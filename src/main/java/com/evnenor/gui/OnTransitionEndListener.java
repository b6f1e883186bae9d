/*
 * Base for Transition.TransitionListener that leaves start, cancel, pause and resume empty, so
 * subclasses, including anonymous ones, need only write onTransitionEnd.
 */
package com.evnenor.gui;

import androidx.transition.Transition;

public abstract class OnTransitionEndListener implements Transition.TransitionListener
{
    @Override
    public void onTransitionStart(Transition transition)
    {

    }

    @Override
    public void onTransitionCancel(Transition transition)
    {

    }

    @Override
    public void onTransitionPause(Transition transition)
    {

    }

    /**
     * The only callback a subclass has to supply.
     */
    @Override
    public abstract void onTransitionEnd(Transition transition);

    @Override
    public void onTransitionResume(Transition transition)
    {

    }
}
