/*
 * Dagger factory that asks its UserErrorServiceModule for the IUserErrorService, and fails through
 * checkNotNullFromProvides if the module returns null.
 */
package com.evnenor.analytics.injection;

import com.evnenor.analytics.IUserErrorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserErrorServiceModule_ProvidesUserErrorServiceFactory implements Factory<IUserErrorService> {
  /**
   * Must be set before get is called, because provideUserErrorService dereferences it directly.
   */
  public UserErrorServiceModule module;

  @Override
  public IUserErrorService get() {
    return provideUserErrorService(module);
  }

  public static IUserErrorService provideUserErrorService(UserErrorServiceModule instance) {
    return (IUserErrorService) Preconditions.checkNotNullFromProvides(instance.provideUserErrorService());
  }
}
