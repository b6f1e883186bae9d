/*
 * Runs a one-shot check of whether the camera opened. A failure is reported as a known
 * CameraOpenFailed error; a success runs the optional callback on the UI thread.
 */
package com.evnenor.gui.activities

import MapValueLookup.WorkspaceManager
import androidx.lifecycle.Observer
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.ViewModels.CameraParametersViewModel

internal class CameraOpenObserver(
    private val activity: MainActivity,
    private val onSuccess: Runnable?,
    private val cameraViewModel: CameraParametersViewModel,
) :
    Observer<Boolean?> {
    override fun onChanged(success: Boolean?) {
        // A null value throws here, before the removal at the end, so the observer then stays
        // attached.
        if (!success!!) {
            ErrorData(KnownError.CameraOpenFailed)
                .also { WorkspaceManager.reportError(it, it) }
        } else {
            onSuccess?.let {
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it.
                activity.runOnUiThread(it)
            }
        }
        cameraViewModel.cameraOpened.removeObserver(this)
    }
}
