package com.evnenor.animationprojectload

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.executeSafely

class PermissionsCheckLoaderWrapper(
    private val loader: IProjectLoader,
) : IProjectLoader by loader {

    /**
     * Delegates everything else to the wrapped loader; only load adds the permissions step.
     */
    override fun load(): Result<IProject> {
        val result = loader.load()
        // The permissions request runs only on a successful load; a failed load is returned
        // unchanged.
        result.onSuccess { project ->
            // a failed permissions check fails the whole load
            executeSafely { requestProjectPermissions(project) }
                .onFailure { return Result.failure(it) }
        }
        return result
    }

    internal class PermissionsRefusedException : RuntimeException()
}
