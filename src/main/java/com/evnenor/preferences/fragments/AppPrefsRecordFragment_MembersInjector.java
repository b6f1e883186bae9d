/*
 * Fills an AppPrefsRecordFragment's sdk field from a single provider. The static setter can also
 * assign it directly.
 */
package com.evnenor.preferences.fragments;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPrefsRecordFragment_MembersInjector implements MembersInjector<AppPrefsRecordFragment> {
  private final Provider<IWhiteboardSdk> wbSdkProvider;

  public AppPrefsRecordFragment_MembersInjector(Provider<IWhiteboardSdk> wbSdkProvider) {
    this.wbSdkProvider = wbSdkProvider;
  }

  @Override
  public void injectMembers(AppPrefsRecordFragment instance) {
    // The provider is asked again on every injection, so instance sharing depends on its binding.
    injectWhiteboardSdk(instance, wbSdkProvider.get());
  }

  public static void injectWhiteboardSdk(AppPrefsRecordFragment instance, IWhiteboardSdk wbSdk) {
    instance.sdk = wbSdk;
  }
}
