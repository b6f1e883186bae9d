/*
 * Creates a new BiDirectionalSsoUIController on each get(), with no dependencies. Because the
 * factory holds no state, InstanceHolder offers one shared instance for reuse.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.controller;

import dagger.internal.Factory;

public final class BiDirectionalSsoUIController_Factory implements Factory<BiDirectionalSsoUIController> {
  @Override
  public BiDirectionalSsoUIController get() {
    return newInstance();
  }

  public static BiDirectionalSsoUIController newInstance() {
    return new BiDirectionalSsoUIController();
  }

  public static final class InstanceHolder {
    public static final BiDirectionalSsoUIController_Factory INSTANCE = new BiDirectionalSsoUIController_Factory();
  }
}
