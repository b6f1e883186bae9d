/*
 * Helpers for taking a new photo with a camera app. They request camera permission, choose where
 * the photo will be written, and register that target and a listener with a NewImageResultHandler.
 * They then launch a camera chooser through an ActivityResultLauncher. When
 * hasMatchingSystemSignature is true the output goes to a new MediaStore entry; otherwise it goes
 * to a file under the temporary Camera path, shared through getFileUri. handleCameraResult turns
 * the returned Intent into a File for the handler, and showUserError both reports and displays
 * failures.
 */
package com.weltaren.animationscreen.multimedia.utility

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.MediaUtility
import com.evnenor.utility.UriUtility
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.insertobjects.placeholders.NewImageResultHandler
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.storage.fileutils.getFileUri
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A top-level property, so it is computed once, on first use of any member of this file. The
 * application and its entry point must be ready by then.
 */
val cameraFolder: String = EntryPointAccessors.fromApplication(
    ExplainApplication.getInstance(),
    InjectionEntryPoint::class.java
)
    .cacheStoreManager
    .getTemporaryFilePath("Camera")

/**
 * The timestamp has second precision, so two captures in the same second get the same name.
 */
fun createImageFileName(): String {
    val timeStamp = SimpleDateFormat(
        "yyyyMMdd_HHmmss",
        Locale.getDefault()
    ).format(Date())

    return "IMG_$timeStamp.png"
}

/**
 * ContentResolver.insert returns null when the row cannot be created, and that null is passed on
 * to the caller.
 */
fun createMediaStoreUri(displayName: String): Uri? {
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
    }
    return ExplainApplication
        .getInstance()
        .contentResolver
        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}

fun handleCameraResult(
    newImageResultHandler: NewImageResultHandler,
    resultCode: Int,
    data: Intent?
) {
    // A cancelled or failed capture returns here without calling deliverResult, so the handler is
    // not notified.
    if (resultCode != Activity.RESULT_OK) {
        return
    }

    val imagePath: String? = data?.data?.path
    // A missing Intent, a missing Uri or an empty path delivers null.
    val pendingFile = if (!imagePath.isNullOrEmpty()) File(imagePath) else null
    newImageResultHandler.deliverResult(pendingFile)
}

fun showUserError(fragmentManager: FragmentManager, errorData: ErrorData) {
    val userErrorService = UserErrorService()
    // The error is reported before the dialog is shown.
    userErrorService.reportError(errorData)
    DialogFactory.showErrorDialog(fragmentManager, errorData)
}

fun runWithCameraPermission(activity: FragmentActivity, onGranted: () -> Unit) {
    // onGranted runs either from the granted callback or right away when the request returns true.
    // Denial does nothing.
    val granted = PermissionsUtility.requestSinglePermission(
        activity,
        android.Manifest.permission.CAMERA,
        object : PermissionsUtility.OnPermissionDecisionListener {
            override fun onPermissionsGranted(permissions: List<*>?) {
                onGranted()
            }

            override fun onPermissionsDenied(permissions: List<*>?) {}
        }
    )

    if (granted) {
        onGranted()
    }
}

fun launchCameraForImage(
    activity: FragmentActivity,
    newImageResultHandler: NewImageResultHandler,
    cameraIntentLauncher: ActivityResultLauncher<Intent>,
    listener: NewImageResultHandler.ICameraResultListener
) {

    //Creating File and opening it with Camera.
    val fileName = createImageFileName()
    // Both values are assigned exactly once in either branch below.
    val pendingFile: File

    val displayFriendlyUri: Uri?
    if (AndroidUtility.hasMatchingSystemSignature()) {
        displayFriendlyUri = createMediaStoreUri(fileName)
        // If the MediaStore Uri is null or cannot be resolved to a path, the file falls back to
        // the Camera folder. EXTRA_OUTPUT still receives the MediaStore Uri in that case.
        pendingFile = UriUtility.resolvePath(activity, displayFriendlyUri)
            ?.let { File(it) }
            ?: File("$cameraFolder${File.separator}$fileName")
    } else {
        val contentUri: Uri?
        pendingFile = File("$cameraFolder${File.separator}$fileName")
        contentUri = pendingFile.getFileUri()
        displayFriendlyUri = contentUri
    }

    // Both are set before launch, so the handler already has them when the result arrives.
    newImageResultHandler.setListener(listener)
    newImageResultHandler.setPendingFile(pendingFile)

    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        putExtra(MediaStore.EXTRA_OUTPUT, displayFriendlyUri)
        // Lets the camera app that receives the Intent read the output Uri.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooserIntent = MediaUtility.createCameraChooser(activity, intent)
    // A null result means no installed app can handle the chooser, so a NoCameraAppFound error is
    // shown instead.
    if (chooserIntent.resolveActivity(activity.packageManager) != null) {
        cameraIntentLauncher.launch(chooserIntent)
    } else {
        val errorData = ErrorData(KnownError.NoCameraAppFound)
        showUserError(activity.supportFragmentManager, errorData)
    }
}
