/*
 * Produces an IWebObjectController from the module and an IProjectEditor pulled from
 * editorProvider. Both public fields must be filled in before get().
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.webobject.controller.IWebObjectController;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesWebObjectControllerFactory
    implements Factory<IWebObjectController> {
  public ActivityControllersModule module;

  public Provider<IProjectEditor> editorProvider;

  @Override
  public IWebObjectController get() {
    // The editor is requested again on every get(), and the factory keeps no reference to the
    // controller it returns.
    return proxyProvidesWebObjectController(module, editorProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideWebObjectController(IProjectEditor)}.
   */
  public static IWebObjectController proxyProvidesWebObjectController(
      ActivityControllersModule instance, IProjectEditor editor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebObjectController(editor));
  }
}
