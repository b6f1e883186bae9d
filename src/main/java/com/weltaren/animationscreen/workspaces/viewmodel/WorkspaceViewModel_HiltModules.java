/*
 * Holds an empty binding module and a key module for WorkspaceViewModel, whose provide() returns
 * true.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

public final class WorkspaceViewModel_HiltModules {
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
