/*
 * Processes a project, then signals completion through the callback.
 */
package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.interfaces.IProject

interface IProcessProjectCommand {
    fun process(project: IProject, callback: () -> Unit)
}
