/*
 * Builds CloseProjectViewModel objects through Dagger's Factory interface. get() reads one value
 * from each of the six providers and passes them to newInstance, which calls the constructor. The
 * view model receives both close managers, an error service, the paths manager, feature access and
 * collaboration. Each get() makes a new view model, so all six providers must be set first.
 */
package com.weltaren.animationscreen.project.close.viewmodel;

import com.evnenor.analytics.IUserErrorService;
import com.weltaren.animationscreen.project.close.ICloseProjectManager;
import com.weltaren.animationscreen.project.close.ICloseProjectWithUploadToDriveManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.common.featureaccess.IFeatureAccessProvider;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloseProjectViewModel_Factory implements Factory<CloseProjectViewModel> {
  public Provider<ICloseProjectManager> closeProjectManagerProvider;

  // This provider and the one above give the view model two separate managers, so a single get()
  // asks both of them for a value.
  public Provider<ICloseProjectWithUploadToDriveManager> uploadManagerProvider;

  public Provider<IUserErrorService> userErrorServiceProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  // The odd field name comes from the injected type, IFeatureAccessProvider, which is itself a
  // provider type.
  public Provider<IFeatureAccessProvider> featureAccessProviderProvider;

  public Provider<ICollaboration> collaborationProvider;

  @Override
  public CloseProjectViewModel get() {
    return newInstance(closeProjectManagerProvider.get(), uploadManagerProvider.get(), userErrorServiceProvider.get(), pathsManagerProvider.get(), featureAccessProviderProvider.get(), collaborationProvider.get());
  }

  // Builds the view model from ready values and passes each argument to the constructor unchanged.
  public static CloseProjectViewModel newInstance(ICloseProjectManager closeProjectManager,
      ICloseProjectWithUploadToDriveManager uploadManager, IUserErrorService userErrorService,
      IProjectPathsManager pathsManager, IFeatureAccessProvider featureAccessProvider,
      ICollaboration collaboration) {
    return new CloseProjectViewModel(closeProjectManager, uploadManager, userErrorService, pathsManager, featureAccessProvider, collaboration);
  }
}
