package com.weltaren.animationscreen.tools.shapetool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.MembersInjector;

public final class ShapeSettingsDialog_MembersInjector implements MembersInjector<ShapeSettingsDialog> {
  public static void injectWhiteboardSdk(ShapeSettingsDialog instance, IWhiteboardSdk whiteboardSdk) {
    // The SDK lands in the field named sdk, not whiteboardSdk as in the sibling dialogs.
    instance.sdk = whiteboardSdk;
  }

  public static void injectToolsConfigurator(ShapeSettingsDialog instance,
      IToolsConfigurator toolsConfigurator) {
    // Assigns straight to the field, which must stay visible to this package.
    instance.toolsConfigurator = toolsConfigurator;
  }
}
