package com.evnenor.gui.ViewModels

import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.CompositeDirectoryLoader
import com.evnenor.cloudservices.dirLoaders.GDriveDirectoryLoader
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignStatusListener
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.activities.RecentProjectsLoader
import com.evnenor.maintenance.MaintenanceInfoHelper
import com.evnenor.utility.isPlayServicesAvailable
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper
import com.weltaren.common.ExplainApplication
import com.weltaren.homescreen.projectoperations.IEEObjectManipulationWorker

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
            && currentFolder.text.length > 0
        ) {
            // The cast assumes the Drive loader is a GDriveDirectoryLoader and throws if another
            // loader is registered for that source.
            currentFolder.text.contains((directoryLoader.getLoader(
                SourceType.SourceTypeGoogleDrive
            ) as GDriveDirectoryLoader).myDriveFolder.text)
        } else {
            false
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
            folder.myDriveFolder.text = if (text != null) text else ""
        }
    }

    fun setDriveNewFolderName(text: String?) {
        val folder =
            directoryLoader.getLoader(SourceType.SourceTypeGoogleDrive)
        if (folder is GDriveDirectoryLoader) {
            // This writes the team drives folder's text, not a new folder object.
            folder.teamDrivesFolder.text = if (text != null) text else ""
        }
    }

    /**
     * Local folders can be listed once the storage permission has been answered.
     */
    fun setPermissionsChecked(permissionsChecked: Boolean) {
        if (permissionsChecked) {
            refreshCurrentFolder()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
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
