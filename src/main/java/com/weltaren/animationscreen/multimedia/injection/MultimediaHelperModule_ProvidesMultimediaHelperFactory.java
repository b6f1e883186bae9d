/*
 * Supplies IMultimediaHelper through Dagger by calling the module's provideMultimediaHelper with
 * one IMultimedia value. get() reads the provider and passes the module and that value to the
 * static helper.
 */
package com.weltaren.animationscreen.multimedia.injection;

import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper;
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MultimediaHelperModule_ProvidesMultimediaHelperFactory implements Factory<IMultimediaHelper> {
  public MultimediaHelperModule module;

  public Provider<IMultimedia> multimediaProvider;

  @Override
  public IMultimediaHelper get() {
    return provideMultimediaHelper(module, multimediaProvider.get());
  }

  public static IMultimediaHelper provideMultimediaHelper(MultimediaHelperModule instance,
      IMultimedia multimedia) {
    // Throws NullPointerException if the module method returns null, so a null helper never
    // reaches callers.
    return (IMultimediaHelper) Preconditions.checkNotNullFromProvides(instance.provideMultimediaHelper(multimedia));
  }
}
