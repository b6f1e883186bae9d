/*
 * Produces an IPasConnection by handing a Context from contextProvider to the module's
 * providePasConnection.
 */
package com.weltaren.common.pas.injection;

import android.content.Context;

import com.weltaren.common.pas.communication.IPasConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasCommunicationModule_ProvidesPasConnectionFactory implements Factory<IPasConnection> {
  public PasCommunicationModule module;

  public Provider<Context> contextProvider;

  @Override
  public IPasConnection get() {
    return newInstance(module, contextProvider.get());
  }

  public static IPasConnection newInstance(PasCommunicationModule module, Context context) {
    // Throws NullPointerException if providePasConnection returns null, so callers never receive a
    // null connection.
    return Preconditions.checkNotNullFromProvides(module.providePasConnection(context));
  }
}
