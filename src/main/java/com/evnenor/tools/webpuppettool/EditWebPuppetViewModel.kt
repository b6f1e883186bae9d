/*
 * Exposes web-tool UI state to observers as LiveEvents and turns UI requests into events or browse
 * operations. The close, back and reload requests each set their event to true. saveSnapshot
 * writes a bitmap into the project's images directory and builds a snapshot operation around a new
 * image asset. navigateTo sends a VISIT_PAGE payload to browseWrapper and does nothing until a
 * wrapper is set.
 */
package com.evnenor.tools.webpuppettool

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.evnenor.core.assets.MCImageAsset
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCWebPuppetTrackManager
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.operations.BrowseOperation
import com.evnenor.projectstorage.ProjectPathNames
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.tools.operationwrappers.BrowseOperationWrapper
import com.evnenor.tools.operationwrappers.BrowseSnapshotOperationWrapper
import com.evnenor.utility.BitmapUtility
import java.io.File

class EditWebPuppetViewModel : ViewModel(), IEditWebPuppetViewModel {
    override val visibilityEvent = LiveEvent<Boolean>()
    override val toolbarEvent = LiveEvent<Boolean>()
    override val navigationEvent = LiveEvent<IEditWebPuppetViewModel.NavigationState>()
    /**
     * These events and errorEvent belong only to this class and are not part of
     * IEditWebPuppetViewModel.
     */
    val reloadEvent = LiveEvent<Boolean>()
    val closeEvent = LiveEvent<Boolean>()
    val backEvent = LiveEvent<Boolean>()

    override val stateEvent: LiveEvent<Boolean> = LiveEvent()

    val errorEvent = LiveEvent<Int>()

    override val loadingEvent = LiveEvent<String>()
    override val progressEvent = LiveEvent<Int>()
    override val titleEvent = LiveEvent<String?>()
    override val urlEvent = LiveEvent<String?>()

    var browseWrapper: BrowseOperationWrapper? = null
    var puppet: IWebPuppet? = null


    override fun saveSnapshot(
        bitmap: Bitmap?,
        puppet: IWebPuppet,
    ) {
        // A null bitmap saves nothing and creates no operation.
        bitmap?.let {
            val asset = MCImageAsset("", "png", it.width, it.height)
            // The file name is the new asset's canonicalUniqueID plus ".png", under the images
            // directory of ProjectStorageHandler.baseDir.
            val imagePath = ProjectStorageHandler.baseDir
                .resolve(ProjectPathNames.imagesDir).resolve(asset.canonicalUniqueID + ".png").absolutePath
            val imageFile = File(imagePath)
            // Creates the images directory if it is missing, so the write does not fail on a new
            // project.
            imageFile.parentFile?.apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            // Written through BitmapUtility.saveAsJpeg with quality 70.
            BitmapUtility.saveAsJpeg(it, imageFile.absolutePath, 70, Bitmap.CompressFormat.JPEG)


            // A placeholder is requested only when the track manager is disabled, the history is
            // non-empty and the latest page is not loaded; e.g. a history of 3 checks
            // isPageLoaded(3). Both casts require the puppet's trackManager to be an
            // IMCWebPuppetTrackManager.
            val shouldCreatePlaceholder = !(puppet.trackManager as IMCWebPuppetTrackManager).isEnabled &&
                    puppet.history.size > 0 &&
                    !(puppet.trackManager as IMCWebPuppetTrackManager).isPageLoaded(puppet.history.size)

            // The wrapper receives the asset and the placeholder flag, and then canApply is called
            // on it.
            val wrapper = BrowseSnapshotOperationWrapper(puppet, asset, shouldCreatePlaceholder)
            wrapper.canApply()
        }
    }

    override fun requestClose() {
        closeEvent.setValue(true)
    }

    override fun requestBack() {
        backEvent.setValue(true)
    }

    override fun requestReload() {
        reloadEvent.setValue(true)
    }

    fun updateNavigation(
        canGoBack: Boolean,
        canGoForward: Boolean,
    ) {
        // Each call publishes a new NavigationState holding both flags together.
        navigationEvent.setValue(
            IEditWebPuppetViewModel.NavigationState(
                canGoBack = canGoBack,
                canGoForward = canGoForward
            )
        )
    }

    /**
     * The toolbar shows the stop button while a page loads and the refresh button otherwise.
     */
    fun setLoading(loading: Boolean) {
        toolbarEvent.setValue(loading)
    }

    fun setUrl(url: String?) {
        urlEvent.setValue(url)
    }

    fun updateVisibility(visible: Boolean) {
        visibilityEvent.setValue(visible)
    }

    fun navigateTo(url: String) {
        browseWrapper ?: return

        // An empty URL is also ignored, so no VISIT_PAGE payload is built for it.
        if (url.isEmpty()) {
            return
        }

        val payload = BrowseOperation.Payload()
        payload.commandType = BrowseOperation.CommandType.VISIT_PAGE
        payload.url = url
        browseWrapper?.updateOperation(payload)
    }
}
