package com.weltaren.animationscreen.tools.texttool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import dagger.MembersInjector;

public final class TextToolSettingsDialog_MembersInjector implements MembersInjector<TextToolSettingsDialog> {
  /**
   * Writes the field directly, so sdk must stay non-private and is set only after construction.
   */
  public static void injectSdk(TextToolSettingsDialog instance, IWhiteboardSdk sdk) {
    instance.sdk = sdk;
  }
}
