/*
 * Supplies IChangeBackgroundPatternManager through the module's providePatternManager, passing
 * only slides and the renderer, with no preferences. get() reads the module and both providers, so
 * all three must be set. provideChangeBackgroundPatternManager throws if the module returns null,
 * so injection never receives a null manager.
 */
package com.weltaren.animationscreen.changebackground.injection;

import com.weltaren.animationscreen.changebackground.IChangeBackgroundPatternManager;
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChangeBackgroundPatternModule_ProvidesChangeBackgroundPatternManagerFactory implements Factory<IChangeBackgroundPatternManager> {
  public ChangeBackgroundPatternModule module;

  public Provider<ISlides> slidesProvider;

  public Provider<IProjectRenderer> rendererProvider;

  @Override
  public IChangeBackgroundPatternManager get() {
    return provideChangeBackgroundPatternManager(module, slidesProvider.get(), rendererProvider.get());
  }

  public static IChangeBackgroundPatternManager provideChangeBackgroundPatternManager(
      ChangeBackgroundPatternModule instance, ISlides slides, IProjectRenderer renderer) {
    return (IChangeBackgroundPatternManager) Preconditions.checkNotNullFromProvides(instance.providePatternManager(slides, renderer));
  }
}
