/*
 * Creates RecordingInjected objects, with get() asking the provider for the project holder and
 * constructing a new instance on each call.
 */
package com.weltaren.whiteboard.sdk.source.recording;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecordingInjected_Factory implements Factory<RecordingInjected> {
  /**
   * Assign before get() is used, since get() dereferences it with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static RecordingInjected newInstance(IProjectHolder projectHolder) {
    return new RecordingInjected(projectHolder);
  }

  @Override
  public RecordingInjected get() {
    return newInstance(provider.get());
  }
}
