/*
 * Builds ChangeBackgroundPatternManager from slides, a renderer and application preferences. The
 * providers are given either through the three-argument constructor or by assigning the public
 * fields after the no-argument one. get() reads all three, so none may be null by then. It passes
 * them to newInstance, which calls the constructor and returns a new manager each time.
 */
package com.weltaren.animationscreen.changebackground;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChangeBackgroundPatternManager_Factory implements Factory<ChangeBackgroundPatternManager> {
  public Provider<ISlides> slidesProvider;

  public Provider<IProjectRenderer> rendererProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  /**
   * Leaves every provider null, so all three fields must be assigned before get().
   */
  public ChangeBackgroundPatternManager_Factory() {
  }

  public ChangeBackgroundPatternManager_Factory(Provider<ISlides> slidesProvider,
      Provider<IProjectRenderer> rendererProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    this.slidesProvider = slidesProvider;
    this.rendererProvider = rendererProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChangeBackgroundPatternManager get() {
    return newInstance(slidesProvider.get(), rendererProvider.get(), preferencesProvider.get());
  }

  public static ChangeBackgroundPatternManager newInstance(ISlides slides,
      IProjectRenderer renderer, ApplicationPreferences preferences) {
    return new ChangeBackgroundPatternManager(slides, renderer, preferences);
  }
}
