/*
 * Dagger factory that builds a new UserErrorService on each get call by way of the static
 * newInstance method, while InstanceHolder keeps one shared factory.
 */
package com.evnenor.analytics;

import dagger.internal.Factory;

public final class UserErrorService_Factory implements Factory<UserErrorService> {
  @Override
  public UserErrorService get() {
    return newInstance();
  }

  public static UserErrorService newInstance() {
    return new UserErrorService();
  }

  public static final class InstanceHolder {
    public static final UserErrorService_Factory INSTANCE = new UserErrorService_Factory();
  }
}
