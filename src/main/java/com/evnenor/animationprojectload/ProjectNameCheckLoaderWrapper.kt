/*
 * Wraps a PermissionsCheckLoaderWrapper and passes the progress observer, the callback and cancel
 * straight through to it, keeping no state of its own. After a successful load it also sets the
 * project's name to openFileName.
 */
package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.execution.FractionProgressCounter
import java.io.Serializable

internal class ProjectNameCheckLoaderWrapper(private val openFileName: String, private val loader: PermissionsCheckLoaderWrapper) : IProjectLoader {
    override var childObserver: FractionProgressCounter.ChildObserver?
        get() = loader.childObserver
        set(observer) {
            loader.childObserver = observer
        }

    override var callback: (Serializable) -> Unit
        get() = loader.callback
        set(callback) {
            loader.callback = callback
        }

    // Gives a successfully loaded project the name of the opened file
    override fun load(): Result<IProject> {
        // onSuccess returns the same Result, so a failed load passes through unchanged and no
        // rename happens.
        return loader.load().onSuccess { project ->
            project.name = if (openFileName == project.name) project.name else openFileName
        }
    }

    override fun cancel() {
        loader.cancel()
    }
}
