package com.weltaren.animationscreen.goldenplay.injection;

import com.weltaren.animationscreen.goldenplay.helper.IGoldenPlayHelper;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for IGoldenPlayHelper, built by the module from the slides and the recording.
 * The module and both Provider fields must be assigned before get().
 */
public final class GoldenPlayModule_ProvidesGoldenPlayHelperFactory implements Factory<IGoldenPlayHelper> {
  public GoldenPlayModule module;

  public Provider<ISlides> slidesProvider;

  public Provider<IRecording> recordingProvider;

  @Override
  public IGoldenPlayHelper get() {
    return providesGoldenPlayHelper(module, slidesProvider.get(), recordingProvider.get());
  }

  public static IGoldenPlayHelper providesGoldenPlayHelper(GoldenPlayModule module, ISlides slides,
      IRecording recording) {
    return Preconditions.checkNotNullFromProvides(module.createGoldenPlayHelper(slides, recording));
  }
}
