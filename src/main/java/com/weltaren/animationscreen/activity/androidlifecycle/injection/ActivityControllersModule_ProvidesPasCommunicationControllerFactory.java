/*
 * Builds an IPasCommunicationController from the module and an IPasCommunicationManager taken from
 * managerProvider. Both public fields must be assigned before get(), or get() throws
 * NullPointerException.
 */
package com.weltaren.animationscreen.activity.androidlifecycle.injection;

import com.weltaren.common.pas.communication.IPasCommunicationManager;
import com.weltaren.common.pas.controller.IPasCommunicationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityControllersModule_ProvidesPasCommunicationControllerFactory
    implements Factory<IPasCommunicationController> {
  public ActivityControllersModule module;

  public Provider<IPasCommunicationManager> managerProvider;

  @Override
  public IPasCommunicationController get() {
    // The manager is fetched from the provider on every call. Whether each controller gets the
    // same manager therefore depends on how the provider is scoped.
    return proxyProvidesPasCommunicationController(module, managerProvider.get());
  }

  /**
   * Proxies {@link ActivityControllersModule#providePasCommunicationController(IPasCommunicationManager)}.
   */
  public static IPasCommunicationController proxyProvidesPasCommunicationController(
      ActivityControllersModule instance, IPasCommunicationManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.providePasCommunicationController(manager));
  }
}
