/*
 * Builds a new RevertChangesManager per get() call. It casts the preferences provider's value to
 * ApplicationPreferences and passes it to the constructor via newInstance.
 */
package com.weltaren.animationscreen.revertchanges;

import com.evnenor.persistentparams.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RevertChangesManager_Factory implements Factory<RevertChangesManager> {
  /**
   * Must be assigned before get(). An unset provider throws a NullPointerException.
   */
  public Provider preferencesProvider;

  @Override
  public RevertChangesManager get() {
    return newInstance((ApplicationPreferences) preferencesProvider.get());
  }

  public static RevertChangesManager newInstance(ApplicationPreferences preferences) {
    return new RevertChangesManager(preferences);
  }
}
