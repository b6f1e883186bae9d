package com.evnenor.gui.events;

/**
 * Interface with callbacks for user decision with two possible actions
 */
public interface IOnTwoStateDecisionListener
{
    void onFirstOption();
    void onSecondOption();
}
