package com.evnenor.gui;

import androidx.transition.Transition;

/**
 * Subclasses implement only the abstract callback; the other transition callbacks do nothing.
 */
public abstract class OnTransitionEndListener implements Transition.TransitionListener
{
    @Override
    public void d(Transition transition)
    {

    }

    @Override
    public void e(Transition transition)
    {

    }

    @Override
    public void f(Transition transition)
    {

    }

    @Override
    public abstract void i(Transition transition);

    @Override
    public void k(Transition transition)
    {

    }
}
