/*
 * Performs rename and duplicate operations on MyDrive cloud items through the portal REST clients
 * and reports progress to one listener. Each operation tells the listener it is starting, sends an
 * asynchronous request, and reports success or failure from the callback. Local state, such as an
 * item's name, changes only on success. The listener is set through setListener and held weakly,
 * so it must be set before an operation for any events to arrive. Merging is rejected outright.
 */
package com.weltaren.homescreen.projectoperations

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.portal.webservice.api.FoldersClient
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.DuplicatePresentationBodyObject
import com.evnenor.portal.webservice.model.DuplicatePresentationStatusBodyObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.UpdateFolderRequestBodyObject
import retrofit2.Call
import retrofit2.Response
import unnamed.IllegalArgumentStringThrower
import java.lang.ref.WeakReference

class MyDriveObjectsManipulationWorker: IEEObjectManipulationWorker {
    /**
     * Starts empty, so events from calls made before setListener are dropped. Because the hold is
     * weak, a listener that has been garbage-collected also silently stops receiving events.
     */
    private var listenerRef : WeakReference<IEEObjectManipulationWorker.ProjectManipulationListener> = WeakReference(null)

    override fun rename(driveObject: FileObject<*>, newName: String) {
        // Only MyDrive items are handled; anything else goes to IllegalArgumentStringThrower
        // before the listener hears anything.
        if(driveObject.getSourceType() == SourceType.SourceTypeMyDrive) {
            listenerRef.get()?.onRenaming(driveObject)

            if(driveObject is MyDriveProjectObject) {
                val client = PresentationsClient()
                // Only the name is set on the update body.
                val updateCall :PresentationObject= PresentationObject()
                updateCall.name = newName

                // Presentations are addressed by their code. Without one, no request is made and
                // the error below is reported.
                driveObject.getSourceObject()?.code?.let {
                    client.updatePresentation(
                        code = it,
                        presentationUpdateBodyData = updateCall,
                        callback = object : ErrorFriendlyRestCallback<PresentationObject>() {
                            override fun onSuccess(call: Call<PresentationObject>, response: Response<PresentationObject>) {
                                // The local name changes only after the server accepts the rename,
                                // so a failed call leaves the object as it was.
                                driveObject.name = newName
                                listenerRef.get()?.onRenamed(driveObject)
                            }

                            override fun onFail(code: Int, message: String) {
                                listenerRef.get()?.onRenameError("MyDriveObjectsManipulationWorker 1: $message")
                            }
                        }
                    )
                    // Returning here keeps the "code is null" error from also firing after a
                    // request was sent.
                    return
                }

                listenerRef.get()?.onRenameError("MyDriveObjectsManipulationWorker 2: code is null")
            } else if(driveObject is MyDriveFolderObject) {
                val client = FoldersClient()
                driveObject.getSourceObject()?.let { driveFolder ->
                    client.updateFolder(
                        folderId = driveFolder.id,
                        body = UpdateFolderRequestBodyObject(driveFolder.isShared, newName, null),
                        callback = object : ErrorFriendlyRestCallback<Void>() {
                            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                                driveObject.name = newName
                                listenerRef.get()?.onRenamed(driveObject)
                            }

                            override fun onFail(code: Int, message: String) {
                                listenerRef.get()?.onRenameError("MyDriveObjectsManipulationWorker 3: $message")
                            }
                        }
                    )
                }
            }



        } else {
            IllegalArgumentStringThrower.throwIllegalArgument("I can only work on cloud storage!")
        }
    }

    override fun duplicate(projectObject: FileObject<*>, folderId: Long, suggestedNameSuffix: String) {
        listenerRef.get()?.onDuplicateStarting(projectObject)

        // A non-project argument fails this cast with ClassCastException, after
        // onDuplicateStarting has already been sent.
        val projectObj: MyDriveProjectObject = projectObject as MyDriveProjectObject
        val presentationsClient = PresentationsClient()

        // The copy is requested under the project's own name with the suggested suffix appended.
        val duplicateBody : DuplicatePresentationBodyObject = DuplicatePresentationBodyObject(folderId, projectObj.name.orEmpty() + suggestedNameSuffix, 1)

        // With name "Deck" and suffix " copy", the copy is requested as "Deck copy"; a null name
        // yields just " copy".
        presentationsClient.duplicatePresentation(
            projectObj.getCloudId(),
            duplicateBody,
            object : ErrorFriendlyRestCallback<Void>() {
                override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                    // Once the duplicate request is accepted, one status request for the same
                    // cloud id decides whether the listener hears success or failure.
                    presentationsClient.duplicatePresentationStatus(projectObj.getCloudId(), object: ErrorFriendlyRestCallback<DuplicatePresentationStatusBodyObject>() {
                        override fun onSuccess(call: Call<DuplicatePresentationStatusBodyObject>, response: Response<DuplicatePresentationStatusBodyObject>) {
                            // Success needs a body whose errored value is 0. A missing body, or a
                            // null or non-zero errored value, is reported as an error with an
                            // empty message.
                            if(response.body() != null && response.body()!!.errored?.toInt() == 0 ) {
                                listenerRef.get()?.onDuplicated(null)
                            } else {
                                listenerRef.get()?.onDuplicateError("")
                            }
                        }

                        override fun onFail(code: Int, message: String) {
                            listenerRef.get()?.onDuplicateError(message)
                        }
                    })
                }

                override fun onFail(code: Int, message: String) {
                    listenerRef.get()?.onDuplicateError(message)
                }

            }

        )

    }

    override fun setListener(listener: IEEObjectManipulationWorker.ProjectManipulationListener) {
        listenerRef = WeakReference(listener)
    }

    /**
     * Always throws UnsupportedOperationException, so neither onComplete nor onError is ever
     * invoked.
     */
    override suspend fun mergeProjects(projects: List<ProjectObject<*>>, mergedProjectName: String, onComplete: () -> Unit, onError: (MergeProjectsErrorType) -> Unit) { throw UnsupportedOperationException("Merging projects is not supported for MyDrive") }
}
