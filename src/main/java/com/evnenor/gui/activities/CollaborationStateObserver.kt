/*
 * Handles the first freemium limit status while collaborating and reopens collaboration when the
 * limit is not allowed. The finish-on-cancel flag depends on whether a session is running and the
 * drive client is connected.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.core.activities.MainActivity
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.ViewModels.CollaborationViewModel

internal class CollaborationStateObserver(
    private val activity: MainActivity,
) : Observer<LimitStatus> {
    override fun onChanged(value: LimitStatus) {
        with(activity) {
            freemiumLimitsViewModel.limitStatus.removeObserver(this@CollaborationStateObserver)
            if (!value.isAllowed) {
                val status: CollaborationViewModel.SessionStatus? =
                    collaborationViewModel?.sessionStatus?.value as CollaborationViewModel.SessionStatus?
                val sessionActive =
                    status != null && status.state != CollaborationSession.SessionState.Finished
                // For example, a session in any state other than Finished with a disconnected
                // drive client gives false. No session, or a connected client, gives true.
                val finishOnCancel =
                    !sessionActive ||
                        collaborationViewModel.getDriveClient()?.isConnected() == true
                MainActivity.openCollaboration(this, finishOnCancel)
            }
        }
    }
}
