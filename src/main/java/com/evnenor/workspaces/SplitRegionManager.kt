package com.evnenor.workspaces

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.drawingpuppet.DrawingType
import com.evnenor.core.puppets.drawingpuppet.PencilHardness
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.drawingtool.DrawingToolProperties
import com.evnenor.utility.MatrixUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import dagger.hilt.android.EntryPointAccessors

/**
 * Holds one project editor for the whole process, and the drawing regions of the split
 * workspace. A region's index is the id of its toolbar and of its drawing tool; index 0 is the
 * default region. Outside the split workspace there are no regions: every lookup then answers for
 * region 0, with the eraser flags that tool params default to and the stored drawing settings.
 */
object SplitRegionManager {
    /**
     * Resolved once, when the object is first touched; the application instance must exist by
     * then.
     */
    val projectEditor: IProjectEditor = EntryPointAccessors.fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint::class.java).projectEditor

    /**
     * One drawing region: its screen area, the eraser flags that the content drawn in it gets (its
     * user), and its drawing settings.
     */
    class Region(
        val area: SplitWorkspaceRegion,
        val eraserFlags: PwbEraserFlags,
        val properties: DrawingToolProperties = DrawingToolProperties()
    )

    /** The regions by index; the tools manager clears them when it is released. */
    val regions: MutableList<Region> = ArrayList()

    /** Index of the region whose area holds the point, or 0 when none does. */
    fun regionIndexAt(x: Float, y: Float): Int =
        regions.indexOfFirst { it.area.rect?.contains(x, y) == true }.coerceAtLeast(0)

    /** Index of the region whose content gets these eraser flags, or 0 when none does. */
    fun regionIndexOf(eraserFlags: PwbEraserFlags): Int =
        regions.indexOfFirst { it.eraserFlags == eraserFlags }.coerceAtLeast(0)

    fun eraserFlagsFor(regionIndex: Int): PwbEraserFlags =
        regions.getOrNull(regionIndex)?.eraserFlags ?: PwbEraserFlags.TeacherErasable

    /** A missing region reads fresh settings from the preferences. */
    private fun propertiesOf(regionIndex: Int): DrawingToolProperties =
        regions.getOrNull(regionIndex)?.properties ?: DrawingToolProperties()

    fun getDrawingType(regionIndex: Int): DrawingType = propertiesOf(regionIndex).drawingType

    /** The pen width is one for all regions, as the preferences hold it. */
    fun getDrawingLineWidth(regionIndex: Int): Float = ApplicationPreferences.getInstance().penWidth

    fun getHighlighterLineWidth(regionIndex: Int): Float = propertiesOf(regionIndex).highlighterStrokeWidth

    /** The radii are half of the stroke widths. */
    fun penRadiusAt(regionIndex: Int): Float = getDrawingLineWidth(regionIndex) / 2f

    fun highlighterRadiusAt(regionIndex: Int): Float = getHighlighterLineWidth(regionIndex) / 2f

    fun eraserRadiusAt(regionIndex: Int): Float = propertiesOf(regionIndex).eraserStrokeWidth / 2f

    /** The pencil hardness of the region, whose force is the least force of its pencil points. */
    fun regionForceAt(regionIndex: Int): PencilHardness = propertiesOf(regionIndex).pencilHardness

    /**
     * The zoom under the region: all regions share the slide's canvas, so this is the larger scale
     * of the canvas zoom matrix, or 1 (no zoom) without a slide or canvas.
     */
    fun getZoomScale(regionIndex: Int): Float {
        val slide: ISlide = ActivityInterfaceProvider.getInstance()?.slide ?: return 1f
        val canvas = slide.canvas ?: return 1f
        val decomposed = MatrixUtility.decompose(canvas.zoomMatrix)
        return maxOf(decomposed.mScaleX, decomposed.mScaleY)
    }
}
