/*
 * Holds a required project info and an optional, nullable dev counterpart.
 */
package com.weltaren.telemetry

data class OriginalProjectInfos(val originalProjectInfo: OriginalProjectInfo,
                                val originalProjectInfoDev: OriginalProjectInfo?)
