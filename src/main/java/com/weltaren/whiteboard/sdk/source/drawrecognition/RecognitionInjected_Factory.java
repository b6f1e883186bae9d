/*
 * Builds RecognitionInjected objects, with get() taking the current project holder from the
 * provider and passing it to newInstance each time.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecognitionInjected_Factory implements Factory<RecognitionInjected> {
  /**
   * Assign before calling get(), since get() dereferences this provider without any null check.
   */
  public Provider<IProjectHolder> provider;

  public static RecognitionInjected newInstance(IProjectHolder projectHolder) {
    return new RecognitionInjected(projectHolder);
  }

  @Override
  public RecognitionInjected get() {
    return newInstance(provider.get());
  }
}
