/*
 * Builds a SettingsPersistenceManager from the SDK and application preferences, taking each from
 * its provider when get runs. newInstance accepts the two values directly.
 */
package com.weltaren.animationscreen.settings;

import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsPersistenceManager_Factory implements Factory<SettingsPersistenceManager> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  @Override
  public SettingsPersistenceManager get() {
    // The SDK provider is read before the preferences provider. Every call returns a new manager.
    return newInstance(sdkProvider.get(), preferencesProvider.get());
  }

  public static SettingsPersistenceManager newInstance(IWhiteboardSdk sdk,
      ApplicationPreferences preferences) {
    return new SettingsPersistenceManager(sdk, preferences);
  }
}
