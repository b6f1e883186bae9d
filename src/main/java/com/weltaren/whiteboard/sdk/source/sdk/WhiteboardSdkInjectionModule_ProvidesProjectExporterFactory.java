package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IProjectExporter binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesProjectExporterFactory implements Factory<IProjectExporter> {
  @Override
  public IProjectExporter get() {
    return provideProjectExporter();
  }

  public static IProjectExporter provideProjectExporter() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideProjectExporter());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesProjectExporterFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesProjectExporterFactory();
  }
}
