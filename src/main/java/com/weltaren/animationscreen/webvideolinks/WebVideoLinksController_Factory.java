/*
 * Builds a WebVideoLinksController from the collaboration service and the project paths manager.
 * get reads collaboration first, then the paths manager, from their providers, and newInstance
 * passes them to the constructor in that order, giving a new controller on each call.
 */
package com.weltaren.animationscreen.webvideolinks;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebVideoLinksController_Factory implements Factory<WebVideoLinksController> {
  /**
   * Both provider fields are public and never set here; get throws NullPointerException if either
   * is unassigned.
   */
  public Provider<ICollaboration> collaborationProvider;

  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  @Override
  public WebVideoLinksController get() {
    return newInstance(collaborationProvider.get(), projectPathsManagerProvider.get());
  }

  /**
   * Static path for callers that already hold both dependencies and need no providers.
   */
  public static WebVideoLinksController newInstance(ICollaboration collaboration,
      IProjectPathsManager projectPathsManager) {
    return new WebVideoLinksController(collaboration, projectPathsManager);
  }
}
