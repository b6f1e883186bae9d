/*
 * Dagger factory for MyClipartsController, which has no dependencies: get() and newInstance() each
 * build a new controller, and InstanceHolder keeps one shared factory.
 */
package com.weltaren.animationscreen.cliparts.controller;

import dagger.internal.Factory;

public final class MyClipartsController_Factory implements Factory<MyClipartsController> {
  @Override
  public MyClipartsController get() {
    return newInstance();
  }

  public static MyClipartsController newInstance() {
    return new MyClipartsController();
  }

  public static final class InstanceHolder {
    public static final MyClipartsController_Factory INSTANCE = new MyClipartsController_Factory();
  }
}
