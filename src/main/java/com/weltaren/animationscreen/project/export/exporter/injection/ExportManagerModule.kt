/*
 * Dagger module that builds an ExportManager from an injected exporter and slide set. It takes
 * preferences from the ApplicationPreferences singleton rather than injecting them.
 */
package com.weltaren.animationscreen.project.export.exporter.injection

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.export.exporter.ExportManager
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.Module
import dagger.Provides

@Module
class ExportManagerModule {

    /**
     * The cast makes IExportManager the inferred return type, which is the type Dagger binds.
     * Without it this provider would bind ExportManager instead.
     */
    @Provides
    fun createExportManager(
        projectExporter: IProjectExporter,
        slides: ISlides
    ) = ExportManager(
        projectExporter = projectExporter,
        slides = slides,
        preferences = ApplicationPreferences.getInstance()
    ) as IExportManager
}
