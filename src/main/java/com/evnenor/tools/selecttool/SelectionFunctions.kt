package com.evnenor.tools.selecttool

import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewConfiguration
import com.weltaren.common.ExplainApplication
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.puppetsfamilies.ILockable
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject

/*   Sizes of the selection handles and object views, and the selection helpers that the select
 *   tool, the context menu and the shortcuts share. They build on SelectionToolUtility.   */

/** Side of a square selection handle, in pixels. */
@JvmField
val handleSize: Int = defaultButtonPixelSize

@JvmField
val handleBounds = MCSize(handleSize.toDouble(), handleSize.toDouble())

/** Distance of the rotation handle and of the Edit button from the object's outline. */
@JvmField
val handleOffset: Float = viewOffset.toFloat()

/** Side of a handle when its view data gives no size. */
@JvmField
val defaultSize: Double = handleSize.toDouble()

/** Side of an object view (link, lock icons) next to a selected object. */
@JvmField
val selectionHandleSize: Int = defaultButtonPixelSize

@JvmField
val selectionMargin: Int = viewOffset

@JvmField
val NODE_SIZE: Int = selectionHandleSize

/** The area that an object's views cover, checked against the objects below it. */
@JvmField
val shadowOffset: Int = selectionMargin

@JvmField
val shadowSize: Float = selectionHandleSize.toFloat()

/** Where the diagonal from the centre of an ellipse meets its outline, as a part of each radius. */
@JvmField
val ellipseRatio: Float = sinOf45Degrees

@JvmField
val ellipseOffsetRatio: Float = sinOf45Degrees

/** A move shorter than this is still a tap. */
@JvmField
val touchSlop: Int = ViewConfiguration.get(ExplainApplication.instance).scaledTouchSlop

@JvmField
val moveTolerance: Int = touchSlop

fun IGraphicPuppet<*>.isPuppetLocked(): Boolean = lockData.isLocked

/** An empty puppet gets no handles and no place in a family's bounds. */
fun IGraphicPuppet<*>.isSkippedPuppet(): Boolean = isEmptyPuppet()

/** The object that selecting this puppet selects: its family or the puppet itself. */
fun IGraphicPuppet<*>.selectableObjectOf(): IMCObject? = resolveOwnerObject(this)

fun findSelectionObject(puppet: IGraphicPuppet<*>): IMCObject? = resolveOwnerObject(puppet)

/** The distinct objects (families or lone puppets) that a rectangle over these puppets selects. */
fun filterSelectable(puppets: List<IGraphicPuppet<*>>): ArrayList<IMCObject> =
    toDistinctObjects(ArrayList(puppets))

/** The selection with temporary families expanded and duplicates dropped. */
fun List<IMCObject>.collectSelectedObjects(): ArrayList<IMCObject> = normalizeSelection(ArrayList(this))

fun filterSelectedObjects(selection: List<IMCObject>): ArrayList<IMCObject> =
    normalizeSelection(ArrayList(selection))

fun Iterable<*>.toObjectList(): ArrayList<IMCObject> = ArrayList(filterIsInstance<IMCObject>())

fun Iterable<*>.toMcObjects(): ArrayList<IMCObject> = toObjectList()

fun Iterable<*>.toGraphicPuppets(): ArrayList<IGraphicPuppet<*>> = flattenAllToPuppets(toObjectList())

fun Iterable<*>.filterLockable(): List<IMCObject> = filterIsInstance<IMCObject>().filter { it is ILockable }

fun Iterable<*>.filterPuppets(): ArrayList<IGraphicPuppet<*>> = flattenAllToPuppets(toObjectList())

fun flattenSelection(selection: Iterable<*>): ArrayList<IGraphicPuppet<*>> =
    flattenAllToPuppets(selection.toObjectList())

fun List<IMCObject>.getPuppetsFrom(): MutableList<IGraphicPuppet<*>?> =
    ArrayList<IGraphicPuppet<*>?>(flattenAllToPuppets(ArrayList(this)))

fun collectPuppets(selected: IMCObject?): ArrayList<IGraphicPuppet<*>> = flattenToPuppets(selected)

fun getPuppetsFor(selected: IMCObject?): ArrayList<IGraphicPuppet<*>> = flattenToPuppets(selected)

fun getSelectedPuppets(selected: IMCObject?): ArrayList<IGraphicPuppet<*>> = flattenToPuppets(selected)

fun computeBoundingBox(puppets: List<IGraphicPuppet<*>>): Rect = computeBoundsRect(puppets)

fun List<IGraphicPuppet<*>?>.getSelectionBounds(): Rect = computeBoundsRect(filterNotNull())

fun isPointOnSelection(
    selection: Map<IMCObject, ManipulationViewsDataObject>?,
    x: Float,
    y: Float
): Boolean = isPointInSelectionBounds(selection, x, y)

/** Whether the point lies within the outline of a selected entry. */
fun isPointOverSelection(views: Map<*, ManipulationViewsDataObject>?, x: Float, y: Float): Boolean {
    val bounds = RectF()
    return views?.values?.any { data ->
        val path = data.path ?: return@any false
        path.computeBounds(bounds, true)
        data.selected && bounds.contains(x, y)
    } ?: false
}

/** A move of the selection shorter than this, in pixels, is not applied. */
@JvmField
val selectionThreshold: Int = actionMoveThreshold

/** The puppets that a temporary family over these selected objects holds. */
fun collectFamilyMembers(selection: List<IMCObject>): ArrayList<IGraphicPuppet<*>> =
    flattenAllToPuppets(ArrayList(selection))

fun toPuppetList(selection: List<IMCObject>): ArrayList<IGraphicPuppet<*>> =
    flattenAllToPuppets(ArrayList(selection))

/** The selection as the objects that a rotation straightens, temporary families expanded. */
fun List<IMCObject>.toMutableSelection(): MutableList<IMCObject> = normalizeSelection(ArrayList(this))

fun calculateBounds(puppets: List<IGraphicPuppet<*>>): Rect = computeBoundsRect(puppets)

/** The objects that selecting these puppets selects: their families or the lone puppets, once each. */
fun toSelectableItems(puppets: List<IGraphicPuppet<*>>): ArrayList<IMCObject> = toDistinctObjects(ArrayList(puppets))

/** The objects that a rotation of these selected objects straightens, temporary families expanded. */
fun toRotationTargets(selection: List<IMCObject>): ArrayList<IMCObject> = normalizeSelection(ArrayList(selection))

/** The object that touching this puppet selects: its family or the puppet itself. */
fun getSelectionRoot(puppet: IGraphicPuppet<*>): IMCObject = resolveOwnerObject(puppet) ?: puppet

/** A selected object together with the puppets it holds. */
fun expandSelection(root: IMCObject): List<IMCObject> = listOf(root) + flattenToPuppets(root)
