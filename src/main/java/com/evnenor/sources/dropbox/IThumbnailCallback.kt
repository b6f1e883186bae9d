package com.evnenor.sources.dropbox

/**
 * Callback for Dropbox thumbnail downloads.
 */
interface IThumbnailCallback
{
    /**
     * This method can be triggered when the downloading of
     * Dropbox thumbnail has been performed successfully.
     */
    fun onSuccess()

    /**
     * This callback function is used by download method when the failure occurs.
     */
    fun onFailure()
}
