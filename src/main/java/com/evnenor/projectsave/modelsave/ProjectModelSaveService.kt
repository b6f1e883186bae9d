/*
 * Decides which parts of a project need saving and submits them as one job on the service's thread
 * pool, handing the callback to that job. Each save keeps a SaveTask holding its future and
 * cancellation flag, which cancelSave uses to stop the job; only the most recent task is tracked.
 */
package com.evnenor.projectsave.modelsave

import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.LambdaP
import com.evnenor.utility.threadpool.ThreadPoolManager
import modelsaving.SaveJob
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

class ProjectModelSaveService private constructor() {
    companion object {
        val instance = ProjectModelSaveService()
    }

    class SaveTask(pool: ThreadPoolManager){
        var future : Future<*>? = null
        @JvmField
        val cancelled : AtomicBoolean = AtomicBoolean(false)
    }

    enum class ResultCode(){
        AllSaved,
        NoThingSaved,
        Fail,
        Cancel
    }

    private val threadPool = ThreadPoolManager(1)

    private var saveTask : SaveTask? = null

    private fun setAllPaused(comps : ArrayList<ISavableModelComponent>, state: Boolean){
        comps.forEach({it.setPaused(state)})
    }

    /**
     * Marks the task cancelled and interrupts it if it is running; the task reference is dropped
     * even when none was pending.
     */
    fun cancelSave() {
        if (saveTask != null) {
            saveTask!!.cancelled.getAndSet(true)
            if (saveTask!!.future != null) {
                saveTask!!.future!!.cancel(true) // mayInterruptIfRunning = true
                saveTask!!.future = null
            }
        }
        saveTask = null
    }

    fun saveProject(project: IProject, dir: File, p: LambdaP<ResultCode>) {
        val factory = ModelSerializerFactory()
        // Only slides that report isModified are saved.
        val toSave = project.infoSlideList
                .map { slide ->
                    slide.slide
                }
                .filter { slide ->
                    val x = slide.isModified
                    x
                }
                .map{
                    slide -> SlideComponentSavable(slide, factory)
                }
        val components = ArrayList<ISavableModelComponent>()
        components.addAll(toSave)
        // The project component is added whenever any slide is saved, even if the project itself
        // is unmodified: with one modified slide out of two, two components are saved.
        if (!components.isEmpty() || project.isModified) {
            components.add(ProjectComponentSavable(project, factory))
        }

        if (!components.isEmpty()) {
            val kf = p::invoke
            val r = SaveJob(this, components, dir, kf)
            // Modified flags are cleared before the job is submitted.
            setAllPaused(components, false)
            val s = SaveTask(threadPool)
            s.future = this.threadPool.submit(RunnableCommandWrapper(r, s))
            saveTask = s
        } else {
            // With nothing to save, the callback runs at once on the calling thread.
            p.invoke(ProjectModelSaveService.ResultCode.NoThingSaved)
        }
    }

    fun finalize() {
        threadPool.shutdown()
    }
}
