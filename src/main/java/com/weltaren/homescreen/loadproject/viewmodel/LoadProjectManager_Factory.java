/*
 * Assembles a LoadProjectManager from thirteen collaborators: the SDK, project paths, recovery,
 * file import, configuration, editing, saving, drawing instruments, slide sorting, multimedia,
 * slides, user error reporting and cache storage. Each dependency has its own public Provider
 * field. get() resolves all of them and forwards the results to newInstance, which does nothing
 * but call the constructor. Every field must be assigned before get() runs, because an unset
 * provider is dereferenced and throws NullPointerException.
 */
package com.weltaren.homescreen.loadproject.viewmodel;

import com.evnenor.analytics.UserErrorService;
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager;
import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager;
import com.weltaren.common.storage.ICacheStoreManager;
import com.weltaren.homescreen.createproject.IProjectFilesImporter;
import com.weltaren.homescreen.recoverproject.IProjectRecoveryManager;
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor;
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator;
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;
import com.weltaren.whiteboard.sdk.api.slides.ISlides;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadProjectManager_Factory implements Factory<LoadProjectManager> {
  public Provider<IWhiteboardSdk> sdkProvider;

  public Provider<IProjectPathsManager> projectPathsManagerProvider;

  public Provider<IProjectRecoveryManager> projectRecoveryManagerProvider;

  public Provider<IProjectFilesImporter> projectFilesImporterProvider;

  public Provider<IProjectConfigurator> projectConfiguratorProvider;

  public Provider<IProjectEditor> projectEditorProvider;

  public Provider<ISaveManager> saveManagerProvider;

  public Provider<IDrawingInstrumentManager> drawingInstrumentManagerProvider;

  public Provider<ISlideSorterManager> slideSorterManagerProvider;

  public Provider<IMultimediaHelper> multimediaHelperProvider;

  public Provider<ISlides> slidesProvider;

  public Provider<UserErrorService> userErrorServiceProvider;

  public Provider<ICacheStoreManager> cacheStoreManagerProvider;

  /**
   * Every call asks each provider for a value again. Whether two managers share a collaborator
   * therefore depends only on how that provider is scoped. The values are passed by position, in
   * the same order as newInstance's parameters.
   */
  @Override
  public LoadProjectManager get() {
    return newInstance(sdkProvider.get(), projectPathsManagerProvider.get(), projectRecoveryManagerProvider.get(), projectFilesImporterProvider.get(), projectConfiguratorProvider.get(), projectEditorProvider.get(), saveManagerProvider.get(), drawingInstrumentManagerProvider.get(), slideSorterManagerProvider.get(), multimediaHelperProvider.get(), slidesProvider.get(), userErrorServiceProvider.get(), cacheStoreManagerProvider.get());
  }

  /**
   * Construction path that uses no providers. Callers that already hold all thirteen dependencies
   * can build a manager directly, and the arguments reach the constructor unchanged and in the
   * same order.
   */
  public static LoadProjectManager newInstance(IWhiteboardSdk sdk,
      IProjectPathsManager projectPathsManager, IProjectRecoveryManager projectRecoveryManager,
      IProjectFilesImporter projectFilesImporter, IProjectConfigurator projectConfigurator,
      IProjectEditor projectEditor, ISaveManager saveManager,
      IDrawingInstrumentManager drawingInstrumentManager, ISlideSorterManager slideSorterManager,
      IMultimediaHelper multimediaHelper, ISlides slides, UserErrorService userErrorService,
      ICacheStoreManager cacheStoreManager) {
    return new LoadProjectManager(sdk, projectPathsManager, projectRecoveryManager, projectFilesImporter, projectConfigurator, projectEditor, saveManager, drawingInstrumentManager, slideSorterManager, multimediaHelper, slides, userErrorService, cacheStoreManager);
  }
}
