/*
 * Forwards a project's rename and resize requests to the ProjectContext it was built with, and
 * suspends on resize until the context's pending result has been awaited.
 */
package com.weltaren.whiteboard.sdk.source.project.projectconfigurator

import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

class ProjectConfigurator(val projectContext: ProjectContext): IProjectConfigurator {
    override fun rename(name: String) = projectContext.rename(name)

    /**
     * Null orientation, ratio or flag values are passed on untouched, and no defaulting is done
     * here.
     */
    override suspend fun changeSizeFor(
        orientation: ProjectOrientation?,
        ratio: ProjectRatio?,
        shouldUseCurrentScreenRatioAsOtherRatio: Boolean?,
    ) = projectContext.changeSizeFor(orientation, ratio, shouldUseCurrentScreenRatioAsOtherRatio).await()
}
