/*
 * Groups two Dagger modules for ExternalMediaViewModel: KeyModule.provide always returns true, and
 * BindsModule declares no members.
 */
package com.evnenor.externalmediasearch;

public final class ExternalMediaViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
