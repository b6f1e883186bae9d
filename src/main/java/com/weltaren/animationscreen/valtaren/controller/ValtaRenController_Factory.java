/*
 * Makes a new ValtaRenController on each get(). The factory has no state, so its single INSTANCE
 * in InstanceHolder can be reused.
 */
package com.weltaren.animationscreen.valtaren.controller;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ValtaRenController_Factory implements Factory<ValtaRenController> {
  @Override
  public ValtaRenController get() {
    return newInstance();
  }

  // Takes no arguments, so the controller is built without any injected dependencies.
  public static ValtaRenController newInstance() {
    return new ValtaRenController();
  }

  public static final class InstanceHolder {
    public static final ValtaRenController_Factory INSTANCE = new ValtaRenController_Factory();
  }
}
