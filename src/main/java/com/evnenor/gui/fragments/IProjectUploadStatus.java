package com.evnenor.gui.fragments;

/**
 * Read-only view of a project upload, polled to decide what the upload UI shows.
 */
public interface IProjectUploadStatus
{
    /**
     * Indicates if the upload operation starts.
     *
     * @return true if the upload operation starts, false otherwise.
     */
    boolean isReady();

    /**
     * Indicates if the upload operation is finished.
     *
     * @return true if the upload operation is finished, false otherwise.
     */
    boolean isFinished();

    /**
     * Get upload progress.
     *
     * @return uploading progress.
     */
    int getProgress();

    /**
     * Indicates if uploading is canceled.
     *
     * @return true if uploading is canceled, false otherwise.
     */
    boolean isCanceled();
}
