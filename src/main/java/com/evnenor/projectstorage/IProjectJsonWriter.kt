package com.evnenor.projectstorage

/**
 * Writes JSON files to a project.
 */
internal interface IProjectJsonWriter {
}
