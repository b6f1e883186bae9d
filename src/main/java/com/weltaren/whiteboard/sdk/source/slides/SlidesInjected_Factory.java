package com.weltaren.whiteboard.sdk.source.slides;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SlidesInjected from the project holder; holderProvider must be set before get() is
 * called, or get() throws a NullPointerException.
 */
public final class SlidesInjected_Factory implements Factory<SlidesInjected> {
  public Provider<IProjectHolder> holderProvider;

  @Override
  public SlidesInjected get() {
    return newInstance(holderProvider.get());
  }

  public static SlidesInjected newInstance(IProjectHolder holder) {
    return new SlidesInjected(holder);
  }
}
