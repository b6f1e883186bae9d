/*
 * Builds AnimationScreenUiController objects for Dagger. get() takes one object from each of the
 * twelve provider fields, casts it to the interface the constructor expects, and passes them in a
 * fixed order to newInstance, which calls the constructor. newInstance can also be called on its
 * own when the dependencies are already at hand, with no providers involved. The provider fields
 * are raw types, so a provider that yields the wrong type fails with ClassCastException at the
 * cast, not at compile time.
 */
package com.weltaren.animationscreen.workspaces.controller;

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

import dagger.internal.Provider;

public final class AnimationScreenUiController_Factory implements
        dagger.internal.Factory<AnimationScreenUiController> {
    @Override
    public AnimationScreenUiController get() {
        // Each call asks every provider again, so whether two controllers share a dependency
        // object depends on how the provider is scoped, not on this factory. The argument order
        // here must match newInstance's parameter list.
        return newInstance((IToolsConfigurator) configuratorProvider.get(), (IProjectEditor) editorProvider.get(), (IProjectMetadata) metadataProvider.get(), (ICollaboration) collaborationProvider.get(), (IWhiteboardSdk) sdkProvider.get(), (IProjectRenderer) rendererProvider.get(), (IFollowing) followingProvider.get(), (IVoiceChat) chatProvider.get(), (ISlides) slidesProvider.get(), (IRecording) recordingProvider.get(), (IRecognition) recognitionProvider.get(), (IFeatureAccessProvider) featureAccessProviderProvider.get());
    }
    /**
     * Passes every argument, in the same position, to the constructor. All twelve parameter types
     * differ, so a reordering that falls out of step with the constructor fails to compile instead
     * of silently swapping dependencies.
     */
    public static AnimationScreenUiController newInstance(IToolsConfigurator configurator, IProjectEditor editor, IProjectMetadata metadata, ICollaboration collaboration, IWhiteboardSdk sdk, IProjectRenderer renderer, IFollowing following, IVoiceChat chat, ISlides slides, IRecording recording, IRecognition recognition, IFeatureAccessProvider provider) {
        return new AnimationScreenUiController(configurator, editor, metadata, collaboration, sdk, renderer, following, chat, slides, recording, recognition, provider);
    }
    /**
     * The provider fields are read only in get(), once per field for each controller built. A
     * field left null makes get() throw NullPointerException.
     */
    public Provider configuratorProvider;
    public Provider editorProvider;
    public Provider metadataProvider;
    public Provider collaborationProvider;
    public Provider sdkProvider;
    public Provider rendererProvider;
    public Provider followingProvider;
    public Provider chatProvider;
    public Provider slidesProvider;
    public Provider recordingProvider;
    public Provider recognitionProvider;
    public Provider featureAccessProviderProvider;
}
