/*
 * Creates MyTemplatesController with its no-argument constructor, so each get() returns a new
 * controller.
 */
package com.weltaren.common.templates.controller;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyTemplatesController_Factory implements Factory<MyTemplatesController> {
  @Override
  public MyTemplatesController get() {
    return newInstance();
  }

  public static MyTemplatesController newInstance() {
    return new MyTemplatesController();
  }

  // The factory holds no state, so one instance is shared. It is created when this holder class is
  // first accessed.
  public static final class InstanceHolder {
    public static final MyTemplatesController_Factory INSTANCE = new MyTemplatesController_Factory();
  }
}
