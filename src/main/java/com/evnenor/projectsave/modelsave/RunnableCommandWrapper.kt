package com.evnenor.projectsave.modelsave

import modelsaving.SaveJob

/**
 * The save job as the save thread runs it, with the cancel flag of its task.
 */
internal class RunnableCommandWrapper(
    private val job: SaveJob,
    private val task: ProjectModelSaveService.SaveTask
) : Runnable {
    override fun run() {
        job(task.cancelled)
    }
}
