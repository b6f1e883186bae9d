/*
 * Creates an IWebVideoLinksController from two inputs: an ICollaboration from
 * collaborationProvider and an IProjectPathsManager from projectPathsManagerProvider. Both are
 * passed, with the module, to its provide method. All three public fields must be assigned before
 * get(), or it throws NullPointerException.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.webvideolinks.IWebVideoLinksController;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesWebVideoLinksControllerFactory
    implements Factory<IWebVideoLinksController> {
  public ActivityControllersModule module;

  public Provider<ICollaboration> collaborationProvider;

  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  @Override
  public IWebVideoLinksController get() {
    // Java evaluates arguments in order, so the collaboration is fetched before the paths manager.
    // If collaborationProvider.get() throws, the second provider is never called.
    return proxyProvidesWebVideoLinksController(
        module, collaborationProvider.get(), projectPathsManagerProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideWebVideoLinksController(ICollaboration,IProjectPathsManager)}.
   */
  public static IWebVideoLinksController proxyProvidesWebVideoLinksController(
      ActivityControllersModule instance,
      ICollaboration collaboration,
      IProjectPathsManager projectPathsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebVideoLinksController(collaboration, projectPathsManager));
  }
}
