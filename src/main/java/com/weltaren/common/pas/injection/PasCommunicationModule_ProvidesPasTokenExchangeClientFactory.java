/*
 * Produces an IPasCodeExchangeClient from the module's provideCodeExchangeClient, which needs no
 * other input. The module can be given through the constructor or assigned to the public field.
 */
package com.weltaren.common.pas.injection;

import com.weltaren.common.pas.communication.IPasCodeExchangeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasCommunicationModule_ProvidesPasTokenExchangeClientFactory implements Factory<IPasCodeExchangeClient> {
  public PasCommunicationModule module;

  // Leaves module null; it must be assigned before get() or the call throws NullPointerException.
  public PasCommunicationModule_ProvidesPasTokenExchangeClientFactory() {
  }

  public PasCommunicationModule_ProvidesPasTokenExchangeClientFactory(
      PasCommunicationModule module) {
    this.module = module;
  }

  @Override
  public IPasCodeExchangeClient get() {
    return newInstance(module);
  }

  public static IPasCodeExchangeClient newInstance(PasCommunicationModule module) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCodeExchangeClient());
  }
}
