/*
 * Dagger module that supplies an ISafProjectExporter. It is built from the injected project
 * metadata, configurator, save manager, slides and an IExportManager, with preferences taken from
 * the ApplicationPreferences singleton. ExportManagerModule is the shown provider of that
 * IExportManager.
 */
package com.weltaren.animationscreen.project.export.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafProjectExporter
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import dagger.Provides

@Module
class SafProjectExporterModule {

    @Provides
    fun createSafProjectExporter(
        metadata: IProjectMetadata,
        projectConfigurator: IProjectConfigurator,
        projectExporter: IExportManager,
        saveManager: ISaveManager,
        slides: ISlides
    ) : ISafProjectExporter = SafProjectExporter(
            metadata = metadata,
            projectConfigurator = projectConfigurator,
            exporter = projectExporter,
            saveManager = saveManager,
            preferences = ApplicationPreferences.getInstance(),
            slides = slides
    )
}
