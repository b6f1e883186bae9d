/*
 * Supplies an ISettingsPersistenceManager by asking the module instance to create one from the SDK
 * its provider yields, rather than calling a constructor itself.
 */
package com.weltaren.animationscreen.settings.injection;

import com.weltaren.animationscreen.settings.ISettingsPersistenceManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsPersistenceManagerModule_ProvidesSettingsPersistenceManagerFactory implements Factory<ISettingsPersistenceManager> {
  public SettingsPersistenceManagerModule module;

  public Provider<IWhiteboardSdk> sdkProvider;

  @Override
  public ISettingsPersistenceManager get() {
    return providesSettingsPersistenceManager(module, sdkProvider.get());
  }

  public static ISettingsPersistenceManager providesSettingsPersistenceManager(
      SettingsPersistenceManagerModule instance, IWhiteboardSdk sdk) {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands out a
    // null manager.
    return Preconditions.checkNotNullFromProvides(instance.createSettingsPersistenceManager(sdk));
  }
}
