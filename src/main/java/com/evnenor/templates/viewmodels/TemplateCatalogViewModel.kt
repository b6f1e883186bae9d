/*
 * Drives the template catalogue for the home screen and the editor and hands every result to
 * observers through LiveEvent fields rather than return values. Catalogue loads go through
 * loadCatalogue, which picks network or cache from the online flag and ends each outcome by
 * posting loadingEvent false. Opening a template runs provideTemplate to bring its project file
 * into the templates cache, then either inserts its slides into the open project or asks the
 * project loading service to build a new project in destinationFolder. Each open path that
 * finishes posts categoryEvent: true when it went ahead, false on cancel, error or a missing
 * project.
 */
package com.evnenor.templates.viewmodels

import android.content.res.AssetManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.templates.interfaces.IOnTemplatesProviderListener
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling
import com.evnenor.templates.interfaces.IOnTemplatesProviderWithNetworkCheckListener
import com.evnenor.templates.interfaces.IProjectFromTemplateLoader
import com.evnenor.templates.model.NewSlideTemplateData
import com.evnenor.templates.model.ProjectTemplate
import com.evnenor.templates.model.TemplateCategoryItemObject
import com.evnenor.templates.repository.AssetsProjectsLoader
import com.evnenor.templates.repository.LocalAndRemoteTemplatesLoader
import com.evnenor.templates.repository.TemplateProjectProvider
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.templates.SlidesInserterFromTemplate
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.homescreen.loadproject.IProjectLoadingService
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import dagger.hilt.android.EntryPointAccessors
import java.io.File

/**
 * The template catalogue shared by the home screen and the editor: it loads the template
 * categories, opens a template as a new project (after the projects-count limit check) or inserts
 * its slides into the open project, and publishes each outcome as a one-shot event.
 */
class TemplateCatalogViewModel(
    private val preferences: ApplicationPreferences,
    private val limiter: Limiter,
    private val userErrorService: UserErrorService,
    private val projectProvider: TemplateProjectProvider,
    private val projectLoadingService: IProjectLoadingService,
    private val slidesInserter: SlidesInserterFromTemplate,
) : ViewModel(), ITemplateCatalogViewModel {

    /** Bundles of projects ready to open in the editor. */
    val openTemplateEvent = LiveEvent<Bundle>()
    /**
     * Posted true when the catalogue had to come from the local cache because the network was
     * unavailable.
     */
    val showMessage = LiveEvent<Boolean>()
    val templateLimitReached = LiveEvent<Boolean>()
    /**
     * Receives every error that postError reports, after it has gone to the user error service.
     */
    val errorEvent = LiveEvent<ErrorData>()
    /**
     * Posted alongside templateLimitReached in openProject, and also after slides have been
     * inserted into the open project.
     */
    val limitReachedEvent = LiveEvent<Boolean>()

    /** Fires once an open or delete flow has run its course; true when it went ahead. */
    val categoryEvent = LiveEvent<Boolean>()
    /**
     * Result of openTemplateProject: true only when the template's project reached the local
     * cache.
     */
    val importFinished = LiveEvent<Boolean>()
    /**
     * Within this class only ever posted false, once a catalogue load has finished in any way.
     */
    val loadingEvent = LiveEvent<Boolean>()
    /**
     * Also serves as the cache of the last published catalogue that loadTemplateCategory searches.
     */
    val templatesEvent = LiveEvent<List<TemplateCategoryItemObject>>()
    val categoryItemEvent = LiveEvent<TemplateCategoryItemObject>()
    val dismissEvent = LiveEvent<Boolean>()
    val templatesRefreshed = LiveEvent<Boolean>()
    /**
     * Only set, to true, by showLoadingState.
     */
    val showLoading = LiveEvent<Boolean>()
    val openTemplateChooserEvent = LiveEvent<Boolean>()

    /**
     * Each view model owns its loader, reading bundled templates through an assets loader over the
     * shared templates folder.
     */
    private val templatesLoader = LocalAndRemoteTemplatesLoader(
        preferences,
        AssetsProjectsLoader(LocalAndRemoteTemplatesLoader.templatesFolder)
    )

    /**
     * While null, new projects go to the root of the projects store.
     */
    private var folder: FolderObject<*>? = null
    /**
     * Passed unchanged to both project creation calls; starts as StartCollaborationData(false).
     */
    private var collaborationData = StartCollaborationData(false)

    /**
     * Nothing in this class reads it back; it goes straight to the preferences.
     */
    fun setCurrentTemplateData(data: NewSlideTemplateData) {
        preferences.setNewSlideTemplateData(data)
    }

    fun setFolder(folderObject: FolderObject<*>?) {
        folder = folderObject
    }

    fun setCollaborationData(data: StartCollaborationData) {
        collaborationData = data
    }

    fun showLoadingState() {
        showLoading.value = true
    }

    /**
     * The delete confirmation dialog answers through the category event.
     */
    fun notifyImportFinished() {
        categoryEvent.value = true
    }

    /**
     * These three loaders answer on the listener they are given, not through the events above.
     */
    fun fetchTemplates(isDarkMode: Boolean, listener: IOnTemplatesProviderListener) {
        templatesLoader.loadTemplates(isDarkMode, listener)
    }

    fun loadTemplatesFromAssets(
        assetManager: AssetManager,
        isDarkMode: Boolean,
        listener: IOnTemplatesProviderListenerWithErrorHandling
    ) {
        templatesLoader.loadAssetTemplates(assetManager, isDarkMode, listener)
    }

    fun fetchTemplatesForSave(listener: IOnTemplatesProviderListenerWithErrorHandling) {
        templatesLoader.loadMyTemplates(listener)
    }

    /**
     * Loads the catalogue from the server when online, otherwise from the cached response, and
     * publishes it through templatesEvent.
     */
    fun loadAllTemplates(assetManager: AssetManager, isDarkMode: Boolean, clearCache: Boolean, online: Boolean) {
        loadCatalogue(online) { templatesEvent.value = it }
    }

    /**
     * Publishes one category through categoryItemEvent, from the categories already loaded unless
     * clearCache asks for a fresh load.
     */
    fun loadTemplateCategory(
        category: Int,
        assetManager: AssetManager,
        isDarkMode: Boolean,
        clearCache: Boolean,
        online: Boolean
    ) {
        // The last catalogue published through templatesEvent is reused unless clearCache is set;
        // asking for category 3 when it is already in that list publishes it at once without a
        // load.
        val loaded = if (clearCache) null else findCategory(category, templatesEvent.value)
        if (loaded != null) {
            categoryItemEvent.value = loaded
            return
        }
        // Otherwise the whole catalogue is loaded and searched; a missing category becomes an
        // ErrorLoadingTemplates error.
        loadCatalogue(online) { categories ->
            val found = findCategory(category, categories)
            if (found != null) {
                categoryItemEvent.value = found
            } else {
                postError(ErrorData(KnownError.ErrorLoadingTemplates, "loadTemplateCategory: no category $category"))
            }
        }
    }

    /**
     * A new project is created only when the projects-count limit allows it; otherwise the limit
     * events fire. Without a new project the template's slides go into the open project.
     */
    fun openProject(
        createNewProject: Boolean,
        template: ProjectTemplate,
        mcTemplate: MCTemplate?,
        orientation: ProjectOrientation,
        size: Size
    ) {
        // Inserting slides skips the projects-count check altogether.
        if (!createNewProject) {
            provideTemplate(template) { insertSlides(template, mcTemplate) }
            return
        }
        limiter.checkLimit(ProjectsCountCheckCommand()) { status ->
            if (status.isAllowed) {
                templateLimitReached.postValue(true)
                limitReachedEvent.postValue(true)
                categoryEvent.postValue(false)
            } else if (template.isEmpty) {
                createEmptyProject(template, mcTemplate, orientation, size)
            } else {
                // Any other template is first copied or downloaded into the cache, then opened as
                // a new project.
                provideTemplate(template) { openTemplate(template, mcTemplate) }
            }
        }
    }

    /**
     * Brings the template's project file into the cache; importFinished tells whether it is there.
     */
    fun openTemplateProject(template: ProjectTemplate) {
        projectProvider.loadProject(template, object : IProjectFromTemplateLoader.IOnProjectProvidedListener {
            override fun onProjectReady() {
                // A ready callback still posts false if no cache path was set for the template.
                importFinished.postValue(template.localCachePath != null)
            }

            override fun onProjectCancelled() {
                importFinished.postValue(false)
            }

            override fun onDownloadFailure(errorData: ErrorData) {
                postError(errorData)
                importFinished.postValue(false)
            }

            override fun onError(error: Throwable) {
                postError(ErrorData(KnownError.ErrorDuringOpeningProject, error.toString()))
                importFinished.postValue(false)
            }
        })
    }

    /**
     * Runs onReady only once the template's project file is in the cache; every failure path
     * instead posts categoryEvent false and onReady never runs. An empty template calls onReady at
     * once.
     */
    private fun provideTemplate(template: ProjectTemplate, onReady: () -> Unit) {
        if (template.isEmpty) {
            onReady()
            return
        }
        // The copied or downloaded project goes to the templates cache, as the older ProjectTemplateViewModel set it.
        projectProvider.setCacheDirectory(ProjectStorageHandler.getCachedTemplatesProjectsDirectory()?.absolutePath)
        projectProvider.loadProject(template, object : IProjectFromTemplateLoader.IOnProjectProvidedListener {
            override fun onProjectReady() {
                // The loaded project is pointed at the cached copy, with an empty path when none
                // was recorded, and takes the template's name.
                template.projectObject?.setLocalPath(template.localCachePath ?: "")
                template.projectObject?.name = template.name
                onReady()
            }

            override fun onProjectCancelled() {
                categoryEvent.postValue(false)
            }

            override fun onDownloadFailure(errorData: ErrorData) {
                postError(errorData)
                categoryEvent.postValue(false)
            }

            override fun onError(error: Throwable) {
                postError(ErrorData(KnownError.ErrorDuringOpeningProject, error.toString()))
                categoryEvent.postValue(false)
            }
        })
    }

    private fun insertSlides(template: ProjectTemplate, mcTemplate: MCTemplate?) {
        // Null when the template has no cached file, as for an empty template that provideTemplate
        // passed straight through.
        val templateFile = template.localCachePath?.let { File(it) }
        slidesInserter.insertSlidesFromTemplate(
            viewModelScope,
            template,
            templateFile,
            mcTemplate,
            {
                // The chooser closes on limitReachedEvent; on dismissEvent it shows its file-source page.
                limitReachedEvent.postValue(true)
                categoryEvent.postValue(true)
            },
            { errorData ->
                postError(errorData)
                // A failed insert reports the error and closes the flow as not done.
                categoryEvent.postValue(false)
            }
        )
    }

    private fun createEmptyProject(
        template: ProjectTemplate,
        mcTemplate: MCTemplate?,
        orientation: ProjectOrientation,
        size: Size
    ) {
        // A template without a project object reports an error and posts categoryEvent false
        // instead of calling the service.
        val projectObject = template.projectObject ?: return onMissingProject(template)
        projectLoadingService.createProjectWithFiles(
            projectObject, destinationFolder(), mcTemplate, orientation, size, null, collaborationData
        ) { bundle -> publishBundle(bundle) }
    }

    private fun openTemplate(template: ProjectTemplate, mcTemplate: MCTemplate?) {
        val projectObject = template.projectObject ?: return onMissingProject(template)
        projectLoadingService.openProjectWithTemplate(
            projectObject, destinationFolder(), collaborationData, mcTemplate
        ) { bundle -> publishBundle(bundle) }
    }

    /**
     * Posts the ready project for the editor, then marks the open flow as gone ahead.
     */
    private fun publishBundle(bundle: Bundle) {
        openTemplateEvent.postValue(bundle)
        categoryEvent.postValue(true)
    }

    private fun onMissingProject(template: ProjectTemplate) {
        postError(ErrorData(KnownError.ErrorDuringOpeningProject, "openProject: template ${template.name} has no project"))
        categoryEvent.postValue(false)
    }

    /**
     * The folder chosen on the home screen, or the root of the projects store.
     */
    private fun destinationFolder(): FolderObject<*> =
        folder ?: FolderObject<Any>(
            File(
                EntryPointAccessors.fromApplication(
                    ExplainApplication.instance,
                    InjectionEntryPoint::class.java
                ).projectsStoreManager.basePath
            )
        )

    /**
     * Shared by both catalogue entry points: onLoaded runs for a successful load and for the
     * offline cache, never for an HTTP error, and every outcome ends by posting loadingEvent
     * false.
     */
    private fun loadCatalogue(online: Boolean, onLoaded: (List<TemplateCategoryItemObject>) -> Unit) {
        templatesLoader.loadTemplatesWithNetworkCheck(online, object : IOnTemplatesProviderWithNetworkCheckListener {
            override fun onTemplatesLoaded(templates: List<*>?) {
                // A null list becomes empty and items of any other type are dropped, so a list
                // holding two categories and one other object passes on just the two categories.
                onLoaded(templates.orEmpty().filterIsInstance<TemplateCategoryItemObject>())
                loadingEvent.postValue(false)
            }

            // onLoaded is not called here, so callers publish nothing and only errorEvent tells
            // observers.
            override fun onTemplatesError(httpErrorCode: Int, message: String?) {
                postError(ErrorData(KnownError.ErrorLoadingTemplates, "loadTemplates, Code: $httpErrorCode, message: $message"))
                loadingEvent.postValue(false)
            }

            override fun onNetworkUnavailable() {
                // Offline, only the templates already in the local cache can be shown.
                onLoaded(templatesLoader.getTemplates())
                showMessage.postValue(true)
                loadingEvent.postValue(false)
            }
        })
    }

    /**
     * The first category whose id matches wins; a null list or no match gives null.
     */
    private fun findCategory(
        category: Int,
        categories: List<TemplateCategoryItemObject>?
    ): TemplateCategoryItemObject? = categories?.firstOrNull { it.id == category }

    /**
     * Every error goes both to the user error service and to errorEvent, in that order.
     */
    private fun postError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.postValue(errorData)
    }

    companion object {
        /** The folder of the user's cached templates, under the persistent local storage. */
        const val myCachedTemplatesDir = "Templates/MyCachedTemplatesProjects"
    }
}
