/*
 * Groups two Dagger modules for the notifications view model: an empty binds module and a key
 * module whose provide method returns true.
 */
package com.evnenor.pushnotifications;

import dagger.Module;

public final class NotificationsViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
