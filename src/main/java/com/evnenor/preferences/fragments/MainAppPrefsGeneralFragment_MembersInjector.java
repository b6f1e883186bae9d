/*
 * Fills a MainAppPrefsGeneralFragment's sdk field from a single provider, through a static setter
 * that can also be called directly.
 */
package com.evnenor.preferences.fragments;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainAppPrefsGeneralFragment_MembersInjector implements MembersInjector<MainAppPrefsGeneralFragment> {
  private final Provider<IWhiteboardSdk> wbSdkProvider;

  public MainAppPrefsGeneralFragment_MembersInjector(Provider<IWhiteboardSdk> wbSdkProvider) {
    this.wbSdkProvider = wbSdkProvider;
  }

  @Override
  public void injectMembers(MainAppPrefsGeneralFragment instance) {
    // The provider is queried on every injection, so instance sharing follows its binding.
    injectWhiteboardSdk(instance, wbSdkProvider.get());
  }

  public static void injectWhiteboardSdk(MainAppPrefsGeneralFragment instance, IWhiteboardSdk wbSdk) {
    instance.sdk = wbSdk;
  }
}
