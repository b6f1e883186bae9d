/*
 * Implements the empty copier interface and only exposes a constant named NO_OPTIONS.
 */
package com.evnenor.projectstorage.manipulation

class ProjectCopier : ICopier {
    companion object {
        const val NO_OPTIONS = 0
    }
}
