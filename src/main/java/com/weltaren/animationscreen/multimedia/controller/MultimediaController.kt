/*
 * Connects a host activity's image, video and audio insertion and its media control panels to the
 * multimedia store and two view models. bind registers a camera result launcher, then subscribes
 * to view models scoped to the activity. Their LiveData events run permission checks, then open
 * the camera or send one new object to the import view model. Changes to the store's active player
 * IDs rebuild the control panels. One result handler is shared by the camera launch and the
 * returned result, and every lateinit field is set only in bind, before any observer is
 * registered.
 */
package com.weltaren.animationscreen.multimedia.controller

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.insertobjects.placeholders.NewImageResultHandler
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.multimedia.IMultimediaObjectUI
import com.weltaren.animationscreen.multimedia.MultimediaObjectUI
import com.weltaren.animationscreen.multimedia.utility.handleCameraResult
import com.weltaren.animationscreen.multimedia.utility.launchCameraForImage
import com.weltaren.animationscreen.multimedia.utility.runWithCameraAndMicPermissions
import com.weltaren.animationscreen.multimedia.utility.runWithCameraPermission
import com.weltaren.animationscreen.multimedia.viewmodel.IMultimediaViewModel
import com.weltaren.animationscreen.multimedia.viewmodel.MultimediaViewModel
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorFileDestination
import com.weltaren.animationscreen.tools.imageeditor.views.ImageEditorDialog
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.api.multimedia.IMultimedia
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Singleton
class MultimediaController(private val multimedia: IMultimedia) : IMultimediaController {

    /**
     * The same instance goes to launchCameraForImage and to handleCameraResult, so the launch and
     * the result the launcher returns pass through one object.
     */
    private val imageResultHandler = NewImageResultHandler()
    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraIntentLauncher: ActivityResultLauncher<Intent>
    private lateinit var importObjectsViewModel: ImportObjectsViewModel
    private lateinit var multimediaViewModel: IMultimediaViewModel

    override fun bind(activity: FragmentActivity) {
        // registerForActivityResult must be called before the activity reaches STARTED, so bind
        // belongs in early setup such as onCreate. The launcher is assigned before the observers
        // because the image insert path reads it.
        cameraIntentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onCameraResult(result) }
        registerMultimediaViewModelEvents(activity)
        registerImportObjectsViewModelEvents(activity)
    }

    private fun onPlayersChanged(activity: FragmentActivity, newPlayerIds: List<String>) {
        // The lambda is how showControlPanels gets a panel UI for a given player ID.
        multimediaViewModel.showControlPanels(newPlayerIds) { id ->
            createMultimediaObjectUI(activity, id)
        }
    }

    private fun createMultimediaObjectUI(activity: FragmentActivity, id: String): IMultimediaObjectUI {
        return MultimediaObjectUI(activity, id)
    }

    private fun registerImportObjectsViewModelEvents(activity: FragmentActivity) {
        // viewModels() is a lazy delegate; .value resolves it now, storing the instance scoped to
        // this activity. Each handler ignores the Boolean payload, and the observers stop with the
        // activity's lifecycle.
        importObjectsViewModel = activity.viewModels<ImportObjectsViewModel>().value.apply {
            importedItemsEvent.observe(activity) { onInsertVideoEvent(activity, it) }
            busyEvent.observe(activity) { onImageInsertEvent(activity, it) }
            convertedPathEvent.observe(activity) { onRecordAudioEvent(activity, it) }
        }
    }

    private fun registerMultimediaViewModelEvents(activity: FragmentActivity) {
        multimediaViewModel = activity.viewModels<MultimediaViewModel>().value.apply {
            playerStates.observe(activity) { updateMediaVisibility(activity, it) }
            // distinctUntilChanged drops repeated ID lists. For example, emissions [a, b], [a, b],
            // [a] call onPlayersChanged twice: once with [a, b] and once with [a].
            multimedia.store
                .map { state -> state.activePlayerIds }
                .distinctUntilChanged()
                .asLiveData()
                .observe(activity) { onPlayersChanged(activity, it) }
        }
    }

    private fun updateMediaVisibility(activity: FragmentActivity, states: Map<*, *>) {
        // If the layout has no view with this ID, nothing changes. An empty map hides the
        // container and a single entry shows it; with two or more entries the visibility stays as
        // it was.
        activity.findViewById<ViewGroup>(R.id.Rf)?.apply {
            if (states.isEmpty()) {
                visibility = View.GONE
            } else if (states.size == 1) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * ------------ image insertion ---------------
     */
    private fun onImageInsertEvent(activity: FragmentActivity, event: Boolean) {
        launchImageInsert(activity)
    }

    private fun launchImageInsert(activity: FragmentActivity) {
        // The camera opens only once camera permission is granted; the captured file then goes to
        // the image editor.
        runWithCameraPermission(activity) {
            launchCameraForImage(
                activity,
                imageResultHandler,
                cameraIntentLauncher,
                object : NewImageResultHandler.ICameraResultListener {
                    override fun onImageReceived(imageFile: File) = showImageEditor(activity, imageFile)
                }
            )
        }
    }

    private fun showImageEditor(activity: FragmentActivity, imageFile: File) {
        // Wraps the camera's java.io.File in the IFile type the editor dialog takes.
        val file = IFile.from(imageFile)
        // The InsertObject destination sends the edited image to object insertion, not back to a
        // file.
        ImageEditorDialog.show(
            activity.supportFragmentManager,
            file,
            ImageEditorFileDestination.InsertObject
        )
    }

    private fun onCameraResult(result: ActivityResult) {
        // Forwards the result code and data intent to the shared handler that launchCameraForImage
        // was given.
        handleCameraResult(imageResultHandler, result.resultCode, result.data)
    }

    /**
     * -------------- record video ------------ *
     */
    private fun onInsertVideoEvent(activity: FragmentActivity, event: Boolean) {
        // Video recording needs both the camera and the microphone, so the insert waits until the
        // permission helper runs the lambda.
        runWithCameraAndMicPermissions(activity) { startVideoRecording() }
    }

    private fun startVideoRecording() {
        insertObject(NewGraphicPuppetType.VideoFromCamera)
    }

    /**
     * --------- record audio ------------ *
     */
    private fun onRecordAudioEvent(activity: FragmentActivity, event: Boolean) {
        recordAudio(activity)
    }

    private fun recordAudio(activity: FragmentActivity) {
        requestAudioPermissions(activity) { startAudioRecording() }
    }

    private fun startAudioRecording() {
        insertObject(NewGraphicPuppetType.AudioFromMicrophone)
    }

    private fun requestAudioPermissions(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        // A true return runs the action at once below. Otherwise only the listener's granted
        // callback runs it, and a denial does nothing.
        val haveAllPermissions = PermissionsUtility.requestSinglePermission(
            activity,
            android.Manifest.permission.RECORD_AUDIO,
            object : PermissionsUtility.OnPermissionDecisionListener {
                override fun onPermissionsGranted(permissions: List<*>) { onPermissionGranted.invoke() }
                override fun onPermissionsDenied(permissions: List<*>) { }
            }
        )
        if (haveAllPermissions) {
            onPermissionGranted()
        }
    }

    private fun insertObject(puppetType: NewGraphicPuppetType) {
        // Both recording paths insert exactly one object with no placeholder, no fit and no
        // activation; only the puppet type differs.
        importObjectsViewModel.addObjects(
            listOf(
                ObjectToImport(
                    graphicPuppetType = puppetType,
                    placeholderType = PlaceholderType.None,
                    fitType = ImportFitType.None,
                    shouldActivate = false
                )
            )
        )
    }
}
