package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ISlides binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesSlidesFactory implements Factory<ISlides> {
  @Override
  public ISlides get() {
    return provideSlides();
  }

  public static ISlides provideSlides() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideSlides());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesSlidesFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesSlidesFactory();
  }
}
