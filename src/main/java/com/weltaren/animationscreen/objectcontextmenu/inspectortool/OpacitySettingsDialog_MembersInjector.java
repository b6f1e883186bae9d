package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import com.weltaren.whiteboard.sdk.api.actions.IActions;

import dagger.MembersInjector;

/**
 * Writes the injected IActions straight into the dialog's field, which must stay non-private.
 */
public final class OpacitySettingsDialog_MembersInjector implements MembersInjector<OpacitySettingsDialog> {
  public static void injectActions(OpacitySettingsDialog instance, IActions actions) {
    instance.actions = actions;
  }
}
