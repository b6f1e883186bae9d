/*
 * Copies dependencies into an AppPrefsEditingFragment's fields. injectMembers asks each of the
 * three providers for an instance and hands it to a static setter that writes the matching field.
 * The static setters also let a caller assign one field directly, without going through the
 * providers.
 */
package com.evnenor.preferences.fragments;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPrefsEditingFragment_MembersInjector implements MembersInjector<AppPrefsEditingFragment> {
  private final Provider<IWhiteboardSdk> wbSdkProvider;

  private final Provider<IActions> actionsProvider;

  private final Provider<IProjectMetadata> projectMetadataProvider;

  public AppPrefsEditingFragment_MembersInjector(Provider<IWhiteboardSdk> wbSdkProvider,
      Provider<IActions> actionsProvider, Provider<IProjectMetadata> projectMetadataProvider) {
    this.wbSdkProvider = wbSdkProvider;
    this.actionsProvider = actionsProvider;
    this.projectMetadataProvider = projectMetadataProvider;
  }

  @Override
  public void injectMembers(AppPrefsEditingFragment instance) {
    // Each provider is asked again on every injectMembers call, so whether instances are shared
    // depends on the binding behind it.
    injectWhiteboardSdk(instance, wbSdkProvider.get());
    injectActions(instance, actionsProvider.get());
    injectProjectMetadata(instance, projectMetadataProvider.get());
  }

  public static void injectActions(AppPrefsEditingFragment instance, IActions actions) {
    instance.actions = actions;
  }

  public static void injectProjectMetadata(AppPrefsEditingFragment instance,
      IProjectMetadata projectMetadata) {
    instance.projectMetadata = projectMetadata;
  }

  public static void injectWhiteboardSdk(AppPrefsEditingFragment instance, IWhiteboardSdk wbSdk) {
    // Writes the fragment's sdk field directly, so that field must stay visible within this
    // package.
    instance.sdk = wbSdk;
  }
}
