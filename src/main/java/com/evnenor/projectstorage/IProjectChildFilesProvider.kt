/*
 * Supplies files keyed by the path they take inside a project.
 */
package com.evnenor.projectstorage

import java.io.File

interface IProjectChildFilesProvider {
    fun getChildFiles(): Map<String, File>
}
