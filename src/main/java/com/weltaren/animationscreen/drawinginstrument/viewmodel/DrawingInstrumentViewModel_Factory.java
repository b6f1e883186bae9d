/*
 * Builds DrawingInstrumentViewModel instances for Dagger. get() takes one manager and one
 * notifications helper from the two provider fields and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.weltaren.animationscreen.drawinginstrument.viewmodel;

import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager;
import com.weltaren.animationscreen.drawinginstrument.notifications.IDrawingInstrumentNotificationsHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DrawingInstrumentViewModel_Factory implements Factory<DrawingInstrumentViewModel> {
  public Provider<IDrawingInstrumentManager> managerProvider;

  public Provider<IDrawingInstrumentNotificationsHelper> notificationsHelperProvider;

  @Override
  public DrawingInstrumentViewModel get() {
    // get() reads both public provider fields, so they have to be assigned before the first call.
    // Each call asks each provider again, and this factory keeps no instance of its own.
    return newInstance(managerProvider.get(), notificationsHelperProvider.get());
  }

  public static DrawingInstrumentViewModel newInstance(IDrawingInstrumentManager manager,
      IDrawingInstrumentNotificationsHelper notificationsHelper) {
    return new DrawingInstrumentViewModel(manager, notificationsHelper);
  }
}
