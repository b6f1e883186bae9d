/*
 * Creates a SaveProjectViewModel from a project saver, recording, slides and the whiteboard SDK.
 * get() pulls one value from each of the four providers per call, so each call yields a new view
 * model.
 */
package com.weltaren.animationscreen.project.save.viewmodel;

import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveProjectViewModel_Factory implements Factory<SaveProjectViewModel> {
  public Provider<IProjectSaver> projectSaverProvider;

  public Provider<IRecording> recordingProvider;

  public Provider<ISlides> slidesProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public SaveProjectViewModel get() {
    // Providers are read left to right. A provider field that is still null throws
    // NullPointerException before any construction starts.
    return newInstance(projectSaverProvider.get(), recordingProvider.get(), slidesProvider.get(), sdkProvider.get());
  }

  public static SaveProjectViewModel newInstance(IProjectSaver projectSaver, IRecording recording,
      ISlides slides, IWhiteboardSdk sdk) {
    return new SaveProjectViewModel(projectSaver, recording, slides, sdk);
  }
}
