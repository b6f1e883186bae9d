package com.weltaren.animationscreen.tools.shapetool.views;

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator;

import dagger.MembersInjector;

public final class ShapeToolChoiceDialog_MembersInjector implements MembersInjector<ShapeToolChoiceDialog> {
  public static void injectWhiteboardSdk(ShapeToolChoiceDialog instance,
      IWhiteboardSdk whiteboardSdk) {
    // Unlike ShapeSettingsDialog, the SDK goes into a field named whiteboardSdk.
    instance.whiteboardSdk = whiteboardSdk;
  }

  public static void injectToolsConfigurator(ShapeToolChoiceDialog instance,
      IToolsConfigurator toolsConfigurator) {
    // Assigns straight to the field, which must stay visible to this package.
    instance.toolsConfigurator = toolsConfigurator;
  }
}
