/*
 * Provides static helpers for the puppets of the current project and slide. They cover filtering
 * and lookup, geometry (fit and center matrices, bounding rectangles, rectangle-to-path
 * conversion), rendering puppets into one bitmap, laying out duplicates in a grid, choosing the
 * tool for a puppet, and re-parenting eraser snapshots. Several helpers read the current project,
 * slide and views through the ActivityInterfaceProvider singleton and cast them to Project or
 * Slide. The centering and fitting helpers place a puppet the same way: they map its center
 * through scale and rotation alone, then translate that point onto the target center, usually the
 * rectangle from getVisibleCanvasRect. duplicateInGrid builds on computeFitMatrix and applies each
 * result through a GeometryOperation.
 */
package com.evnenor.utility

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.IMCObject
import com.evnenor.core.Project
import com.evnenor.core.Slide
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.nativewrappers.BitmapUtilsNativeWrapper
import com.evnenor.core.puppets.Copier
import com.evnenor.core.puppets.CopierFactory
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IAsyncRenderablePuppet
import com.evnenor.core.puppets.interfaces.IAudioPuppet
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.shapepuppet.BezierPath
import com.evnenor.core.puppets.shapepuppet.Shape
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCTransform
import com.evnenor.core.types.puppetsfamilies.MCCanvas
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily
import com.evnenor.evnenor.R
import com.evnenor.gui.puppets.interfaces.IGraphicPuppetView
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.operations.GeometryOperation
import com.evnenor.operations.enums.LockChangePropertyType
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.handtool.HandToolParams
import com.evnenor.tools.operationwrappers.AddGraphicObjectsOperationWrapper
import com.evnenor.tools.operationwrappers.GeometryOperationWrapper
import com.evnenor.tools.operationwrappers.MoveMembersOperationWrapper
import com.evnenor.tools.operationwrappers.MoveMembersToNewPuppetFamilyOperationWrapper
import com.evnenor.tools.selecttool.collectPuppets
import com.evnenor.tools.selecttool.computeBoundingBox
import com.evnenor.tools.texttool.TextToolParams
import com.evnenor.tools.webpuppettool.WebToolParams

import java.util.ArrayList
import java.util.Collections
import java.util.UUID

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object PuppetsUtility {

    /**
     * Creates a new view for each puppet through the provider from ActivityInterfaceProvider, with
     * false as the second argument. Only views that implement IAsyncRenderableView are kept, so
     * the result can be shorter than the input while keeping input order.
     */
    @JvmStatic
    fun collectRenderableViews(allPuppets: ArrayList<IGraphicPuppet<*>>): ArrayList<IAsyncRenderableView> {
        val puppetsViewsProvider =
            ActivityInterfaceProvider.getInstance().puppetsViewsProvider
        val views = ArrayList<IAsyncRenderableView>()
        for (puppet in allPuppets) {
            val view = puppetsViewsProvider.createView(puppet, false)
            if (view is IAsyncRenderableView) {
                views.add(view)
            }
        }
        return views
    }

    /**
     * Returns true at the first video puppet that has the camera as its source and that
     * TracksUtility reports as visible on the slide. Hidden camera videos and all other sources
     * are ignored, and a slide with no video puppets gives false.
     */
    @JvmStatic
    fun hasCameraVideo(slide: ISlide): Boolean {
        val videoPuppets = slide.getPuppetsOfType(IVideoPuppet::class.java)
        for (puppet in videoPuppets) {
            if ((puppet as IVideoPuppet).getSource() == MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
                if (TracksUtility.isPuppetVisibleOnSlide(slide, puppet)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Post-concatenates the given matrix onto each puppet's own matrix2 and applies the result, so
     * the new transform comes after the puppet's existing one instead of replacing it. The puppets
     * come from getPuppets() plus allPuppets of the current slide, which is cast to Slide.
     */
    @JvmStatic
    fun transformAllPuppets(matrix: EE4AMatrix) {
        val activityInterfaceProvider = ActivityInterfaceProvider.getInstance()
        val slide = activityInterfaceProvider.slide as Slide
        val puppets =
            slide.getPuppets().plus(slide.allPuppets) as MutableList<IGraphicPuppet<*>>
        if (puppets.size > 0) {
            for (puppet in puppets) {
                val puppetMatrix = puppet.matrix2
                puppetMatrix.postConcat(matrix)
                puppet.applyTransform(puppetMatrix)
            }
        }
    }

    /**
     * Collects puppets from getPuppets() and then allPuppets that implement
     * IAsyncRenderablePuppet, in that order. A null slide yields an empty list, not null.
     */
    @JvmStatic
    fun getAsyncRenderablePuppets(slide: ISlide?): ArrayList<IGraphicPuppet<*>> {
        val renderablePuppets = ArrayList<IGraphicPuppet<*>>()
        if (slide != null) {
         val allPuppets = slide.getPuppets().plus(slide.allPuppets)
            for (puppet in allPuppets) {
                if (puppet is IAsyncRenderablePuppet) {
                    renderablePuppets.add(puppet as IGraphicPuppet<*>)
                }
            }
        }
        return renderablePuppets
    }

    /**
     * Moves members into targetFamily through an operation wrapper and returns that wrapper's
     * canApply() result. The caller's members list is changed: it is sorted and entries are
     * removed from it.
     */
    @JvmStatic
    fun moveMembersToFamily(
        project: IProject,
        targetFamily: MCPuppetFamily,
        members: ArrayList<IGraphicPuppet<*>>
    ): Boolean {
        val slide: ISlide? =
            ProjectUtility.findSlideWithLayer(project, targetFamily.getUniqueID())
        // Sorts by z-position using the slide that holds targetFamily's layer. The reference
        // chosen below is therefore the first member in that order that already belongs to a
        // family.
        members.sortWith(Comparators.PuppetZPositionComparator(slide, true))
        var referenceMember: IGraphicPuppet<*>? = null
        for (
         puppet in members) {
            if (puppet.getFamily() != null) {
                referenceMember = puppet
                break
            }
        }

        // With a reference member, the reference and its eraser snapshots are taken out of the
        // list and are not moved. If nothing else remains, false is returned without building an
        // operation. If no member has a family, all members go to a new family through
        // MoveMembersToNewPuppetFamilyOperationWrapper.
        return if (referenceMember != null) {
            members.remove(referenceMember)
            val usedEraserSnapshots: List<IGraphicPuppet<*>> = referenceMember.getEraserSnapshots(true)
            members.removeAll(usedEraserSnapshots)
            if (members.isEmpty()) {
                return false
            }
            val allMembers = ArrayList<IGraphicPuppet<*>?>()
            for (member in members) {
                allMembers.add(member)
                // Eraser snapshots are pulled in only for members with content;
                // releaseEraserSnapshots uses the same content test.
                if (member.hasContent()) {
                    allMembers.addAll(member.getEraserSnapshots(true))
                }
            }
            // The move goes from the reference member's family into targetFamily.
            val operationWrapper = MoveMembersOperationWrapper(
                project, referenceMember.getFamily(), allMembers, targetFamily
            )
            operationWrapper.canApply()
        } else {
            val operationWrapper =
                MoveMembersToNewPuppetFamilyOperationWrapper(project, targetFamily, members)
            operationWrapper.canApply()
        }
    }

    /**
     * Keeps puppets whose isLoaded() is true, in input order. filterUnflagged returns exactly the
     * complement, so the two split a list with no overlap.
     */
    @JvmStatic
    fun filterFlagged(allPuppetsWithPaths: MutableList<IGraphicPuppet<*>>): ArrayList<IGraphicPuppet<*>> {
        val resultGlobalLoadedPaths = ArrayList<IGraphicPuppet<*>>()
        for (puppet in allPuppetsWithPaths) {
            if (puppet.isLoaded()) {
                resultGlobalLoadedPaths.add(puppet)
            }
        }
        return resultGlobalLoadedPaths
    }

    /**
     * Draws the puppets in list order into a new ARGB_8888 bitmap the size of the project's slide
     * view, so later puppets paint over earlier ones. A null or empty list returns that blank
     * bitmap untrimmed. With trim set, the result is cut to the union of the transformed puppet
     * bounds, then cut again to the rectangle BitmapUtilsNativeWrapper.getShapeRect reports, if it
     * reports one.
     */
    @JvmStatic
    fun renderPuppetsBitmap(puppets: MutableList<IGraphicPuppet<*>>?, trim: Boolean): Bitmap? {
        val projectSize = (ActivityInterfaceProvider.getInstance().project as Project).getSlideView()!!
        var bitmap = Bitmap.createBitmap(
            projectSize.width,
            projectSize.height,
            Bitmap.Config.ARGB_8888
        )
        if (puppets.isNullOrEmpty()) {
            return bitmap
        }
        val canvas = Canvas(bitmap)
        val paint = Paint()
        var minX = Int.MAX_VALUE
        var minY = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE
        var maxY = Int.MIN_VALUE
        for (i in puppets.indices) {
            val puppet = puppets[i]
            val puppetView = puppet.view
            // A video puppet that exposes bitmap2 is drawn from that bitmap and sized by it. Every
            // other puppet, including a video without a bitmap, is drawn through its view and
            // sized by the view's drawing rect.
            val puppetBitmap = if (puppet is IVideoPuppet) puppet.bitmap2 else null
            val rect = Rect()
            if (puppetBitmap == null) {
                puppetView.getDrawingRect(rect)
            } else {
                rect.set(0, 0, puppetBitmap.width, puppetBitmap.height)
            }
            // bound starts in the puppet's local space and goes through the same render matrix
            // used for drawing, so it ends up in bitmap coordinates and can drive the trim.
            val bound = RectF(rect)
            var matrix = puppet.getMatrix2()
            val renderMatrix = EE4AMatrix(matrix)
            renderMatrix.postConcat(puppet.multiplyMatrix(renderMatrix))
            renderMatrix.mapRect(bound)
            // The render matrix is set on the canvas only for this draw and reset to identity
            // right after.
            canvas.matrix = renderMatrix.matrix
            if (puppetBitmap == null) {
                if (puppetView is IGraphicPuppetView) {
                    puppetView.draw3(canvas)
                } else {
                    puppetView.draw(canvas)
                }
            } else {
                canvas.drawBitmap(puppetBitmap, 0f, 0f, paint)
            }
            canvas.matrix = Matrix()
            // Edges are floored or ceiled outward and clamped to the bitmap: a horizontal bound
            // from -3.4 to 120.2 gives minX 0 and maxX 121. Each test compares the raw edge with
            // the running value before clamping.
            if (trim) {
                if (bound.left < minX) {
                    minX = max(0, floor(bound.left).toInt())
                }
                if (bound.right > maxX) {
                    maxX = min(bitmap.width, ceil(bound.right).toInt())
                }
                if (bound.top < minY) {
                    minY = max(0, floor(bound.top).toInt())
                }
                if (bound.bottom > maxY) {
                    maxY = min(bitmap.height, ceil(bound.bottom).toInt())
                }
            }
        }
        // The first crop uses the accumulated box. getShapeRect then runs on that cropped bitmap,
        // so its rectangle is relative to the cropped area, not the full slide view.
        if (trim) {
            bitmap = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX, maxY - minY)
            val cropRect = BitmapUtilsNativeWrapper.getShapeRect(bitmap)
            if (cropRect != null) {
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    cropRect.left.toInt(),
                    cropRect.top.toInt(),
                    cropRect.width.toInt(),
                    cropRect.height.toInt()
                )
            }
        }
        return bitmap
    }

    /**
     * Returns every graphic puppet on the slide except laser pointer puppets, as a new list the
     * caller may change. removeAll drops every entry equal to a laser pointer puppet.
     */
    @JvmStatic
    fun getNonLaserPuppets(slide: ISlide): ArrayList<IGraphicPuppet<*>> {
        val laserPointerPuppets: List<ILaserPointerPuppet> =
            slide.getPuppetsOfType(ILaserPointerPuppet::class.java) as List<ILaserPointerPuppet>
        val graphicPuppets: List<IGraphicPuppet<*>> =
            slide.getPuppetsOfType(IGraphicPuppet::class.java) as List<IGraphicPuppet<*>>
        val nonLaserPuppets: MutableList<IGraphicPuppet<*>> = ArrayList(graphicPuppets)
        nonLaserPuppets.removeAll(laserPointerPuppets)
        return ArrayList(nonLaserPuppets)
    }

    /**
     * Complement of filterFlagged: keeps puppets whose isLoaded() is false, in input order.
     */
    @JvmStatic
    fun filterUnflagged(allPuppets: MutableList<IGraphicPuppet<*>>): ArrayList<IGraphicPuppet<*>> {
        val resultGlobalLoadedPaths = ArrayList<IGraphicPuppet<*>>()
        for (puppet in allPuppets) {
            if (!puppet.isLoaded()) {
                resultGlobalLoadedPaths.add(puppet)
            }
        }
        return resultGlobalLoadedPaths
    }

    /**
     * Returns the puppets whose path bounds intersect dirtyRect, in input order. Dirty puppets are
     * always skipped, and loaded puppets are also skipped when ignoreLoadedPuppets is true.
     */
    @JvmStatic
    fun filterIntersecting(
        dirtyRect: MCRect,
        puppetsToTest: List<IGraphicPuppet<*>>,
        ignoreLoadedPuppets: Boolean
    ): ArrayList<IGraphicPuppet<*>> {
        val filteredPuppets = ArrayList<IGraphicPuppet<*>>()
        for (puppet in puppetsToTest) {
            if (puppet.isDirty() || (ignoreLoadedPuppets && puppet.isLoaded())) {
                continue
            }
            val puppetPath = puppet.path
            val bounds = RectF()
            // Bounds come from the puppet's path, so the test uses the shape's own extent, not a
            // view rectangle.
            puppetPath.computeBounds(bounds, true)
            if (MCRect.intersects(dirtyRect, MCRect(bounds))) {
                filteredPuppets.add(puppet)
            }
        }
        return filteredPuppets
    }

    /**
     * Builds a matrix that keeps refMatrix's scale and rotation, drops its translation, and moves
     * the puppet's center onto the center of the visible canvas. For a 200 by 100 puppet at scale
     * 1 with no rotation and a canvas center of (500, 400), the center (100, 50) gives a
     * translation of (400, 350). Without refMatrix, the scale and rotation come from a new
     * MCTransform.
     */
    @JvmStatic
    fun computeCenteredMatrix(puppetWidth: Float, puppetHeight: Float, refMatrix: EE4AMatrix?): EE4AMatrix {
        val canvasRect: RectF = getVisibleCanvasRect()
        var transform = MCTransform()
        if (refMatrix != null) {
            transform = MatrixUtility.decompose(refMatrix)
        }
        val m11 = transform.mScaleX
        val m22 = transform.mScaleY
        val angle = transform.mRotation
        val refCenter: EE4AMatrix =
            MatrixUtility.compose(
                0f, 0f, m11, m22, angle
            )
        val puppetCenterPos = PointF(puppetWidth / 2f, puppetHeight / 2f)
        // mapPoint writes the mapped coordinates back into puppetCenterPos, which the translation
        // below then reads.
        mapPoint(refCenter.getMatrix(), puppetCenterPos)
        val croppedBounds = RectF(canvasRect)
        val canvasCenter = PointF(croppedBounds.centerX(), croppedBounds.centerY())
        val translation = PointF(- (puppetCenterPos.x - canvasCenter.x), -(puppetCenterPos.y - canvasCenter.y))
        return MatrixUtility.compose(
            translation.x,
            translation.y,
            m11,
            m22,
            angle
        )
    }

    /**
     * Compares each puppet's canonical unique ID with the UUID's string form and returns the first
     * match. A null list, a null UUID or no match gives null.
     */
    @JvmStatic
    fun findPuppetByUuid(puppets: MutableList<IGraphicPuppet<*>>?, uuid: UUID?): IGraphicPuppet<*>? {
        if (puppets != null && uuid != null) {
            for (puppet in puppets) {
                if (puppet.getCanonicalUniqueID() == uuid.toString()) {
                    return puppet
                }
            }
        }
        return null
    }

    /**
     * Returns the current slide's puppets of the given class, or null when
     * ActivityInterfaceProvider has no current slide.
     */
    @JvmStatic
    fun getSlidePuppetsOfClass(clazz: Class<*>): MutableList<*>? {
        val activityInterfaceProvider = ActivityInterfaceProvider.getInstance()
        val slide = activityInterfaceProvider.slide as Slide?
        return if (slide != null) {
            slide.getPuppetsOfType(clazz)
        } else null
    }

    /**
     * Walks the elements in order, replaces any puppet without content by its rootPuppet, and
     * stops at the first candidate with content. If none qualifies, it returns the last candidate
     * examined, which may be a root without content or null; an empty list returns null. Each
     * element is cast to IGraphicPuppet.
     */
    @JvmStatic
    fun findFirstGroupRoot(elements: MutableList<*>): IGraphicPuppet<*>? {
        var puppet: IGraphicPuppet<*>? = null
        for (element in elements) {
            puppet = element as IGraphicPuppet<*>
            if (!puppet.hasContent()) {
                puppet = puppet.rootPuppet
            }
            if (puppet != null && puppet.hasContent()) {
                break
            }
        }
        return puppet
    }

    /**
     * Maps each corner of bounds through matrix and joins them top-left, top-right, bottom-right,
     * bottom-left into a closed path. Mapping corners one by one keeps a rotated rectangle as a
     * true quadrilateral rather than its axis-aligned box.
     */
    @JvmStatic
    fun rectFToPath(bounds: RectF, matrix: EE4AMatrix): MCPath {
        val topLeft = PointF(bounds.left, bounds.top)
        val topRight = PointF(bounds.right, bounds.top)
        val bottomRight = PointF(bounds.right, bounds.bottom)
        val bottomLeft = PointF(bounds.left, bounds.bottom)
        val path = MCPath()
        mapPoint(matrix.getMatrix(), topLeft)
        mapPoint(matrix.getMatrix(), topRight)
        mapPoint(matrix.getMatrix(), bottomRight)
        mapPoint(matrix.getMatrix(), bottomLeft)

        // The explicit line back to top-left plus close() gives an outline with no open gap.
        path.reset()
        path.moveTo(topLeft.x, topLeft.y)
        path.lineTo(topRight.x, topRight.y)
        path.lineTo(bottomRight.x, bottomRight.y)
        path.lineTo(bottomLeft.x, bottomLeft.y)
        path.lineTo(topLeft.x, topLeft.y)
        path.close()
        return path
    }

    /**
     * Converts MCRect's origin and size to left, top, right, bottom before delegating. A rect at
     * (10, 20) of size 30 by 40 becomes RectF(10, 20, 40, 60).
     */
    @JvmStatic
    fun mcRectToPath(bounds: MCRect, matrix: EE4AMatrix): MCPath {
        val x = bounds.mPoint.mX
        val y = bounds.mPoint.mY
        val width = bounds.mSize.mWidth
        val height = bounds.mSize.mHeight
        val rectF = RectF(x, y, x + width, y + height)
        return rectFToPath(rectF, matrix)
    }

    /**
     * Fits the project's stored screen size into the device screen with
     * ScreenUtility.fitCanvasRect, then shrinks the result by the UI bars. If the fit spans the
     * full screen width, the static toolbar's width is taken off the left edge. If it spans the
     * full height, the control bar's height is taken off the bottom; if it spans both, both are
     * removed. Views that cannot be found count as zero.
     */
    @JvmStatic
    fun getVisibleCanvasRect(): RectF {
        var mScreenSize = DeviceUtility.getScreenSize()
        val screenSize = (ActivityInterfaceProvider.getInstance().project as Project).metadata.mScreenSize

        var canvasBounds = ScreenUtility.fitCanvasRect(mScreenSize.mWidth, mScreenSize.mHeight, screenSize)
        val toolbar =
            ActivityInterfaceProvider.getInstance()
                .findViewById(R.id.static_toolbar_layout)
        val toolbarWidth = toolbar?.width ?: 0
        val uvm =
            ActivityInterfaceProvider.getInstance()
                .findViewById(R.id.control_bar_layout)
        val uvmHeight = uvm?.height ?: 0
        if (canvasBounds.width() == mScreenSize.mWidth && canvasBounds.height() == mScreenSize.mHeight) {
            canvasBounds = RectF(
                canvasBounds.left + toolbarWidth, canvasBounds.top, canvasBounds.right,
                canvasBounds.bottom - uvmHeight
            )
        } else if (canvasBounds.width() == mScreenSize.mWidth) {
            canvasBounds = RectF(
                canvasBounds.left + toolbarWidth, canvasBounds.top, canvasBounds.right,
                canvasBounds.bottom
            )
        } else if (canvasBounds.height() == mScreenSize.mHeight) {
            canvasBounds = RectF(
                canvasBounds.left, canvasBounds.top, canvasBounds.right,
                canvasBounds.bottom - uvmHeight
            )
        }
        return canvasBounds
    }

    /**
     * Same as computeFitMatrix, with the visible canvas rectangle as the target bounds.
     */
    @JvmStatic
    fun computeFitMatrixForScreen(width: Float, height: Float, scaleFactor: Float): EE4AMatrix {
         return computeFitMatrix(width, height, getVisibleCanvasRect(), scaleFactor)
    }

    /**
     * Builds a matrix that scales a width by height item uniformly and without rotation to the
     * largest size fitting bounds scaled by scaleFactor, centered on the bounds' center. A width
     * or height of 0 or -1 returns a new EE4AMatrix instead of dividing.
     */
    @JvmStatic
    fun computeFitMatrix(width: Float, height: Float, bounds: RectF, scaleFactor: Float): EE4AMatrix {
        if (width == 0f || height == 0f || width == -1f || height == -1f) {
            return EE4AMatrix()
        }

        val boundsWidth = bounds.width() * scaleFactor
        val boundsHeight = bounds.height() * scaleFactor
        val widthDiff = boundsWidth / width
        val heightDiff = boundsHeight / height
        // Taking the smaller ratio keeps the aspect ratio and fits both directions. A 200 by 200
        // item in bounds (0, 0, 1000, 500) at factor 1 has ratios 5 and 2.5, so scale is 2.5. Its
        // center maps to (250, 250), the bounds center is (500, 250), and the translation (250, 0)
        // places the 500 by 500 result between x 250 and 750.
        val scale = min(widthDiff, heightDiff)
        val refMatrix = MatrixUtility.compose(0f, 0f, scale, scale, 0f)
        val puppetCenterPos = PointF(width / 2, height / 2)
        mapPoint(refMatrix.getMatrix(), puppetCenterPos)
        val canvasCenter = PointF(bounds.centerX(), bounds.centerY())
        val transformation = PointF(-(puppetCenterPos.x - canvasCenter.x), -(puppetCenterPos.y - canvasCenter.y))

        return MatrixUtility.compose(
            transformation.x, transformation.y, scale, scale, 0f
        )
    }

    /**
     * Unions one box per puppet and skips dirty puppets; a null list returns a new MCRect. Each
     * box spans only the puppet's anchor, translation, center and position points, not its drawn
     * area. A puppet without matrix2 contributes a new MCRect.
     */
    @JvmStatic
    fun computeBoundingRect(puppets: MutableList<IGraphicPuppet<*>>?): MCRect {
        if(puppets == null){
            return MCRect()
        }
        var boundingRect: MCRect = MCRect()
        for (puppet in puppets) {
            if (puppet.isDirty())
                continue
            var puppetRect: MCRect
            if(puppet.getMatrix2() == null){
                puppetRect = MCRect()
            }
            else {
                val puppetAnchorPoint = puppet.anchor
                val puppetTranslationPoint = puppet.translation
                val puppetCenterPoint = puppet.center
                val puppetPositionPoint = puppet.position
                var minX =
                    min(puppetAnchorPoint.mX, puppetTranslationPoint.mX)
                var maxX =
                    Math.max(puppetAnchorPoint.mX, puppetTranslationPoint.mX)
                var minY =
                    min(puppetAnchorPoint.mY, puppetTranslationPoint.mY)
                var maxY =
                    Math.max(puppetAnchorPoint.mY, puppetTranslationPoint.mY)
                minX = min(minX, puppetCenterPoint.mX)
                maxX = Math.max(maxX, puppetCenterPoint.mX)
                minY = min(minY, puppetCenterPoint.mY)
                maxY = Math.max(maxY, puppetCenterPoint.mY)
                minX = min(minX, puppetPositionPoint.mX)
                maxX = Math.max(maxX, puppetPositionPoint.mX)
                minY = min(minY, puppetPositionPoint.mY)
                maxY = Math.max(maxY, puppetPositionPoint.mY)
                puppetRect = MCRect(minX, minY, maxX, maxY)
            }
            // union is called on the puppet's box with the running total, and that box then
            // becomes the running total. The starting MCRect is therefore also part of the union.
            puppetRect.union(boundingRect)
            boundingRect =  puppetRect
        }
        return boundingRect
    }

    /**
     * True only for a non-null video puppet whose source is the camera entry, compared by
     * identity.
     */
    @JvmStatic
    fun isCameraVideo(puppet: IGraphicPuppet<*>?): Boolean {
        if (puppet != null && puppet is IVideoPuppet) {
            if (puppet.getSource() === MultimediaPuppetSource.MultimediaPuppetSourceCamera) {
                return true
            }
        }
        return false
    }

    /**
     * Looks up the class in the allGraphicPuppets map of the current slide's main canvas and
     * checks membership, so the class must be a key of that map. A missing key or a null puppet
     * gives false, and a current slide is required because it is cast to Slide.
     */
    @JvmStatic
    fun isPuppetOfType(puppet: IGraphicPuppet<*>?, clazz: Class<*>): Boolean {
        var result = false
        val allOfType =
            (ActivityInterfaceProvider.getInstance().slide as Slide).mainCanvas.allGraphicPuppets[clazz]
            if (allOfType != null && puppet != null && allOfType.contains(puppet)) {
            result = true
        }
        return result
    }

    /**
     * Caps the longer side at MAX_SIZE and scales the other side by the same ratio; sizes within
     * the limit come back unchanged. For 4096 by 1024 the ratio is 0.5, giving 2048 by 512. Equal
     * sides take the height branch, so 3000 by 3000 gives 2048 by 2048.
     */
    @JvmStatic
    fun scaleToMaxSize(
        width: Int,
        height: Int
    ): MCSize {
        val heightScale: Float
        val widthScale: Float
        var scaleWidth: Float
        var scaleHeight: Float
        scaleWidth = width.toFloat()
        scaleHeight = height.toFloat()
        if (width > height) {
            if (width > MAX_SIZE) {
                widthScale = MAX_SIZE.toFloat() / scaleWidth
                scaleHeight *= widthScale
                scaleWidth = MAX_SIZE.toFloat()
            }
        } else if (height > MAX_SIZE) {
            heightScale = MAX_SIZE.toFloat() / scaleHeight
            scaleWidth = scaleWidth * heightScale
            scaleHeight = MAX_SIZE.toFloat()
        }
        return MCSize(scaleWidth, scaleHeight)
    }

    /**
     * Picks the editing mode to start for a puppet by its type; a null slide or puppet does
     * nothing. The text and equation checks use this object's isPuppetOfType, which reads the
     * current slide's main canvas. The shape and web checks use the passed slide's own
     * isPuppetOfType.
     */
    @JvmStatic
    fun activateToolForPuppet(slide: ISlide?, puppet: IGraphicPuppet<*>?) {
        if (slide == null || puppet == null) {
            return
        }
        if (isPuppetOfType(puppet, ITextPuppet::class.java)) {
            // The selected puppet's edit is ended and the tool reset before the text tool is
            // considered. Any earlier edit therefore stops even when the new puppet is hidden or
            // text-locked and no tool gets activated.
            val currentEditedPuppet = slide.selectedPuppet
            currentEditedPuppet?.tryEdit(false)

            (ToolsManager.getInstance() as ToolsManager).resetTool()
            if (puppet.isVisible() && !puppet.isLocked(LockChangePropertyType.Text)) {
                (ToolsManager.getInstance() as ToolsManager).activateTool(
                    ToolType.TextTool,
                    TextToolParams(
                        (puppet as ITextPuppet).getTextType(),
                        puppet as ITextPuppet
                    )
                )
            }
        } else if (isPuppetOfType(puppet, IEquationPuppet::class.java)) {
            // Same steps for equations, except editing starts on the puppet itself instead of
            // through a tool.
            val currentEditedEquation = slide.equationPuppet
            currentEditedEquation?.tryEdit(false)
            (ToolsManager.getInstance() as ToolsManager).resetTool()
            if (puppet.isVisible() && !puppet.isLocked(LockChangePropertyType.Text)) {
                puppet.beginEditing()
            }
        } else if (slide.isPuppetOfType(puppet, IShapePuppet::class.java)) {
            (ToolsManager.getInstance() as ToolsManager).resetTool()
        } else if (slide.isPuppetOfType(puppet, IWebPuppet::class.java)) {
            // A browse-locked web puppet leaves the current tool as it is. Otherwise the web tool
            // is activated even for a hidden puppet; only beginEditing depends on visibility.
            val isBrowseLocked: Boolean = puppet.isLocked(LockChangePropertyType.Browse)
            if (!isBrowseLocked) {
                (ToolsManager.getInstance() as ToolsManager).resetTool()
                if (puppet.isVisible()) {
                    puppet.beginEditing()
                }
                (ToolsManager.getInstance() as ToolsManager).activateTool(
                    ToolType.WebTool,
                    WebToolParams(
                        puppet,
                        2
                    )
                )
            }
        } else {
            // Any other puppet type gets the hand tool with default parameters and starts editing
            // without visibility or lock checks.
            val toolsManager = ToolsManager.getInstance() as ToolsManager
            val toolType = ToolType.HandTool
            val toolMode = HandToolParams()
            toolsManager.activateTool(toolType, toolMode)
            puppet.beginEditing()
        }
    }

    /**
     * Fills bounds with copies puppets in total: the base puppet plus copies - 1 new ones. Each
     * new one is copied from the base and added to the slide through its own
     * AddGraphicObjectsOperationWrapper, then all are laid out row by row in a grid of equal
     * cells.
     */
    @JvmStatic
    fun duplicateInGrid(basePuppet: IGraphicPuppet<*>, slide: ISlide, copies: Int, bounds: RectF) {
        val targetPuppets = ArrayList<IGraphicPuppet<*>>(copies)
        targetPuppets.add(basePuppet)
        val copier: Copier<IGraphicPuppet<*>> = CopierFactory().createCopier(basePuppet) as Copier<IGraphicPuppet<*>>
        for (i in 0 until copies - 1) {
            val newPuppet = copier.createPuppet(basePuppet)
            copier.copyTo(basePuppet, newPuppet, false, false)
            val addWrapper = AddGraphicObjectsOperationWrapper(
                slide,
                listOf(newPuppet),
                null,
                null
            )
            addWrapper.canApply()
            targetPuppets.add(newPuppet)
        }

        val aspectRatio = bounds.width() / bounds.height()
        val gridWidth: Double
        val gridHeight: Double
        // The grid follows the aspect ratio of bounds. For 6 copies in 300 by 100 bounds the ratio
        // is 3, so there are ceil(sqrt(18)) = 5 columns and ceil(6 / 5) = 2 rows, with cells of 60
        // by 50. For 4 copies in square bounds the else branch gives 2 rows and 2 columns.
        if (aspectRatio > 1f) {
            gridWidth = ceil(sqrt((copies * aspectRatio).toDouble()))
            gridHeight = ceil(copies / gridWidth)
        } else {
            gridHeight = ceil(sqrt((copies / aspectRatio).toDouble()))
            gridWidth = ceil(copies / gridHeight)
        }
        val gridSize = Point(gridWidth.toInt(), gridHeight.toInt())
        val puppetRect = RectF(
            0f,
            0f,
            bounds.width() / gridSize.x,
            bounds.height() / gridSize.y
        )
        puppetRect.offsetTo(bounds.left, bounds.top)
        for (row in 0 until gridSize.y) {
            for (col in 0 until gridSize.x) {
                var puppetIndex = row * gridSize.x + col
                var puppetToMove: IGraphicPuppet<*>? = null
                if (puppetIndex < targetPuppets.size) {
                    puppetToMove = targetPuppets[puppetIndex]
                }
                if (puppetToMove == null) { // The grid has more cells than there are puppets.
                    return
                }
                // Each puppet is fitted inside its current cell at factor 1, and the screen matrix
                // from ScreenTransformUtility is then applied after that fit.
                val refMatrix = computeFitMatrix(
                    puppetToMove.width.toFloat(),
                    puppetToMove.height.toFloat(),
                    puppetRect,
                    1f
                )

                refMatrix.postConcat(ScreenTransformUtility.getScreenMatrix())

                // Each puppet gets its own geometry operation, run in this order: register the
                // puppet by id, prepare with its UUID, start, execute with the serialized matrix,
                // finish.
                val geometryOp =
                    GeometryOperation(puppetToMove, true)
                val json = mutableMapOf<String, Any>()
                json[puppetToMove.getCanonicalUniqueID()] = puppetToMove
                geometryOp.setObjectsById(json)
                val payload: GeometryOperation.Payload =
                    GeometryOperation.Payload().apply {
                        uuids = listOf(puppetToMove.uniqueID)
                    }

                geometryOp.prepareWithPayload(payload)
                geometryOp.start()
                val transformPayload: GeometryOperation.Payload =
                    GeometryOperation.Payload().apply {
                        this.transforms = listOf(MatrixUtility.serialize(refMatrix))
                    }
                geometryOp.executeWithPayload(transformPayload)
                geometryOp.finish()

                // Moves one cell to the right. After each row, the cell returns to the left edge
                // of bounds and drops by one cell height.
                puppetRect.offset(puppetRect.width(), 0f)
            }
            puppetRect.offsetTo(bounds.left, puppetRect.top + puppetRect.height())
        }
    }

    /**
     * Changes orientationMatrix in place and returns nothing. It post-concatenates the canvas's
     * camera zoom matrix in portrait and its regular zoom matrix otherwise.
     */
    @JvmStatic
    fun applyZoomMatrix(canvas: MCCanvas, orientationMatrix: EE4AMatrix, isPortrait: Boolean) {
        val cameraZoomMatrix: EE4AMatrix = canvas.getCameraZoomMatrix()
        val zoomMatrix: EE4AMatrix = canvas.getZoomMatrix()
        if (isPortrait) {
            orientationMatrix.postConcat(cameraZoomMatrix)
        } else {
            orientationMatrix.postConcat(zoomMatrix)
        }
    }

    /**
     * Hands the eraser snapshots of a puppet over to its first snapshot, or
     * detaches a single snapshot from its root.
     */
    @JvmStatic
    fun releaseEraserSnapshots(puppet: IGraphicPuppet<*>) {
        // Puppets without content are left untouched. The snapshot list is copied, so removing the
        // new root below works on the copy, not on the list the puppet returned.
        if (puppet.hasContent()) {
            val snapshots = ArrayList(puppet.getEraserSnapshots(true))
            // A single snapshot goes through detachFromRoot, which acts only if that snapshot is
            // selected.
            if (snapshots.size == 1) {
                detachFromRoot(snapshots[0])
                return
            }
            if (snapshots.size > 1) {
                // setParentPuppet is called on the puppet with the new root first and then with
                // each remaining snapshot in turn, ending with the last one. The puppet leaves its
                // family only after every snapshot is linked.
                val newRoot = snapshots[0]
                puppet.setParentPuppet(newRoot)
                snapshots.remove(newRoot)
                newRoot.setPuppetFamily(puppet.getFamily())
                val iterator = snapshots.listIterator(0)
                while (iterator.hasNext()) {
                    val snapshot = iterator.next()
                    puppet.setParentPuppet(snapshot)
                    if (snapshot !== newRoot) {
                        newRoot.linkChild(snapshot)
                    }
                }
                puppet.setPuppetFamily(null)
            }
        }
    }

    /**
     * Acts only on a non-null, selected puppet: its root, if there is one, receives the puppet
     * through setParentPuppet.
     */
    @JvmStatic
    fun detachFromRoot(puppet: IGraphicPuppet<*>?) {
        if (puppet != null && puppet.isSelected()) {
            val rootPuppet = puppet.rootPuppet
            rootPuppet?.setParentPuppet(puppet)
        }
    }

    /**
     * Rotates each object by the negative of its scale value folded into the range -45 to 45.
     * Families or puppets whose rotation is locked are skipped. Each element is cast to IMCObject,
     * and a family is read through its root puppet, which must not be null.
     */
    @JvmStatic
    fun straightenRotations(selectedObjects: MutableList<*>) {
        for (selectedOb in selectedObjects) {
            selectedOb as IMCObject
            if ((selectedOb is MCGraphicPuppetFamily && selectedOb.lockData.isRotationLocked)
                || (selectedOb is IGraphicPuppet<*> && selectedOb.getIsRotationLocked())) {
                continue
            }

            var selected =
                if (selectedOb is MCGraphicPuppetFamily) selectedOb.getRootPuppet()!! else selectedOb as IGraphicPuppet<*>
            var scale = selected.scale
            // Folds in steps of 90 toward zero: 100 becomes 10 and the object is rotated by -10,
            // while -100 becomes -10 and it is rotated by 10. Exactly 45 stays 45.
            val scaleMultiplier: Float = if (scale < 0) 90f else -90f
            while (Math.abs(scale) > 45f) {
                scale += scaleMultiplier
            }
            rotateObject(selectedOb, -scale)
        }
    }

    /**
     * Rotates by the given angle around the center of the bounding box of the puppets collected
     * from the object. It passes the current slide's camera zoom and zoom matrices to the wrapper.
     * The wrapper calls run create, select, begin, transform and cancelOperation, in that order.
     */
    @JvmStatic
    fun rotateObject(selectedOb: IMCObject, rotation: Float) {
        val puppets = collectPuppets(selectedOb)
        val rotatePosition = computeBoundingBox(puppets)
        val rotatePos: PointF = PointF(rotatePosition.centerX().toFloat(), rotatePosition.centerY().toFloat())
        val rotateScaleMatrix: EE4AMatrix = EE4AMatrix()
        rotateScaleMatrix.setRotate(rotation, rotatePos.x, rotatePos.y)
        val boundingCenter = EE4AMatrix()
        boundingCenter.postConcat(rotateScaleMatrix)

        val mActivityInterfaceProvider = ActivityInterfaceProvider.getInstance()
        val project = mActivityInterfaceProvider.project as Project
        val wrapper = GeometryOperationWrapper(
            puppets,
            project.currentSlide!!.mainCanvas.cameraZoomMatrix,
            project.currentSlide!!.mainCanvas.zoomMatrix,
            project.currentSlide
        )
        wrapper.createOperation()
        wrapper.selectPuppets()
        wrapper.beginOperation()
        wrapper.transformPuppets(boundingCenter)
        wrapper.cancelOperation()
    }

    /**
     * Sorts in place by the range offset of subtrack 0 of each puppet's current track, earliest
     * first. A pair where either puppet lacks a current track or a subtrack compares as equal.
     * Each element is cast to IAudioPuppet, and its track manager to IAudioPuppetTrackManager.
     */
    @JvmStatic
    fun sortAudioPuppets(audioPuppets: ArrayList<Any>) {
        Collections.sort(
            audioPuppets,
            object : Comparator<Any> {
                override fun compare(puppet1: Any, puppet2: Any): Int {
                    var result = 0
                    puppet1 as IAudioPuppet
                    puppet2 as IAudioPuppet

                    if ((puppet1.getTrackManager() as IAudioPuppetTrackManager).getCurrentTrack() != null &&
                        (puppet2.getTrackManager() as IAudioPuppetTrackManager).getCurrentTrack() != null) {
                        val track1 = (puppet1.getTrackManager() as IAudioPuppetTrackManager).currentTrack.getSubtrack(0)
                        val track2 = (puppet2.getTrackManager() as IAudioPuppetTrackManager).currentTrack.getSubtrack(0)
                        if (track1 != null && track2 != null && track1.getRange().getOffset() < track2.getRange()
                                .getOffset()
                        ) {
                            return -1
                        }
                        if (track1 != null && track2 != null && (puppet1.getTrackManager() as IAudioPuppetTrackManager).currentTrack.getSubtrack(0).getRange()
                                .getOffset() > (puppet2.getTrackManager() as IAudioPuppetTrackManager).currentTrack.getSubtrack(0).getRange().getOffset()
                        ) {
                            return 1
                        }
                    }
                    return result
                }
            })
    }

    /**
     * Sorts in place; the order is whatever ComparatorsUtility.puppetsComparator defines.
     */
    @JvmStatic
    fun sortPuppets(puppetList: ArrayList<Any?>) {
        Collections.sort(
            puppetList,
            ComparatorsUtility.puppetsComparator
        )
    }

    /**
     * A filled custom shape is a complex custom shape whose isDrawing flag is true; a null flag
     * counts as false.
     */
    @JvmStatic
    fun isFilledCustomShape(puppet: IShapePuppet): Boolean {
        val shape: Shape? = puppet.getShape()

        return isComplexCustomShape(puppet) && shape != null &&
                shape.isDrawing != null && shape.isDrawing!!
    }

    /**
     * True for a custom-type shape whose Bezier path has more than 5 elements, so 6 qualify and 5
     * do not. A missing shape, path or element list gives false.
     */
    @JvmStatic
    fun isComplexCustomShape(puppet: IShapePuppet): Boolean {
        val shape: Shape? = puppet.getShape()
        val path: BezierPath? = shape?.path
        return shape != null &&
                shape.shapeType == ShapeType.Custom &&
                path?.elements != null &&
                path.elements!!.size > 5
    }

    /**
     * Longest side that scaleToMaxSize allows; the other side is scaled by the same ratio.
     */
    const val MAX_SIZE = 2048
}
