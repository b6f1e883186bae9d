/*
 * Assigns this page's two injected fields, featureAccessProvider and projectEditor, from Dagger
 * providers. injectMembers asks each provider for an instance on every call and writes it straight
 * into the public field, feature access first. The static helpers each set a single field
 * directly.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class NavBarCtxMenuMainPage_MembersInjector implements MembersInjector<NavBarCtxMenuMainPage> {
  private final Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  private final Provider<IProjectEditor> projectEditorProvider;

  public NavBarCtxMenuMainPage_MembersInjector(Provider<IFeatureAccessProvider> featureAccessProviderProvider,
      Provider<IProjectEditor> projectEditorProvider) {
    this.featureAccessProviderProvider = featureAccessProviderProvider;
    this.projectEditorProvider = projectEditorProvider;
  }

  // Must run before the page reads featureAccessProvider, which both onCreateView and
  // onViewCreated use.
  @Override
  public void injectMembers(NavBarCtxMenuMainPage instance) {
    injectFeatureAccessProvider(instance, featureAccessProviderProvider.get());
    injectProjectEditor(instance, projectEditorProvider.get());
  }

  public static void injectFeatureAccessProvider(NavBarCtxMenuMainPage instance,
      IFeatureAccessProvider featureAccessProvider) {
    instance.featureAccessProvider = featureAccessProvider;
  }

  public static void injectProjectEditor(NavBarCtxMenuMainPage instance,
      IProjectEditor projectEditor) {
    instance.projectEditor = projectEditor;
  }
}
