/*
 * Produces an ExportVideoOptionsViewModel: get() reads the slides, SDK, metadata, preferences and
 * saved state providers in that order, casts each raw result, and forwards them to newInstance,
 * which invokes the constructor with the same arguments.
 */
package com.weltaren.animationscreen.exportoptions.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExportVideoOptionsViewModel_Factory implements Factory<ExportVideoOptionsViewModel> {
  // These public Provider fields are filled in from outside since no constructor takes them; get()
  // reads all five, and a value of the wrong type fails at its cast.
  public Provider slidesProvider;

  public Provider sdkProvider;

  public Provider metadataProvider;

  public Provider preferencesProvider;

  public Provider savedStateHandleProvider;

  @Override
  public ExportVideoOptionsViewModel get() {
    return newInstance((ISlides) slidesProvider.get(), (IWhiteboardSdk) sdkProvider.get(), (IProjectMetadata) metadataProvider.get(), (ApplicationPreferences) preferencesProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ExportVideoOptionsViewModel newInstance(ISlides slides, IWhiteboardSdk sdk,
      IProjectMetadata metadata, ApplicationPreferences preferences,
      SavedStateHandle savedStateHandle) {
    return new ExportVideoOptionsViewModel(slides, sdk, metadata, preferences, savedStateHandle);
  }
}
