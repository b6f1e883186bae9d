/*
 * Obtains the IEngagementAppsHelper from an EngagementAppsModule. get() delegates to newInstance,
 * which calls provideEngagementAppsHelper() and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null result throws.
 */
package com.weltaren.animationscreen.prometheanengagementapps.injection;

import com.weltaren.animationscreen.prometheanengagementapps.helper.IEngagementAppsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EngagementAppsModule_ProvidesSafProjectExporterFactory implements Factory<IEngagementAppsHelper> {
  /**
   * Must be assigned before get(). A null module makes newInstance throw a NullPointerException.
   */
  public EngagementAppsModule module;

  @Override
  public IEngagementAppsHelper get() {
    return newInstance(module);
  }

  public static IEngagementAppsHelper newInstance(EngagementAppsModule instance) {
    return (IEngagementAppsHelper) Preconditions.checkNotNullFromProvides(
        instance.provideEngagementAppsHelper());
  }
}
