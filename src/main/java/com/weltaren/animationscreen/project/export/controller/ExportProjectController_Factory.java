/*
 * Makes a new ExportProjectController on each get() with the no-argument constructor. The factory
 * has no dependencies, so the single stateless INSTANCE can be shared.
 */
package com.weltaren.animationscreen.project.export.controller;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExportProjectController_Factory implements Factory<ExportProjectController> {
  @Override
  public ExportProjectController get() {
    return newInstance();
  }

  public static ExportProjectController newInstance() {
    return new ExportProjectController();
  }

  // INSTANCE is created the first time InstanceHolder is accessed.
  public static final class InstanceHolder {
    public static final ExportProjectController_Factory INSTANCE = new ExportProjectController_Factory();
  }
}
