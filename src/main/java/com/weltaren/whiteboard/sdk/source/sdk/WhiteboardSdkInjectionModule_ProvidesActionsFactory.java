package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.actions.IActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IActions binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesActionsFactory implements Factory<IActions> {
  @Override
  public IActions get() {
    return provideActions();
  }

  public static IActions provideActions() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideActions());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesActionsFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesActionsFactory();
  }
}
