package com.evnenor.collab

/**
 * Posted to the main thread while the project downloads: the percentage received so far is
 * published on the controller's download progress.
 */
class DownloadErrorTask(private val helper: SlaveController.ProjectDownloadHelper, private val percent: Int) : Runnable {
    override fun run() {
        helper.controller.projectDownloadProgress.value = percent
    }
}
