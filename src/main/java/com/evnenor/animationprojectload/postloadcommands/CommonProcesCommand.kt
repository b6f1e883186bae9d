/*
 * Registers a modify callback that sets the project's last change date to the current Unix time.
 * Then, if a recovery service has been set, it stores recovery data once, and finally it calls
 * onFinished on the same thread.
 */
package com.evnenor.animationprojectload.postloadcommands

import com.evnenor.animationprojectload.loadproject.IProcessProjectCommand
import com.evnenor.core.interfaces.IProject
import com.evnenor.projectrecovery.IProjectRecoveryService
import com.evnenor.utility.TimeUtility

class CommonProcesCommand : IProcessProjectCommand {

    var recoveryService: IProjectRecoveryService? = null

    override fun process(project: IProject, onFinished: () -> Unit) {
        project.addModifyCallback {
            project.setLastChangeDate(TimeUtility.getCurrentUnixTime())
        }
        recoveryService?.storeRecoveryData()
        onFinished()
    }
}
