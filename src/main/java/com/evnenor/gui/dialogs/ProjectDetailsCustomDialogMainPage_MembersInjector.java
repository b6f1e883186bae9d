/*
 * Fills the two @Inject fields of the main page. injectMembers calls each Provider once per
 * injection and passes the results to the static helpers, which assign the public fields directly,
 * paths manager first and then configurator.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProjectDetailsCustomDialogMainPage_MembersInjector implements MembersInjector<ProjectDetailsCustomDialogMainPage> {
  private final Provider<IProjectPathsManager> projectPathsManagerProvider;

  private final Provider<IProjectConfigurator> projectConfiguratorProvider;

  public ProjectDetailsCustomDialogMainPage_MembersInjector(
      Provider<IProjectPathsManager> projectPathsManagerProvider,
      Provider<IProjectConfigurator> projectConfiguratorProvider) {
    this.projectPathsManagerProvider = projectPathsManagerProvider;
    this.projectConfiguratorProvider = projectConfiguratorProvider;
  }

  @Override
  public void injectMembers(ProjectDetailsCustomDialogMainPage instance) {
    // Each injection calls get() again, so whether pages share an instance depends on how the
    // provider's binding is scoped.
    injectProjectPathsManager(instance, projectPathsManagerProvider.get());
    injectProjectConfigurator(instance, projectConfiguratorProvider.get());
  }
  public static void injectProjectPathsManager(ProjectDetailsCustomDialogMainPage instance,
      IProjectPathsManager projectPathsManager) {
    instance.projectPathsManager = projectPathsManager;
  }

  public static void injectProjectConfigurator(ProjectDetailsCustomDialogMainPage instance,
      IProjectConfigurator projectConfigurator) {
    instance.projectConfigurator = projectConfigurator;
  }
}
