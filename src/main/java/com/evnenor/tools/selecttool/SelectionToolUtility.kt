/*
 * Helpers for the selection tool turn a mixed selection of puppets, permanent families and
 * temporary families into consistent lists of owner objects or puppets, and measure or hit-test
 * them. normalizeSelection expands temporary families and drops puppets already covered by a
 * selected family, relying on flattenAllToPuppets and flattenToPuppets. toDistinctObjects and
 * findManipulableObject map puppets to their owners through resolveOwnerObject. Lock checks
 * combine an object's lock flags with the kind of gesture, and isPointInSelectionBounds tests
 * against the corner handles of the first selected family. Shared pixel sizes are read from app
 * resources once, when this file's top-level state is first initialized.
 */
package com.evnenor.tools.selecttool

import android.graphics.Rect
import android.graphics.RectF
import com.weltaren.common.ExplainApplication
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.evnenor.R as AppResources
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.model.TemporaryGraphicPuppetFamily
import com.evnenor.utility.MathUtility
import kotlin.math.abs
import kotlin.math.sin

/**
 * Flattens an [IMCObject] into a list of [IGraphicPuppet]s.
 */
internal fun flattenToPuppets(obj: IMCObject?): ArrayList<IGraphicPuppet<*>> {
    val result = ArrayList<IGraphicPuppet<*>>()
    // A family contributes all of its puppets and null contributes nothing; any other object is
    // cast to a puppet, so an object that is neither a family nor a puppet throws here.
    when (obj) {
        is MCGraphicPuppetFamily -> result.addAll(obj.puppetsList)
        null -> {}
        else -> result.add(obj as IGraphicPuppet<*>)
    }
    return result
}

/**
 * Flattens a list of [IMCObject]s into a distinct list of [IGraphicPuppet]s.
 */
internal fun flattenAllToPuppets(items: ArrayList<IMCObject>): ArrayList<IGraphicPuppet<*>> {
    // An insertion-ordered set drops a puppet reached through two items while keeping the order in
    // which puppets first appear.
    val result = LinkedHashSet<IGraphicPuppet<*>>()
    for (item in items) {
        result.addAll(flattenToPuppets(item))
    }
    return ArrayList(result)
}

/**
 * Normalizes a selection list by expanding temporary families into
 * their underlying puppets/families and removing duplicates.
 */
internal fun normalizeSelection(
    selection: ArrayList<IMCObject>,
): ArrayList<IMCObject> {
    // Copying into a LinkedHashSet removes duplicate selections and keeps first-seen order, so
    // later adds of an object already present change nothing.
    val result: LinkedHashSet<IMCObject> = LinkedHashSet()
    result.addAll(selection)

    // This list is collected before expansion, so families added while expanding temporary ones
    // are not used below to strip puppets.
    val permanentFamilies =
        result.filterIsInstance<MCGraphicPuppetFamily>().toMutableList()

    val temporaryFamilies =
        result
            .filterIsInstance<TemporaryGraphicPuppetFamily>()
            .toMutableList()

    for (family in temporaryFamilies) {
        val expanded = LinkedHashSet<IMCObject>()

        for (puppet in family.puppetsList) {
            // Each puppet is replaced by its owner: a selected puppet by its root puppet's family,
            // else a puppet with content by its own family, else the puppet itself. Selection is
            // tested before content here, the reverse of resolveOwnerObject.
            when {
                puppet.isSelected ->
                    expanded.add(puppet.rootPuppet.family)

                puppet.hasContent() ->
                    expanded.add(puppet.family)

                else ->
                    expanded.add(puppet)
            }
        }

        result.addAll(expanded)
        result.remove(family)

        // If the temporary family was also counted as a permanent family, this keeps its puppets
        // from being stripped below.
        permanentFamilies.remove(family)
    }

    val flattenedPuppets =
        flattenAllToPuppets(ArrayList<IMCObject>(permanentFamilies))

    // Drops any puppet that also sits in a selected permanent family, so a family and its member
    // are not both returned; for example, [F, p1] with p1 in F becomes [F].
    for (puppet in flattenedPuppets) {
        result.remove(puppet)
    }

    return ArrayList(result)
}

/**
 * Filters selection to family-backed objects only.
 */
internal fun filterPuppetFamilies(
    selection: ArrayList<IMCObject>,
): ArrayList<MCGraphicPuppetFamily> {
    return ArrayList(
        selection.filterIsInstance<MCGraphicPuppetFamily>(),
    )
}

/**
 * Returns the object the manipulation applies to (a temporary family from the
 * selection first, otherwise the first selected item, or the owner of [viewData]
 * when nothing is selected) if that object is locked for the manipulation,
 * otherwise null.
 */
internal fun findManipulableObject(
    viewData: IMCObject?,
    manipulationType: Int,
    selection: List<IMCObject>,
    isOneFingerTransformation: Boolean
): IMCObject? {
    // With a selection, a temporary family takes priority over the first item; without one, a
    // puppet passed as viewData is first resolved to its owner.
    if (selection.isNotEmpty()) {
        val temporaryFamilies = selection.filterIsInstance<TemporaryGraphicPuppetFamily>()
        val manipulableObject: IMCObject =
            if (temporaryFamilies.isNotEmpty()) temporaryFamilies.first() else selection.first()

        if (manipulableObject.isManipulationLocked(
                manipulationType,
                isOneFingerTransformation
            )) {
            return manipulableObject
        }
    } else {
        val manipulableObject =
            if (viewData is IGraphicPuppet<*>) resolveOwnerObject(viewData) else viewData

        // resolveOwnerObject can yield null, and isManipulationLocked fails its cast for a null
        // receiver, so null is checked first.
        if (manipulableObject != null &&
            manipulableObject.isManipulationLocked(
                manipulationType,
                isOneFingerTransformation
            )) {
            return manipulableObject
        }
    }

    return null
}

/**
 * Resolves IGraphicPuppet objects to distinct IMCObjects.
 */
internal fun toDistinctObjects(puppets: ArrayList<IGraphicPuppet<*>>): ArrayList<IMCObject> {
    // Owners are gathered into a set, so several puppets of one family give a single entry; null
    // owners are skipped.
    return ArrayList(
        puppets
            .mapNotNull { resolveOwnerObject(it) }
            .toSet(),
    )
}

/**
 * Resolves owner object (family or puppet).
 */
internal fun resolveOwnerObject(puppet: IGraphicPuppet<*>): IMCObject? {
    // Content is tested before selection, so a puppet with content resolves to its own family even
    // when it is selected.
    return when {
        puppet.hasContent() -> puppet.family
        puppet.isSelected -> puppet.rootPuppet.family
        else -> puppet
    }
}

/**
 * Computes bounds rectangle for a list of puppets.
 */
internal fun computeBoundsRect(
    puppets: List<IGraphicPuppet<*>>,
): Rect {

    // Rect.union ignores an empty argument and adopts the argument when the receiver is empty, so
    // this zero start does not drag the box to the origin; an empty list returns (0,0,0,0).
    val boundingRect = Rect(0, 0, 0, 0)

    for (puppet in puppets) {

        val path = puppet.getPath().getPath()

        val rect = Rect()
        val bounds = RectF()

        // The exact bounds of the path are taken and then rounded outward, so 1.2..3.7 becomes
        // 1..4 and the integer box never clips the shape.
        path.computeBounds(bounds, true)

        bounds.roundOut(rect)

        boundingRect.union(rect)
    }

    return boundingRect
}

/**
 * Determines whether a global touch point is inside the selected
 * bounds of previously processed entities.
 */
internal fun isPointInSelectionBounds(
    processedEntities: Map<IMCObject, ManipulationViewsDataObject>?,
    globalTouchX: Float,
    globalTouchY: Float
): Boolean {

    if (processedEntities == null){
        return false
    }

    val selectedPuppetsFamilies =
        processedEntities.filter { it.value.selected && it.key is MCGraphicPuppetFamily }

    val manipulationObjectData = ArrayList(selectedPuppetsFamilies.values)

    if (manipulationObjectData.isEmpty()) {
        return false
    }

    // Only the first selected family's handles are used; it must have a LeftTop and a RightBottom
    // view, or the [0] lookups below throw.
    val manipulationViews = manipulationObjectData[0].manipulationViews

    val leftTopManipulationViews =
        manipulationViews.filter { it.type == ManipulationViewType.LeftTop }
    val rightBottomManipulationViews =
        manipulationViews.filter { it.type == ManipulationViewType.RightBottom }

    // The box starts at the LeftTop handle with absolute side lengths; for example, LeftTop
    // (10,20) and RightBottom (110,70) give a 100 by 50 box at (10,20).
    val viewBoundsRect = MCRect(
        MCPoint(leftTopManipulationViews[0].position.mX, leftTopManipulationViews[0].position.mY),
        MCSize(
            abs(rightBottomManipulationViews[0].position.mX - leftTopManipulationViews[0].position.mX),
            abs(rightBottomManipulationViews[0].position.mY - leftTopManipulationViews[0].position.mY)
        )
    )

    return viewBoundsRect.contains(globalTouchX, globalTouchY)
}

internal fun IMCObject?.isManipulationLocked(
    manipulationType: Int,
    isOneFingerTransformation: Boolean
): Boolean {
    // Type 2 makes scale and rotation locks count. A one-finger gesture ignores translation locks
    // but counts scale locks, and a general lock always counts unless overridden. For example, a
    // one-finger move on an object with only X translation locked is not blocked.
    return when (this) {
        is MCGraphicPuppetFamily -> {

            val lockData = this.lockData

            // A family without lockData has every flag false, so the result is false.
            val isLocked = lockData?.isLocked == true

            val isTranslationLocked =
                !isOneFingerTransformation &&
                        (lockData?.isTranslationXLocked == true ||
                                lockData?.isTranslationYLocked == true)

            val isScaleLocked =
                (manipulationType == 2 ||
                        isOneFingerTransformation) &&
                        lockData?.isScaleLocked == true

            val isRotationLocked =
                manipulationType == 2 &&
                        lockData?.isRotationLocked == true

            // The override comes from the family's root puppet; a missing root counts as no
            // override.
            val overrideLock = this.rootPuppet?.isOverridingLocks() == true

            !overrideLock &&
                    (isLocked || isTranslationLocked || isScaleLocked || isRotationLocked)
        }

        else -> {

            // A null receiver, or any object that is neither a family nor a puppet, fails this
            // cast.
            val puppet = this as IGraphicPuppet<*>

            val isLocked = puppet.isLocked

            val isTranslationLocked =
                !isOneFingerTransformation &&
                        (puppet.isTranslationXLocked || puppet.isTranslationYLocked)

            val isScaleLocked =
                (manipulationType == 2 ||
                        isOneFingerTransformation) &&
                        puppet.isScaleLocked

            val isRotationLocked =
                manipulationType == 2 &&
                        puppet.isRotationLocked

            val overrideLock = puppet.isOverridingLocks()

            !overrideLock &&
                    (isLocked || isTranslationLocked || isScaleLocked || isRotationLocked)
        }
    }
}

/**
 * Checks whether the puppet has no usable content or size.
 */
internal fun IGraphicPuppet<*>.isEmptyPuppet(): Boolean {
    // A puppet that is not ready or is dirty is empty at once. Otherwise it is empty only when
    // both width and height are within 0.001 of zero, so a flat line of width 5 and height 0 is
    // not empty.
    var isEmpty = !isReady2 || isDirty

    if (!isEmpty) {
        isEmpty =
            MathUtility.isCloseTo(size.mWidth, 0f, 0.001f) &&
                    MathUtility.isCloseTo(size.mHeight, 0f, 0.001f)
    }

    // Drawing puppets are also empty when their selected range is empty or their snapshot rect is
    // empty; a missing snapshot does not count.
    if (this is IDrawingPuppet) {
        isEmpty =
            isEmpty || selectedRange.isEmpty() || snapshot?.rect?.isEmpty() == true
    }

    return isEmpty
}

/*   Contains common utility methods for Selection tool.  */
@JvmField
internal val sinOf45Degrees = sin(Math.toRadians(45.0)).toFloat()

/**
 * These pixel sizes are read once through the application instance, which must exist before any
 * top-level member of this file is first touched.
 */
@JvmField
internal val defaultButtonSize = ExplainApplication.instance.getResources()
    .getDimensionPixelSize(AppResources.dimen.default_button_size)

/**
 * Width comes from the edit-button dimension and height from the default button size, both
 * converted to Double.
 */
@JvmField
internal val editButtonSize =
    MCSize(
        ExplainApplication.instance.getResources()
            .getDimensionPixelSize(AppResources.dimen.object_context_menu_edit_button_width)
            .toDouble(),
        ExplainApplication.instance.getResources()
            .getDimensionPixelSize(AppResources.dimen.default_button_size).toDouble()
    )
@JvmField
internal val rotationViewOffset = ExplainApplication.instance.getResources()
    .getDimensionPixelSize(AppResources.dimen.object_context_menu_rotation_view_offset)

@JvmField
internal val actionMoveThreshold = ExplainApplication.instance.getResources()
    .getDimensionPixelSize(AppResources.dimen.object_context_menu_action_move_threshold)

/**
 * Reads the same dimension as defaultButtonSize, so the two values are always equal.
 */
@JvmField
internal val defaultButtonPixelSize = ExplainApplication.instance.getResources()
    .getDimensionPixelSize(AppResources.dimen.default_button_size)

@JvmField
internal val viewOffset = ExplainApplication.instance.getResources()
    .getDimensionPixelSize(AppResources.dimen.object_context_menu_view_offset)

/** A puppet held in its own editor (not interactive, loaded) is not stopped by locks. */
private fun IGraphicPuppet<*>.isOverridingLocks(): Boolean = isLocked3()
