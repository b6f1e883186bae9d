/*
 * Creates PermissionsController from the IWhiteboardSdk yielded by sdkProvider, which must be set
 * before get is called.
 */
package com.weltaren.animationscreen.permissions.controller;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionsController_Factory implements Factory<PermissionsController> {
  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public PermissionsController get() {
    // A fresh controller is constructed on every call.
    return newInstance(sdkProvider.get());
  }

  public static PermissionsController newInstance(IWhiteboardSdk sdk) {
    return new PermissionsController(sdk);
  }
}
