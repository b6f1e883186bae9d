package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IProjectMetadata binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesMetadataFactory implements Factory<IProjectMetadata> {
  @Override
  public IProjectMetadata get() {
    return provideMetadata();
  }

  public static IProjectMetadata provideMetadata() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideProjectMetadata());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesMetadataFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesMetadataFactory();
  }
}
