/*
 * Constructs WorkspaceManager directly from four dependencies. get() pulls the SDK, project
 * editor, tools configurator and actions from their providers, casts each one to its interface,
 * and passes them in that order to newInstance, which calls the constructor. Unlike the
 * module-based factory, nothing null-checks the result, because a constructor cannot return null.
 */
package com.weltaren.animationscreen.workspaces.manager;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.internal.Provider;

public final class WorkspaceManager_Factory implements dagger.internal.Factory<WorkspaceManager> {
    @Override
    public WorkspaceManager get() {
        return newInstance((IWhiteboardSdk) sdkProvider.get(), (IProjectEditor) editorProvider.get(), (IToolsConfigurator) configuratorProvider.get(), (IActions) actionsProvider.get());
    }
    public static WorkspaceManager newInstance(IWhiteboardSdk sdk, IProjectEditor editor, IToolsConfigurator configurator, IActions actions) {
        return new WorkspaceManager(sdk, editor, configurator, actions);
    }
    public Provider sdkProvider;
    public Provider editorProvider;
    public Provider configuratorProvider;
    public Provider actionsProvider;
}
