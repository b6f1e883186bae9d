/*
 * Renames and duplicates cloud-drive items through the portal's REST clients and reports outcomes
 * to one optional listener that is held weakly. Rename picks a path by concrete type: projects are
 * updated through the presentations client, keyed by their presentation code, and folders through
 * the folders client, keyed by folder id. The local name changes and the listener hears
 * onFileLoaded only after the server reports success, while failures are logged and shown in an
 * error dialog. Duplication chains two calls, a copy request and then a status query, and forwards
 * each outcome to the listener without any dialog.
 */
package com.evnenor.core

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.portal.webservice.api.FoldersClient
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.DuplicatePresentationBodyObject
import com.evnenor.portal.webservice.model.DuplicatePresentationStatusBodyObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference

class MyDriveObjectsManipulationWorker : IEEObjectManipulationWorker {
    /**
     * Held weakly so the worker does not keep the listener alive; every callback reads it again,
     * so a listener collected before an asynchronous response gets no notification.
     */
    private var listenerRef = WeakReference<IEEObjectManipulationWorker.ProjectManipulationListener?>(null)

    /**
     * Replaces any earlier listener; passing null stops all later notifications, including those
     * for requests already in flight.
     */
    fun setListener(listener: IEEObjectManipulationWorker.ProjectManipulationListener?) {
        listenerRef = WeakReference<IEEObjectManipulationWorker.ProjectManipulationListener?>(listener)
    }

    override fun renameObject(driveObject: FileObject<*>, newName: String) {
        // Precondition: only MyDrive items are accepted; any other source type throws before the
        // listener is called or a request is sent.
        if (driveObject.sourceType != SourceType.SourceTypeMyDrive) throw IllegalArgumentException("I can only work on cloud storage!")

        // The listener hears onCancelled before either branch runs; an item that is neither a
        // project nor a folder gets only this call and nothing else.
        if (listenerRef.get() != null) listenerRef.get()!!.onCancelled()

        if (driveObject is MyDriveProjectObject) {
            //rename project
            val client = PresentationsClient()

            // The update body carries only the new name.
            val po = PresentationObject()
            po.name = newName

            val presentation = driveObject.presentation
            val code = presentation?.code
            // Without a presentation code there is nothing to address on the server, so the
            // failure is logged and shown and no request is made.
            if (code == null) {
                val error = ErrorData(
                    KnownError.ProjectRenameFailedError,
                    null,
                    null,
                    "",
                    "MyDriveObjectsManipulationWorker 2: code is null"
                )
                UserErrorService().logError(error)
                DialogFactory.showError(error)
                return
            }

            client.updatePresentation(
                code,
                po,
                object : ErrorFriendlyRestCallback<PresentationObject?>() {
                    public override fun onSuccess(
                        call: Call<PresentationObject?>,
                        response: Response<PresentationObject?>
                    ) {
                        // The local name is changed only after the server accepts the update, as in
                        // the folder branch.
                        driveObject.name = newName

                        if (listenerRef.get() != null) listenerRef.get()!!.onFileLoaded(driveObject)
                    }

                    public override fun onFail(errorCode: Int, message: String) {
                        var message = message
                        // The numbered prefix tells this server failure apart from the
                        // missing-code path (2) and the folder path (3) in logged messages.
                        message = "MyDriveObjectsManipulationWorker 1: $message"
                        val error = ErrorData(KnownError.ProjectRenameFailedError, null, null, "", message)
                        UserErrorService().logError(error)
                        DialogFactory.showError(error)
                    }
                })
        } else if (driveObject is MyDriveFolderObject) {
            //rename folder
            val client = FoldersClient()

            // The folder's current shared flag is sent back alongside the new name, and the third
            // field is left null.
            client.updateFolder(driveObject.driveFolderObject.getId(),
                UpdateFolderRequestBodyObject(
                    driveObject.driveFolderObject.isShared(),
                    newName, null
                ), object : ErrorFriendlyRestCallback<Void>() {
                    public override fun onSuccess(
                        call: Call<Void>,
                        response: Response<Void>
                    ) {
                        driveObject.name = newName

                        if (listenerRef.get() != null) listenerRef.get()!!.onFileLoaded(
                            driveObject
                        )
                    }

                    public override fun onFail(errorCode: Int, message: String) {
                        var message = message
                        message = "MyDriveObjectsManipulationWorker 3: $message"
                        val error = ErrorData(KnownError.FolderRenameFailedError, null, null, "", message)
                        UserErrorService().logError(error)
                        DialogFactory.showError(error)
                    }
                })
        }
    }

    /**
     * Unlike rename, the source type is not checked; a projectObject that is not a
     * MyDriveProjectObject makes the cast below throw ClassCastException.
     */
    override fun duplicateProject(projectObject: FileObject<*>, folderId: Long, suggestedName: String) {
        // The listener hears onFinish before any request is sent.
        if (listenerRef.get() != null) listenerRef.get()!!.onFinish()
        val mdpo: MyDriveProjectObject = projectObject as MyDriveProjectObject
        val client = PresentationsClient()

        // The copy is named after the source with the suggested suffix appended (callers pass a
        // suffix such as " copy", as the local worker's ProjectDuplicator does).
        val dpo =
            DuplicatePresentationBodyObject(folderId, mdpo.name + suggestedName, 1)
        // Both this request and the status query address the source project by mdpo.id; for
        // example, a project named "Plan" with suggestedName " copy" is requested as "Plan copy"
        // in folder folderId.
        client.duplicatePresentation(
            mdpo.id,
            dpo,
            object : ErrorFriendlyRestCallback<Void>() {
                override fun onSuccess(
                    call: Call<Void>,
                    response: Response<Void>
                ) {
                    // the copy request was accepted, now check whether the duplication succeeded
                    client.duplicatePresentationStatus(mdpo.id,
                        object :
                            ErrorFriendlyRestCallback<DuplicatePresentationStatusBodyObject?>() {
                            override fun onSuccess(
                                call: Call<DuplicatePresentationStatusBodyObject?>,
                                response: Response<DuplicatePresentationStatusBodyObject?>
                            ) {
                                // A present body whose errored value is 0 leads to onStart; a null
                                // body or any other errored value calls onNameChanged with an
                                // empty message.
                                if (response.body() != null && response.body()!!
                                        .getErrored() == 0
                                ) {
                                    if (listenerRef.get() != null) listenerRef.get()!!.onStart()
                                } else {
                                    if (listenerRef.get() != null) listenerRef.get()!!
                                        .onNameChanged("")
                                }
                            }

                            // When the status query fails, the server message goes to
                            // onNameChanged, the same callback used for the errored case.
                            override fun onFail(errorCode: Int, message: String) {
                                if (listenerRef.get() != null) listenerRef.get()!!
                                    .onNameChanged(message)
                            }
                        })
                }

                // When the copy request fails, the status is never queried and the message goes
                // straight to onNameChanged.
                override fun onFail(errorCode: Int, message: String) {
                    if (listenerRef.get() != null) listenerRef.get()!!
                        .onNameChanged(message)
                }
            })
    }
}
