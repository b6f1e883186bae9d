/*
 * Fills DebugInfoDialogMain's SDK field. injectMembers asks the provider for a value on each call,
 * and injectSdk assigns the field directly.
 */
package com.valteTra.dialogs;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DebugInfoDialogMain_MembersInjector implements MembersInjector<DebugInfoDialogMain> {
  private final Provider<IWhiteboardSdk> sdkProvider;

  public DebugInfoDialogMain_MembersInjector(Provider<IWhiteboardSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public void injectMembers(DebugInfoDialogMain instance) {
    injectSdk(instance, sdkProvider.get());
  }

  public static void injectSdk(DebugInfoDialogMain instance, IWhiteboardSdk sdk) {
    instance.whiteboardSdk = sdk;
  }
}
