/*
 * Pairs an empty binds module with a key module whose provide() always returns the constant true.
 */
package com.weltaren.common.featureaccess;

import dagger.Module;

public final class FeatureAccessViewModel_HiltModules {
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
