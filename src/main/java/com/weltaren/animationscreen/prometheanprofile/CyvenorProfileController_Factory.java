/*
 * Creates a CyvenorProfileController with no dependencies. get() and newInstance() each return a
 * new controller per call.
 */
package com.weltaren.animationscreen.prometheanprofile;

import dagger.internal.Factory;

public final class CyvenorProfileController_Factory implements Factory<CyvenorProfileController> {
  @Override
  public CyvenorProfileController get() {
    return newInstance();
  }

  public static CyvenorProfileController newInstance() {
    return new CyvenorProfileController();
  }

  /**
   * Shared factory, created lazily when this holder class loads. It has no fields.
   */
  public static final class InstanceHolder {
    public static final CyvenorProfileController_Factory INSTANCE = new CyvenorProfileController_Factory();
  }
}
