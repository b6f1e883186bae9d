/*
 * Builds a new EngagementAppsViewModel per get() call. It casts the helper provider's value to
 * IEngagementAppsHelper. newInstance accepts a helper passed directly.
 */
package com.weltaren.animationscreen.prometheanengagementapps.viewmodel;

import com.weltaren.animationscreen.prometheanengagementapps.helper.IEngagementAppsHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EngagementAppsViewModel_Factory implements Factory<EngagementAppsViewModel> {
  /**
   * Starts unset. get() requires it to be assigned first.
   */
  public Provider helperProvider;

  @Override
  public EngagementAppsViewModel get() {
    return newInstance((IEngagementAppsHelper) helperProvider.get());
  }

  public static EngagementAppsViewModel newInstance(IEngagementAppsHelper helper) {
    return new EngagementAppsViewModel(helper);
  }
}
