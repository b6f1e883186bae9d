/*
 * Supplies ILoginWithPrwCodeHelper by calling providesLoginWithPrwCodeHelper on the
 * BiDirectionalSsoModule held in the public module field. That field must be assigned before get()
 * is called.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.injection;

import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.ILoginWithPrwCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiDirectionalSsoModule_ProvidesLoginWithPrwCodeHelperFactory implements Factory<ILoginWithPrwCodeHelper> {
  public BiDirectionalSsoModule module;

  @Override
  public ILoginWithPrwCodeHelper get() {
    return provideLoginWithPrwCodeHelper(module);
  }

  public static ILoginWithPrwCodeHelper provideLoginWithPrwCodeHelper(
      BiDirectionalSsoModule instance) {
    // A null helper from the module makes checkNotNullFromProvides throw NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginWithPrwCodeHelper());
  }
}
