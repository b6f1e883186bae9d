/*
 * On a successful save with a file, it starts the share-invite step unless one is still in
 * progress.
 */
package com.evnenor.gui.activities

import com.evnenor.core.activities.MainActivity
import com.evnenor.gui.fragments.IShareInviteProcessStatus
import com.evnenor.projectsave.IProjectUserSaver
import java.io.File

internal class ShareInviteSaveListener(
    private val activity: MainActivity,
) : IProjectUserSaver.OnFinishedSaveListener() {
    override fun onSaveFinished(
        type: IProjectUserSaver.SaveType,
        result: IProjectUserSaver.SaveStatus?,
        filePath: File?,
    ) {
        if (result == IProjectUserSaver.SaveStatus.Success && filePath != null) {
            // A missing status or a completed status counts as free to start. An incomplete status
            // skips the post.
            val status =
                activity.getPresentationInviteViewModel().shareInviteStatus
                    .value as IShareInviteProcessStatus?
            if (status == null || status.isCompleted()) {
                // The task carries this listener and 2. With no eventHandler, the safe call posts
                // nothing.
                activity.eventHandler?.post(ShareInviteTask(this, 2))
            }
        }
    }
}
