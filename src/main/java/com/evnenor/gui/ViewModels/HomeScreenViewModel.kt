package com.evnenor.gui.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.CompositeDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.GDriveDirectoryLoader
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignStatusListener
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.RecentProjectsLoader
import com.evnenor.maintenance.MaintenanceInfoHelper
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.utility.isPlayServicesAvailable
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper
import com.weltaren.common.ExplainApplication
import com.weltaren.homescreen.projectoperations.IEEObjectManipulationWorker
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.common.Size
import java.io.File

/**
 * Adds Google sign-in handling on top of the shared home screen model, turning the Google Drive
 * source on and off as the user signs in or out.
 */
class HomeScreenViewModel (
    localObjectManipulator: IEEObjectManipulationWorker,
    driveObjectManipulatorCreator: IEEObjectManipulationWorker,
    directoryLoader: CompositeDirectoryLoader,
    liveSessionHelper: PersistentSessionHelper,
    recentsLoader: RecentProjectsLoader,
    limiter: Limiter,
    userErrorService: UserErrorService,
    maintenanceInfoHelper: MaintenanceInfoHelper,
) :
    MainHomeScreenViewModel(
        localObjectManipulator,
        driveObjectManipulatorCreator,
        directoryLoader,
        liveSessionHelper,
        recentsLoader,
        limiter,
        userErrorService,
        maintenanceInfoHelper
    ) {
    protected val googleSignIn: IGoogleSignIn =
        GoogleSignIn.getSharedInstance()
    protected val driveLoaderEnabler: GoogleDriveLoaderEnabler
    fun matchesDriveSearch(): Boolean {
        // False when the Drive source is disabled or the current folder's text is empty, so an
        // empty folder text never counts as a match.
        return if (directoryLoader.isSourceEnabled(SourceType.SourceTypeGoogleDrive)
            && !currentFolder.name.isNullOrEmpty()
        ) {
            // The cast assumes the Drive loader is a GDriveDirectoryLoader and throws if another
            // loader is registered for that source.
            currentFolder.name!!.contains((directoryLoader.getLoader(
                SourceType.SourceTypeGoogleDrive
            ) as GDriveDirectoryLoader).myDriveFolder.name.orEmpty())
        } else {
            false
        }
    }

    private val fullScreen = MutableLiveData(false)

    /**
     * The footer is shown whenever the home screen is not in full screen.
     */
    val footerVisible: LiveData<Boolean> = fullScreen.map { !it }

    /**
     * Back is taken by the home screen while the folder stack has a folder to go back to; it is
     * read again each time a folder load changes state.
     */
    val backNavigationEnabled: LiveData<Boolean> =
        loadingStateLiveData.map { hasNavigationStack() && folderNavigationStack.previousFolder != null }

    val canOpenExternalLink = LiveEvent<Boolean>()
    val accountChanged = LiveEvent<Boolean>()
    val freePlanOffered = LiveEvent<Boolean>()
    /** Session codes to join, from links handed to the app. */
    @JvmField
    val joinRequests = LiveEvent<String>()
    private var userLogged = DiscoverUserManager.isLogged()

    fun getFullScreen(): LiveData<Boolean> = fullScreen

    fun setFullScreen(enabled: Boolean) {
        fullScreen.value = enabled
    }

    /**
     * Space toggles full screen; Escape only leaves it.
     */
    fun onSpaceKey() {
        fullScreen.value = fullScreen.value != true
    }

    fun setOffline(offline: Boolean) {
        noInternetEvent.postValue(offline)
    }

    /**
     * External links open for a logged-in user or a registered device; the answer is posted to
     * canOpenExternalLink.
     */
    fun checkCanOpenExternalLink(requested: Boolean) {
        canOpenExternalLink.postValue(requested && DiscoverUserManager.isLoggedInOrDeviceRegistered())
    }

    /**
     * Enables the sources for a logged-in user; a change of the login state since the last call is
     * posted to accountChanged, and a fresh login also to freePlanOffered.
     */
    fun refreshUser() {
        refreshIfLogged()
        val logged = DiscoverUserManager.isLogged()
        if (logged != userLogged) {
            userLogged = logged
            accountChanged.postValue(true)
            if (logged) {
                freePlanOffered.postValue(true)
            }
        }
    }

    /**
     * A deep link code is looked up the way a typed code is.
     */
    fun handleDeepLinkCode(code: String) {
        checkDataResidency(code)
        joinRequests.postValue(code)
    }

    /**
     * Starts a live session on a new project made from the template.
     */
    fun openTemplate(windowSize: Size, templateId: Long, requiredPlugins: Long?, template: MCTemplate?) {
        this.template = template
        loading.value = true
        connecting.value = false
        sessionHelper.createProject(templateId, LiveSessionConnectionListener(), buildCollaborationBody(windowSize, requiredPlugins))
    }

    /**
     * A local project goes to the front of the recents; a remote one is listed by the server, so
     * the recents are fetched again.
     */
    fun addToRecents(file: File, remote: Boolean) {
        if (remote) {
            recentLoader.refreshRecents(true)
        } else {
            recentLoader.addRecentProject(ProjectObject<Nothing>(file))
        }
    }

    fun isSourceAvailable(sourceType: SourceType): Boolean {
        return directoryLoader.isSourceEnabled(sourceType)
    }

    fun setDriveSearchText(text: String?) {
        val folder =
            directoryLoader.getLoader(SourceType.SourceTypeGoogleDrive)
        if (folder is GDriveDirectoryLoader) {
            // A null text is stored as an empty string, so the folder text is never null.
            folder.myDriveFolder.name = if (text != null) text else ""
        }
    }

    fun setDriveNewFolderName(text: String?) {
        val folder =
            directoryLoader.getLoader(SourceType.SourceTypeGoogleDrive)
        if (folder is GDriveDirectoryLoader) {
            // This writes the team drives folder's text, not a new folder object.
            folder.teamDrivesFolder.name = if (text != null) text else ""
        }
    }

    /**
     * Local folders can be listed once the storage permission has been answered: the folder
     * navigation is set up and the current folder loaded.
     */
    fun setPermissionsChecked(permissionsChecked: Boolean) {
        onSelectionChanged(permissionsChecked)
    }

    public override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so the shared sign-in instance stops calling back into a
        // destroyed model.
        googleSignIn.removeStatusListener(driveLoaderEnabler)
    }

    public override fun isSharedWithMeFolder() : Boolean {
        if (directoryLoader.isSourceEnabled(SourceType.SourceTypeGoogleDrive)) {
            // True only when the Drive source is enabled and the current folder is the Drive root
            // or the team drives folder; any other folder returns false.
            if (currentFolder != directoryLoader.getRoot(SourceType.SourceTypeGoogleDrive)
                && currentFolder != (directoryLoader.getLoader(
                    SourceType.SourceTypeGoogleDrive
                ) as GDriveDirectoryLoader).teamDrivesFolder
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Inner class so the callbacks can reach this model's setSourceEnabled.
     */
    protected inner class GoogleDriveLoaderEnabler : IGoogleSignStatusListener {
        override fun onSignedOut() {
            setSourceEnabled(SourceType.SourceTypeGoogleDrive, false)
        }

        override fun onSignedIn(email: String) {
            setSourceEnabled(SourceType.SourceTypeGoogleDrive, true)
        }
    }

    /**
     * The listener is created before registration because the property is still unset when the
     * field initializers run.
     */
    init {
        driveLoaderEnabler = GoogleDriveLoaderEnabler()
        // On devices without cloud support the listener is never added, so the Drive source is
        // never toggled by sign-in.
        if (isPlayServicesAvailable(ExplainApplication.instance)) {
            // The true flag is passed on registration; what it does is decided by the sign-in
            // implementation.
            googleSignIn.addStatusListener(driveLoaderEnabler, true)
        }
    }
}
