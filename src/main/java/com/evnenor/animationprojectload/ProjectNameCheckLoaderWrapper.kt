package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.core.interfaces.IProject
import com.evnenor.lastActionTime.LoadStepCallback
import com.evnenor.utility.execution.FractionProgressCounter

/**
 * This wrapper changes only what load returns, and every other call is passed straight to the
 * wrapped loader.
 */
internal class ProjectNameCheckLoaderWrapper(private val openFileName: String, private val loader: PermissionsCheckLoaderWrapper) : IProjectLoader {
    override fun setChildObserver(observer: FractionProgressCounter.ChildObserver) {
        loader.setChildObserver(observer)
    }

    override fun setCallback(callback: LoadStepCallback) {
        loader.setCallback(callback)
    }

    // Gives a successfully loaded project the name of the opened file
    override fun load(): Result<IProject> {
        // A failed load is returned unchanged, and the name is left alone when it already matches
        // the opened file.
        return loader.load().onSuccess { project ->
            project.name = if (openFileName == project.name) project.name else openFileName
        }
    }

    override fun cancel() {
        loader.cancel()
    }
}
