/*
 * Builds, for the current selection, a map from each selected puppet or puppet family to the data
 * for its on-screen manipulation handles: outline path, scale handles, a rotation handle and, for
 * some puppet kinds, a labelled edit button. updateModel is the entry point. It clears or
 * re-transforms the cached map, sends each selected element to a family builder or a puppet
 * builder, and then marks which entries are selected. Every nested builder receives the same
 * cached HashMap as currentSelection and skips objects already in it, so cached entries are not
 * rebuilt. buildModel picks a GraphicPuppetManipulationViewsModelBuilder subclass by puppet kind
 * and shape type, and each subclass overrides createViews to place its own handles, whose active
 * flag comes from the lock data.
 */
package com.evnenor.tools.selecttool.manipulationtool

import android.graphics.Paint
import com.weltaren.common.ExplainApplication
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.LockData
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.evnenor.R
import com.evnenor.tools.selecttool.ellipseRatio
import com.evnenor.tools.selecttool.handleBounds
import com.evnenor.tools.selecttool.handleOffset
import com.evnenor.tools.selecttool.handleSize
import com.evnenor.tools.selecttool.isSkippedPuppet
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily
import com.evnenor.tools.selecttool.selectableObjectOf
import com.evnenor.tools.shapetool.isCustomShapeWithPoints
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.getRotationDegrees
import com.evnenor.utility.getScaleX
import com.evnenor.utility.getScaleY
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the handle model between calls; one instance is meant to be reused so that the cache in
 * manipulationData carries over.
 */
class ManipulationViewsModelBuilder {
    /**
     * Keyed by the puppet or family object. The same map instance is handed to every nested
     * builder as currentSelection, and entries kept from an earlier call are never rebuilt.
     */
    val manipulationData = hashMapOf<Any, ManipulationViewsDataObject>()
    /**
     * Returns manipulationData itself, so callers share and may mutate the cache. If an
     * unsupported element is met, it returns an empty immutable map, but entries added earlier in
     * the same loop stay in manipulationData.
     */
    fun updateModel(
        selectedObjects: List<IMCObject>,
        objectToMove: IMCObject?,
        isMultiSelection: Boolean
    ): MutableMap<Any, ManipulationViewsDataObject> {
        // With zero or one selected object the cache is dropped and everything is rebuilt from
        // current puppet state. With several objects, existing entries are kept and only their
        // paths are re-transformed below.
        if (selectedObjects.size <= 1) {
            manipulationData.clear()
        }

        if (manipulationData.isNotEmpty()) {
            manipulationData.forEach {
                if (it.value.mcObject is IGraphicPuppet<*>) {
                    // Applies the inverse of the matrix the path was last transformed with, then
                    // the puppet's current matrix (next line). This lets a cached path follow a
                    // moved or rotated puppet without rebuilding it. The order matters: the
                    // inverse must come first. Handle positions in manipulationViews are not
                    // recomputed here.
                    it.value.path!!.transform(MatrixUtility.invert(it.value.matrix).getMatrix())

                    it.value.path!!.transform((it.value.mcObject as IGraphicPuppet<*>).getMatrix2()?.getMatrix())
                    // Stores the matrix just applied, so the next call inverts the right one. The
                    // path and matrix must always stay a matching pair.
                    it.value.matrix = (it.value.mcObject as IGraphicPuppet<*>).getMatrix2()
                }
            }
        }

        // sortedBy on a Boolean puts false first, so plain puppets are handled before any family;
        // the sort is stable within each group.
        for (selectedElement in selectedObjects.sortedBy { it is MCGraphicPuppetFamily }) {
            // Checked before MCGraphicPuppetFamily because a TemporaryGraphicPuppetFamily is
            // passed where a family is expected. Its builder derives locks from the member puppets
            // instead of family lock data.
            if (selectedElement is TemporaryGraphicPuppetFamily) {
                manipulationData.putAll(TemporaryFamilyManipulationViewsModelBuilder(manipulationData).buildFamilyModel(
                    selectedElement,
                    objectToMove,
                    isMultiSelection
                )
                )
            } else if (selectedElement is MCGraphicPuppetFamily) {
                // Dirty puppets are left out. Two or more remaining puppets go to the family
                // builder, exactly one is built as a lone puppet, and none adds nothing for this
                // family.
                val filteredSelectedPuppets = selectedElement.puppetsList.filter { puppet -> !puppet.isDirty }
                if (filteredSelectedPuppets.size > 1) {
                    manipulationData.putAll(PuppetFamilyManipulationViewsModelBuilder(manipulationData).buildFamilyModel(
                        selectedElement,
                        objectToMove,
                        isMultiSelection
                    ))
                }
                else if (filteredSelectedPuppets.isNotEmpty()) {
                    // The puppet is passed as its own objectToScale, so buildPuppetModel marks its
                    // entry selected.
                    manipulationData.putAll(GraphicPuppetManipulationViewsModelBuilder(manipulationData).buildModel(
                        filteredSelectedPuppets[0],
                        filteredSelectedPuppets[0],
                        isMultiSelection
                    ))
                }
            } else if (selectedElement is IGraphicPuppet<*>) {
                // Puppets that are flagged isSelected or that have content get no entry of their
                // own here.
                if (!selectedElement.isSelected && !selectedElement.hasContent()) {
                    manipulationData.putAll(
                        GraphicPuppetManipulationViewsModelBuilder(manipulationData).buildModel(
                            selectedElement,
                            objectToMove,
                            isMultiSelection
                        )
                    )
                }
            } else {
                // Any other object type aborts the whole build.
                return Collections.emptyMap()
            }
        }

        if (objectToMove == null) {
            // Select first item only when there is no object in moving
            val visibleObjects = manipulationData.filter { entry -> entry.value.visible }
            // visibleObjects is a new map, but its values are the same data objects as in
            // manipulationData. Setting selected through it therefore changes the cached entries.
            val addedFamiliesKeys = visibleObjects.keys.filterIsInstance<TemporaryGraphicPuppetFamily>()
            val allFamiliesKeys = visibleObjects.keys.filterIsInstance<MCGraphicPuppetFamily>()
            // Leaves only families that are not temporary ones, so the two kinds can be ranked
            // separately below.
            val familiesKeys = allFamiliesKeys.toMutableList().apply { removeAll(addedFamiliesKeys) }
            // Taken from the whole cache rather than only visible entries. Invisible puppets are
            // then ignored by the null-safe lookup in visibleObjects.
            val puppetsKeys = manipulationData.keys.filterIsInstance<IGraphicPuppet<*>>().toMutableList()

            // Families has priority over others
            if (addedFamiliesKeys.isNotEmpty()) {
                // Ranking: the first temporary family wins, otherwise the first other family,
                // otherwise every visible puppet is selected. "First" follows HashMap iteration
                // order, which is not defined.
                visibleObjects[addedFamiliesKeys.first()]?.selected = true
            } else if (familiesKeys.isNotEmpty()) {
                visibleObjects[familiesKeys.first()]?.selected = true
            } else if (puppetsKeys.isNotEmpty()) {
                puppetsKeys.forEach { puppet ->
                    visibleObjects[puppet]?.selected = true
                }
            }
        }

        return manipulationData
    }

    /**
     * Default builder for a single puppet: four corner scale handles, a rotation handle and, for
     * text-like puppets, an edit button. currentSelection is only read here, through containsKey.
     */
    open class GraphicPuppetManipulationViewsModelBuilder(private val currentSelection: HashMap<Any, ManipulationViewsDataObject>) {
        /**
         * The corner parameters come from buildPuppetModel as anchor, translation, center and
         * getPosition, in that order. Subclasses override this method and rely on the same
         * argument order.
         */
        open fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle:Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = ArrayList<ManipulationViewData>()

            // Lock data may come from the puppet, its family or its root puppet's family; see
            // resolveLockData.
            val lockData = resolveLockData(puppet)

            // A corner handle is active only when neither the scale lock nor the full lock is set.
            // RightBottom is added first, and findViewOfType returns the first match of a type.
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightBottom, true, bottomRight, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.LeftTop, true, topLeft, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightTop, true, topRight, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.LeftBottom, true, bottomLeft, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            // The rotation handle is always anchored at the bottom-right corner.
            addRotationHandle(puppet, manipulationViews, bottomRight, rotationAngle, scaleX, scaleY,  !lockData.isRotationLocked && !lockData.isLocked)

            // Only text, equation, web and placeholder puppets get the edit button, with the label
            // chosen just below.
            if (puppet is ITextPuppet || puppet is IEquationPuppet || puppet is IWebPuppet || puppet is IPlaceholderPuppet) {
                // Midpoint of the bottom edge. For example, bottomLeft (0,100) and bottomRight
                // (200,100) give (100,100).
                val center = MCPoint((bottomRight.mX + bottomLeft.mX) / 2, (bottomRight.mY + bottomLeft.mY) / 2)
                val buttonText =  when(puppet) {
                    is IWebPuppet -> ExplainApplication.instance.resources.getString(R.string.common_message_browse)
                    is IPlaceholderPuppet -> ExplainApplication.instance.resources.getString(R.string.common_message_replace)
                    else -> ExplainApplication.instance.resources.getString(R.string.common_message_edit)
                }
                val alignmentMatrix = EE4AMatrix()
                // Only the sign of each scale is used, so the button mirrors with a flipped puppet
                // but keeps its own size.
                alignmentMatrix.postRotate(rotationAngle, 0f, 0f)

                val scaleYMultiplier = if (scaleY > 0) 1f else -1f
                val scaleXMultiplier = if (scaleX > 0) 1f else -1f

                val transformationMatrix = EE4AMatrix()
                transformationMatrix.postScale(scaleXMultiplier, scaleYMultiplier)

                val transform = EE4AMatrix()
                transform.postTranslate(center.mX, center.mY)

                val matrix = EE4AMatrix()
                // postConcat applies the steps in order: flip first, then rotate, then move to the
                // bottom-edge midpoint.
                matrix.postConcat(transformationMatrix)
                matrix.postConcat(alignmentMatrix)
                matrix.postConcat(transform)

                val paint = Paint()
                // The label is measured at a text size equal to default_button_size.
                paint.textSize = ExplainApplication.instance.resources.getDimensionPixelSize(R.dimen.default_button_size).toFloat()
                val textWidth = paint.measureText(buttonText).toInt()

                val adaptedWidth = textWidth + 2 * ExplainApplication.instance.resources.getDimensionPixelSize(R.dimen.button_text_padding)
                // Width is the text width plus padding on both sides, kept at least
                // default_button_size and at most button_max_width. For example, text 120, padding
                // 10, default 48 and max 200 give 140; text 250 gives 200.
                val buttonWidth = min(max(ExplainApplication.instance.resources.getDimensionPixelSize(R.dimen.default_button_size), adaptedWidth),
                    ExplainApplication.instance.resources.getDimensionPixelSize(R.dimen.button_max_width))

                // deltaY is the button's top in its local frame: by default handleOffset past the
                // bottom edge.
                var deltaY = handleOffset
                val left = manipulationViews.findViewOfType(ManipulationViewType.LeftTop)
                val topRight = manipulationViews.findViewOfType(ManipulationViewType.RightTop)
                val right = manipulationViews.findViewOfType(ManipulationViewType.RightBottom)
                if (left != null && topRight != null && right != null) {
                    // Each edge length is estimated by the larger axis difference between existing
                    // handles, not by true distance. Only when both the top edge and the right
                    // edge exceed the handle bounds does the button move to the other side of the
                    // bottom edge, offset by its height plus handleOffset.
                    if ((Math.abs(left.position.mX - topRight.position.mX) > handleBounds.mWidth || Math.abs(left.position.mY - topRight.position.mY) > handleBounds.mWidth)
                        && (Math.abs(topRight.position.mY - right.position.mY) > handleBounds.mHeight
                        || Math.abs(topRight.position.mX - right.position.mX) > handleBounds.mHeight)) {
                        deltaY = -handleBounds.mHeight - handleOffset
                    }
                }

                // Top-left corner of the button relative to the edge midpoint. It is mapped only
                // by flip and rotation, giving a screen-space offset that is then appended as a
                // translation.
                val point = MCPoint(-buttonWidth.toFloat() / 2, deltaY)
                transformationMatrix.mapPoint(point)
                alignmentMatrix.mapPoint(point)


                val translationMatrix = EE4AMatrix()
                translationMatrix.postTranslate(point.mX, point.mY)

                // After this step, the matrix maps button-local coordinates, with the origin at
                // the button's top-left, to screen coordinates. For example, with no rotation or
                // flip, width 140 and deltaY 10, the origin lands at the midpoint plus (-70,10).
                matrix.postConcat(translationMatrix)

                // Centre of the button in local coordinates, mapped to screen. The same matrix is
                // stored with the view for later use.
                val editPosition = MCPoint(buttonWidth.toFloat() / 2, handleBounds.mHeight / 2)
                matrix.mapPoint(editPosition)

                manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.Edit, false, editPosition, matrix, buttonText, false, handleBounds))
            }

            return manipulationViews
        }

        /**
         * Returns an empty map if the puppet is already cached, so existing entries are neither
         * replaced nor reset.
         */
        fun buildPuppetModel(puppet: IGraphicPuppet<*>, objectToScale: IMCObject?, isMultiSelection: Boolean): HashMap<Any, ManipulationViewsDataObject> {
            val result = hashMapOf<Any, ManipulationViewsDataObject>()

            if (!currentSelection.containsKey(puppet)) {
                val path = puppet.path
                val anchor = puppet.anchor
                val translation = puppet.translation
                val center = puppet.center
                val position = puppet.getPosition()

                // Rotation and both scales are all read from the puppet's current matrix. The
                // scale signs decide whether handles are mirrored.
                val rotationAngle = getRotationDegrees(EE4AMatrix(puppet.getMatrix2()).getMatrix())
                val scaleX = getScaleX(EE4AMatrix(puppet.getMatrix2()).getMatrix())
                val scaleY = getScaleY(EE4AMatrix(puppet.getMatrix2()).getMatrix())

                val manipulationViews = createViews(puppet, anchor, translation, center, position, rotationAngle, scaleX, scaleY)

                // The entry is visible only in multi-selection and is selected only when the
                // puppet is objectToScale. The stored matrix is the one updateModel later inverts
                // on this path.
                result[puppet] = ManipulationViewsDataObject(path, manipulationViews,
                    selected = (puppet == objectToScale), visible = isMultiSelection, matrix = puppet.getMatrix2(), mcObject = puppet)
            }
            return result
        }

        /**
         * Skipped puppets still get an entry with an empty path, no handles, visible false and a
         * null matrix. It occupies the key, so later containsKey checks treat the puppet as built.
         */
        fun buildModel(puppet: IGraphicPuppet<*>, objectToScale: IMCObject?, isMultiSelection: Boolean): HashMap<Any, ManipulationViewsDataObject> {
            if (puppet.isSkippedPuppet()) {
                val result = hashMapOf<Any, ManipulationViewsDataObject>()
                val path = MCPath()
                val manipulationViews = arrayListOf<ManipulationViewData>()
                result[puppet] = ManipulationViewsDataObject(path, manipulationViews, selected = false,
                    visible = false, matrix = null, mcObject = puppet)
                return result
            } else {
                // Text and equation puppets use the text builder, which adds edge handles and the
                // edit button. Shapes are routed by shape type: custom shapes with points use the
                // base layout, and any other shape falls back to the text builder's layout,
                // without an edit button. Remaining puppets use this instance's own createViews.
                val result =  when {
                    puppet is ITextPuppet || puppet is IEquationPuppet ->  TextPuppetManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                    puppet is IShapePuppet -> {
                        when {
                            puppet.getShapeType() == ShapeType.Star -> ShapeStarManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                            puppet.getShapeType() == ShapeType.Arrow || puppet.getShapeType() == ShapeType.RoundedArrow -> ShapeArrowManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                            puppet.getShapeType() == ShapeType.Line -> ShapeLineManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                            puppet.getShapeType() == ShapeType.Ellipse -> ShapeEllipseManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                            puppet.getShapeType() == ShapeType.Custom && puppet.isCustomShapeWithPoints -> GraphicPuppetManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                            else -> TextPuppetManipulationViewsModelBuilder(currentSelection).buildPuppetModel(puppet, objectToScale, isMultiSelection)
                        }
                    }
                    else -> buildPuppetModel(puppet, objectToScale, isMultiSelection)
                }
                return result
            }
        }

        /**
         * Static helpers shared by the per-puppet builders and the family builder.
         */
        companion object {
            @JvmStatic
            fun addRotationHandle(
                puppet: IMCObject,
                manipulationViews: ArrayList<ManipulationViewData>,
                position: MCPoint,
                angle: Float,
                scaleX:Float,
                scaleY:Float,
                isActive: Boolean
            ) {
                // Uses the same flip, rotate and translate setup as the edit button, but anchored
                // at the given corner.
                val rotateMatrix = EE4AMatrix()
                rotateMatrix.postRotate(angle, 0f, 0f)

                val scaleXMultiplier = if (scaleX > 0) 1f else -1f
                val scaleYMultiplier = if (scaleY > 0) 1f else -1f

                val reflectionMatrixMatrix = EE4AMatrix()
                reflectionMatrixMatrix.postScale(scaleXMultiplier, scaleYMultiplier)

                val transform = EE4AMatrix()
                transform.postTranslate(position.mX , position.mY)

                val matrix = EE4AMatrix()
                matrix.postConcat(reflectionMatrixMatrix)
                matrix.postConcat(rotateMatrix)
                matrix.postConcat(transform)

                // The handle sits handleOffset past the corner on both local axes. With angle 90,
                // no flip and handleOffset 10, the offset (10,10) maps to (-10,10), so the handle
                // follows the rotated corner.
                val point = MCPoint(handleOffset, handleOffset)
                reflectionMatrixMatrix.mapPoint(point)
                rotateMatrix.mapPoint(point)

                val translationMatrix = EE4AMatrix()
                translationMatrix.postTranslate(point.mX, point.mY)

                matrix.postConcat(translationMatrix)

                // Centre of a handleSize square in the handle's local frame, mapped to screen. The
                // matrix and square size are stored so the handle can be drawn rotated.
                val handleCenter = MCPoint(handleSize / 2f, handleSize / 2f)
                matrix.mapPoint(handleCenter)
                manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.Rotation, true, handleCenter, matrix, null, isActive,
                    MCSize(handleSize.toDouble(), handleSize.toDouble())
                ))
            }

            @JvmStatic
            fun resolveLockData(puppet: IGraphicPuppet<*>): LockData {
                return if (puppet.hasContent()) {
                    puppet.family.lockData
                } else if (puppet.isSelected) {
                    puppet.rootPuppet.family.lockData
                } else{
                    puppet.lockData
                }
            }

            @JvmStatic
            fun ArrayList<ManipulationViewData>.findViewOfType(type: ManipulationViewType): ManipulationViewData? {
                forEach {
                    if (it.type == type) {
                        return it
                    }
                }
                return null
            }
        }
    }

    /**
     * Builds one axis-aligned frame around a family plus entries for its member puppets. The lock
     * checks are open so the temporary-family subclass can replace them.
     */
    open class PuppetFamilyManipulationViewsModelBuilder(private val currentSelection: HashMap<Any, ManipulationViewsDataObject>) {

        /**
         * Used for the member puppets and shares the same cache, so members already present are
         * not rebuilt.
         */
        private val puppetBuilder = GraphicPuppetManipulationViewsModelBuilder(currentSelection)

        open fun isFamilyLocked(family: MCGraphicPuppetFamily) = family.lockData.isLocked
        open fun isFamilyRotationLocked(family: MCGraphicPuppetFamily) = family.lockData.isRotationLocked
        open fun isFamilyScaleLocked(family: MCGraphicPuppetFamily) = family.lockData.isScaleLocked

        /**
         * The frame is the bounding box of the four corners of every non-skipped member, ignoring
         * rotation. For example, members spanning x 0..10, y 0..10 and x 20..40, y 5..30 give a
         * box from (0,0) to (40,30).
         */
        fun buildFamilyModel(family: MCGraphicPuppetFamily, objectToScale: IMCObject?, isMultiSelection: Boolean): HashMap<Any, ManipulationViewsDataObject> {
            val familyPoints = mutableListOf<MCPoint>()
            val filteredFamilyPuppets = family.puppetsList.filter { puppet -> !puppet.isSkippedPuppet() }
            filteredFamilyPuppets.forEach {
                familyPoints.add(it.anchor)
                familyPoints.add(it.translation)
                familyPoints.add(it.center)
                familyPoints.add(it.getPosition())
            }

            // If every member is skipped, a hidden placeholder entry with no handles is returned;
            // this also avoids minOf failing on an empty list.
            if (filteredFamilyPuppets.isEmpty()) {
                val result = hashMapOf<Any, ManipulationViewsDataObject>()
                val path = MCPath()
                val manipulationViews = arrayListOf<ManipulationViewData>()
                result[family] = ManipulationViewsDataObject(path, manipulationViews, selected = false,
                    visible = false, matrix = null, mcObject = family)
                return result
            }
            val left = familyPoints.minOf { it.mX }
            val top = familyPoints.minOf { it.mY }
            val right = familyPoints.maxOf { it.mX }
            val bottom = familyPoints.maxOf { it.mY }

            val familyMap = hashMapOf<Any, ManipulationViewsDataObject>()
            val manipulationViews = arrayListOf<ManipulationViewData>()

            // The family's corner handles follow the box corners and all share one active flag,
            // made from the scale lock and the full lock.
            manipulationViews.add(ManipulationViewData(family, ManipulationViewType.LeftTop, true, MCPoint(left, top), null, null, !isFamilyScaleLocked(family) && !isFamilyLocked(family), null))
            manipulationViews.add(ManipulationViewData(family, ManipulationViewType.RightTop, true, MCPoint(right, top), null, null, !isFamilyScaleLocked(family) && !isFamilyLocked(family), null))
            manipulationViews.add(ManipulationViewData(family, ManipulationViewType.RightBottom, true, MCPoint(right, bottom), null, null, !isFamilyScaleLocked(family) && !isFamilyLocked(family), null))
            manipulationViews.add(ManipulationViewData(family, ManipulationViewType.LeftBottom, true, MCPoint(left, bottom), null, null, !isFamilyScaleLocked(family) && !isFamilyLocked(family), null))

            val rotation = arrayListOf<ManipulationViewData>()
            // The family frame is never rotated or flipped, so the handle uses angle 0 and scale 1
            // at the box's bottom-right.
            GraphicPuppetManipulationViewsModelBuilder.addRotationHandle(family, rotation, MCPoint(right, bottom), 0f, 1f, 1f, !isFamilyRotationLocked(family) && !isFamilyLocked(family))
            manipulationViews.addAll(rotation)

            // The count of selectable members is used only for visibility: the frame shows only in
            // multi-selection and when more than one member gives a selectable object.
            val selectableObjects = mutableListOf<IMCObject>()
            filteredFamilyPuppets.forEach { puppet ->
                puppet.selectableObjectOf()?.let {
                    selectableObjects.add(it)
                }
            }

            // The outline is built with an identity matrix, and the entry stores a null matrix.
            val path = PuppetsUtility.mcRectToPath(MCRect(left, top, right,
                bottom
            ), EE4AMatrix())

            familyMap[family] = ManipulationViewsDataObject(path, manipulationViews,
                selected = (family == objectToScale), visible = isMultiSelection && selectableObjects.size > 1, matrix = null, mcObject = family)

            // Members go through buildModel so each gets shape-specific handles. Those already
            // cached are left untouched.
            filteredFamilyPuppets.forEach { puppet ->
                if (!currentSelection.containsKey(puppet)) {
                    familyMap.putAll(puppetBuilder.buildModel(puppet, objectToScale, isMultiSelection))
                }
            }

            return familyMap
        }
    }

    /**
     * An ellipse gets a single scale handle on its outline plus the rotation handle; the corner
     * parameters are used only to anchor rotation.
     */
    class ShapeEllipseManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>):
        GraphicPuppetManipulationViewsModelBuilder(currentSelection) {
        override fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle:Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = ArrayList<ManipulationViewData>()

            val lockData = resolveLockData(puppet)

            val projectionToPathMultiplier = ellipseRatio

            val centerX = puppet.width / 2f
            val rx = puppet.width / 2f
            val centerY = puppet.height / 2f
            val ry = puppet.height / 2f

            // In the puppet's local frame, the point is the centre offset by each radius times
            // ellipseRatio, then mapped by the puppet's matrix. For example, width 200 and height
            // 100 give (100 + 100·ellipseRatio, 50 + 50·ellipseRatio) before mapping.
            val touchPoint = MCPoint(rx * projectionToPathMultiplier + centerX, ry * projectionToPathMultiplier + centerY)
            puppet.matrix2.mapPoint(touchPoint)
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightBottom, true, touchPoint, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))

            addRotationHandle(puppet, manipulationViews, bottomRight, rotationAngle, scaleX, scaleY, !lockData.isRotationLocked && !lockData.isLocked)
            return manipulationViews
        }
    }

    /**
     * A line gets handles at the midpoints of its right, left and top edges plus the rotation
     * handle, with no corner handles.
     */
    class ShapeLineManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>):
        GraphicPuppetManipulationViewsModelBuilder(currentSelection) {
        override fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle: Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = ArrayList<ManipulationViewData>()

            val lockData = resolveLockData(puppet)

            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightCenter, true, MCPoint((topRight.mX + bottomRight.mX) / 2, (topRight.mY + bottomRight.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.LeftCenter, true, MCPoint((bottomLeft.mX + topLeft.mX) / 2, (bottomLeft.mY + topLeft.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.TopCenter, true, MCPoint((topLeft.mX + topRight.mX) / 2, (topRight.mY + topLeft.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))

            addRotationHandle(puppet, manipulationViews, bottomRight, rotationAngle, scaleX, scaleY, !lockData.isRotationLocked && !lockData.isLocked)
            return manipulationViews
        }

    }

    /**
     * An arrow gets right and left edge-midpoint handles, a TopCenter handle computed from its
     * size, and the rotation handle.
     */
    class ShapeArrowManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>):
        GraphicPuppetManipulationViewsModelBuilder(currentSelection) {
        override fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle: Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = ArrayList<ManipulationViewData>()

            val lockData = resolveLockData(puppet)

            run {
                manipulationViews.add(
                    ManipulationViewData(
                        puppet,
                        ManipulationViewType.RightCenter,
                        true,
                        MCPoint((topRight.mX + bottomRight.mX) / 2, (topRight.mY + bottomRight.mY) / 2),
                        null,
                        null,
                        !lockData.isScaleLocked && !lockData.isLocked,
                        null
                    )
                )
            }

            run {
                manipulationViews.add(
                    ManipulationViewData(
                        puppet,
                        ManipulationViewType.LeftCenter,
                        true,
                        MCPoint((bottomLeft.mX + topLeft.mX) / 2, (bottomLeft.mY + topLeft.mY) / 2),
                        null, null, !lockData.isScaleLocked && !lockData.isLocked, null
                    )
                )
            }

            run {
                // The TopCenter handle sits on the vertical centre line, half of rPipeLength above
                // the middle. For example, width 300 and height 90 give rPipeLength 30 and local
                // point (150, 30) before mapping.
                val rPipeLength = puppet.height / 3f
                val x = puppet.width / 2f
                val y = puppet.height / 2f - rPipeLength / 2f

                val position = MCPoint(x.toFloat(), y.toFloat())
                puppet.matrix2.mapPoint(position)

                manipulationViews.add(
                    ManipulationViewData(
                        puppet,
                        ManipulationViewType.TopCenter,
                        true,
                        position,
                        null,
                        null,
                        !lockData.isScaleLocked && !lockData.isLocked,
                        null
                    )
                )
            }

            addRotationHandle(puppet, manipulationViews, bottomRight, rotationAngle, scaleX, scaleY,  !lockData.isRotationLocked && !lockData.isLocked)
            return manipulationViews
        }
    }

    /**
     * A star gets two scale handles computed from fixed constants in its local frame, plus the
     * rotation handle.
     */
    class ShapeStarManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>):
        GraphicPuppetManipulationViewsModelBuilder(currentSelection) {
        override fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle: Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = ArrayList<ManipulationViewData>()

            val lockData = resolveLockData(puppet)

            val rx = puppet.width / 2f
            val ry = puppet.height / 2f

            // x is rx plus rx times the sine of one constant, and y is ry plus ry times the cosine
            // of another; both are then mapped by the puppet's matrix.
            val touchPoint = MCPoint((Math.sin(0.6126105674500096) * rx + rx).toFloat(), (Math.cos(0.6597344572538565) * ry + ry).toFloat())
            puppet.matrix2.mapPoint(touchPoint)

            run {
                manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightBottom, true,  touchPoint, null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            }

            run {
                // These shadow the outer rx and ry with the same values.
                val rx = puppet.width / 2f
                val ry = puppet.height / 2f

                // Same y as the right handle. x is rx minus rx times the constant itself, with no
                // trigonometric function applied.
                val touchPoint = MCPoint((rx - rx * 0.6597344572538565).toFloat(), (Math.cos(0.6597344572538565) * ry + ry).toFloat())
                puppet.matrix2.mapPoint(touchPoint)

                manipulationViews.add(
                    ManipulationViewData(
                        puppet,
                        ManipulationViewType.LeftBottom,
                        true,
                        touchPoint,
                        null,
                        null,
                        !lockData.isScaleLocked && !lockData.isLocked,
                        null
                    )
                )
            }

            addRotationHandle(puppet, manipulationViews, bottomRight, rotationAngle, scaleX, scaleY, !lockData.isRotationLocked && !lockData.isLocked)
            return manipulationViews
        }
    }

    /**
     * Adds four edge-midpoint handles to the base layout, so text and equation puppets also keep
     * the edit button from super.createViews.
     */
    class TextPuppetManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>) :
        GraphicPuppetManipulationViewsModelBuilder(currentSelection) {

        override fun createViews(
            puppet: IGraphicPuppet<*>,
            topLeft: MCPoint,
            topRight: MCPoint,
            bottomRight: MCPoint,
            bottomLeft: MCPoint,
            rotationAngle:Float,
            scaleX:Float,
            scaleY:Float
        ): ArrayList<ManipulationViewData> {
            val manipulationViews = super.createViews( puppet,
                topLeft,
                topRight,
                bottomRight,
                bottomLeft,
                rotationAngle,
                scaleX,
                scaleY)

            val lockData = resolveLockData(puppet)

            // Created with false as the third argument, unlike the corner handles, but with the
            // same active flag.
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.TopCenter, false, MCPoint((topLeft.mX + topRight.mX) / 2, (topLeft.mY + topRight.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.RightCenter, false, MCPoint((topRight.mX + bottomRight.mX) / 2, (topRight.mY + bottomRight.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.BottomCenter, false, MCPoint((bottomLeft.mX + bottomRight.mX) / 2, (bottomLeft.mY + bottomRight.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))
            manipulationViews.add(ManipulationViewData(puppet, ManipulationViewType.LeftCenter, false, MCPoint((bottomLeft.mX + topLeft.mX) / 2 , (bottomLeft.mY + topLeft.mY) / 2), null, null, !lockData.isScaleLocked && !lockData.isLocked, null))

            return manipulationViews
        }
    }

    /**
     * For a temporary family, each lock check returns true as soon as any member puppet has that
     * lock. An empty member list counts as unlocked.
     */
    class TemporaryFamilyManipulationViewsModelBuilder(currentSelection: HashMap<Any, ManipulationViewsDataObject>):
        PuppetFamilyManipulationViewsModelBuilder(currentSelection) {
        override fun isFamilyLocked(family: MCGraphicPuppetFamily): Boolean {
            family.puppetsList.forEach { puppet ->
                if (puppet.isLocked) return true
            }
            return false
        }

        override fun isFamilyRotationLocked(family: MCGraphicPuppetFamily): Boolean {
            family.puppetsList.forEach { puppet ->
                if (puppet.isRotationLocked) return true
            }
            return false
        }

        override fun isFamilyScaleLocked(family: MCGraphicPuppetFamily): Boolean {
            family.puppetsList.forEach { puppet ->
                if (puppet.isScaleLocked) return true
            }
            return false
        }
    }


}
