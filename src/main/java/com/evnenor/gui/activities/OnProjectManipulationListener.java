package com.evnenor.gui.activities;

/**
 * Represents a listener for the events occurring related to the current project,
 * providing actions for saving the project, reloading it, closing it, or discarding it.
 */
public interface OnProjectManipulationListener
{
    /**
     * Must not be null; the save dialog passes the typed name, or the original name when the typed
     * one is blank.
     */
    void onProjectSaveRequested(@androidx.annotation.NonNull String projectName);
    void onProjectReloaded();
    void onProjectClosed();
    void onProjectDiscarded();
}
