/*
 * Turns a drag on the canvas into a new shape object on the current slide. A down event inside the
 * drawing area is copied and held. Once a move passes a 3 dp threshold, the shape is built at the
 * down point from stored preferences, the tool colors and the shadow settings. The resulting
 * puppet is kept in shapePuppet and passed to onShapeCreated. When the gesture ends, the held
 * event is recycled and, depending on a preference, the UI handler is messaged or the puppet is
 * forgotten; while shapePuppet stays set, new down events are refused.
 */
package com.evnenor.tools.shapetool

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.evnenor.R
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IToolParams
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolView
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.operationwrappers.AddShapeObjectOperationWrapper
import com.evnenor.tools.selecttool.ellipseOffsetRatio
import com.evnenor.tools.shapetool.views.ShapeToolView
import com.evnenor.utility.ScreenUtility
import callbacks.ShapeCreatedCallback
import kotlin.math.abs
import kotlin.math.min

class ShapeToolController(
    context: Context,
    val project: IProject,
    private val toolParams: ShapeToolParams,
    private val activityProvider: ActivityInterfaceProvider?,
    private val preferences: ApplicationPreferences,
) : ToolController<ToolView>(context, true) {

    /**
     * Invoked with the new puppet right after a shape is added during a drag; it can receive null,
     * because the operation's puppet is cast with a nullable cast.
     */
    var onShapeCreated: ShapeCreatedCallback? = null
    /**
     * Input tool types this controller accepts, returned by getSupportedToolTypes; stylus and
     * eraser tool types are not in the set.
     */
    private val allowedTouchTypes = setOf(
        MotionEvent.TOOL_TYPE_FINGER,
        MotionEvent.TOOL_TYPE_MOUSE,
        MotionEvent.TOOL_TYPE_UNKNOWN
    )
    /**
     * Height of the control bar, read once at construction. A touch whose y lies within this
     * distance of the tool view's bottom is not accepted as a shape start.
     */
    private val controlBarHeight: Int
    /**
     * Minimum x for a shape start: the static toolbar's width plus half the edit view size, both
     * read once at construction. Example: a 120 px toolbar and a 60 px edit view give 150.
     */
    private val toolbarOffset: Int

    /**
     * Set when a shape is created in the current gesture and cleared at its end, so the hand-tool
     * message or puppet release applies only to the gesture that made the shape.
     */
    private var shapeWasCreated: Boolean = false
    /**
     * Private copy of the accepted down event; this controller owns it and recycles it when the
     * gesture ends with up or cancel.
     */
    private var downEvent: MotionEvent? = null
    /**
     * Puppet of the most recently created shape. While it is non-null, ACTION_DOWN is refused and
     * moves create nothing.
     */
    internal var shapePuppet: IShapePuppet? = null
    /**
     * Eraser flags fetched from the params once and passed to every shape this controller adds.
     */
    private val eraserFlags = toolParams.getEraserFlags()

    init {
        val activity = context as Activity
        controlBarHeight =
            activity.findViewById<View>(com.evnenor.evnenor.R.id.control_bar_layout).height
        val width = activity
            .findViewById<View>(com.evnenor.evnenor.R.id.static_toolbar_layout).width
        toolbarOffset =
            width + activity.resources.getDimensionPixelSize(com.evnenor.evnenor.R.dimen.shapetool_editview_size) / 2

        activity.findViewById<View>(R.id.resize_event_view).apply {
            this.width
            this.height
        }

        shapePuppet?.beginEditing()
    }

    /**
     * Sets the crosshair system pointer icon on the view, which is what a mouse shows while
     * hovering it.
     */
    override fun createToolView(context: Context): ToolView {
        return ShapeToolView(context).apply {
            pointerIcon = PointerIcon.getSystemIcon(
                context,
                PointerIcon.TYPE_CROSSHAIR
            )
        }
    }

    /**
     * Border width from preferences, defaulting to handleRadius when unset and capped by the
     * integer resource maximum. If the context or its resources are null, the cap becomes 0, so
     * the result is at most 0. Example: a stored 12 with a maximum of 10 yields 10.
     */
    private fun getBorderWidth(): Float {
        return min(
            ApplicationPreferences.sharedPreferences.getFloat("ShapeToolBorderWidth", handleRadius),
            context?.resources?.getInteger(com.evnenor.evnenor.R.integer.shapetool_borderwidth_maxvalue
            )?.toFloat() ?: 0.0f
        )
    }

    /**
     * Initial size for a new shape. Line, Arrow and RoundedArrow take their height from a stored
     * preference when it is not -1, otherwise from the minimum-height dimension plus twice the
     * shadow radius. Example: no stored height, a 10 px minimum and a 4 px shadow radius give 18.
     * Width is always 0, and every other type gets 0 by 0.
     */
    private fun getShapeSize(st: ShapeType, baseShadow: MCShadow): MCSize {
        return when (st) {
            ShapeType.Line -> {
                val size: Float = if (ApplicationPreferences.sharedPreferences
                        .getInt("ShapeLineHeight", -1) != -1
                ) {
                    ApplicationPreferences.sharedPreferences
                        .getInt("ShapeLineHeight", -1).toFloat()
                } else {
                    (context?.resources?.getDimensionPixelSize(
                        com.evnenor.evnenor.R.dimen.shapetool_shapeview_min_line_height
                    ) ?: 0) + (2 * baseShadow.mRadius)
                }
                MCSize(0f, size)
            }
            ShapeType.Arrow -> {
                val size: Float = if (ApplicationPreferences.sharedPreferences
                        .getInt("ShapeArrowHeight", -1) != -1
                ) {
                    ApplicationPreferences.sharedPreferences
                        .getInt("ShapeArrowHeight", -1).toFloat()
                } else {
                    (context?.resources?.getDimensionPixelSize(
                        com.evnenor.evnenor.R.dimen.shapetool_shapeview_min_arrow_height
                    ) ?: 0) + (2 * baseShadow.mRadius)
                }

                MCSize(0f, size)
            }
            ShapeType.RoundedArrow -> {
                val size: Float = if (ApplicationPreferences.sharedPreferences
                        .getInt("ShapeRoundedArrowHeight", -1) != -1
                ) {
                    ApplicationPreferences.sharedPreferences
                        .getInt("ShapeRoundedArrowHeight", -1).toFloat()
                } else {
                    (context?.resources?.getDimensionPixelSize(
                        com.evnenor.evnenor.R.dimen.shapetool_shapeview_min_arrow_height
                    ) ?: 0) + (2 * baseShadow.mRadius)
                }

                MCSize(0f, size)
            }
           else -> MCSize(0f, 0f)
        }
    }

    /**
     * Returns true to keep receiving the gesture while a shape start is pending, and false once a
     * shape exists or the event is ignored; up and cancel fall through to the cleanup at the end.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val mTouchPointIndex: Int
        val mTouchPointX: Float
        val mTouchPointY: Float
        // Events the base controller rejects are not handled here.
        if (!super.onTouchEvent(ev)) {
            return false
        }
        val action = ev.actionMasked

        // Coordinates come from the pointer that triggered this action, which is not necessarily
        // the first pointer.
        mTouchPointIndex = ev.actionIndex
        mTouchPointX = ev.getX(mTouchPointIndex)
        mTouchPointY = ev.getY(mTouchPointIndex)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Only one shape is tracked at a time, so while a puppet is still held the gesture
                // is left to others.
                if (shapePuppet != null) {
                    return false
                }
                val view = toolView ?: return false
                // A start counts only to the right of the toolbar area and above the control bar.
                if (mTouchPointX > toolbarOffset && mTouchPointY < view.bottom - controlBarHeight) {
                    // A copy is kept because the incoming MotionEvent may be recycled after
                    // dispatch, and the start point is needed on later moves.
                    downEvent = MotionEvent.obtain(ev)
                    return true
                }
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (shapePuppet == null) {
                    val downEvent = this.downEvent
                    // Moves without an accepted down are consumed but ignored.
                    if (downEvent == null) {
                        return true
                    }
                    val downIndex = downEvent.actionIndex
                    val startX = downEvent.getX(downIndex)
                    val startY = downEvent.getY(downIndex)
                    // Movement within 3 dp of the start is treated as jitter and consumed without
                    // creating a shape. Example: if 3 dp converts to 6 px, a 5 px move does
                    // nothing.
                    val dragLimit = ScreenUtility.dpToPx(3f)
                    val isOverDragLimit = abs(startX - mTouchPointX) > dragLimit ||
                            abs(startY - mTouchPointY) > dragLimit
                    if (!isOverDragLimit) {
                        return true
                    }
                }
                if (shapePuppet == null && downEvent != null) {
                    // The shape is anchored at the down point, not at the current move position.
                    val mTouchPointIndex = downEvent!!.actionIndex
                    val mTouchPointX = downEvent!!.getX(mTouchPointIndex)
                    val mTouchPointY = downEvent!!.getY(mTouchPointIndex)

                    val shapeTypes = ApplicationPreferences.getInstance().shapeTypes
                    val shapeType = shapeTypes.shapeType
                    ApplicationPreferences.getInstance()
                    val shadowPresence = ApplicationPreferences.sharedPreferences.getBoolean(
                        "STShadowPresence",
                        true
                    )
                    val shadowRadius = context?.resources
                        ?.getDimensionPixelSize(R.dimen.shapetool_shapeshadow_radius)
                        ?.toFloat() ?: 0.0f
                    // The shadow uses the fixed default color with zero offsets; whether it shows
                    // comes from STShadowPresence, which defaults to true.
                    val newColor = MCColor(defaultShadowColor)
                    val baseShadow = MCShadow(newColor, shadowPresence, shadowRadius, 0.0f, 0.0f)

                    val shapeSize = getShapeSize(shapeType, baseShadow)

                    // Horizontal shift from the touch point to the shape's position. getShapeSize
                    // returns width 0 for every type, so each branch here evaluates to 0.
                    val offsetX = when (shapeType) {
                        ShapeType.Line -> 0
                        ShapeType.Ellipse ->
                            ((shapeSize.mWidth / 2) + ((shapeSize.mWidth / 2) * ellipseOffsetRatio)).toInt()
                        ShapeType.Rectangle -> 0
                        ShapeType.Arrow -> shapeSize.mWidth.toInt()
                        ShapeType.Star -> (shapeSize.mWidth / 2).toInt()
                        ShapeType.RoundedArrow -> shapeSize.mWidth.toInt()
                        ShapeType.RoundedRectangle -> 0
                        ShapeType.Custom -> 0
                        ShapeType.None -> 0
                    }

                    val positionX = mTouchPointX - offsetX
                    // Shifts Line, Arrow and RoundedArrow up by half their height to center them
                    // on the touch point. Example: height 18 gives 9, so a touch at y=200 yields
                    // y=191. Star and Ellipse get height 0 from getShapeSize, so their shift is 0.
                    val offsetY = when (shapeType) {
                        ShapeType.Line -> (shapeSize.mHeight / 2).toInt()
                        ShapeType.Rectangle -> 0
                        ShapeType.Arrow -> (shapeSize.mHeight / 2).toInt()
                        ShapeType.Star -> (shapeSize.mHeight / 2).toInt()
                        ShapeType.Ellipse -> ((shapeSize.mHeight / 2) + ((shapeSize.mHeight / 2) * ellipseOffsetRatio)).toInt()
                        ShapeType.RoundedArrow -> (shapeSize.mHeight / 2).toInt()
                        ShapeType.RoundedRectangle -> 0
                        ShapeType.Custom -> 0
                        ShapeType.None -> 0
                    }

                    val positionY = mTouchPointY - offsetY

                    val toolsManager = ToolsManager.getInstance()


                    // The line color is the shape tool's current color.
                    val lineColor: Int = (toolsManager as ToolsManager).getColor(ToolType.ShapeTool)
                    // A line is filled with its line color; other shapes are filled with the first
                    // secondary color for the shape tool.
                    val fillColor: Int = when {
                        shapeType == ShapeType.Line ->
                            (ToolsManager.getInstance() as ToolsManager).getColor(ToolType.ShapeTool)
                        else ->
                            ToolsManager.getActiveColorData(
                                0,
                                ToolType.ShapeTool,
                                (ToolsManager.getInstance() as ToolsManager).secondaryColors
                            ).color.mColor
                    }

                    val currentSlide = project.getCurrentSlide()
                    val borderWidth = getBorderWidth()

                    val shapeSize1 = getShapeSize(shapeType, baseShadow)

                    // Operation that adds the shape to the current slide at the computed position,
                    // truncated to integers; its puppet becomes the tracked shapePuppet.
                    val dAddShapeOperation = AddShapeObjectOperationWrapper(
                        currentSlide,
                        shapeTypes,
                        eraserFlags,
                        baseShadow,
                        borderWidth,
                        shapeSize1,
                        MCColor(lineColor),
                        MCColor(fillColor),
                        positionX.toInt(),
                        positionY.toInt()
                    )
                    dAddShapeOperation.canApply()
                    shapePuppet = dAddShapeOperation.puppet as IShapePuppet?
                    val hasBorder = getBorderWidth() > 0

                    // Every analytics manager is told about the new shape, with border presence
                    // meaning a border width above 0.
                    for (analyticsManager in AnalyticsUtility.managers) {
                        analyticsManager.trackShapeCreated(
                            hasBorder,
                            shadowPresence,
                            shapeTypes
                        )
                    }


                    onShapeCreated?.invoke(shapePuppet)

                    shapeWasCreated = true
                }
                // Returns false once a puppet exists, so the rest of the drag is no longer claimed
                // here.
                return shapePuppet == null
            }
            // Extra pointers are consumed only while a start point is held.
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                if (downEvent == null) {
                    return false
                }
                return true
            }

            // Up and cancel leave the when block and run the gesture cleanup below.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> Unit

            else -> {
                return false
            }
        }

        // Clean up motion event.
        if (downEvent != null) {
            try {
                // A recycle failure is reported and swallowed, so the reference is still cleared
                // on the next line.
                downEvent!!.recycle()
            } catch (e: Exception) {
                DebugExceptionsUtility.reportException("", e)
            }
        }
        downEvent = null

        // Check if shape was created.
        if (shapePuppet == null) {
            // No shape exists after this gesture, so there is nothing more to do.
            return false
        }

        ApplicationPreferences.getInstance()
        // STSwitchToHandTool defaults to true when it has never been stored.
        val stSwitchToHandToolEnabled = ApplicationPreferences.sharedPreferences.getBoolean(
            "STSwitchToHandTool", true
        )

        if (stSwitchToHandToolEnabled) {
            if (shapeWasCreated) {
                // Notify listener to switch to hand tool once we are done with shape.
                val activityInterface = activityProvider
                if (activityInterface != null && activityInterface.hasHandler()) {
                    // Sent only when a provider was given and it reports a handler; otherwise no
                    // message goes out.
                    activityInterface.uiHandler.sendEmptyMessage(1)
                }
            }
        } else {
            // If this setting is turned off, stop tracking the created shape.
            if (shapeWasCreated) {
                // Clearing the puppet lets the next down event start another shape. With the
                // setting on, the puppet stays and further downs are refused.
                shapePuppet = null
            }
        }

        // Reset for the next gesture; every up or cancel ends with false.
        shapeWasCreated = false
        return false
    }

    override fun getSupportedToolTypes(): Set<Int> {
        return this.allowedTouchTypes
    }

    override fun getToolParams(): IToolParams {
        return toolParams
    }
}
