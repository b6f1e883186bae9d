/*
 * Reads the stored workspace type from application preferences on every access, without caching
 * it.
 */
package com.evnenor.workspaces

import com.evnenor.persistentparams.ApplicationPreferences

class WorkspaceProvider {
    val workspaceType : WorkspaceType
        get() { return ApplicationPreferences.getInstance().workspaceType }
}
