/*
 * Saves project-level data as JSON through ProjectSerializer; pausing stores the given state
 * straight into the project's modified flag, so false clears it.
 */
package com.evnenor.projectsave.modelsave

import com.evnenor.core.interfaces.IProject
import projectsaving.ProjectSerializer
import java.io.File

class ProjectComponentSavable(val project:IProject, val factory: ModelSerializerFactory)
        : ISavableModelComponent{

    override fun save(file: File): Result<Unit> {
        return JsonSaver(ProjectSerializer(project, factory)).save(file)
    }

    override fun setPaused(state:Boolean) {
        this.project.isModified = state
    }

}
