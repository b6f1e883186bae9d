package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IKeyboard binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesKeyboardFactory implements Factory<IKeyboard> {
  @Override
  public IKeyboard get() {
    return provideKeyboard();
  }

  public static IKeyboard provideKeyboard() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideKeyboard());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesKeyboardFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesKeyboardFactory();
  }
}
