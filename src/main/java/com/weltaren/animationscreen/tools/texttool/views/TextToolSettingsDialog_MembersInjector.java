/*
 * Fills the settings dialog's sdk field: create stores the provider, and each injectMembers call
 * fetches an sdk from it and writes it through the static injectSdk.
 */
package com.weltaren.animationscreen.tools.texttool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TextToolSettingsDialog_MembersInjector implements MembersInjector<TextToolSettingsDialog> {
  /**
   * Static so code already holding an sdk can set the field without a provider.
   */
  public static void injectSdk(TextToolSettingsDialog instance, IWhiteboardSdk sdk) {
    instance.sdk = sdk;
  }

  private final Provider<IWhiteboardSdk> sdkProvider;

  private TextToolSettingsDialog_MembersInjector(Provider<IWhiteboardSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static MembersInjector<TextToolSettingsDialog> create(Provider<IWhiteboardSdk> sdkProvider) {
    return new TextToolSettingsDialog_MembersInjector(sdkProvider);
  }

  @Override
  public void injectMembers(TextToolSettingsDialog instance) {
    injectSdk(instance, sdkProvider.get());
  }
}
