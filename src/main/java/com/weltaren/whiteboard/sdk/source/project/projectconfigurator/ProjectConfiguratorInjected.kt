/*
 * Routes rename and resize requests to the configurator of whichever project IProjectHolder holds
 * at the moment of each call, so this object can exist before any project is open.
 */
package com.weltaren.whiteboard.sdk.source.project.projectconfigurator

import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio

class ProjectConfiguratorInjected(val projectHolder: IProjectHolder): IProjectConfigurator {
    /**
     * With no open project this reports false rather than throwing.
     */
    override fun rename(name: String) = currentConfigurator()?.rename(name) ?: false

    override suspend fun changeSizeFor(
        orientation: ProjectOrientation?,
        ratio: ProjectRatio?,
        shouldUseCurrentScreenRatioAsOtherRatio: Boolean?,
    ) = currentConfigurator()?.changeSizeFor(orientation, ratio, shouldUseCurrentScreenRatioAsOtherRatio) ?: Unit

    fun currentConfigurator(): IProjectConfigurator? {
        return projectHolder.project?.projectConfigurator
    }
}
