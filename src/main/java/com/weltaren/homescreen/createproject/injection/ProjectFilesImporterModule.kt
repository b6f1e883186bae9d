/*
 * Dagger module that provides the IProjectFilesImporter binding by wrapping whatever IImporter the
 * graph supplies in a ProjectFilesImporter.
 */
package com.weltaren.homescreen.createproject.injection

import com.weltaren.homescreen.createproject.IProjectFilesImporter
import com.weltaren.homescreen.createproject.ProjectFilesImporter
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import dagger.Module
import dagger.Provides

@Module
class ProjectFilesImporterModule {

    @Provides
    fun provideProjectFilesImporter(importer: IImporter): IProjectFilesImporter {
        return ProjectFilesImporter(importer)
    }
}
