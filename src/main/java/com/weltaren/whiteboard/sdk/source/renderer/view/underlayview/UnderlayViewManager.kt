/*
 * Hosts native views for whiteboard underlay objects inside a ViewGroup by registering callbacks
 * on Underlay during construction. The add callbacks create or fetch a view for an identifier,
 * record it in objectViews and add it to the ViewGroup. The update callback resizes, transforms
 * and reorders that view, and the visibility and remove callbacks find it by identifier. The
 * ViewGroup is held weakly; once it is collected, the add callbacks return false and update and
 * remove do nothing.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.underlayview

import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.toMatrix
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotification
import com.weltaren.whiteboard.sdk.api.notifications.PlatformSpecificNotificationType
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.source.multimedia.video.IVideoPlayer
import com.weltaren.whiteboard.sdk.source.multimedia.video.IVideoRecorder
import com.weltaren.whiteboard.sdk.source.textedit.ITextEditController
import com.weltaren.whiteboard.sdk.source.utility.ViewUtility
import com.weltaren.whiteboard.sdk.source.utility.applyMatrixToView
import com.weltaren.whiteboard.sdk.source.webview.IWebViewController
import com.weltaren.whiteboard.sdk.source.wrappers.AddUnderlayTextObjectCallback
import com.weltaren.whiteboard.sdk.source.wrappers.AddUnderlayVideoObjectCallback
import com.weltaren.whiteboard.sdk.source.wrappers.AddUnderlayVideoRecorderCallback
import com.weltaren.whiteboard.sdk.source.wrappers.AddUnderlayWebObjectCallback
import com.weltaren.whiteboard.sdk.source.wrappers.RemoveUnderlayObjectCallback
import com.weltaren.whiteboard.sdk.source.wrappers.Underlay
import com.weltaren.whiteboard.sdk.source.wrappers.UpdateUnderlayObjectCallback
import com.weltaren.whiteboard.sdk.source.wrappers.UpdateUnderlayObjectVisibilityCallback
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class UnderlayViewManager(underlayView: ViewGroup,
                          private val densityProvider: IDensityProvider,
                          private var notificationsRef: WeakReference<INotifications> = WeakReference(null)
): IUnderlayViewManager {
    /**
     * Maps each identifier to its view. Update, visibility and remove ignore identifiers that are
     * not in this map.
     */
    private val objectViews = mutableMapOf<String, View>()
    /**
     * Holds the last zPosition received per identifier. It is used to compute child order and to
     * skip reordering when the value has not changed.
     */
    private val zPositions = mutableMapOf<String, Double>()

    companion object {}

    override fun setNotifications(notifications: WeakReference<INotifications>) {
        // Only the reference is stored, and each notification goes to whatever the reference
        // points to at posting time.
        notificationsRef = notifications
    }

    private fun getDensity(): Float {
        return densityProvider.density
    }

    init {
        // A WeakReference, so the registered callbacks do not keep the ViewGroup alive.
        val rawUnderlayViewRef = WeakReference(underlayView)

        Underlay.setAddUnderlayVideoObjectCallback(AddUnderlayVideoObjectCallback { identifier, videoPlayerInterfaceAndroid ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                val videoPlayer = (videoPlayerInterfaceAndroid as? IVideoPlayer)
                    ?: return@AddUnderlayVideoObjectCallback false

                // The add callback returns false when the ViewGroup is gone or the object is not
                // an IVideoPlayer. Otherwise the player renders into this new TextureView.
                val textureView = TextureView(underlayView.context)
                videoPlayer.setTextureView(textureView)
                objectViews[identifier] = textureView
                underlayView.addView(textureView)
                true
            } ?: false
        })

        Underlay.setAddUnderlayVideoRecorderCallback(AddUnderlayVideoRecorderCallback { identifier, videoRecorderInterfaceAndroid ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                val videoRecorder = (videoRecorderInterfaceAndroid as? IVideoRecorder)
                    ?: return@AddUnderlayVideoRecorderCallback false

                val previewView = PreviewView(underlayView.context).apply {
                    // COMPATIBLE makes PreviewView draw through a TextureView, which follows view
                    // transforms such as the matrix applied on update. FIT_CENTER keeps the whole
                    // camera frame visible.
                    setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                    scaleType = PreviewView.ScaleType.FIT_CENTER
                }
                videoRecorder.setPreviewView(previewView)
                objectViews[identifier] = previewView
                underlayView.addView(previewView)
                true
            } ?: false
        })

        Underlay.setAddUnderlayWebObjectCallback(AddUnderlayWebObjectCallback { identifier, webViewControllerInterfaceAndroid ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                val webViewController = (webViewControllerInterfaceAndroid as? IWebViewController)
                    ?: return@AddUnderlayWebObjectCallback false

                webViewController.attach(underlayView.context)
                // Web view notifications are forwarded through postNotification.
                webViewController.setListener {
                    postNotification(it as PlatformSpecificNotification<out PlatformSpecificNotificationType, *>)
                }
                // A null webView makes the add fail, even though attach and the listener have
                // already been applied.
                webViewController.webView?.let {
                    objectViews[identifier] = it
                    underlayView.addView(it)
                    true
                } ?: false
            } ?: false
        })

        Underlay.setAddUnderlayTextObjectCallback(AddUnderlayTextObjectCallback { identifier, textEditControllerInterfaceAndroid ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                val textEditController = (textEditControllerInterfaceAndroid as? ITextEditController)
                    ?: return@AddUnderlayTextObjectCallback false

                textEditController.setContext(underlayView.context)
                // A null EditText makes the add fail after setContext has already run.
                textEditController.createEditText()?.let {
                    objectViews[identifier] = it
                    underlayView.addView(it)
                    true
                } ?: false
            } ?: false
        })


        Underlay.setUpdateUnderlayObjectCallback(UpdateUnderlayObjectCallback { identifier, transform, bounds, zPosition ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                val objectView = objectViews[identifier] ?: return@UpdateUnderlayObjectCallback
                // Bounds are rounded to whole pixels, for example 100.4 by 50.6 becomes 100 by 51.
                val width = bounds.width.roundToInt()
                val height = bounds.height.roundToInt()
                if (objectView.width != width || objectView.height != height) {
                    // Only the size changes; left and top keep their current values.
                    objectView.layout(
                        objectView.left,
                        objectView.top,
                        objectView.left + width,
                        objectView.top + height
                    )
                }

                val density = getDensity()
                val matrix = AffineTransform(
                    transform.a,
                    transform.b,
                    transform.c,
                    transform.d,
                    transform.tx,
                    transform.ty
                ).toMatrix().apply {
                    // postScale applies after the transform, so translation is scaled as well.
                    // With density 2.0, a tx of 10 becomes 20 pixels.
                    postScale(density, density)
                }
                objectView.applyMatrixToView(matrix)

                // Reordering happens only when this object's zPosition differs from the last
                // recorded value, including the first update for it.
                if (zPositions[identifier] != zPosition) {
                    zPositions[identifier] = zPosition

                    // Sorts all recorded objects by z in ascending order and uses this object's
                    // rank as the child index. For example, with a at 1.0, b at 3.0 and new c at
                    // 2.0, the order is a, c, b, so c moves to index 1. Objects that never
                    // received an update are not counted.
                    zPositions.toList().sortedBy { it.second }
                        .indexOf(Pair(identifier, zPosition))
                        .takeIf { it != -1 }
                        ?.let {
                            // If the pair cannot be found in the sorted list, an error is logged
                            // and the view stays where it is.
                            ViewUtility.moveChildToIndex(underlayView, objectView, it)
                        } ?: SentryLogcatAdapter.e("UnderlayManager", "Underlay.setUpdateUnderlayObjectCallback: zPosition index error!")

                }
            } ?: return@UpdateUnderlayObjectCallback
        })

        // This callback uses only objectViews and does not check the ViewGroup reference. Its
        // underlayView parameter is the object's own view.
        Underlay.setUpdateUnderlayObjectVisibilityCallback(UpdateUnderlayObjectVisibilityCallback { identifier, visible ->
                objectViews[identifier]?.let { underlayView ->
                    underlayView.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                        View.INVISIBLE
                    }
                }
        })

        // An unknown identifier does nothing. A known one loses its view, its map entry and its
        // recorded zPosition together.
        Underlay.setRemoveUnderlayObjectCallback(RemoveUnderlayObjectCallback { identifier ->
            rawUnderlayViewRef.get()?.let { underlayView ->
                objectViews.remove(identifier)?.let {
                    underlayView.removeView(it)
                    zPositions.remove(identifier)
                }
            }
        })
    }

    private fun postNotification(notification: PlatformSpecificNotification<out PlatformSpecificNotificationType, *>) {
        // A collected reference, or the default empty one, drops the notification silently.
        val notifications = notificationsRef.get()
        notifications?.post(notification)
    }
}
