/*
 * Returns a new KeyboardInjected from each get() call, wrapping the project holder that the
 * provider currently returns.
 */
package com.weltaren.whiteboard.sdk.source.keyboard;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class KeyboardInjected_Factory implements Factory<KeyboardInjected> {
  /**
   * Needs assigning before get(), since a null provider fails there when get() dereferences it.
   */
  public Provider<IProjectHolder> provider;

  public static KeyboardInjected newInstance(IProjectHolder projectHolder) {
    return new KeyboardInjected(projectHolder);
  }

  @Override
  public KeyboardInjected get() {
    return newInstance(provider.get());
  }
}
