/*
 * Draws a filled, outlined rectangle that follows a one-pointer drag and reports it to its
 * listener. onTouchEvent keeps a copy of the down event until the pointer passes touchSlop, then
 * asks the listener once whether the drag may select. If it may, the saved down is replayed
 * through updateSelection to fix the start corner. Later events go to updateSelection, which
 * rebuilds the rectangle on each move and, on up, pointer-up or cancel, reports and clears it. The
 * shared flag selecting gates drawing, and multi-touch or secondary input clears it.
 */
package com.evnenor.tools.selecttool.multiselecttool

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evnenor.core.types.MCRect
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.tools.selecttool.manipulationtool.IOnMultiselectListener
import com.evnenor.tools.selecttool.touchSlop
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.ViewExtension
import com.evnenor.workspaces.WorkspaceType
import viewactions.ViewActionRunnable
import com.evnenor.workspaces.WorkspaceProvider

class MultiSelectToolView : View {
    private val strokePaint = Paint()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPath = Path()
    private val selectionRect = MCRect()
    private val startPoint = Point()
    private var selecting = false
    /**
     * Copy of the current down event, kept only until the drag decision is made.
     */
    private var startEvent: MotionEvent? = null
    var listener: IOnMultiselectListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * The stroke width scales with density, so 2 dp becomes 6 px at density 3.
     */
    fun initView(context: Context) {
        val rlp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams = rlp
        val density = context.resources.displayMetrics.density
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeWidth = (2 * density)
        strokePaint.color = AppThemeUtility.resolveThemeAttr(getContext(), com.google.android.material.R.attr.colorPrimary)

        val fillColor =getContext().getColor(R.color.default_selection_fill_color)
        fillPaint.setColor(fillColor)
        ViewExtension.runOnLayout(this, ViewActionRunnable(this, 0))
    }


    override fun onDraw(canvas: Canvas) {
        if (selecting) {
            // The fill goes first so the outline stays on top.
            canvas.drawRect(selectionRect.toRectF(), fillPaint)
            canvas.drawPath(selectionPath, strokePaint)
        }
    }

    /**
     * The start point is stored as ints, so fractions are dropped. For a down at (10.7, 20.2) the
     * start is (10, 20), and a move to (4, 30) gives left 4, top 20, right 10, bottom 30.
     */
    fun updateSelection(e: MotionEvent, x: Float, y: Float) {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startPoint.set(x.toInt(), y.toInt())
                selectionRect.set(x, y, x, y)
                selectionPath.reset()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                startPoint.set(x.toInt(), y.toInt())
                selectionRect.set(x, y, x, y)
                selectionPath.reset()
            }

            MotionEvent.ACTION_MOVE -> {
                selectionRect.set(
                    if (x > startPoint.x) startPoint.x.toFloat() else x,
                    if (y > startPoint.y) startPoint.y.toFloat() else y,
                    if (x > startPoint.x) x else startPoint.x.toFloat(),
                    if (y > startPoint.y) y else startPoint.y.toFloat()
                )
                // The outline is rebuilt from scratch on every move, and invalidate makes onDraw
                // show it.
                selectionPath.reset()
                selectionPath.moveTo(selectionRect.getLeft(), selectionRect.getTop())
                selectionPath.lineTo(selectionRect.getLeft(), selectionRect.getBottom())
                selectionPath.lineTo(selectionRect.getRight(), selectionRect.getBottom())
                selectionPath.lineTo(selectionRect.getRight(), selectionRect.getTop())
                selectionPath.lineTo(selectionRect.getLeft(), selectionRect.getTop())
                invalidate()
            }

            // The rectangle is reported only while selecting, with the ending event's pointer
            // count, then emptied so onDraw paints nothing.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                val count = e.pointerCount
                if (selecting && listener != null) {
                    listener!!.onSelectionRectChanged(count, selectionRect)
                }
                selecting = false
                selectionRect.setEmpty()
                invalidate()
            }

            else -> {}
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (DeviceUtility.isInteractiveDisplay() && WorkspaceProvider().workspaceType == WorkspaceType.Split) {
            // in the split workspace such devices leave the touch to other views
            return false
        }
        val x = e.x
        val y = e.y
        // A new down drops any earlier selection and copies the event, since the framework may
        // reuse the original object after this call.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            selecting = false
            startEvent = MotionEvent.obtain(e)
        }
        // Multi-touch, secondary input or a second pointer abandon the pending start and any
        // selection in progress without reporting it.
        if (MotionEventUtility.isMultiTouch(e)
            || MotionEventUtility.isSecondaryInput(e)
        ) {
            startEvent = null
            selecting = false
        } else if (e.actionMasked === MotionEvent.ACTION_POINTER_DOWN) {
            startEvent = null
            selecting = false
        }
        // apply serves only as a null check; the body reads startEvent directly.
        startEvent?.apply {
            // Because && binds tighter than ||, the horizontal test needs a move event, but the
            // vertical test fires for any event. An up farther than touchSlop above or below the
            // start therefore also counts.
            if ((e.actionMasked == MotionEvent.ACTION_MOVE
                        && Math.abs(
                    startEvent!!.x - x
                ) > touchSlop)
                || Math.abs(startEvent!!.y - y) > touchSlop
            ) {
                // The listener judges the start point, not the current one, and it is asked once
                // per drag.
                selecting = if (listener != null) listener!!.isTouchOnSelection(
                    startEvent!!.x,
                    startEvent!!.y
                ) else false
                if (selecting) {
                    // Replaying the saved down puts the start corner at the original touch, so the
                    // rectangle includes the distance moved before the slop was passed.
                    updateSelection(startEvent!!, startEvent!!.x, startEvent!!.y)
                }
                startEvent!!.recycle()
                startEvent = null
            } else if (e.actionMasked == MotionEvent.ACTION_UP
                || e.actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                startEvent!!.recycle()
                startEvent = null
            }
        }
        // While not selecting, the event is left unhandled by this view.
        if (!selecting) {
            return false
        }
        updateSelection(e, x, y)
        // On the ending up or cancel, updateSelection has just cleared selecting, so that event
        // returns false.
        return selecting
    }

    companion object
}
