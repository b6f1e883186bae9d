/*
 * Makes UiOptionsManagerInjected objects, with get() building a new one each time from the
 * provider's current project holder, nothing reused.
 */
package com.weltaren.whiteboard.sdk.source.project.uioptions;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UiOptionsManagerInjected_Factory implements Factory<UiOptionsManagerInjected> {
  /**
   * Must be set before calling get(), because get() reads it with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static UiOptionsManagerInjected newInstance(IProjectHolder projectHolder) {
    return new UiOptionsManagerInjected(projectHolder);
  }

  @Override
  public UiOptionsManagerInjected get() {
    return newInstance(provider.get());
  }
}
