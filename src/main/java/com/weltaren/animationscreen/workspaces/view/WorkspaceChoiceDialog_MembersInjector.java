package com.weltaren.animationscreen.workspaces.view;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.MembersInjector;

/**
 * Static setters that write the dialog's fields directly; null values are not rejected.
 */
public final class WorkspaceChoiceDialog_MembersInjector implements MembersInjector<WorkspaceChoiceDialog> {
    public static void injectSdk(WorkspaceChoiceDialog instance, IWhiteboardSdk sdk) {
        instance.sdk = sdk;
    }
    /**
     * The target field really is projectEditor8, and the method name carries the same suffix; both
     * must change together.
     */
    public static void injectProjectEditor8(WorkspaceChoiceDialog instance, IProjectEditor projectEditor) {
        instance.projectEditor8 = projectEditor;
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
}
