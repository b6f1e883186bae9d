/*
 * Injects the single actions field of OpacitySettingsDialog from one provider, created through
 * create() because the constructor is private.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool;

import com.weltaren.whiteboard.sdk.api.actions.IActions;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OpacitySettingsDialog_MembersInjector implements MembersInjector<OpacitySettingsDialog> {
  public static void injectActions(OpacitySettingsDialog instance, IActions actions) {
    instance.actions = actions;
  }

  private final Provider<IActions> actionsProvider;

  private OpacitySettingsDialog_MembersInjector(Provider<IActions> actionsProvider) {
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<OpacitySettingsDialog> create(Provider<IActions> actionsProvider) {
    return new OpacitySettingsDialog_MembersInjector(actionsProvider);
  }

  @Override
  public void injectMembers(OpacitySettingsDialog instance) {
    // Calls the provider on every injectMembers call and writes the result straight into the
    // dialog field.
    injectActions(instance, actionsProvider.get());
  }
}
