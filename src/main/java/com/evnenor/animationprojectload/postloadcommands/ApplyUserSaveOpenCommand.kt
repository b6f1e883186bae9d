package com.evnenor.animationprojectload.postloadcommands

import com.evnenor.animationprojectload.loadproject.IProcessProjectCommand
import com.evnenor.core.interfaces.IProject
import com.evnenor.projectsave.IProjectUserSaver
import com.evnenor.utility.ThreadUtility

/**
 * Tells the user saver that a project was opened, except when the open is a recovery.
 */
class ApplyUserSaveOpenCommand(
    private val userSaver: IProjectUserSaver,
    private val isRecovery: Boolean,
    private val isAutoSave: Boolean
) : IProcessProjectCommand {

    override fun process(project: IProject, onFinished: () -> Unit) {
        // The notice is posted to the main thread, so onFinished may run before attachProject
        // does.
        ThreadUtility.runOnMainThread {
            if (!isRecovery) {
                userSaver.attachProject(project, !isAutoSave, isAutoSave)
            }
        }
        onFinished()
    }
}
