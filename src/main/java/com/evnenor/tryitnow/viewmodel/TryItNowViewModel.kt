/*
 * Drives the try-it-now flow that opens a bundled sample project from a template, publishing each
 * outcome as a LiveEvent the screen observes. A granted storage permission checks free space and,
 * if no space error comes back, creates the template loader. openProject then lists templates
 * through projectsLoader, loads the chosen one with that loader and opens it through
 * ProjectLoadingService. Each failure callback reports to userErrorService and emits on
 * errorEvent.
 */
package com.evnenor.tryitnow.viewmodel

import android.content.res.AssetManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.flashmanagermemory.FlashMemoryManager
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling
import com.evnenor.templates.interfaces.IProjectFromTemplateLoader
import com.evnenor.templates.model.ProjectTemplate
import com.evnenor.templates.model.TemplateCategoryItemObject
import com.evnenor.templates.repository.TemplateProjectProvider
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen
import com.evnenor.tryitnow.FreePlanDialogMode
import com.evnenor.tryitnow.ITryItNowProjectsLoader
import com.evnenor.utility.SentryUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.deleteByPath
import com.weltaren.homescreen.loadproject.IProjectLoadingService
import com.weltaren.homescreen.loadproject.ProjectLoadingService
import com.weltaren.homescreen.loadproject.StartCollaborationData
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TryItNowViewModel(
    private val userErrorService: UserErrorService,
    private val projectsLoader: ITryItNowProjectsLoader,
    private val preferences: ApplicationPreferences,
) : ViewModel(), ITryItNowViewModel {

    /**
     * Index chosen by the screen; -1 means none has been chosen yet, which makes pickRandomIndex
     * pick at random.
     */
    var selectedIndex = -1

    override val openProjectResultEvent = LiveEvent<Any>()
    val projectOpenedEvent = LiveEvent<Boolean>()
    val errorEvent = LiveEvent<ErrorData>()
    val welcomeDialogEvent = LiveEvent<Any>()
    val storagePermissionEvent = LiveEvent<Any>()
    val homeScreenActionEvent = LiveEvent<ActionOnComingBackToHomeScreen>()
    val freePlanDialogEvent = LiveEvent<FreePlanDialogMode>()
    val onboardingEvent = LiveEvent<Any>()
    override val refreshEvent = LiveEvent<Any>()
    override val cancelEvent = LiveEvent<Any>()

    /**
     * Temporary path from the cache store manager for the TryItNow key; it is passed as the second
     * argument to TemplateProjectProvider.
     */
    private val tryItNowKey: String = EntryPointAccessors.fromApplication(
        ExplainApplication.instance,
        InjectionEntryPoint::class.java
    ).cacheStoreManager.getTemporaryFilePath(TRY_IT_NOW_KEY)
    private val projectLoadingService: IProjectLoadingService = ProjectLoadingService()

    /**
     * The setter writes every assignment through to preferences, but the getter returns only the
     * in-memory field, which starts false in each new view model and is not read back from
     * preferences.
     */
    override var isIntroShown: Boolean = false
        set(active) {
            field = active
            preferences.setTryItNowActiveMode(active)
        }

    /**
     * Created only in onStoragePermissionGrant after a successful space check; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var projectFromTemplateLoader: IProjectFromTemplateLoader
    /**
     * Reassigned on every openProject call to the projects store base directory, and used as the
     * target when the template project is opened.
     */
    private lateinit var destination: FolderObject<*>

    /**
     * Returns selectedIndex when it is set, otherwise a fresh uniform pick from 0, 1 or 2 that is
     * not stored, so repeated calls may return different values.
     */
    fun pickRandomIndex(): Int {
        return if (selectedIndex == -1) {
            (0 until 3).shuffled().first()
        } else selectedIndex
    }

    fun showOnboarding() {
        onboardingEvent.value = true
    }

    fun notifyGalleryRefresh() {
        refreshEvent.value = true
    }

    /**
     * A denial only runs callback. Otherwise the space check runs on Dispatchers.IO and the rest
     * resumes on the main thread through viewModelScope; callback runs last in both outcomes,
     * after projectOpenedEvent has been set.
     */
    override fun onStoragePermissionGrant(granted: Boolean, callback: () -> Unit) {
        if (!granted) {
            callback.invoke()
            return
        }

        viewModelScope.launch {
            val spaceError = withContext(Dispatchers.IO) {
                FlashMemoryManager().checkFreeSpace()
            }
            // A null result means there is enough free space.
            if (spaceError == null) {
                projectFromTemplateLoader =
                    TemplateProjectProvider("tryitnow", tryItNowKey)
                projectOpenedEvent.value = true
            } else {
                userErrorService.reportError(spaceError)
                errorEvent.value = spaceError
                projectOpenedEvent.value = false
            }
            callback.invoke()
        }
    }

    fun requestStoragePermission() {
        storagePermissionEvent.value = true
    }

    override fun showWelcomeDialog() {
        welcomeDialogEvent.value = true
    }

    override fun showFreePlanDialog(mode: FreePlanDialogMode) {
        freePlanDialogEvent.value = mode
    }

    fun showHomeScreenAction(mode: ActionOnComingBackToHomeScreen) {
        homeScreenActionEvent.value = mode
    }

    /**
     * Requires a prior successful onStoragePermissionGrant. index picks from the first category's
     * templates, for example 2 selects the third one; an out-of-range index throws inside the
     * templates callback.
     */
    fun openProject(assetManager: AssetManager, index: Int) {
        destination = FolderObject<FolderObject<*>>(
            EntryPointAccessors.fromApplication(
                ExplainApplication.instance,
                InjectionEntryPoint::class.java
            ).projectsStoreManager.baseDirectory
        )
        projectsLoader.loadProjects(assetManager,
            object : IOnTemplatesProviderListenerWithErrorHandling {
                override fun onTemplatesLoaded(categories: List<Any?>) {
                    // Only the first category is used; it must be a TemplateCategoryItemObject
                    // with non-null templates, or a ClassCastException or NullPointerException
                    // follows.
                    val templates: List<ProjectTemplate> = (categories[0] as TemplateCategoryItemObject).templates!!
                    val template = templates[index]

                    projectFromTemplateLoader.loadProject(
                        template,
                        object : IProjectFromTemplateLoader.IOnProjectProvidedListener {
                            override fun onProjectReady() {
                                template.projectObject?.setLocalPath(
                                    template.localCachePath ?: ""
                                )
                                template.projectObject?.name = template.name
                                val projectObject = template.projectObject
                                if (projectObject != null) {
                                    // Opens with no collaboration (false, null); the callback tags
                                    // the success Bundle before it reaches openProjectResultEvent.
                                    projectLoadingService.openProjectWithTemplate(
                                        projectObject, destination, StartCollaborationData(
                                            false,
                                            null
                                        ), null
                                    ) { success: Bundle ->
                                        success.putBoolean(
                                            TRY_IT_NOW_PROJECT_KEY, true
                                        )
                                        openProjectResultEvent.value = success
                                    }
                                } else {
                                    val error = ErrorData(KnownError.CannotOpenTryItNowProject)
                                    userErrorService.reportError(error)
                                    errorEvent.value = error
                                }
                            }

                            override fun onDownloadFailure(errorData: ErrorData) {
                                userErrorService.reportError(errorData)
                                errorEvent.value = errorData
                            }

                            override fun onProjectCancelled() {
                                cancelEvent.value = true
                            }

                            // Deletes the template's cached files and clears localCachePath, then
                            // logs the cause to Sentry with added context and reports the generic
                            // try-it-now error.
                            override fun onError(e: Throwable) {
                                deleteByPath(template.localCachePath)
                                template.localCachePath = null
                                SentryUtility.captureException(
                                    Exception(
                                        "Error opening try it now project.",
                                        e
                                    )
                                )
                                val error = ErrorData(KnownError.CannotOpenTryItNowProject)
                                userErrorService.reportError(error)
                                errorEvent.value = error
                            }
                        })
                }

                // reason is not used; only the error text goes into the Sentry message, and the
                // user sees the same CannotOpenTryItNowProject error as in the other failures.
                override fun onTemplatesError(reason: Int, error: String?) {
                    SentryUtility.captureException(
                        Exception(
                            "Error listing try it now projects from assets: $error"
                        )
                    )
                    val errorData = ErrorData(KnownError.CannotOpenTryItNowProject)
                    userErrorService.reportError(errorData)
                    errorEvent.value = errorData
                }
            })
    }

    companion object {
        /**
         * Key for the temporary path given to TemplateProjectProvider.
         */
        private const val TRY_IT_NOW_KEY = "TryItNow"
        /**
         * Boolean extra, set to true in the Bundle that openProjectResultEvent emits.
         */
        private const val TRY_IT_NOW_PROJECT_KEY = "TryItNowProjectKey"
    }
}
