/*
 * Holds two Dagger modules for the view model: an empty binds module and a key module whose
 * provide() always returns true.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import dagger.Module;

public final class ObjectInspectorViewModel_HiltModules {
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
