package com.evnenor.collab

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.events.Event
import com.evnenor.events.SuspendWorkUserInfo
import java.io.File

/**
 * Index 0: queued on the operations queue when a peer asks this client to suspend work; it runs
 * after the operations queued before it, and then the request is answered with success.
 * Index 1: posted to the main thread once the project download completed; the downloaded project
 * is opened into the given folder and the project opener's observer starts taking the result.
 */
class SuspendWorkTask private constructor(
    private val index: Int,
    private val target: Any?,
    private val data: Any?,
    private val extra: Any?
) : Runnable {

    constructor(controller: CollaborationController<*>?, userInfo: SuspendWorkUserInfo, listener: CommandListener) :
        this(0, controller, userInfo, listener)

    constructor(helper: SlaveController.ProjectDownloadHelper, projectObject: FileObject<*>, path: String, index: Int) :
        this(index, helper, projectObject, path)

    override fun run() {
        when (index) {
            0 -> (extra as CommandListener).onCommandFinished(Event.Status.Success, data as SuspendWorkUserInfo)
            1 -> {
                val opener = (target as SlaveController.ProjectDownloadHelper).controller.projectOpener!!
                val observer = opener.observer
                observer.active = true
                observer.service = opener.loadingService
                opener.loadingService.addListener(observer)
                opener.loadingService.openTemplateProject(data as ProjectObject<*>, FolderObject<Any>(File(extra as String)))
            }
        }
    }
}
