/*
 * Gathers twelve whiteboard and feature services from their providers and hands them to the
 * module, which assembles the IAnimationScreenUiController. get() is the injected path: it pulls
 * each dependency once per call and forwards them to the static method. That method can also be
 * called directly with ready instances. The module and every provider field must be assigned
 * before the first get().
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.workspaces.controller.IAnimationScreenUiController;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.drawrecognition.IRecognition;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesAnimationScreenUiControllerFactory implements Factory<IAnimationScreenUiController> {
  public ActivityControllersModule module;

  /**
   * The twelve provider fields map one to one onto the static method's parameters after the
   * module. A field left null throws NullPointerException only when get() reaches it.
   */
  public Provider<IToolsConfigurator> toolsConfiguratorProvider;

  public Provider<IProjectEditor> projectEditorProvider;

  public Provider<IProjectMetadata> projectMetadataProvider;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IProjectRenderer> rendererProvider;

  public Provider<IFollowing> followingProvider;

  public Provider<IVoiceChat> voiceChatProvider;

  public Provider<ISlides> slidesProvider;

  public Provider<IRecording> recordingProvider;

  public Provider<IRecognition> recognitionProvider;

  public Provider<IFeatureAccessProvider> featureAccessProvider;

  @Override
  public IAnimationScreenUiController get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // written, and if one throws, those to its right are never called. Every parameter type
    // differs, so a swapped argument fails to compile rather than miswiring.
    return ActivityControllersModule_ProvidesAnimationScreenUiControllerFactory.provideAnimationScreenUiController(module, toolsConfiguratorProvider.get(), projectEditorProvider.get(), projectMetadataProvider.get(), collaborationProvider.get(), sdkProvider.get(), rendererProvider.get(), followingProvider.get(), voiceChatProvider.get(), slidesProvider.get(), recordingProvider.get(), recognitionProvider.get(), featureAccessProvider.get());
  }

  public static IAnimationScreenUiController provideAnimationScreenUiController(
      ActivityControllersModule module, IToolsConfigurator iToolsConfigurator,
      IProjectEditor iProjectEditor, IProjectMetadata iProjectMetadata, ICollaboration collaboration,
      IWhiteboardSdk iWhiteboardSdk, IProjectRenderer iProjectRenderer, IFollowing iFollowing,
      IVoiceChat voiceChat, ISlides iSlides, IRecording iRecording,
      IRecognition iRecognition, IFeatureAccessProvider featureAccessProvider) {
    // checkNotNullFromProvides throws NullPointerException on a null result. No instance is
    // stored, so each get() makes a fresh module call.
    return Preconditions.checkNotNullFromProvides(
        module.provideAnimationScreenUiController(iToolsConfigurator, iProjectEditor, iProjectMetadata, collaboration, iWhiteboardSdk, iProjectRenderer, iFollowing, voiceChat, iSlides, iRecording, iRecognition, featureAccessProvider));
  }

}
