/*
 * Supplies DriveSignInController to Dagger through its no-argument constructor. Each get() creates
 * a new controller.
 */
package com.weltaren.animationscreen.drive.controller;

import dagger.internal.Factory;

public final class DriveSignInController_Factory implements Factory<DriveSignInController> {
  @Override
  public DriveSignInController get() {
    return newInstance();
  }

  public static DriveSignInController newInstance() {
    return new DriveSignInController();
  }

  /**
   * The nested holder class is initialised on first use, which creates the one shared instance
   * then.
   */
  public static final class InstanceHolder {
    public static final DriveSignInController_Factory INSTANCE = new DriveSignInController_Factory();
  }
}
