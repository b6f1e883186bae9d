/*
 * Produces a new CollaborationInjected each time get() runs, passing in whatever project holder
 * the provider returns at that moment.
 */
package com.weltaren.whiteboard.sdk.source.collaboration;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollaborationInjected_Factory implements Factory<CollaborationInjected> {
  /**
   * Has to be set before the first get() call, since get() reads it with no null check.
   */
  public Provider<IProjectHolder> provider;

  public static CollaborationInjected newInstance(IProjectHolder projectHolder) {
    return new CollaborationInjected(projectHolder);
  }

  @Override
  public CollaborationInjected get() {
    return newInstance(provider.get());
  }
}
