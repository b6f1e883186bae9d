/*
 * Fills six dependency fields of a CustomWorkspaceDialog after the dialog already exists. create()
 * keeps one javax.inject.Provider for each dependency. injectMembers then calls each provider once
 * and hands the value to a static setter, which assigns the matching field on the dialog. The
 * static setters can also be called individually to assign a single field without going through a
 * provider.
 */
package com.weltaren.animationscreen.workspaces.view;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CustomWorkspaceDialog_MembersInjector implements MembersInjector<CustomWorkspaceDialog> {
    /**
     * The static setters write straight into the dialog's fields, so those fields must be
     * accessible from this package.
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
     * The parameter and field names differ here: the value is stored in the dialog's featureAccess
     * field.
     */
    public static void injectFeatureAccessProvider(CustomWorkspaceDialog instance, IFeatureAccessProvider featureAccessProvider) {
        instance.featureAccess = featureAccessProvider;
    }

    private final Provider<IWhiteboardSdk> sdkProvider;
    private final Provider<IProjectEditor> projectEditorProvider;
    private final Provider<IProjectMetadata> projectMetadataProvider;
    private final Provider<ICollaboration> collaborationProvider;
    private final Provider<IUiOptionsManager> uiOptionsManagerProvider;
    private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;

    /**
     * The constructor is private, so instances come only from create(). The providers themselves
     * are stored rather than their values, so each injectMembers call fetches values again.
     */
    private CustomWorkspaceDialog_MembersInjector(Provider<IWhiteboardSdk> sdkProvider, Provider<IProjectEditor> projectEditorProvider, Provider<IProjectMetadata> projectMetadataProvider, Provider<ICollaboration> collaborationProvider, Provider<IUiOptionsManager> uiOptionsManagerProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
        this.sdkProvider = sdkProvider;
        this.projectEditorProvider = projectEditorProvider;
        this.projectMetadataProvider = projectMetadataProvider;
        this.collaborationProvider = collaborationProvider;
        this.uiOptionsManagerProvider = uiOptionsManagerProvider;
        this.featureAccessProviderProvider = featureAccessProviderProvider;
    }

    public static MembersInjector<CustomWorkspaceDialog> create(Provider<IWhiteboardSdk> sdkProvider, Provider<IProjectEditor> projectEditorProvider, Provider<IProjectMetadata> projectMetadataProvider, Provider<ICollaboration> collaborationProvider, Provider<IUiOptionsManager> uiOptionsManagerProvider, Provider<IFeatureAccessProvider> featureAccessProviderProvider) {
        return new CustomWorkspaceDialog_MembersInjector(sdkProvider, projectEditorProvider, projectMetadataProvider, collaborationProvider, uiOptionsManagerProvider, featureAccessProviderProvider);
    }

    /**
     * Each call asks all six providers once and overwrites all six fields. Injecting the same
     * dialog twice therefore replaces the earlier values with whatever the providers return now.
     */
    @Override
    public void injectMembers(CustomWorkspaceDialog instance) {
        injectSdk(instance, sdkProvider.get());
        injectProjectEditor(instance, projectEditorProvider.get());
        injectProjectMetadata(instance, projectMetadataProvider.get());
        injectCollaboration(instance, collaborationProvider.get());
        injectUiOptionsManager(instance, uiOptionsManagerProvider.get());
        injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
    }
}
