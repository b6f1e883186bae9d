/*
 * Builds LmsController instances for Dagger: get() takes the whiteboard SDK and then the
 * collaboration service from their providers and passes both to newInstance, which calls the
 * constructor. Both providers must be assigned before get() is called.
 */
package com.weltaren.animationscreen.lms.controller;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LmsController_Factory implements Factory<LmsController> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public LmsController get() {
    return newInstance(sdkProvider.get(), collaborationProvider.get());
  }

  public static LmsController newInstance(IWhiteboardSdk sdk, ICollaboration collaboration) {
    return new LmsController(sdk, collaboration);
  }
}
