/*
 * Builds a MultimediaViewModel for Dagger. get() reads one IMultimediaHelper from its provider and
 * passes it to newInstance, which calls the constructor.
 */
package com.weltaren.animationscreen.multimedia.viewmodel;

import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultimediaViewModel_Factory implements Factory<MultimediaViewModel> {
  public Provider<IMultimediaHelper> helperProvider;

  @Override
  public MultimediaViewModel get() {
    return newInstance(helperProvider.get());
  }

  public static MultimediaViewModel newInstance(IMultimediaHelper helper) {
    return new MultimediaViewModel(helper);
  }
}
