/*
 * Builds CloseProjectManager objects through Dagger's Factory interface. get() reads one value
 * from each of the eight Provider fields and passes them in a fixed order to the static
 * newInstance, which calls the constructor. The factory keeps no other state, so each call to
 * get() makes a new manager. All eight providers must be set before get() runs, because get()
 * calls each one.
 */
package com.weltaren.animationscreen.project.close;

import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.weltaren.animationscreen.project.export.exporter.IExportManager;
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager;
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver;
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloseProjectManager_Factory implements Factory<CloseProjectManager> {
  // The provider fields are public and not final, and nothing in this class assigns them, so the
  // code that creates the factory must fill every one of them.
  public Provider<IProjectSaver> saverProvider;

  public Provider<ISafProjectExporter> exporterProvider;

  public Provider<Limiter> limiterProvider;

  public Provider<IProjectPathsManager> pathsManagerProvider;

  public Provider<IProjectMetadata> metadataProvider;

  public Provider<IExportManager> exportManagerProvider;

  public Provider<ApplicationPreferences> preferencesProvider;

  // Of the two manager factories in this package, only this one passes a coroutine dispatcher.
  public Provider<CoroutineDispatcher> dispatcherProvider;

  @Override
  public CloseProjectManager get() {
    // The arguments must stay in the same order as newInstance's parameters. Whether the
    // dependencies are shared or new each time depends on the providers.
    return newInstance(saverProvider.get(), exporterProvider.get(), limiterProvider.get(), pathsManagerProvider.get(), metadataProvider.get(), exportManagerProvider.get(), preferencesProvider.get(), dispatcherProvider.get());
  }

  // newInstance skips the providers, so callers can build a manager straight from values they
  // already hold.
  public static CloseProjectManager newInstance(IProjectSaver saver,
      ISafProjectExporter exporter, Limiter limiter, IProjectPathsManager pathsManager,
      IProjectMetadata metadata, IExportManager exportManager,
      ApplicationPreferences preferences, CoroutineDispatcher dispatcher) {
    return new CloseProjectManager(saver, exporter, limiter, pathsManager, metadata, exportManager, preferences, dispatcher);
  }
}
