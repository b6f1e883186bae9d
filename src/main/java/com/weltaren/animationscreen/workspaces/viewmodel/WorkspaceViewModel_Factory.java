/*
 * Builds a WorkspaceViewModel from the IWorkspaceManager held by the provider field. get()
 * forwards to the static newInstance, so each call makes a new view model, and provider must be
 * set before get() runs.
 */
package com.weltaren.animationscreen.workspaces.viewmodel;

import com.weltaren.animationscreen.workspaces.manager.IWorkspaceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkspaceViewModel_Factory implements Factory<WorkspaceViewModel> {
  public Provider<IWorkspaceManager> provider;

  @Override
  public WorkspaceViewModel get() {
    return newInstance(provider.get());
  }

  public static WorkspaceViewModel newInstance(IWorkspaceManager workspaceManager) {
    return new WorkspaceViewModel(workspaceManager);
  }
}
