/*
 * Supplies the IWorkspaceManager binding through WorkspaceManagerModule.provideWorkspaceManager.
 * get() draws the SDK, editor, tools configurator and actions from their providers. It passes
 * them, together with the module instance, to the static proxy, which calls the module and passes
 * the result to Dagger's checkNotNullFromProvides.
 */
package com.weltaren.animationscreen.workspaces.injection;

import com.weltaren.animationscreen.workspaces.manager.IWorkspaceManager;
import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WorkspaceManagerModule_ProvideWorkspaceManagerFactory implements
        dagger.internal.Factory<IWorkspaceManager> {
    @Override
    public IWorkspaceManager get() {
        return proxyProvideWorkspaceManager(module, (IWhiteboardSdk) sdkProvider.get(), (IProjectEditor) editorProvider.get(), (IToolsConfigurator) configuratorProvider.get(), (IActions) actionsProvider.get());
    }
    public static IWorkspaceManager proxyProvideWorkspaceManager(WorkspaceManagerModule instance, IWhiteboardSdk sdk, IProjectEditor editor, IToolsConfigurator configurator, IActions actions) {
        // The module method returns IWorkspaceManager, so the module decides which concrete
        // manager comes back. A null return throws here rather than reaching an injected field.
        return (IWorkspaceManager) Preconditions.checkNotNullFromProvides(instance.provideWorkspaceManager(sdk, editor, configurator, actions));
    }
    /**
     * This is the module whose provide method is called. It must be set before get() runs.
     */
    public WorkspaceManagerModule module;
    public Provider sdkProvider;
    public Provider editorProvider;
    public Provider configuratorProvider;
    public Provider actionsProvider;
}
