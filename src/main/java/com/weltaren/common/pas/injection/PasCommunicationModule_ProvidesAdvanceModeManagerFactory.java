/*
 * Assembles an IPasCommunicationManager. get() resolves the Context, connection, code-exchange
 * client and feature access provider from four providers, then passes them with the module to
 * createCommunicationManager. Every get() call fetches all four again. A null result from the
 * module is rejected with NullPointerException.
 */
package com.weltaren.common.pas.injection;

import android.content.Context;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.common.pas.communication.IPasCodeExchangeClient;
import com.weltaren.common.pas.communication.IPasCommunicationManager;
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
public final class PasCommunicationModule_ProvidesAdvanceModeManagerFactory implements Factory<IPasCommunicationManager> {
  public PasCommunicationModule module;

  public Provider<Context> contextProvider;

  public Provider<IPasConnection> connectionProvider;

  public Provider<IPasCodeExchangeClient> clientProvider;

  public Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  @Override
  public IPasCommunicationManager get() {
    // Java evaluates the arguments left to right, so if a provider throws, the later providers and
    // the module are never called.
    return newInstance(module, contextProvider.get(), connectionProvider.get(), clientProvider.get(), featureAccessProviderProvider.get());
  }

  public static IPasCommunicationManager newInstance(PasCommunicationModule module, Context context,
      IPasConnection connection, IPasCodeExchangeClient client,
      IFeatureAccessProvider featureAccessProvider) {
    return Preconditions.checkNotNullFromProvides(module.createCommunicationManager(context, connection, client, featureAccessProvider));
  }
}
