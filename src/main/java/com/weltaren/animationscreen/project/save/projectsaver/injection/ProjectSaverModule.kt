/*
 * Dagger module that supplies IProjectSaver by building a ProjectSaver from the injected save
 * manager, project metadata, configurator, paths manager, cache store manager and limiter.
 */
package com.weltaren.animationscreen.project.save.projectsaver.injection

import com.evnenor.freemiumLimits.limits.Limiter
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.IProjectSaver
import com.weltaren.animationscreen.project.save.projectsaver.ProjectSaver
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import dagger.Module
import dagger.Provides

@Module
class ProjectSaverModule {
    /**
     * Has no scope annotation, so Dagger calls this for each injection request and every request
     * gets a new ProjectSaver. The first four arguments are passed by position and the last two by
     * name.
     */
    @Provides
    fun createProjectSaver(
        saveManager: ISaveManager,
        metadata: IProjectMetadata,
        projectConfigurator: IProjectConfigurator,
        projectSavePathsManager: IProjectPathsManager,
        cacheManager: ICacheStoreManager,
        limiter: Limiter
    ): IProjectSaver =
        ProjectSaver(
            saveManager,
            metadata,
            projectConfigurator,
            projectSavePathsManager,
            cacheManager = cacheManager,
            limiter = limiter
        )

}
