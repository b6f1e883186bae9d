/*
 * Dagger MembersInjector for SaveProjectWithNewNameDialog that holds two Providers, one for the
 * project configurator and one for the paths manager. injectMembers asks each Provider for an
 * instance on every call and assigns it to the dialog's public field through the matching static
 * method, the configurator first. Each static method sets only its one field, so either can be
 * called on its own with a chosen value.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SaveProjectWithNewNameDialog_MembersInjector implements MembersInjector<SaveProjectWithNewNameDialog> {
  private final Provider<IProjectConfigurator> projectConfiguratorProvider;

  private final Provider<IProjectPathsManager> pathsManagerProvider;

  public SaveProjectWithNewNameDialog_MembersInjector(
      Provider<IProjectConfigurator> projectConfiguratorProvider,
      Provider<IProjectPathsManager> pathsManagerProvider) {
    this.projectConfiguratorProvider = projectConfiguratorProvider;
    this.pathsManagerProvider = pathsManagerProvider;
  }

  @Override
  public void injectMembers(SaveProjectWithNewNameDialog instance) {
    // Each get() happens at injection time, so whatever the Provider returns at that moment is
    // what the dialog keeps.
    injectProjectConfigurator(instance, projectConfiguratorProvider.get());
    injectPathsManager(instance, pathsManagerProvider.get());
  }

  public static void injectProjectConfigurator(SaveProjectWithNewNameDialog instance,
      IProjectConfigurator projectConfigurator) {
    instance.projectConfigurator = projectConfigurator;
  }

  public static void injectPathsManager(SaveProjectWithNewNameDialog instance,
      IProjectPathsManager pathsManager) {
    instance.pathsManager = pathsManager;
  }
}
