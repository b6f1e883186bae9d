/*
 * Copies a project file or directory into a given parent under the fixed name copied.explain,
 * returning that new location or the copy failure.
 */
package com.weltaren.homescreen.projectoperations

import java.io.File

class ProjectCopier(
    private val project: File
): ICopier {
    fun copyInto(newParent: File): Result<File> {
        val newProject = newParent.resolve("copied.explain")

        return copyProject(
            src = project,
            dst = newProject
        )
            .map { newProject }
    }
}
