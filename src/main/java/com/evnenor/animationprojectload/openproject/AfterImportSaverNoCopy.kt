/*
 * Keeps the after-open save of AfterImportSaver but replaces the copy with an immediate success,
 * so no files are copied and no copy step is reported.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.utility.Filesystem.IItem
import com.evnenor.utility.execution.FractionProgressCounter
import java.io.File

class AfterImportSaverNoCopy(
    item: IItem,
    tmpProjectFile: File,
    copySource: File,
    copyTarget: File
) : AfterImportSaver(item, tmpProjectFile, copySource, copyTarget) {
    override fun copyFiles(
        copySource: File,
        copyTarget: File,
        progressCounter: FractionProgressCounter
    ): Result<Unit> = Result.success(Unit)
}
