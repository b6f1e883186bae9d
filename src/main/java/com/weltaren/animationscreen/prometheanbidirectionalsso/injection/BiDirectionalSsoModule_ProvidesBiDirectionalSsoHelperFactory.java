/*
 * Supplies IBiDirectionalSsoHelper by calling providesBiDirectionalSsoHelper on the
 * BiDirectionalSsoModule held in the public module field. That field must be assigned before get()
 * is called.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.injection;

import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.IBiDirectionalSsoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiDirectionalSsoModule_ProvidesBiDirectionalSsoHelperFactory implements Factory<IBiDirectionalSsoHelper> {
  public BiDirectionalSsoModule module;

  @Override
  public IBiDirectionalSsoHelper get() {
    return provideBiDirectionalSsoHelper(module);
  }

  public static IBiDirectionalSsoHelper provideBiDirectionalSsoHelper(BiDirectionalSsoModule instance) {
    // A null helper from the module makes checkNotNullFromProvides throw NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.providesBiDirectionalSsoHelper());
  }
}
