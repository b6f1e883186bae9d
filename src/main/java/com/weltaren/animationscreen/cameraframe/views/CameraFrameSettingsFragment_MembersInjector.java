/*
 * Fills a CameraFrameSettingsFragment's actions and projectMetadata fields from two providers.
 * create() stores the providers. injectMembers then fetches one value from each, actions first,
 * and writes them through the static setters, which other code can also call directly.
 */
package com.weltaren.animationscreen.cameraframe.views;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CameraFrameSettingsFragment_MembersInjector implements MembersInjector<CameraFrameSettingsFragment> {
  public static void injectActions(CameraFrameSettingsFragment instance, IActions actions) {
    instance.actions = actions;
  }

  public static void injectMetadata(CameraFrameSettingsFragment instance, IProjectMetadata metadata) {
    // The metadata argument lands in the fragment's projectMetadata field.
    instance.projectMetadata = metadata;
  }

  private final Provider<IActions> actionsProvider;
  private final Provider<IProjectMetadata> metadataProvider;

  private CameraFrameSettingsFragment_MembersInjector(Provider<IActions> actionsProvider, Provider<IProjectMetadata> metadataProvider) {
    this.actionsProvider = actionsProvider;
    this.metadataProvider = metadataProvider;
  }

  public static MembersInjector<CameraFrameSettingsFragment> create(Provider<IActions> actionsProvider, Provider<IProjectMetadata> metadataProvider) {
    return new CameraFrameSettingsFragment_MembersInjector(actionsProvider, metadataProvider);
  }

  @Override
  public void injectMembers(CameraFrameSettingsFragment instance) {
    // Each provider is asked again on every injectMembers call, so injecting twice may store
    // different instances.
    injectActions(instance, actionsProvider.get());
    injectMetadata(instance, metadataProvider.get());
  }
}
