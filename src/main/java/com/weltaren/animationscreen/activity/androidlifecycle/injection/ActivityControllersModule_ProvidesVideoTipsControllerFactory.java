/*
 * Wraps the module's provideVideoTipsController and feeds it the IProjectEditor that
 * editorProvider returns on each get(). Both module and editorProvider must be assigned first.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.animationscreen.videotips.IVideoTipsController;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesVideoTipsControllerFactory
    implements Factory<IVideoTipsController> {
  public ActivityControllersModule module;

  public Provider<IProjectEditor> editorProvider;

  @Override
  public IVideoTipsController get() {
    return proxyProvidesVideoTipsController(module, editorProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#provideVideoTipsController(IProjectEditor)}.
   */
  public static IVideoTipsController proxyProvidesVideoTipsController(
      ActivityControllersModule instance, IProjectEditor editor) {
    // The result is null-checked, so a null from the module raises NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoTipsController(editor));
  }
}
