package com.evnenor.animationprojectload.loadproject

import com.evnenor.core.interfaces.IProject
import com.evnenor.projectsave.modelsave.ISavableModelComponent
import com.evnenor.projectsave.modelsave.ModelSerializerFactory
import com.evnenor.projectsave.modelsave.ProjectComponentSavable
import com.evnenor.projectsave.modelsave.SlideComponentSavable
import java.io.File

/**
 * Writes the data files of a loaded project into the project folder at path, on the calling
 * thread: every slide's model and tracks, then the project model, with the components the model
 * save service uses. The first file that cannot be written throws, which fails the step.
 * The two numbers given by AfterLoadSaver are kept as passed; nothing in the project tells what
 * they select, so the save does not read them.
 */
internal class SaveDataFilesTask(
    private val project: IProject,
    private val path: String,
    private val first: Int,
    private val second: Int
) {
    fun execute() {
        val factory = ModelSerializerFactory()
        val dir = File(path)
        val components = ArrayList<ISavableModelComponent>()
        project.infoSlideList.mapTo(components) { SlideComponentSavable(it.slide, factory) }
        components.add(ProjectComponentSavable(project, factory))
        for (component in components) {
            component.save(dir).getOrThrow()
        }
    }
}
