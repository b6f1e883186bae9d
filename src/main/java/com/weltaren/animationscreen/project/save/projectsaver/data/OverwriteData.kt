package com.weltaren.animationscreen.project.save.projectsaver.data

/**
 * What the overwrite question needs: the name of the project that a save would replace, passed
 * on to OverwriteProjectDialog.
 */
data class OverwriteData(val projectName: String)
