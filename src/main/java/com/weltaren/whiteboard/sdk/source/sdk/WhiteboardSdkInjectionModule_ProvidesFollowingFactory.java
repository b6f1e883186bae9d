package com.weltaren.whiteboard.sdk.source.sdk;

import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IFollowing binding of WhiteboardSdkInjectionModule; the module is an object,
 * so the factory needs no instance of it.
 */
public final class WhiteboardSdkInjectionModule_ProvidesFollowingFactory implements Factory<IFollowing> {
  @Override
  public IFollowing get() {
    return provideFollowing();
  }

  public static IFollowing provideFollowing() {
    return Preconditions.checkNotNullFromProvides(WhiteboardSdkInjectionModule.INSTANCE.provideFollowing());
  }

  public static final class InstanceHolder {
    public static final WhiteboardSdkInjectionModule_ProvidesFollowingFactory INSTANCE = new WhiteboardSdkInjectionModule_ProvidesFollowingFactory();
  }
}
