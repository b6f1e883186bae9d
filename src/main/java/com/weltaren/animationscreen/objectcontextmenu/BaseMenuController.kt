/*
 * Shared logic for a floating context menu whose root view (binding.root) is placed by translation
 * above a whiteboard selection and can be dragged by its items. Size changes of the o9 layout
 * refresh visibleRect, the global area the menu must stay inside. positionMenu and
 * computeMenuPosition place the menu above the selection within that area, while onTouch separates
 * taps from drags and feeds moveMenu. Anchored dialogs are shown through the activity's fragment
 * manager until release is called.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.content.DialogInterface
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.BaseDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.OnLayoutChangedListener
import com.evnenor.gui.views.ResizeEventFrameLayout
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.common.Size
import kotlin.math.abs
import kotlin.math.roundToInt

abstract class BaseMenuController(activity: FragmentActivity, private val binding: ViewBinding, rootView: ViewGroup) {

    companion object

    var fragmentManager: FragmentManager? = activity.supportFragmentManager
        private set
    val arrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM
    /**
     * This is the global visible area of the o9 layout and stays empty until its first size
     * change. While it is empty, positionMenu hides the menu instead of placing it.
     */
    private val visibleRect: Rect = Rect()
    /**
     * Raw screen point of the last accepted touch. ACTION_DOWN sets it, and moveMenu moves it
     * forward.
     */
    private val touchOrigin: Point = Point()
    private var touchSlop = 0
    internal var isDragging = false
    internal var isClickSuppressed = false

    init {

        // Both lookups assert non-null, so construction throws if the root view has no o9 layout.
        val resizeEventFrameLayout: ResizeEventFrameLayout = rootView.findViewById(R.id.o9)!!
        resizeEventFrameLayout.findViewById<ResizeEventFrameLayout>(R.id.o9)!!.addLayoutChangedListener(
                object: OnLayoutChangedListener{

                    override fun onSizeChanged(width: Int, height: Int) {
                        resizeEventFrameLayout.getGlobalVisibleRect(visibleRect)
                    }
                }
        )

        // This is about 2.5 dp in pixels. For example, density 2.0 gives 5 px, and density 1.5
        // gives 3.75, which rounds to 4.
        touchSlop = (2.5f * (activity.resources.displayMetrics.density)).roundToInt()
    }

    fun positionMenu(selectionBoundingRect: com.weltaren.whiteboard.sdk.api.common.Rect?) {

        // Without a known visible area or a selection, the menu is hidden rather than moved.
        if(!visibleRect.isEmpty && selectionBoundingRect != null) {

            binding.root.let { rootView ->
                rootView.measure(rootView.measuredWidth, rootView.measuredHeight)

                val position = computeMenuPosition(selectionBoundingRect, rootView.measuredWidth, rootView.measuredHeight);

                if (position.x < visibleRect.left) {
                    position.x = visibleRect.left.toFloat()
                }

                if(position.x + rootView.measuredWidth > visibleRect.right) {
                    position.x = (visibleRect.right - rootView.width).toFloat()
                }

                if (position.y < visibleRect.top) {
                    position.y = visibleRect.top.toFloat()
                }

                if(position.y + rootView.measuredHeight > visibleRect.bottom) {
                    position.y = (visibleRect.bottom - rootView.height).toFloat()
                }

                rootView.translationX = position.x
                rootView.translationY = position.y
            }

        } else {

            binding.root.let { rootView ->

                if (rootView.visibility == View.VISIBLE) {
                    binding.root.isVisible = false
                }
            }
        }
    }

    /**
     * Drops the fragment manager reference, so any later showDialog call shows nothing.
     */
    open fun release() {
        fragmentManager = null
    }

    /**
     * x and y are raw screen coordinates, and the offset since touchOrigin is added to the current
     * translation. Each axis is applied only if the drawing rect, shifted by the new translation,
     * stays inside visibleRect. Accepting either axis resets both touchOrigin coordinates, so the
     * offset of a rejected axis is discarded rather than carried over.
     */
    fun moveMenu(x: Int, y: Int) {

        val newContextTranslationX = (binding.root.translationX + x - touchOrigin.x).roundToInt()
        val newContextTranslationY = (binding.root.translationY + y - touchOrigin.y).roundToInt()
        val newVisibleRect = Rect()

        binding.root.getDrawingRect(newVisibleRect)
        newVisibleRect.offset(newContextTranslationX, newContextTranslationY)

        if (visibleRect.left <= newVisibleRect.left && visibleRect.right >= newVisibleRect.right) {
            binding.root.translationX = newContextTranslationX.toFloat()
            touchOrigin.x = x
            touchOrigin.y = y
        }

        if (visibleRect.top <= newVisibleRect.top && visibleRect.bottom >= newVisibleRect.bottom) {
            binding.root.translationY = newContextTranslationY.toFloat()
            touchOrigin.x = x
            touchOrigin.y = y
        }
    }

    fun computeMenuPosition(
            selectionBoundingRect: com.weltaren.whiteboard.sdk.api.common.Rect,
            contextMenuWidth: Int,
            contextMenuHeight: Int): PointF {

        // The selection is scaled into pixels by DensityProvider.density before the menu is placed
        // against it.
        val density = DensityProvider.density
        val selectionRect = com.weltaren.whiteboard.sdk.api.common.Rect(
                origin = com.weltaren.whiteboard.sdk.api.common.Point(selectionBoundingRect.origin.x * density,
                        selectionBoundingRect.origin.y * density),
                size = Size(selectionBoundingRect.size.width * density,
                        selectionBoundingRect.size.height * density)
        )

        // The menu is centered horizontally over the selection and sits 1.5 menu heights above its
        // top. For example, density 2 with selection origin (100, 200) and width 50 gives a center
        // x of 250. A 100 x 40 menu then starts at x 200 and y 400 - 60 = 340, before clamping.
        val menuPosition = PointF(
                selectionRect.origin.x.toFloat() + selectionRect.size.width.toFloat() / 2, // center of the frame
                selectionRect.origin.y.toFloat() - 1.5f * contextMenuHeight
        )

        // clamp horizontal position to the screen
        menuPosition.x = (menuPosition.x - contextMenuWidth / 2f).coerceIn(
                visibleRect.left.toFloat(),
                (visibleRect.right - contextMenuWidth).toFloat().coerceAtLeast(visibleRect.left.toFloat()))

        // clamp vertical position to the screen
        menuPosition.y = menuPosition.y.coerceIn(visibleRect.top.toFloat(),
                (visibleRect.bottom - contextMenuHeight.toFloat()).coerceAtLeast(visibleRect.top.toFloat()))

        // The upper bounds are raised to at least the lower ones. A menu wider or taller than
        // visibleRect therefore pins to its left or top edge instead of making coerceIn throw.
        return menuPosition

    }

    private fun deselectOnDismiss(menuContextAnchor: View, di: DialogInterface) {
        menuContextAnchor.isSelected = false
    }

    /**
     * Marks the anchor selected while the dialog is up, and the dismiss listener clears that
     * state. Any exception from show is caught and dropped.
     */
    internal fun showDialog(dialog: BaseDialog, anchorView: View) {
        anchorView.isSelected = true
        dialog.anchorView = anchorView
        dialog.setDismissListener { deselectOnDismiss(anchorView, it) }
        fragmentManager?.let {
            try {
                dialog.show(it, null)
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * Handles the whole gesture on a menu item and always returns true, so the item keeps
     * receiving it. A release without a drag performs the item's click. A release after a drag
     * sets isClickSuppressed instead, and isDragging is reset in both cases.
     */
    internal fun onTouch(menuItem: View, event: MotionEvent): Boolean {

        val x = event.rawX.roundToInt()
        val y = event.rawY.roundToInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchOrigin.set(x, y)
                menuItem.isPressed = true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                menuItem.isPressed = false
                menuItem.pointerIcon = PointerIcon.getSystemIcon(binding.root.context, PointerIcon.TYPE_HAND)
                if (!isDragging)
                {
                    menuItem.performClick()
                }
                else
                {
                    isClickSuppressed = true
                }
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    // Dragging starts only once the finger leaves the slop. From then on, every
                    // move translates the menu and clears the pressed state.
                    startDragIfMoved(x, y)
                }
                if (isDragging) {
                    menuItem.pointerIcon =
                            PointerIcon.getSystemIcon(binding.root.context, PointerIcon.TYPE_GRABBING)
                    menuItem.isPressed = false
                    moveMenu(x, y)
                }
            }
        }

        return true
    }

    /**
     * The test is strictly greater than touchSlop on either axis. With a 5 px slop, a 5 px move
     * stays a tap and a 6 px move starts a drag.
     */
    internal fun startDragIfMoved(x: Int, y: Int) {

        val xDiff = abs(x - touchOrigin.x)
        val yDiff = abs(y - touchOrigin.y)

        if (xDiff > touchSlop || yDiff > touchSlop) {
            isDragging = true

        }
    }
}
