/*
 * Builds a MultimediaHelper for Dagger. get() reads one IMultimedia from its provider and hands it
 * to newInstance, which calls the constructor.
 */
package com.weltaren.animationscreen.multimedia.helper;

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultimediaHelper_Factory implements Factory<MultimediaHelper> {
  public Provider<IMultimedia> multimediaProvider;

  @Override
  public MultimediaHelper get() {
    return newInstance(multimediaProvider.get());
  }

  public static MultimediaHelper newInstance(IMultimedia multimedia) {
    return new MultimediaHelper(multimedia);
  }
}
