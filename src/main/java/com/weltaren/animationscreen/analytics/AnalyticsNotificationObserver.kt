/*
 * Turns whiteboard SDK tool and collaboration notifications into analytics events. Construction
 * launches coroutine collectors: two watch the editor tool and the pointer type and raise flags,
 * and one waits for the SDK store to report a loaded project before registering the notification
 * handlers. Each handler reads the current editor, text, tools or collaboration store value at the
 * moment its notification arrives and passes it to AnalyticsUtility. The flags link both sides: a
 * tool or pointer choice is reported only when a matching action notification follows it, and that
 * handler then clears the flag.
 */
package com.weltaren.animationscreen.analytics

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.notifications.CollaborationNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidAddShapeObjectNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidFinishDrawingNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.ToolsNotification
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Observation starts inside init, so constructing the instance is enough; there is no separate
 * start call to make.
 */
@Singleton
class AnalyticsNotificationObserver(
    private val sdk: IWhiteboardSdk,
    private val notifications: INotifications,
    private val projectEditor: IProjectEditor,
    private val textEditor: ITextEditor,
    private val toolsConfigurator: IToolsConfigurator,
    private val collaboration: ICollaboration
) : IAnalyticsNotificationObserver {

    /**
     * Set when the editor tool becomes Zoom and cleared only by the DidTransformCanvas handler, so
     * only the first canvas transform after Zoom is emitted gets reported.
     */
    private var zoomToolActive = false

    /**
     * Raised on any pointer-type emission and cleared once DidUsePointer reports, so the pointer
     * type is sent on the first pointer use after a change.
     */
    private var pointerChanged = false
    /**
     * Set when the tool becomes Hand and cleared by the DidTransformObjects handler after it sends
     * the canvas-reset event.
     */
    private var handToolActive = false

    /**
     * SupervisorJob keeps the collectors independent: an exception in one coroutine does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        observeToolChanges()
        observeProjectLoaded()
    }

    private fun observeProjectLoaded() {
        scope.launch {
            // distinctUntilChanged makes handlers register once per false-to-true change of
            // projectLoaded, not on every store emission; a later reload registers them again.
            sdk.store
                .map { it.projectLoaded }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        subscribeNotifications()
                    }
                }
        }
    }

    private fun observeToolChanges() {
        scope.launch {
            // Choosing any other tool leaves both flags unchanged, so a stale Zoom or Hand flag
            // can still be consumed later.
            projectEditor.store.map { it.tool }.collectLatest {
                if (it == ProjectEditionTool.Zoom) {
                    zoomToolActive = true
                } else if (it == ProjectEditionTool.Hand) {
                    handToolActive = true
                }
            }
        }

        scope.launch {
            toolsConfigurator.store
                .map { it.pointerType }
                .collectLatest {
                    // The emitted value is ignored; the handler reads the current pointer type
                    // from the store when it reports.
                    pointerChanged = true
                }
        }
    }

    private fun subscribeNotifications() {
        val domain = Notifications.NotificationDomain.Tools
        // Each handler below first checks the notification type with a safe cast and silently
        // returns on a mismatch.
        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidTransformCanvas.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            // Example: tool switches to Zoom, the flag becomes true, the next canvas transform
            // reports whether the camera follows zoom and resets the flag, and further transforms
            // report nothing.
            if (zoomToolActive) {
                AnalyticsUtility
                    .notifyRecordableChanged(projectEditor.store.value.isCameraFollowingZoom)
                zoomToolActive = false
            }
        }
        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidAddTextObject.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            AnalyticsUtility
                .notifyFontChanged(
                    textEditor.store.value.fontFamily.value,
                    textEditor.store.value.size.roundToInt()
                )
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidFinishDrawing.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            val drawingNotification = notification as DidFinishDrawingNotification
            // Metadata is looked up by the drawing's uniqueId; when the editor returns null, no
            // line counts are sent.
            val drawingMetadata = projectEditor.getDrawingMetadataFor(drawingNotification.value.uniqueId)
            if (drawingMetadata != null) {
                AnalyticsUtility.notifyLineCounts(
                    drawingMetadata.linesCount,
                    drawingMetadata.penLinesCount,
                    drawingMetadata.pencilLinesCount,
                    drawingMetadata.highlighterLinesCount,
                    drawingMetadata.eraserLinesCount
                )
            }
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidUseCutOut.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            AnalyticsUtility
                .notifyCutOut(toolsConfigurator.store.value.cutOutMode)
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidUseFillObject.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            AnalyticsUtility
                .notifyPresentationEnded()
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidUseFillBackground.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            AnalyticsUtility
                .notifyPresentationEnded()
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidUsePointer.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            // Repeated pointer uses without a new pointer-type emission send nothing.
            if (pointerChanged) {
                AnalyticsUtility
                    .notifyPointerTypeChanged(toolsConfigurator.store.value.pointerType)
                pointerChanged = false
            }
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidTransformObjects.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            // Only an object transform following a Hand selection counts as a canvas reset.
            if (handToolActive) {
                AnalyticsUtility
                    .notifyCanvasReset()
                handToolActive = false
            }
        }

        notifications.subscribeUnsafe(
            domain = domain,
            type = Notifications.ToolsNotificationType.DidAddShapeObject.swigValue()
        ) { notification ->
            notification as? ToolsNotification<*, *> ?: return@subscribeUnsafe
            val drawingNotification = notification as DidAddShapeObjectNotification
            // As with drawings, a null shape lookup means no event is sent.
            val shapeMetadata = projectEditor.getShapeMetadataFor(drawingNotification.value.uniqueId)
            if (shapeMetadata != null) {
                AnalyticsUtility
                    .notifyShapeInserted(
                        shapeMetadata.borderWidth > 0.0,
                        shapeMetadata.shadowVisible,
                        shapeMetadata.type
                    )
            }
        }

        notifications.subscribeUnsafe(
            domain = Notifications.NotificationDomain.Collaboration,
            type = Notifications.CollaborationNotificationType.DidChangeIsOn.swigValue()
        ) { notification ->
            notification as? CollaborationNotification<*, *> ?: return@subscribeUnsafe
            // Only unexpected disconnects are reported; turning collaboration on or off normally
            // sends nothing.
            if (collaboration.store.value.didDisconnectUnexpectedly) {
                AnalyticsUtility
                    .notifyConnectionChanged(
                        networkReachable = NetworkConnectionStatus.isConnectedToNetwork(),
                        reason = collaboration.store.value.lastDisconnectionReason?.reason ?: "Unknown error",
                        roomCode = collaboration.store.value.lastAccessCode,
                        presCode = collaboration.store.value.cloudProjectCode
                    )
            }
        }
    }

}
