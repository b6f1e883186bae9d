/*
 * Stacks tool views on top of each other, each filling the whole group, and routes input to them.
 * Key events go to the first text, web, select or math tool view that takes them, and otherwise to
 * the hand tool view at index 0. onInterceptTouchEvent claims every touch, so onTouchEvent does
 * the dispatch. It walks a snapshot of the children from top to bottom and binds each pointer to
 * the child that consumed its down event. After each addView call, math tool views are raised to
 * the top, with the always-on stylus view above them.
 */
package com.evnenor.tools.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.evnenor.tools.ToolView
import com.evnenor.tools.alwaysonstylus.AlwaysOnStylusToolView
import com.evnenor.tools.handtool.views.HandToolView
import com.evnenor.tools.mathtools.views.MathToolsView
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.tools.texttool.views.TextToolView
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.utility.MotionEventUtility

class ToolsViewGroup : ViewGroup {
    constructor(context: Context?) : super(context)

    /**
     * Both addView overrides reorder the children after inserting, so a newly added ordinary view
     * never ends up above the special views.
     */
    override fun addView(child: View?) {
        super.addView(child)
        bringSpecialViewsToFront()
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        bringSpecialViewsToFront()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Maps each pointer id to the child that consumed its down event. It is cleared at every
     * ACTION_DOWN and loses an entry on up, pointer-up or cancel for that pointer.
     */
    private val touchTargetsByPointer = LinkedHashMap<Int, View>()
    /**
     * Copy of the children taken at ACTION_DOWN and kept for the rest of the gesture. Comparing it
     * with the live children shows when a dispatch added or removed views.
     */
    private val childrenSnapshot = ArrayList<View>()
    /**
     * Runs two passes rather than one so that the stylus view, raised last, ends above every math
     * tool view.
     */
    private fun bringSpecialViewsToFront() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is MathToolsView) {
                child.bringToFront()
            }
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is AlwaysOnStylusToolView) {
                child.bringToFront()
            }
        }
    }

    /**
     * Returns true only when one of the four tool types consumed the key. The hand tool's own
     * result is ignored, so the method returns false in that case.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var keyDispatched = false
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The four types are treated as ToolView through a cast, so each must be a ToolView.
            if (child is TextToolView || child is WebToolView || child is SelectToolView || child is MathToolsView) {
                if ((child as ToolView).dispatchKeyEvent(event)) {
                    keyDispatched = true
                    break
                }
            }
        }
        if (!keyDispatched) {
            handToolView?.dispatchKeyEvent(event)
        }
        return keyDispatched
    }

    /**
     * Expects the hand tool to be child 0. getChildAt returns null when there are no children, and
     * any other type at index 0 makes the cast throw.
     */
    val handToolView: HandToolView?
        get() = getChildAt(0) as HandToolView?

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning true routes every touch stream to this group's onTouchEvent, so children
        // receive touches only through the dispatch there.
        return true
    }

    /**
     * Each child is laid out at the group's full size in the group's own coordinates; e.g. l=100,
     * r=500 gives each child a width of 400.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            getChildAt(i)?.layout(0, 0, r - l, b - t)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are not measured, but INVISIBLE ones still are.
            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    // Dispatches the event to the children from top to bottom until one consumes it;
    // a pointer stays bound to the child that consumed its down event.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false

        val action = event.actionMasked
        val pointerMap = touchTargetsByPointer
        val childrenList = childrenSnapshot

        // A new gesture drops the old pointer bindings and re-snapshots the children. Later events
        // of the gesture reuse this snapshot.
        if (action == MotionEvent.ACTION_DOWN) {
            pointerMap.clear()
            childrenList.clear()
            childrenList.addAll(this.children.toList())
        }

        // Starting the cursor after the last element makes previous() return the topmost (last
        // drawn) child first.
        var childrenIterator: ListIterator<View> = childrenList.listIterator(childrenList.size)

        while (childrenIterator.hasPrevious()) {
            val child = childrenIterator.previous()

            if (child.visibility == View.INVISIBLE || child.visibility == View.GONE) {
                continue
            }

            // On release or cancel, a pointer bound to another child skips this child, unless this
            // child is a SelectToolView. A pointer with no binding goes to each visible child in
            // turn until one consumes it.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                val target = pointerMap[MotionEventUtility.getPointerId(event)]
                if (target != null && target != child) {
                    // The select tool gets the event even when another child owns the pointer.
                    if (child is SelectToolView) {
                        // Do nothing.
                    } else {
                        continue
                    }
                }
            }

            // result keeps the last child's answer, so the method returns false when no child
            // consumed the event.
            result = child.dispatchTouchEvent(event)

            if (result) {
                // Only down events create bindings; move events are dispatched down the stack
                // without using them.
                if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    pointerMap[MotionEventUtility.getPointerId(event)] = child
                }
            }

            if (result) {
                break
            }

            var currentListIterator: ListIterator<View>? = null

            // Reached only when the child did not consume the event. Its dispatch may have added
            // or removed views, so the snapshot is compared element by element with the live
            // children.
            val oldChildren = childrenList.toMutableList()
            val newChildren = this.children.toMutableList()

            if (oldChildren != newChildren) {
                childrenList.clear()
                childrenList.addAll(newChildren)

                // An iterator at cursor 0 has no previous element, so the loop ends.
                if (childrenList.isEmpty()) {
                    currentListIterator = childrenList.listIterator()
                } else {
                    if (newChildren.size > oldChildren.size) {
                        // create new listIterator, set its cursor before the current child, since new children have increased the list size
                        val index = childrenList.indexOf(child)
                        // The cursor is set at the child's new index, so previous() continues with
                        // the child directly below it; e.g. a child now at index 4 gives a cursor
                        // of 4, and the next child visited is at index 3.
                        currentListIterator = childrenList.listIterator(index)
                    } else if (newChildren.size < oldChildren.size) {
                        // create new listIterator, set its cursor before the current child, since children have been removed
                        if (newChildren.contains(child)) {
                            val index = childrenList.indexOf(child)
                            currentListIterator = childrenList.listIterator(index)
                        } else {
                            // If the current child was removed, iteration resumes just below its
                            // old position; e.g. removed at old index 3 gives a cursor at 3, whose
                            // previous() is the child at index 2.
                            val index = oldChildren.indexOf(child)
                            currentListIterator = if (index > -1 && index <= childrenList.size) {
                                childrenList.listIterator(index)
                            } else {
                                childrenList.listIterator()
                            }
                        }
                    } else {
                        // Same size but a different order: the loop resumes below the child's new
                        // position. If the child is missing, a cursor of 0 ends the loop.
                        val index = childrenList.indexOf(child)
                        currentListIterator = if (index > -1 && index < childrenList.size) {
                            childrenList.listIterator(index)
                        } else {
                            childrenList.listIterator()
                        }
                    }
                }

                if (currentListIterator != null) {
                    childrenIterator = currentListIterator
                }
            }
        }

        if ((event.actionMasked == MotionEvent.ACTION_UP) || (event.actionMasked == MotionEvent.ACTION_POINTER_UP) || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // The binding is released only after dispatch, so the bound child still received the
            // release above.
            pointerMap.remove((MotionEventUtility.getPointerId(event)))
        }

        return result
    }
}
