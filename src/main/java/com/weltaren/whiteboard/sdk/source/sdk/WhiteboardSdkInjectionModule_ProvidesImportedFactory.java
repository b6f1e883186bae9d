package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.importer.IImporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IImporter binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesImportedFactory implements Factory<IImporter> {
  @Override
  public IImporter get() {
    return provideImporter();
  }

  public static IImporter provideImporter() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideImporter());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesImportedFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesImportedFactory();
  }
}
