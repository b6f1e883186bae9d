/*
 * Routes touch gestures on the current slide's main canvas either to puppets directly or to a
 * ToolOperationHelper that moves groups of puppets. A down event finds the visible puppet under
 * the pointer, caches that puppet's visible family in childPuppetCache and adds the family to
 * selectedPuppets. Later move, up and cancel events visit only those selected puppets. Each
 * gesture gets a fresh helper, and the helper, the selection and the cache are reset when the
 * gesture ends. Text and equation puppets are offered the touch first, in their own coordinates.
 */
package com.evnenor.tools.handtool

import android.view.MotionEvent
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.enums.Visibility
import com.evnenor.gui.puppets.interfaces.IEditablePuppetView
import com.evnenor.tools.handtool.interfaces.IHandTool
import com.evnenor.tools.operationshelpers.ToolOperationHelper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.HandToolOperationHelperPayload
import com.evnenor.tools.operationshelpers.IHandToolGestureListener as PuppetAssetSetter

class HandTool(val project: IProject?) : IHandTool {
    var enabled: Boolean = false

    /**
     * Filled by down events; the other actions iterate a copy of this list rather than the whole
     * canvas.
     */
    val selectedPuppets = ArrayList<IGraphicPuppet<*>>()
    /**
     * Maps a touched puppet to its visible family so later events can reuse it; a miss falls back
     * to collecting the family again.
     */
    val childPuppetCache = LinkedHashMap<IGraphicPuppet<*>, List<IGraphicPuppet<*>>>()

    var stateHolder: PuppetAssetSetter? = null
    var operationHelper: ToolOperationHelper? = null

    override fun onScrollStarted(event: MotionEvent) {
        operationHelper?.cancelAll()
    }

    override fun onScrollEnded(event: MotionEvent) {
    }

    override fun onScrollEvent(event: MotionEvent) {
    }

    /**
     * Asks the current slide's main canvas; with no project, slide or canvas both checks are
     * false.
     */
    fun isEquationOrTextPuppet(puppet: IGraphicPuppet<*>): Boolean {
        val isEquation = project?.currentSlide?.mainCanvas?.isInGraphicPuppetMap(puppet, IEquationPuppet::class.java) == true
        val isText = project?.currentSlide?.mainCanvas?.isInGraphicPuppetMap(puppet, ITextPuppet::class.java) == true
        return isEquation || isText
    }

    override fun setActive(active: Boolean) {
        enabled = active
    }

    /** Drops the children collected for the puppets of the current gesture. */
    fun clearPuppetCache() {
        childPuppetCache.clear()
    }

    /**
     * Delivers a copy of the event mapped by the inverse of the puppet's view or transform matrix,
     * so the caller's event keeps screen coordinates; the copy is recycled afterwards.
     */
    fun dispatchEventToPuppet(puppet: IGraphicPuppet<*>, event: MotionEvent): Boolean {
        var result = false
        if (puppet is INewGraphicPuppet<*, *>) {
            val peView = ActivityInterfaceProvider.getInstance().puppetsViewsProvider.createView(puppet, false)
                    ?: return false

            val modifiedEvent = MotionEvent.obtain(event)
            val inverseMatrix: EE4AMatrix = EE4AMatrix(peView.getMatrix())
            // Inverts in place unless the matrix is the identity: for a translate by (50, 20), a
            // touch at (60, 30) reaches the puppet as (10, 10).
            if (!inverseMatrix.isIdentity) {
                inverseMatrix.invert(inverseMatrix)
            }
            modifiedEvent.transform(inverseMatrix.matrix)
            result = (peView as IEditablePuppetView).handleTouchEvent(modifiedEvent)
            modifiedEvent.recycle()
        } else {
            val modifiedEvent = MotionEvent.obtain(event)
            val inverseMatrix = EE4AMatrix(puppet.getTransformMatrix())
            if (!inverseMatrix.isIdentity) {
                inverseMatrix.invert(inverseMatrix)
            }
            modifiedEvent.transform(inverseMatrix.matrix)
            result = puppet.onTouchEvent(modifiedEvent)
            modifiedEvent.recycle()
            // Only multimedia puppets report whether they consumed the touch
            if (puppet !is IMultimediaGraphicPuppet<*>) {
                return true
            }
        }
        return result
    }

    /**
     * Handles one event of a gesture and returns whether it was consumed; a hit on a down event,
     * or a missing slide, canvas or puppet map, returns true.
     */
    fun handleTouch(event: MotionEvent): Boolean {

        var touchHandled = false

        val pointerIndex = event.actionIndex

        // && binds before ||, so every first-finger down makes a new helper, while a later
        // finger's down makes one only if none exists.
        if (event.actionMasked == MotionEvent.ACTION_DOWN || operationHelper == null && event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            project?.currentSlide?.let {
                operationHelper = ToolOperationHelper(it, stateHolder, true)
            }
        }

        val allGraphicPuppets = project?.currentSlide?.mainCanvas?.allGraphicPuppets
            ?.get(IGraphicPuppet::class.java) ?: return true

        val puppetsToHandle = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_SCROLL ->
                allGraphicPuppets.filter { it.getVisibilityState() == Visibility.Visible }
            else -> ArrayList(selectedPuppets)
        }

        for (puppet in puppetsToHandle) {
            if (!puppet.isReady() || puppet.isLoaded) continue

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    if (puppet.containsPoint(event.getX(pointerIndex), event.getY(pointerIndex))) {
                        val childPuppets = collectVisiblePuppets(puppet)
                        // A hit puppet with no visible family ends the event as handled, with
                        // nothing selected.
                        if (childPuppets.isEmpty()) return true
                        childPuppetCache[puppet] = childPuppets

                        // Skips children already flagged as selected or already in the list, so
                        // repeated downs add no duplicates.
                        val allSelectedPuppetChildren = childPuppets.filter { !it.isSelected && !selectedPuppets.contains(it) }
                        selectedPuppets.addAll(allSelectedPuppetChildren)

                        // The puppet sees the down only if it is an interactive text or equation
                        // puppet; otherwise, or if it declines the touch, the helper gets the
                        // family, except that a locked puppet continues the loop instead of
                        // returning.
                        if (!isEquationOrTextPuppet(puppet) || !puppet.isInteractive() || !dispatchEventToPuppet(puppet, event)) {
                            if (puppet.isLocked) continue
                            operationHelper?.handleEvent(HandToolOperationHelperPayload(event, childPuppets, false))
                        }
                        return true
                    } else if ((project?.currentSlide?.mainCanvas?.isInGraphicPuppetMap(puppet, IVideoPuppet::class.java) == true ||
                                project?.currentSlide?.mainCanvas?.isInGraphicPuppetMap(puppet, IGraphicAudioPuppet::class.java) == true)) {

                        // Touching empty space closes an open multimedia control panel
                        if (allGraphicPuppets.any { it.containsPoint(event.getX(pointerIndex), event.getY(pointerIndex)) }) {
                            continue
                        }
                        // Reached only for a video or audio puppet when nothing lies under the
                        // touch; if its panel is visible, tryEdit(false) is called on it.
                        if ((puppet as IMultimediaGraphicPuppet<*>).controlPanel.isPanelVisible()) {
                            puppet.tryEdit(false)
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_SCROLL -> {
                    // Interactive text and equation puppets get the event directly, and the first
                    // that consumes it stops the loop; other interactive puppets go to the helper.
                    if (puppet.isInteractive()) {
                        val dispatched = if (isEquationOrTextPuppet(puppet)) {
                            dispatchEventToPuppet(puppet, event)
                        } else {
                            val cachedChildren = childPuppetCache[puppet] ?: collectVisiblePuppets(puppet)
                            // Reassigned for each puppet, so the return value reflects the last
                            // helper call.
                            touchHandled = operationHelper?.handleEvent(HandToolOperationHelperPayload(event, cachedChildren, false)) ?: false
                            continue
                        }
                        if (dispatched) {
                            touchHandled = true
                            break
                        }
                    }
                    // Runs for puppets that the branch above did not already pass to the helper.
                    val childPuppets = childPuppetCache[puppet] ?: collectVisiblePuppets(puppet)
                    touchHandled = operationHelper?.handleEvent(HandToolOperationHelperPayload(event, childPuppets, false)) ?: false
                }
            }
        }

        // The gesture ends when the last pointer is lifted or the touch is cancelled
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_UP && operationHelper?.pointerCount == 0 || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            operationHelper = null
            selectedPuppets.clear()
            childPuppetCache.clear()
        }

        return touchHandled

    }
    companion object {
        @JvmStatic
        fun collectVisiblePuppets(puppet: IGraphicPuppet<*>): ArrayList<IGraphicPuppet<*>> {
            val puppetFamily = puppet.rootPuppet?.family

            val puppetList = when {
                puppetFamily != null -> ArrayList(puppetFamily.puppetsList)
                puppet.hasContent() -> ArrayList(puppet.family!!.puppetsList)
                else -> ArrayList(listOf(puppet))
            }
            val visibleFilteredPuppets: ArrayList<IGraphicPuppet<*>> = arrayListOf()
            for (it in puppetList) {
                if (it.getVisibilityState() == Visibility.Visible) {
                    visibleFilteredPuppets.add(it)
                }
            }
            return visibleFilteredPuppets
        }
    }

}
