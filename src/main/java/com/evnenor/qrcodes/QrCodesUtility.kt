/*
 * Top-level helpers for QR codes. The encoding helpers use ZXing's BarcodeEncoder on a new
 * background thread, and the sharing helpers write a bitmap as a PNG into a cache directory before
 * sharing it on the main thread. The scanner helpers register and launch the journeyapps scanner
 * once the camera permission is granted. The callbacks of generateQrCodeAsync run on the worker
 * thread, so callers must post UI work to the main looper themselves, as ShowQrCodeDialog does.
 */
package com.evnenor.qrcodes

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.ShareIntentHelper
import com.evnenor.utility.permissions.PermissionsUtility
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.UUID

/**
 * Resolved once, when this file's top-level state is first initialized, through a Hilt entry point
 * on the application, so the application instance must already exist by then.
 */
val qrCodesDir: File = run {
    val entryPoint = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint::class.java)
    entryPoint.cacheStoreManager.getTemporaryFile("QrCodes")
}

/**
 * Only WriterException is caught and turned into onFailure with the exception text. Any other
 * exception from encodeBitmap propagates to the calling thread.
 */
private inline fun encodeQrCode(
    onSuccess: (Bitmap) -> Unit,
    content: String,
    width: Int,
    height: Int,
    crossinline onFailure: (String) -> Unit
) {
    val barcodeEncoder = BarcodeEncoder()
    try {
        val image = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, width, height)
        onSuccess(image)
    } catch (e: WriterException) {
        e.printStackTrace()
        onFailure(e.toString())
    }
}

internal fun generateQrCodeAsync(
    content: String,
    width: Int,
    height: Int,
    onSuccess: (Bitmap) -> Unit,
    onFailure: (String) -> Unit
) {
    // Both callbacks are invoked on this new thread, not on the caller's thread.
    Thread {
        encodeQrCode(onSuccess, content, width, height, onFailure)
    }.start()
}

internal fun halfSize(width: Int): Int {
    // Integer division truncates, so 301 gives 150.
    return width / 2
}

internal fun saveAndShare(bitmap: Bitmap, activity: FragmentActivity) {
    // A random UUID name gives each share its own file, so earlier shared images are not
    // overwritten.
    val fileName = UUID.randomUUID().toString() + ".png"
    val file = File(qrCodesDir, fileName)
    // The write happens on the calling thread (a worker thread via shareBitmapAsync), and only the
    // share itself is posted to the main looper.
    BitmapUtility.saveToFile(bitmap, file.toString())

    Handler(Looper.getMainLooper()).post {
        shareFile(file, activity)
    }
}

internal inline fun onScanResult(onSuccess: (String) -> Unit, result: ScanIntentResult) {
    // A cancelled scan has null contents and is ignored, so onSuccess only ever receives a
    // non-null string.
    if (result.contents != null) {
        val content = result.contents
        onSuccess(content!!)
    }
}

internal fun registerScanner(fragment: Fragment?, onSuccess: (String) -> Unit) =
    fragment?.registerForActivityResult(ScanContract()) {
        onScanResult(onSuccess, it)
    }

internal fun launchScanner(
    activity: Activity,
    launcher: ActivityResultLauncher<ScanOptions>?,
    prompt: String
) {
    // Returns true when the camera permission is already granted
    if (PermissionsUtility.requestSinglePermission(activity, Manifest.permission.CAMERA, object : PermissionsUtility.OnPermissionDecisionListener {
            // Taken when permission is granted after the prompt; it builds the same options as the
            // immediate path below.
            override fun onPermissionsGranted(permissions: List<*>) {
                val options = ScanOptions()
                options.setPrompt(prompt)
                options.setBeepEnabled(false)
                launcher?.launch(options)
            }

            // A denial does nothing, so the scanner simply does not open.
            override fun onPermissionsDenied(permissions: List<*>) {
            }
        }
    )) {
        // Taken when permission was already granted. In both paths a null launcher means nothing
        // is launched.
        val options = ScanOptions()
        options.setPrompt(prompt)
        options.setBeepEnabled(false)
        launcher?.launch(options)
    }
}

internal fun shareBitmapAsync(activity: FragmentActivity, bitmap: Bitmap) {
    // Moves the PNG write off the calling thread.
    Thread {
        saveAndShare(bitmap, activity)
    }.start()
}

/**
 * Shares the saved PNG through ShareIntentHelper as an image stream titled by
 * R.string.share_qr_code.
 */
private fun shareFile(file: File, activity: FragmentActivity) {
    val shareIntent = ShareIntentHelper.getInstance()
    shareIntent.setTitleResId(R.string.share_qr_code)
    shareIntent.useImageType()
    shareIntent.setStreamFile(file)
    shareIntent.share(activity)
}
