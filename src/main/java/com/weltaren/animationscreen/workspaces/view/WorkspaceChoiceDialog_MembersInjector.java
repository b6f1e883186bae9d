/*
 * Assigns five dependencies to a WorkspaceChoiceDialog: the SDK, project editor, project metadata,
 * collaboration and tools configurator. create() stores one provider for each dependency.
 * injectMembers calls each provider once and passes the value to the matching static setter, which
 * writes the field directly. Compared with the CustomWorkspaceDialog injector, there is no UI
 * options manager or feature access dependency, and there is a tools configurator.
 */
package com.weltaren.animationscreen.workspaces.view;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkspaceChoiceDialog_MembersInjector implements MembersInjector<WorkspaceChoiceDialog> {
    /**
     * These static setters assign the dialog's fields directly, so the fields must be accessible
     * from this package.
     */
    public static void injectSdk(WorkspaceChoiceDialog instance, IWhiteboardSdk sdk) {
        instance.sdk = sdk;
    }
    /**
     * Sets projectEditor. injectMembers calls it by this exact name.
     */
    public static void injectProjectEditor8(WorkspaceChoiceDialog instance, IProjectEditor projectEditor) {
        instance.projectEditor = projectEditor;
    }
    public static void injectProjectMetadata(WorkspaceChoiceDialog instance, IProjectMetadata projectMetadata) {
        instance.projectMetadata = projectMetadata;
    }
    public static void injectCollaboration(WorkspaceChoiceDialog instance, ICollaboration collaboration) {
        instance.collaboration = collaboration;
    }
    public static void injectToolsConfigurator(WorkspaceChoiceDialog instance, IToolsConfigurator toolsConfigurator) {
        instance.toolsConfigurator = toolsConfigurator;
    }

    private final Provider<IWhiteboardSdk> sdkProvider;
    private final Provider<IProjectEditor> projectEditorProvider;
    private final Provider<IProjectMetadata> projectMetadataProvider;
    private final Provider<ICollaboration> collaborationProvider;
    private final Provider<IToolsConfigurator> toolsConfiguratorProvider;

    /**
     * Stores the providers rather than their values, so every injectMembers call fetches fresh
     * objects.
     */
    private WorkspaceChoiceDialog_MembersInjector(Provider<IWhiteboardSdk> sdkProvider, Provider<IProjectEditor> projectEditorProvider, Provider<IProjectMetadata> projectMetadataProvider, Provider<ICollaboration> collaborationProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
        this.sdkProvider = sdkProvider;
        this.projectEditorProvider = projectEditorProvider;
        this.projectMetadataProvider = projectMetadataProvider;
        this.collaborationProvider = collaborationProvider;
        this.toolsConfiguratorProvider = toolsConfiguratorProvider;
    }

    /**
     * The only way to build this injector, because the constructor is private. The argument order
     * matches the provider fields.
     */
    public static MembersInjector<WorkspaceChoiceDialog> create(Provider<IWhiteboardSdk> sdkProvider, Provider<IProjectEditor> projectEditorProvider, Provider<IProjectMetadata> projectMetadataProvider, Provider<ICollaboration> collaborationProvider, Provider<IToolsConfigurator> toolsConfiguratorProvider) {
        return new WorkspaceChoiceDialog_MembersInjector(sdkProvider, projectEditorProvider, projectMetadataProvider, collaborationProvider, toolsConfiguratorProvider);
    }

    /**
     * A second call on the same dialog overwrites all five fields with fresh provider results.
     */
    @Override
    public void injectMembers(WorkspaceChoiceDialog instance) {
        injectSdk(instance, sdkProvider.get());
        injectProjectEditor8(instance, projectEditorProvider.get());
        injectProjectMetadata(instance, projectMetadataProvider.get());
        injectCollaboration(instance, collaborationProvider.get());
        injectToolsConfigurator(instance, toolsConfiguratorProvider.get());
    }
}
