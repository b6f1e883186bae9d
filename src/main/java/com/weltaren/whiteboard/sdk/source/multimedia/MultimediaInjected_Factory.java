/*
 * Creates MultimediaInjected objects, with get() asking the provider for the project holder and
 * building a new instance on every call.
 */
package com.weltaren.whiteboard.sdk.source.multimedia;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultimediaInjected_Factory implements Factory<MultimediaInjected> {
  /**
   * Must be non-null before get() runs, since get() calls it directly with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static MultimediaInjected newInstance(IProjectHolder projectHolder) {
    return new MultimediaInjected(projectHolder);
  }

  @Override
  public MultimediaInjected get() {
    return newInstance(provider.get());
  }
}
