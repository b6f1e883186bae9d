/*
 * Decides whether the app view may take a touch by looking at the siblings drawn after it in its
 * parent. dispatchTouchEvent first finds the view's index among the parent's children. It then
 * collects every later sibling whose visible rect overlaps the app's, and asks isPointCovered
 * whether the pointer landed on one of them. It returns false only when such siblings exist and a
 * down or pointer-down falls inside one. If there is no ViewGroup parent, or the view is not among
 * its children, it returns true.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IDispatchEventHelper
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView
import kotlin.math.roundToInt

internal class DispatchEventHelper(private val appView: EngagementAppBaseView) :
    IDispatchEventHelper {
    /**
     * Compares each child with appView and returns the first matching position, or -1 when appView
     * is not a child of this group.
     */
    private fun ViewGroup.indexInParent(): Int {
        (0 until this.childCount).forEach { i ->
            if (this.getChildAt(i) == appView) return i
        }
        return -1
    }

    /**
     * Only children after index are scanned, which are the ones drawn on top in default order. A
     * child is kept only when it has a visible area and that area intersects the app's; the
     * contains check stops duplicates.
     */
    private fun ViewGroup.findCoveringViews(index: Int): List<View> {
        val result = mutableListOf<View>()
        val appRect = Rect()
        appView.getGlobalVisibleRect(appRect)
        (index + 1 until this.childCount).forEach { i ->
            val child = this.getChildAt(i)
            val childRect = Rect()
            if (child.getGlobalVisibleRect(childRect) && Rect.intersects(appRect, childRect) && !result.contains(
                    child
                )
            ) {
                result.add(child)
            }
        }
        return result
    }

    fun isPointCovered(coveredApp: List<View>, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN && event.actionMasked != MotionEvent.ACTION_POINTER_DOWN) return false
        val pointerId = event.getPointerId(event.actionIndex)
        // The pointer that triggered the action is located via its id, then shifted by the app's
        // translation before being tested against global rects.
        val x = event.getX(event.findPointerIndex(pointerId)) + appView.viewTranslation.x
        val y = event.getY(event.findPointerIndex(pointerId)) + appView.viewTranslation.y
        var result = false
        // The loop does not stop at the first hit, so the result is true if any rect contains the
        // rounded point; for example (10.6, 4.2) tests pixel (11, 4).
        coveredApp.forEach { child ->
            val childRect = Rect()
            if (child.getGlobalVisibleRect(childRect) && childRect.contains(
                    x.roundToInt(),
                    y.roundToInt()
                )
            )
                result = true
        }
        return result
    }

    // Rejects a touch that starts on a sibling view placed above the app view and overlapping it
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        (appView.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexInParent()
            if (index == -1) return true
            val coveringViews = parent.findCoveringViews(index)
            if (coveringViews.isNotEmpty()) return !isPointCovered(coveringViews, event)
        } ?: return true
        return true
    }

}
