/*
 * Builds FreemiumLimitsViewModel instances for dependency injection. get() takes one value from
 * each of the five provider fields and passes them to newInstance, which calls the constructor.
 * Each provider is dereferenced without a null check, so all five must be assigned before get() is
 * called.
 */
package com.evnenor.freemiumLimits;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.recording.IRecording;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FreemiumLimitsViewModel_Factory implements Factory<FreemiumLimitsViewModel> {
  public Provider<ISlides> slidesProvider;

  public Provider<IRecording> recordingProvider;

  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<Limiter> limiterProvider;

  @Override
  public FreemiumLimitsViewModel get() {
    return newInstance(slidesProvider.get(), recordingProvider.get(), sdkProvider.get(), collaborationProvider.get(), limiterProvider.get());
  }

  // Static path that needs no providers; the argument order must match the view model
  // constructor's parameter order.
  public static FreemiumLimitsViewModel newInstance(ISlides slides, IRecording recording,
      IWhiteboardSdk sdk, ICollaboration collaboration, Limiter limiter) {
    return new FreemiumLimitsViewModel(slides, recording, sdk, collaboration, limiter);
  }
}
