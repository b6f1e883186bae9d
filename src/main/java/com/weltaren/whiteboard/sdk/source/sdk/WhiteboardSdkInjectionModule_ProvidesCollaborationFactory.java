package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the ICollaboration binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesCollaborationFactory implements Factory<ICollaboration> {
  @Override
  public ICollaboration get() {
    return provideCollaboration();
  }

  public static ICollaboration provideCollaboration() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideCollaboration());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesCollaborationFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesCollaborationFactory();
  }
}
