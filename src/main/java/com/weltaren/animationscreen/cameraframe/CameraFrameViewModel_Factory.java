/*
 * Creates CameraFrameViewModel instances. get() fetches a project configurator and an actions
 * object from its two provider fields, which must both be set, and newInstance passes them to the
 * constructor, giving a fresh view model on each call.
 */
package com.weltaren.animationscreen.cameraframe;

import com.weltaren.whiteboard.sdk.api.actions.IActions;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraFrameViewModel_Factory implements Factory<CameraFrameViewModel> {
  public Provider<IProjectConfigurator> configuratorProvider;

  public Provider<IActions> actionsProvider;

  @Override
  public CameraFrameViewModel get() {
    return newInstance(configuratorProvider.get(), actionsProvider.get());
  }

  public static CameraFrameViewModel newInstance(IProjectConfigurator configurator,
      IActions actions) {
    return new CameraFrameViewModel(configurator, actions);
  }
}
