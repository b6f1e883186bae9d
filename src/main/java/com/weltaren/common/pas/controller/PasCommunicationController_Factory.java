/*
 * Creates a PasCommunicationController around an IPasCommunicationManager fetched from
 * managerProvider on each get(). newInstance lets a caller pass the manager directly instead.
 */
package com.weltaren.common.pas.controller;

import com.weltaren.common.pas.communication.IPasCommunicationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PasCommunicationController_Factory implements Factory<PasCommunicationController> {
  public Provider<IPasCommunicationManager> managerProvider;

  @Override
  public PasCommunicationController get() {
    return newInstance(managerProvider.get());
  }

  public static PasCommunicationController newInstance(IPasCommunicationManager manager) {
    return new PasCommunicationController(manager);
  }
}
