/*
 * Merge failures: SDK code "48" maps to DifferentFps, while OtherError keeps any other code as
 * text.
 */
package com.weltaren.homescreen.projectoperations

sealed class MergeProjectsErrorType(val code: String) {
    data object DifferentFps: MergeProjectsErrorType("48")
    data class OtherError(val errorCode: String): MergeProjectsErrorType(errorCode)
}
