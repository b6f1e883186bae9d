package com.evnenor.gui.fragments;

/**
 * Read-only view of an invite process; a failed process is also reported as completed.
 */
public interface IShareInviteProcessStatus
{
    /**
     * Indicates if the invite process is sending the invitations.
     *
     * @return true if the invite process and sending of invitations is in progress, otherwise false.
     */
    boolean isSending();

    /**
     * Indicates if the invite process is completed, either successfully or not.
     *
     * @return true if the process is completed, otherwise false.
     */
    boolean isCompleted();

    /**
     * Indicates if the invitation finished with an error.
     *
     * @return true if the invite process failed, false otherwise.
     */
    boolean hasFailed();
}
