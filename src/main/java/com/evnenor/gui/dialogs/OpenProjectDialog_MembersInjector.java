/*
 * A Dagger members injector that sets the public sdk field of OpenProjectDialog. On each call,
 * injectMembers takes one value from the provider and passes it to the static injectSdk. injectSdk
 * writes the field directly, so it can also be called with a plain value, without a provider.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpenProjectDialog_MembersInjector implements MembersInjector<OpenProjectDialog> {
  private final Provider<IWhiteboardSdk> sdkProvider;

  public OpenProjectDialog_MembersInjector(Provider<IWhiteboardSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public void injectMembers(OpenProjectDialog instance) {
    injectSdk(instance, sdkProvider.get());
  }

  public static void injectSdk(OpenProjectDialog instance, IWhiteboardSdk sdk) {
    instance.sdk = sdk;
  }
}
