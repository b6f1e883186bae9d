/*
 * Chooses the ActivDraw controller for the running device. From Android 12 (API level S) it builds
 * a TransactionActivDrawController over the texture view and the native manager. On older versions
 * it logs an error and returns a controller that ignores state changes.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

import android.os.Build
import android.view.TextureView
import io.sentry.android.core.SentryLogcatAdapter

internal object ActivDrawControllerFactory {

    fun createController(
        textureView: TextureView,
        nativeActivDrawManager: com.weltaren.whiteboard.sdk.source.wrappers.ActivDrawManager
    ): IActivDrawController {
        // Build.VERSION_CODES.S is API level 31, so API 30 takes the else branch.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TransactionActivDrawController(
                textureView,
                nativeActivDrawManager
            )
        } else {
            SentryLogcatAdapter.e("ActivDrawControllerFactory", "ActivDraw is only supported on Android 12 and above.")
            EmptyActivDrawController()
        }
    }
}
