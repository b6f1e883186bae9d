/*
 * Holds two Dagger modules; BindsModule is empty and KeyModule.provide always returns true.
 */
package com.evnenor.freemiumLimits;

import dagger.Module;

public final class FreemiumLimitsViewModel_HiltModules {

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
