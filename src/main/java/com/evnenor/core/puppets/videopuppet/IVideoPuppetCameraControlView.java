/*
 * Lets a camera control view return to its default UI state.
 */
package com.evnenor.core.puppets.videopuppet;

public interface IVideoPuppetCameraControlView
{
    void setDefaultUIState();
}
