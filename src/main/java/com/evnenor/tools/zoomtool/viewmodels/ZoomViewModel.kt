/*
 * Connects the camera zoom and double-tap services to the zoom tool screen, which observes the
 * LiveEvent fields. Service callbacks reach cameraUpdateEvent and toolZoomEvent through two
 * observer objects that refreshCamera registers and unregisterObservers removes, so those updates
 * arrive only between those calls. Mode changes and dismissal compute a zoom matrix for the
 * current slide, store an UpdateCameraData as the service's pendingUpdate, then set the canvas
 * zoom matrix.
 */
package com.evnenor.tools.zoomtool.viewmodels

import androidx.lifecycle.ViewModel
import collaborationObserver.ZoomMatrixPredicate
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.operations.ZoomOperation
import com.evnenor.operations.ZoomOperationNotSendable
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.DetachType
import com.evnenor.tools.zoomtool.model.UpdateCameraData
import com.evnenor.tools.zoomtool.model.ZoomToolButtonState
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.tools.zoomtool.services.CameraZoomService
import com.evnenor.tools.zoomtool.services.ZoomToolDoubleTapService
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import com.evnenor.utility.DeviceUtility
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ZoomViewModel (internal val cameraZoomService: CameraZoomService,
                      private val zoomToolDoubleTapService: ZoomToolDoubleTapService
): ViewModel (), IZoomViewModel {

    private var zoomActive = false
    private var cameraLocked = false


    override val isActive: Boolean get() = cameraZoomService.project.isModified

    override val cameraMode: CameraMode get() = cameraZoomService.cameraMode

    override val cameraUpdateEvent = LiveEvent<UpdateCameraData>()
    override val cameraResetEvent = LiveEvent<Boolean>()
    override val snackbarEvent = LiveEvent<Boolean>()

    override val closeEvent = LiveEvent<Boolean>()
    override val cameraModeEvent = LiveEvent<CameraMode>()

    override val applyCameraEvent = LiveEvent<Boolean>()
    override val toolZoomEvent = LiveEvent<ZoomWithActionData>()
    override val toastEvent = LiveEvent<Boolean>()

    override var buttonState: ZoomToolButtonState = ZoomToolButtonState.Reset
    override val zoomInEvent = LiveEvent<Boolean>()

    /**
     * Single instances, so unregisterObservers removes exactly the objects refreshCamera added.
     */
    private val cameraObserver = CameraObserver(this)
    private val zoomObserver = ZoomObserver(this)

    override fun setSaveEnabled(isEnabled: Boolean) {
        cameraLocked = isEnabled
    }

    override fun setCameraLocked(isLocked: Boolean) {
        zoomActive = isLocked
    }

    /**
     * applyCameraMode assigns and announces the mode again after this.
     */
    override fun applyBasicCameraMode() {
        val mode = CameraMode.Basic
        cameraZoomService.cameraMode = mode
        cameraModeEvent.setValue(mode)
        applyCameraMode(mode, DetachType.Default)
    }

    override fun isZoomEnabled(): Boolean {
        return cameraLocked
    }

    override fun zoomToPuppetAt(x: Float, y: Float, callback: ZoomMatrixPredicate) {
        // first canvas puppet under the given point, or none
        val puppet = zoomToolDoubleTapService.project.getCurrentSlide().canvasPuppets
            .firstOrNull { it.containsPoint(x, y) }
        // When no puppet contains the point, null is passed on with the callback.
        zoomToolDoubleTapService.zoomToPuppet(puppet, callback)
    }

    override fun isTouchAllowed(touchPoint: ZoomMatrixPredicate): Boolean {
        return zoomToolDoubleTapService.zoomToPuppet(null, touchPoint)
    }

    /**
     * Fits rect inside the screen and applies that zoom to the current slide's canvas; throws
     * without a current slide.
     */
    override fun zoomToRect(rect: MCRect) {
        val project = cameraZoomService.project
        val screenSize = project.metadata.mScreenSize
        val screenRect = MCRect(0f, 0f, screenSize.mWidth, screenSize.mHeight)
        val slide = project.currentSlide!!
        val screenTransform = project.metadata.mScreenTransform

        // scale at which rect fills the screen
        val scale = min(screenRect.width / rect.width, screenRect.height / rect.height)
        // Example: a 1000x500 screen and a 200x200 rect give min(5, 2.5) = 2.5, so the whole rect
        // fits and inverseScale is 0.4; a zero-width rect gives an infinite width ratio, so the
        // height ratio decides.
        val point = rect.mPoint
        val inverseScale = 1f / scale
        val matrix = MatrixUtility.createMatrix(point.mX, point.mY, inverseScale, inverseScale, 0f)
        // Appends the matrix computed from this one, the canvas camera zoom and the screen
        // transform.
        matrix.postConcat(
            ZoomUtils.computeCameraMatrix(
                matrix,
                slide.canvas.cameraZoomMatrix,
                screenTransform
            )
        )

        // Converted to screen coordinates, then to the affine transform the zoom payload carries.
        val transform = MatrixUtility.toAffineTransform(ScreenTransformUtility.toScreenMatrix(matrix))
        val payload = ZoomOperation.Payload(transform)
        val operation = ZoomOperationNotSendable(project.currentSlide!!.canvas)
        // The payload is set between start and finish of the operation.
        operation.prepare()
        operation.start()
        operation.setPayload(payload)
        operation.finish()
    }

    override fun confirm() {
        cameraResetEvent.setValue(true)
    }

    override val isAnimating: Boolean get() = zoomActive

    override fun cancel() {
        cameraZoomService.refreshCameraZoom()
    }

    /**
     * Removing before adding keeps repeated calls from registering an observer twice.
     */
    override fun refreshCamera() {
        cameraZoomService.removeCameraObserver(cameraObserver)
        cameraZoomService.addCameraObserver(cameraObserver)
        val slide = cameraZoomService.project.currentSlide
        slide?.canvas?.addZoomChangeListener(cameraZoomService)
        cameraZoomService.removeZoomObserver(zoomObserver)
        cameraZoomService.addZoomObserver(zoomObserver)
    }

    /**
     * The mode is set and announced first; the zoom is recomputed only when the project has a
     * screen size.
     */
    override fun applyCameraMode(cameraMode: CameraMode, detachType: DetachType) {
        cameraZoomService.cameraMode = cameraMode
        cameraModeEvent.setValue(cameraMode)
        val project = cameraZoomService.project
        project.metadata.mScreenSize?.let {
            val percentageScaling = detachType.partOfScreen
            val partSize = DeviceUtility.getScreenSize()
            val mediaRect =
                MCRect(0f, 0f, it.mWidth, it.mHeight)

            val mcMatrix = EE4AMatrix()

            // cameraRect - zoom matrix needed to display mediaRect fully and centered
            val rectScale = max(
                mediaRect.width / partSize.mWidth,
                mediaRect.height / partSize.mHeight
            )
            // Example: 1920x1080 media on a 1080x1920 device gives rectScale 1.78; with
            // partOfScreen 1 the scale is 0.5625, the mapped rect 1080x607.5, so moveX is 0 and
            // moveY is 656.25.
            val scale: Float = percentageScaling / rectScale

            // scaling zoom by zoom factor μ
            mcMatrix.postScale(scale, scale)

            // calculate camera rectangle
            mcMatrix.mapRect(mediaRect)

            // calculate move to display  part rect fully in screen rect and set it центре
            val moveX: Float = abs(partSize.mWidth - mediaRect.width) / 2f
            // Both moves read mediaRect after mapRect, so they use the scaled size.
            val moveY: Float = abs(partSize.mHeight - mediaRect.height) / 2f

            mcMatrix.postTranslate(moveX, moveY)

            //  get  zoomMatrix
            val state = project.currentSlide!!
            val rotationZoom =
                state.canvas.cameraZoomMatrix

            val screenTransformMatrix =
                project.metadata.mScreenTransform
            // compensate the rotation
            val rotatedZAndMatrix = ZoomUtils.computeCameraMatrix(
                mcMatrix,
                rotationZoom,
                screenTransformMatrix
            )

            // Appended after scale and translation, so the compensation acts on the centred
            // result.
            mcMatrix.postConcat(rotatedZAndMatrix)

            //  Mcrect from zoom matrix
            val zM = state.canvas.cameraZoomMatrix

            // computeZoomMatrix takes false here; dismiss passes true.
            val cameraRect =
                cameraZoomService.getCameraRect(ZoomUtils.computeZoomMatrix(mcMatrix, zM, false))
            // The new camera rect fills the second slot of getCameraVisibility and
            // UpdateCameraData; dismiss fills the first.
            val diff = cameraZoomService.getCameraVisibility(null, cameraRect, true)
            // The last flag is true only for an invalid slide while the service's zoom tool is
            // active.
            val model = UpdateCameraData(
                null,
                cameraRect,
                true,
                diff,
                !state.isValid && cameraZoomService.zoomToolActive
            )
            // The model is stored before the canvas matrix changes, so it is already set when
            // setZoomMatrix runs.
            cameraZoomService.pendingUpdate = model
            state.canvas.setZoomMatrix(mcMatrix)
        }
    }

    override fun setSaveEnabledZoom(isEnabled: Boolean) {
        cameraZoomService.project.isModified = isEnabled
    }

    /**
     * Does nothing without a current slide; otherwise queues the camera rect as pendingUpdate,
     * then resets the canvas zoom.
     */
    override fun dismiss() {
        val eMatrix = EE4AMatrix()
        val slide = cameraZoomService.project.currentSlide
        if (slide != null) {
            val zM = slide.canvas.cameraZoomMatrix
            val cameraRect = cameraZoomService.getCameraRect(
                ZoomUtils.computeZoomMatrix(eMatrix, zM, true)
            )
            val diff = cameraZoomService.getCameraVisibility(cameraRect, null, true)
            val model = UpdateCameraData(
                cameraRect,
                null,
                true,
                diff,
                !slide.isValid && cameraZoomService.zoomToolActive
            )
            cameraZoomService.pendingUpdate = model

            // reset the canvas zoom to a copy of the camera zoom matrix
            slide.canvas.setZoomMatrix(EE4AMatrix(slide.canvas.cameraZoomMatrix))
        }
    }

    /**
     * Order: set and announce the mode, refresh the service's camera zoom, emit closeEvent (true
     * only for Full), then publish the reminder state through start.
     */
    override fun setCameraMode(mode: CameraMode) {
        cameraZoomService.cameraMode = mode
        cameraModeEvent.setValue(mode)
        cancel()
        val bFull = mode == CameraMode.Full
        closeEvent.setValue(bFull)
        start()
    }

    /**
     * Throws without a current slide; otherwise snackbarEvent carries whether its recording
     * service reports it is reminded.
     */
    override fun start() {
        val slide = cameraZoomService.project.currentSlide
        val isReminded = slide!!.recordingService.isReminded()
        snackbarEvent.setValue(isReminded)
    }

    override fun saveCamera() {
        applyCameraEvent.setValue(true)
    }

    override fun stop() {
        val matrix = EE4AMatrix()
        val currentSlide = cameraZoomService.project.currentSlide
        // Throws without a current slide.
        ZoomUtils.applyZoom(currentSlide!!, matrix)
    }

    /**
     * Undoes refreshCamera's observer registrations and detaches the service as a tool listener.
     */
    override fun unregisterObservers() {
        cameraZoomService.removeCameraObserver(cameraObserver)
        cameraZoomService.removeZoomObserver(zoomObserver)

        (ToolsManager.getInstance() as ToolsManager).removeToolListener(cameraZoomService)
    }

}
