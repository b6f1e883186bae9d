package com.weltaren.animationscreen.workspaces.view;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager;

import dagger.MembersInjector;

/**
 * Each static method writes one field of the dialog; none of them checks for null, so a null
 * argument is stored as is.
 */
public final class CustomWorkspaceDialog_MembersInjector implements MembersInjector<CustomWorkspaceDialog> {
    /**
     * Fields are assigned directly, so they must remain non-private in CustomWorkspaceDialog.
     */
    public static void injectSdk(CustomWorkspaceDialog instance, IWhiteboardSdk sdk) {
        instance.sdk = sdk;
    }
    public static void injectProjectEditor(CustomWorkspaceDialog instance, IProjectEditor projectEditor) {
        instance.projectEditor = projectEditor;
    }
    public static void injectProjectMetadata(CustomWorkspaceDialog instance, IProjectMetadata projectMetadata) {
        instance.projectMetadata = projectMetadata;
    }
    public static void injectCollaboration(CustomWorkspaceDialog instance, ICollaboration collaboration) {
        instance.collaboration = collaboration;
    }
    public static void injectUiOptionsManager(CustomWorkspaceDialog instance, IUiOptionsManager uiOptionsManager) {
        instance.uiOptionsManager = uiOptionsManager;
    }
    /**
     * The target field is named featureAccess, not featureAccessProvider; a rename on either side
     * has to keep this line in step.
     */
    public static void injectFeatureAccessProvider(CustomWorkspaceDialog instance, IFeatureAccessProvider featureAccessProvider) {
        instance.featureAccess = featureAccessProvider;
    }
}
