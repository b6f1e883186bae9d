/*
 * Immutable value pairing a project's numeric id with its name.
 */
package com.weltaren.telemetry

data class OriginalProjectInfo(
    val originalProjectId: Int,
    val originalProjectName: String)
