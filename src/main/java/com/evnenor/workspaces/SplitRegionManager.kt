package com.evnenor.workspaces

import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import dagger.hilt.android.EntryPointAccessors

/**
 * Holds one project editor for the whole process.
 */
object SplitRegionManager {
    /**
     * Resolved once, when the object is first touched; the application instance must exist by
     * then.
     */
    val projectEditor: IProjectEditor = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint::class.java).projectEditor
}
