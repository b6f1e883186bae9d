/*
 * Builds an ActionsInjected around the project holder taken from its provider, creating a fresh
 * instance on every get() call with no caching.
 */
package com.weltaren.whiteboard.sdk.source.actions;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionsInjected_Factory implements Factory<ActionsInjected> {
  /**
   * Must be assigned before get() is called, because get() dereferences it.
   */
  public Provider<IProjectHolder> provider;

  public static ActionsInjected newInstance(IProjectHolder projectHolder) {
    return new ActionsInjected(projectHolder);
  }

  @Override
  public ActionsInjected get() {
    return newInstance(provider.get());
  }
}
