/*
 * Dagger module that supplies IWorkspaceManager as a WorkspaceManager built from the whiteboard
 * SDK, project editor, tools configurator and actions that the graph provides.
 */
package com.weltaren.animationscreen.workspaces.injection

import com.weltaren.animationscreen.workspaces.manager.IWorkspaceManager
import com.weltaren.animationscreen.workspaces.manager.WorkspaceManager
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import dagger.Module
import dagger.Provides

@Module
class WorkspaceManagerModule {

    /**
     * With no scope annotation on this method, each request for IWorkspaceManager builds a new
     * WorkspaceManager, with its own cached workspace and split flag.
     */
    @Provides
    fun provideWorkspaceManager(
        sdk: IWhiteboardSdk,
        projectEditor: IProjectEditor,
        toolsConfigurator: IToolsConfigurator,
        actions: IActions,
    ): IWorkspaceManager =
        WorkspaceManager(
            sdk, projectEditor, toolsConfigurator, actions
        )

}
