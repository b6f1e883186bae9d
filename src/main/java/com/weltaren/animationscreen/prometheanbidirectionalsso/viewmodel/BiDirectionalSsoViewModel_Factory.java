/*
 * Builds a BiDirectionalSsoViewModel on each get() call. It pulls one value from each of the three
 * providers and casts them to the helper, user-error-service and login-helper interfaces. It then
 * passes them to newInstance in that order.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.IBiDirectionalSsoHelper;
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.ILoginWithPrwCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BiDirectionalSsoViewModel_Factory implements Factory<BiDirectionalSsoViewModel> {
  /**
   * All three provider fields are public and start unset, so each must be assigned before get()
   * runs. Otherwise the provider call throws a NullPointerException.
   */
  public Provider helperProvider;

  public Provider userErrorServiceProvider;

  public Provider loginHelperProvider;

  @Override
  public BiDirectionalSsoViewModel get() {
    // Each provider is asked once per call. A value of the wrong type fails here with a
    // ClassCastException.
    return newInstance((IBiDirectionalSsoHelper) helperProvider.get(),
        (IUserErrorService) userErrorServiceProvider.get(),
        (ILoginWithPrwCodeHelper) loginHelperProvider.get());
  }

  public static BiDirectionalSsoViewModel newInstance(IBiDirectionalSsoHelper helper,
      IUserErrorService userErrorService, ILoginWithPrwCodeHelper loginHelper) {
    return new BiDirectionalSsoViewModel(helper, userErrorService, loginHelper);
  }
}
