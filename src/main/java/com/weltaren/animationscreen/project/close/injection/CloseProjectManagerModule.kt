/*
 * Supplies Dagger with the two close-project managers: the plain one and the one that also uploads
 * to Drive. Both providers take the same five dependencies from the graph. They also read the
 * limiter and the application preferences from singletons when they run.
 */
package com.weltaren.animationscreen.project.close.injection

import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.close.CloseProjectManager
import com.weltaren.animationscreen.project.close.CloseProjectWithUploadToDriveManager
import com.weltaren.animationscreen.project.close.ICloseProjectManager
import com.weltaren.animationscreen.project.close.ICloseProjectWithUploadToDriveManager
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Exposes each manager through its interface, so callers depend only on the abstraction.
 */
@Module
class CloseProjectManagerModule {
    @Provides
    @Reusable
    fun createCloseProjectManager(
        projectSaver: IProjectSaver,
        projectExporter: ISafProjectExporter,
        projectPathsManager: IProjectPathsManager,
        exportManager: IExportManager,
        metadata: IProjectMetadata,
    ): ICloseProjectManager {
        // The limiter and the preferences come from global singletons at provision time instead of
        // through the graph.
        return CloseProjectManager(
            projectSaver,
            projectExporter,
            ViewModelFactory.getInstance().limiter,
            projectPathsManager,
            metadata,
            exportManager,
            ApplicationPreferences.getInstance(),
        )
    }

    @Provides
    @Reusable
    fun createCloseProjectWithUploadToDriveManager(
        projectSaver: IProjectSaver,
        projectExporter: ISafProjectExporter,
        projectPathsManager: IProjectPathsManager,
        exportManager: IExportManager,
        metadata: IProjectMetadata,
    ): ICloseProjectWithUploadToDriveManager {
        // Passes the same arguments in the same order as the provider above.
        return CloseProjectWithUploadToDriveManager(
            projectSaver,
            projectExporter,
            ViewModelFactory.getInstance().limiter,
            projectPathsManager,
            metadata,
            exportManager,
            ApplicationPreferences.getInstance(),
        )
    }
}
