/*
 * Post-load saver for newly created projects whose after-load step does nothing and always
 * succeeds, leaving the temporary project file untouched.
 */
package com.evnenor.animationprojectload.createproject

import com.evnenor.animationprojectload.loadproject.AfterLoadSaver
import java.io.File

internal class AfterCreateSaver(
    tmpProjectFile: File,
    projectFile: File
) : AfterLoadSaver(tmpProjectFile, projectFile) {

    override fun runAfterLoad(tmpProjectFile: File): Result<Unit> {
        // Do nothing.
        return Result.success(Unit)
    }
}
