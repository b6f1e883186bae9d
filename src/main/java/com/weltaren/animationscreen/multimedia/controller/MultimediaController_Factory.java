/*
 * Builds a MultimediaController for Dagger. get() reads one IMultimedia from its provider and
 * hands it to newInstance, which calls the constructor directly.
 */
package com.weltaren.animationscreen.multimedia.controller;

import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultimediaController_Factory implements Factory<MultimediaController> {
  public Provider<IMultimedia> multimediaProvider;

  @Override
  public MultimediaController get() {
    return newInstance(multimediaProvider.get());
  }

  public static MultimediaController newInstance(IMultimedia multimedia) {
    return new MultimediaController(multimedia);
  }
}
