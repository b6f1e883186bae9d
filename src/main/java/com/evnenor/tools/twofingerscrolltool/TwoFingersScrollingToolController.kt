/*
 * Zoom tool controller that picks its zoom mode only from the current slide: CAMERA_ZOOM when a
 * valid slide exists, ZOOM_NON_SENDABLE otherwise.
 */
package com.evnenor.tools.twofingerscrolltool

import android.content.Context
import android.view.MotionEvent
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.MCMetadata
import com.evnenor.tools.zoomtool.ResizeReferenceCorner
import com.evnenor.tools.zoomtool.ZoomToolController
import com.evnenor.tools.zoomtool.model.ZoomToolMode

/**
 * toolMetadata must be non-null, since the !! throws a NullPointerException when it is null.
 */
internal class TwoFingersScrollingToolController(context: Context?, project: IProject, toolMetadata: MCMetadata?) :
    ZoomToolController(context, project, toolMetadata!!, false)
{

    override fun updateZoomMode(ev: MotionEvent, corner: ResizeReferenceCorner?) {
        // The local copy lets the null check and isValid use the same slide value; ev and corner
        // are not used.
        val slide = slide
        zoomMode = if (slide != null && slide.isValid()) ZoomToolMode.CAMERA_ZOOM else ZoomToolMode.ZOOM_NON_SENDABLE
    }
}
