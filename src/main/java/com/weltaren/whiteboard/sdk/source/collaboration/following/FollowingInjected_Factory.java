/*
 * Creates FollowingInjected instances from the provider's project holder, with get() building a
 * new object on each call rather than reusing one.
 */
package com.weltaren.whiteboard.sdk.source.collaboration.following;

import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FollowingInjected_Factory implements Factory<FollowingInjected> {
  /**
   * Needs a value before get() is called, because get() reads it without checking for null.
   */
  public Provider<IProjectHolder> provider;

  public static FollowingInjected newInstance(IProjectHolder projectHolder) {
    return new FollowingInjected(projectHolder);
  }

  @Override
  public FollowingInjected get() {
    return newInstance(provider.get());
  }
}
