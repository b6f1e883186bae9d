package com.evnenor.tools;

import com.evnenor.core.services.IOnSlideChangeListener;

/**
 * Tools manager contract; it also receives slide-change notifications through the inherited
 * listener.
 */
public interface IToolsManager extends IOnSlideChangeListener
{
    /**
     * Empties the selection of the select tool.
     */
    void deselectAll();

    /**
     * A Runnable under its own name, so restore actions can be typed apart from plain tasks.
     */
    interface IRestore extends Runnable {}
}
