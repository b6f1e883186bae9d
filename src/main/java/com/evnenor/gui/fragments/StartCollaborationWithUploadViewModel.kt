/*
 * Extends the invite view model so that an upload leads into a live collaboration session.
 * startUpload runs the base upload, then clears template and marks the model busy. When the base
 * reports upload success, it joins a live session with a request carrying targetFolderId and then
 * fetches the presentation details.
 */
package com.evnenor.gui.fragments

import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.activities.RecentProjectsLoader
import com.evnenor.portal.upload.ProjectUploader
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper

class StartCollaborationWithUploadViewModel(
    projectUploader: ProjectUploader,
    liveSessionHelper: PersistentSessionHelper?,
    recentsLoader: RecentProjectsLoader?,
    freemiumLimiter: Limiter?,
    userErrorService: UserErrorService
) : PresentationInviteViewModel(
    projectUploader,
    liveSessionHelper,
    recentsLoader,
    freemiumLimiter,
    userErrorService
) {
    override fun startUpload(projectToUpload: ProjectObject<*>, folderId: Long?) {
        super.startUpload(projectToUpload, folderId)
        // template is cleared after the base call, so any value the base startUpload gives it is
        // overridden.
        template = null
        busy.postValue(true)
    }

    override fun onUploadSuccess() {
        super.onUploadSuccess()
        joinLiveSessionThenTerminate(
            false, CollaborationRequestBodyData(null, targetFolderId)
        )
        fetchPresentationDetails()
    }
}
