/*
 * Keeps camera rectangle and zoom listeners informed about the main canvas of the project's
 * current slide. Canvas zoom callbacks and tool switches both end in notifyCameraUpdate, which
 * either forwards a queued pendingUpdate or builds an update, taking the rectangle from
 * getCameraRect and its visibility from getCameraVisibility. Zoom callbacks then hand the zoom and
 * camera zoom matrices, with the touch action, to the zoom listeners. The service registers with
 * the tools manager when it is created.
 */
package com.evnenor.tools.zoomtool.services

import com.evnenor.collab.clients.PermissionType
import com.evnenor.core.Project
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.enums.Visibility
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IOnToolTurnOnAndOffListener
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.interfaces.IOnUpdateCamera
import com.evnenor.tools.zoomtool.interfaces.IOnUpdateZoom
import com.evnenor.tools.zoomtool.interfaces.OnUpdateCameraComposite
import com.evnenor.tools.zoomtool.interfaces.OnUpdateZoomComposite
import com.evnenor.tools.zoomtool.model.CameraRectData
import com.evnenor.tools.zoomtool.model.UpdateCameraData
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.tools.zoomtool.utils.ZoomUtils
import com.evnenor.utility.MathUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.workspaces.WorkspaceType

class CameraZoomService(
    internal val project: Project,
    private val preferences: ApplicationPreferences
) : ICameraZoomService, IOnToolTurnOnAndOffListener, MCCanvas.IZoomChangeListener {

    var cameraMode: CameraMode = CameraMode.Basic
    var permission: PermissionType? = null
    val cameraUpdateComposite = OnUpdateCameraComposite()
    val zoomUpdateComposite = OnUpdateZoomComposite()
    /**
     * The next canvas zoom callback sends this instead of a computed update and then clears it, so
     * it is used at most once.
     */
    var pendingUpdate: UpdateCameraData? = null

    /**
     * Whether the zoom or hand tool is turned on; enables the camera button.
     */
    internal var zoomToolActive = true
        set(value) {
            field = value
            // Every assignment, even of an unchanged value, pushes a fresh camera update.
            refreshCameraZoom()
        }

    init {
        (ToolsManager.getInstance() as ToolsManager).addToolListener(this)
    }

    /**
     * Calculates camera rectangle from the project screen size mapped by the given matrix.
     *
     * @param matrix matrix to use as reference to calculation.
     *
     * @return Calculated camerarect data.
     */
    internal fun getCameraRect(matrix: EE4AMatrix): CameraRectData {
        val attachMatrix = EE4AMatrix(matrix)

        val image = project.metadata.mScreenSize.let {
            MCRect(0f, 0f, it.mWidth, it.mHeight)
        }
        // Maps the project screen rectangle from the origin: if the matrix scales by 0.5 and moves
        // by (100, 50), a 1920 x 1080 screen gives the camera rect (100, 50, 1060, 590).
        attachMatrix.mapRect(image)
        val width = image.mSize.mWidth
        val height = image.mSize.mHeight
        val mPoint = image.mPoint

        return CameraRectData(
            rect = MCRect(
                mPoint.mX, mPoint.mY, mPoint.mX + width, mPoint.mY + height
            )
        )
    }

    override fun onToolTurnedOn(toolType: ToolType) {
        // Turning on any other tool clears the flag, and since onToolTurnedOff does nothing, only
        // the next tool switch changes it again.
        zoomToolActive = toolType == ToolType.ZoomTool || toolType == ToolType.HandTool
    }

    override fun onToolTurnedOff(toolType: ToolType) {
        // NOOP
    }

    /**
     * Checks in order: a non-Master permission, a Simple or Presenter workspace, a rectangle off
     * the device screen, then on a valid slide recording or the ShowCameraExportFrame preference.
     * A current slide must exist, since it is read with !!.
     */
    internal fun getCameraVisibility(
        cameraRect: CameraRectData?,
        previousRect: CameraRectData?,
        isDetached: Boolean
    ): Visibility {
        if (permission != null && permission != PermissionType.Master) {
            return Visibility.Invisible
        }

        var isOutside = false
        val currentWorkspaceType = ApplicationPreferences.getInstance().workspaceType
        if (currentWorkspaceType == WorkspaceType.Simple || currentWorkspaceType == WorkspaceType.Presenter) {
            return Visibility.Invisible
        }

        val screenSize = DeviceUtility.getScreenSize()
        // cameraRect is checked first, and previousRect counts only when not detached; with
        // neither, the camera counts as on screen. On a 1080 x 1920 screen, a rect at (1200, 0,
        // 1500, 300) is hidden.
        if (cameraRect != null) {
            val screenRect = MCRect(0f, 0f, screenSize.mWidth, screenSize.mHeight)
            isOutside = !MCRect.intersects(cameraRect.rect, screenRect)
        } else if (previousRect != null && !isDetached) {
            val screenRect = MCRect(0f, 0f, screenSize.mWidth, screenSize.mHeight)
            isOutside = !MCRect.intersects(previousRect.rect, screenRect)
        }

        // skip if outside of the screen
        if (isOutside) {
            return Visibility.Invisible
        }

        if (project.currentSlide!!.isValid) {
            val recordingService = project.currentSlide!!.recordingService
            // While recording, an attached previous rectangle that is on screen stays visible even
            // when the export frame preference is off.
            if (recordingService.isRecording() && previousRect != null && !isDetached) {
                val screenRect = MCRect(0f, 0f, screenSize.mWidth, screenSize.mHeight)
                isOutside = !MCRect.intersects(previousRect.rect, screenRect)
                if (!isOutside) {
                    return Visibility.Visible
                }
            }
            ApplicationPreferences.getInstance()
            // Outside that case, a valid slide shows the camera only when this preference is true;
            // it defaults to false.
            if (!ApplicationPreferences.sharedPreferences.getBoolean(
                    "ShowCameraExportFrame", false
                )
            ) {
                return Visibility.Invisible
            }
        }
        return Visibility.Visible
    }

    fun addCameraObserver(listener: IOnUpdateCamera) {
        this.cameraUpdateComposite.listeners.add(listener)
    }

    fun addZoomObserver(listener: IOnUpdateZoom) {
        this.zoomUpdateComposite.listeners.add(listener)
    }

    fun removeCameraObserver(listener: IOnUpdateCamera) {
        this.cameraUpdateComposite.listeners.remove(listener)
        // Also detaches this service from the current canvas zoom events once no camera
        // listeners remain.
        if (this.cameraUpdateComposite.listeners.isEmpty()) {
            project.currentSlide?.mainCanvas?.removeZoomChangeListener(this)
        }
    }

    fun removeZoomObserver(listener: IOnUpdateZoom) {
        this.zoomUpdateComposite.listeners.remove(listener)
    }

    /**
     * Forces camera zoom to be refreshed.
     * This will cause new update of camera rectangle to be sent and render.
     */
    fun refreshCameraZoom() {
        // With no current slide, no update is sent.
        val slide = project.currentSlide ?: return
        val mainCanvas = slide.mainCanvas
        val zoomMatrix = mainCanvas.getZoomMatrix()
        val cameraZoomMatrix = mainCanvas.getCameraZoomMatrix()
        val isSlideValid = slide.isValid
        val zoom = ZoomUtils.computeZoomMatrix(zoomMatrix, cameraZoomMatrix, isSlideValid)

        this.notifyCameraUpdate(null, zoom)
    }

    fun notifyCameraUpdate(data: UpdateCameraData?, newZoom: EE4AMatrix) {
        // Without a prepared update, the rectangle built from newZoom is sent as the detached
        // rectangle, with no attached one, and marked as not manual.
        if (data == null) {
            val cameraRectData: CameraRectData? = getCameraRect(newZoom)
            // The new rect is passed as previousRect with isDetached false, so it is the one
            // checked against the screen.
            val cameraVisibility = getCameraVisibility(null, cameraRectData, false)
            // The button is enabled only on a slide that is not valid while the zoom or hand tool
            // is active; a missing slide throws here.
            val cameraButtonEnabled = !project.currentSlide!!.isValid && zoomToolActive

            this.cameraUpdateComposite.onUpdate(
                UpdateCameraData(
                    null,
                    cameraRectData,
                    false,
                    cameraVisibility,
                    cameraButtonEnabled
                )
            )
        } else {
            this.cameraUpdateComposite.onUpdate(data)
        }
    }

    override fun onCameraZoomChanged(zoom: EE4AMatrix, action: ITrackManager.TouchAction) {
        // A pending update replaces the computed one and is dropped afterwards, so later zoom
        // changes compute their own.
        this.notifyCameraUpdate(pendingUpdate, zoom)
        pendingUpdate = null

        // A missing current slide throws here, after the camera update has already been sent.
        val mainCanvas = project.currentSlide!!.mainCanvas
        val zoomMatrix = mainCanvas.getZoomMatrix()
        val cameraZoom = mainCanvas.getCameraZoomMatrix()
        this.zoomUpdateComposite.onZoomUpdate(ZoomWithActionData(zoomMatrix, cameraZoom, action))
    }

    /**
     * Handled like a camera zoom change, but the given zoom matrix is passed on as zoom transform.
     *
     * @see onCameraZoomChanged
     */
    override fun onZoomChanged(zoom: EE4AMatrix, action: ITrackManager.TouchAction) {
        this.notifyCameraUpdate(pendingUpdate, zoom)
        pendingUpdate = null

        val mainCanvas = project.currentSlide!!.mainCanvas
        val cameraZoom = mainCanvas.getCameraZoomMatrix()
        this.zoomUpdateComposite.onZoomUpdate(ZoomWithActionData(zoom, cameraZoom, action))
    }
}
