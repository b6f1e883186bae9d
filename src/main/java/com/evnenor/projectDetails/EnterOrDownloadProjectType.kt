/*
 * Two-valued choice between entering a project and downloading it.
 */
package com.evnenor.projectDetails

enum class EnterOrDownloadProjectType {
    Enter, Download
}
