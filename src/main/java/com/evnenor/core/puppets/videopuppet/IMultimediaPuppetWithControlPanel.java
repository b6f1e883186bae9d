package com.evnenor.core.puppets.videopuppet;

/**
 * Lets callers check and show a puppet's control panel.
 */
public interface IMultimediaPuppetWithControlPanel
{
    boolean isPanelVisible();

    void showPanel();

    /**
     * Stops the puppet's media from the panel.
     */
    void stop();
}
