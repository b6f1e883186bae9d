/*
 * Routes gesture callbacks to the puppets on the current slide's main canvas. Each handler takes
 * the canvas's graphic puppet list and picks the first puppet that passes its filter and contains
 * the touch point. It then notifies the feed listener, changes the selection or builds a move
 * operation. onTouchDown stores the visible puppet under the finger, and onLongPress falls back on
 * that stored puppet when its own hit test finds nothing. Press starts choose how to group the
 * touched puppets, while two-finger drags and double taps either post the empty-space point to the
 * view model or open a link menu.
 */
package com.evnenor.tools.handtool

import android.view.MenuInflater
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import callbacks.FragmentCallback
import com.evnenor.core.EEGestureDetector
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.enums.Visibility
import com.evnenor.evnenor.R
import com.evnenor.gui.views.TintableImageView
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.operationwrappers.MoveMembersOperationWrapper
import com.evnenor.tools.operationwrappers.MoveMembersToNewPuppetFamilyOperationWrapper
import com.evnenor.tools.handtool.interfaces.ISelectToolTapListener
import com.evnenor.tools.selecttool.objectview.ObjectViewType
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.SlideUtility
import wrappers.OpenObjectLinkRunnable

/**
 * Besides the two constructor values, the only state is the three nullable fields below, which are
 * written by the gesture handlers.
 */
class PuppetGestureHelper(
    val project: IProject,
    val toolsViewModel: IToolsViewModel
) : EEGestureDetector.OnPuppetTapListener {

    /**
     * When this is null, taps and long presses notify no one, and onDrag returns before looking up
     * an object link.
     */
    var feedListener: ISelectToolTapListener? = null
    /**
     * Set on every touch down, to null when no visible puppet contains the point; onLongPress
     * reads it when its own hit test misses.
     */
    var touchedPuppet: IGraphicPuppet<*>? = null
    /**
     * Written only by onLongPress: the long-pressed puppet, or null when the press hit no puppet.
     */
    var lastTappedPuppet: IGraphicPuppet<*>? = null

    /**
     * Collects the puppets to move and a target family, then builds a MoveMembersOperationWrapper
     * on the canvas layer from getLayer(1) and calls canApply on it. Throws IllegalStateException
     * when memberPuppet has content but no family.
     */
    fun moveMembersToPuppet(memberPuppet: IGraphicPuppet<*>?, destinationPuppet: IGraphicPuppet<*>?) {
        val objectsToMove: ArrayList<IGraphicPuppet<*>> = ArrayList()

        var targetDestinationPuppet = destinationPuppet
        // A selected destination is replaced by its root, so the group moves together; a null root
        // leaves nothing to move.
        if (targetDestinationPuppet != null && targetDestinationPuppet.isSelected) {
            targetDestinationPuppet = targetDestinationPuppet.rootPuppet
        }
        targetDestinationPuppet?.let {
            objectsToMove.add(it)
            // The destination comes first in the list, followed by the list from
            // getEraserSnapshots(true).
            val sortedSubPuppets = it.getEraserSnapshots(true)
            objectsToMove.addAll(sortedSubPuppets)
        }

        val localProject = project

        // memberPuppet's family is used when it has content; a null or empty memberPuppet falls
        // back to the layer itself.
        val targetPuppetFamily = if (memberPuppet != null && memberPuppet.hasContent()) {
            memberPuppet.family ?: throw IllegalStateException("Puppet is root but it's puppet family UUI not set.")
        } else {
            localProject.currentSlide?.mainCanvas?.getLayer(1)
        }

        // With no current slide, canvas or layer, no operation is built.
        localProject.currentSlide?.mainCanvas?.getLayer(1)?.let {
            MoveMembersOperationWrapper(localProject, targetPuppetFamily, objectsToMove, it).canApply()
        }
    }

    /**
     * Only unlocked, unloaded, non-invisible puppets count, and the earliest one in list order
     * wins among overlapping puppets.
     */
    override fun onTap(x: Float, y: Float) {
        val allGraphicPuppets = getGraphicPuppetMap() ?: return
        // The map is keyed by puppet class; a missing IGraphicPuppet entry ends the tap silently.
        val graphicPuppets = allGraphicPuppets[IGraphicPuppet::class.java] as List<IGraphicPuppet<*>>? ?: return
        val tappedOnePuppet = graphicPuppets.firstOrNull { puppet ->
            !puppet.isLocked
                    && !puppet.isLoaded
                    && Visibility.Invisible != puppet.visibilityState
                    && puppet.containsPoint(x, y)
        } ?: return
        // A ready video puppet is released before the listener hears of the tap.
        val isLoopingVideo = PuppetsUtility.isPuppetOfType(tappedOnePuppet, IVideoPuppet::class.java)
                && (tappedOnePuppet as IVideoPuppet).isReady
        if (isLoopingVideo) {
            (tappedOnePuppet as IVideoPuppet).release()
        }
        feedListener?.onPuppetTapped(tappedOnePuppet)
    }

    /**
     * Only visible puppets count here, whether or not they are locked or loaded.
     */
    override fun onLongPress(x: Float, y: Float) {
        val allGraphicPuppets = getGraphicPuppetMap() ?: return
        val graphicPuppets = allGraphicPuppets[IGraphicPuppet::class.java] as List<IGraphicPuppet<*>>? ?: return
        val localProject = project
        // This local shadows the field, so the else branch must name this.touchedPuppet to reach
        // the puppet stored by onTouchDown.
        val touchedPuppet = graphicPuppets.firstOrNull { puppet ->
            Visibility.Visible == puppet.visibilityState && puppet.containsPoint(x, y)
        }
        if (touchedPuppet != null) {
            updateSelection(touchedPuppet, localProject)
            if (PuppetsUtility.isPuppetOfType(touchedPuppet, IVideoPuppet::class.java)
                || PuppetsUtility.isPuppetOfType(touchedPuppet, IGraphicAudioPuppet::class.java)
            ) {
                // Video and graphic audio puppets get onRemoved after the selection update and
                // before the listener call.
                touchedPuppet.onRemoved()
            }
            feedListener?.onPuppetTouched(touchedPuppet, x, y)
            lastTappedPuppet = touchedPuppet
        } else {
            // No puppet is under the long press, so the puppet from the last touch down, possibly
            // null, is selected and reported instead.
            updateSelection(this.touchedPuppet, localProject)
            feedListener?.onPuppetTouched(this.touchedPuppet, x, y)
            lastTappedPuppet = null
        }
    }

    /**
     * A double tap is handled exactly like a two-finger drag at the same point.
     */
    override fun onDoubleTap(x: Float, y: Float) {
        onDrag(x, y, true)
    }

    /**
     * Single-finger drags are ignored. Interactive puppets are skipped by the hit test, so a drag
     * over them counts as empty space.
     */
    override fun onDrag(x: Float, y: Float, isTwoFingerGesture: Boolean) {
        if (!isTwoFingerGesture) {
            return
        }

        val allGraphicPuppets = getGraphicPuppetMap() ?: return
        val graphicPuppets = allGraphicPuppets[IGraphicPuppet::class.java] as List<IGraphicPuppet<*>>? ?: return
        val tappedOnPuppet = graphicPuppets.firstOrNull { puppet ->
            (!puppet.isLoaded
                    && !puppet.isInteractive
                    && Visibility.Invisible != puppet.visibilityState
                    && puppet.containsPoint(x, y))
        }
        // With no hit, the point goes to selectionEvent as an MCPoint and no link menu is tried.
        if (tappedOnPuppet == null) {
            // user tapped on empty project space
            val selectionEventLiveData = toolsViewModel.selectionEvent
            selectionEventLiveData?.setValue(MCPoint(x, y))
            return
        }

        // Access fields from SelectToolFeedGestureDetector through the feedListener.
        val feedGestureDetector = feedListener ?: return
        // The link lookup uses the controller's object view helper at the same coordinates; a
        // result that is not a graphic puppet shows nothing.
        val selectToolController = feedGestureDetector.controller
        val objectLink = selectToolController.objectViewHelper.findObjectAt(ObjectViewType.LINK, x, y)

        (objectLink as? IGraphicPuppet<*>)?.let { it ->
            val selectToolView = selectToolController.toolView as? SelectToolView
            val objectLinkViews = selectToolView?.getObjectLinkViews()
            // The views are stored per puppet and keyed by ObjectViewType; a missing LINK view, or
            // one that is not a TintableImageView, shows no menu.
            val views = objectLinkViews?.get(it)
            val tintableImageView = views?.get(ObjectViewType.LINK) as? TintableImageView
            val openObjectLinkMenuRunnable = OpenObjectLinkRunnable(1, selectToolController, it)

            tintableImageView?.let { imageView ->
                // show menu to open link
                val popup = PopupMenu(imageView.context, imageView)
                val inflater: MenuInflater = SupportMenuInflater(imageView.context)
                inflater.inflate(R.menu.object_link_context_menu, popup.menu)
                // The menu title is filled with the puppet's objectLink through a string resource.
                popup.menu.findItem(R.id.open_link)
                    .title =
                    imageView.context.getString(R.string.object_context_menu_open_link, it.objectLink)
                popup.setOnMenuItemClickListener(FragmentCallback(openObjectLinkMenuRunnable, 5))
                popup.setForceShowIcon(true)
                popup.show()
            }
        }
    }

    /**
     * Nothing happens when a press ends.
     */
    override fun onPressEnd(x: Float, y: Float) {
    }

    /**
     * Finds the first touchable puppet and the first touchable puppet that is neither it nor its
     * parent or child, then chooses one grouping. Example: with A, then B a child of A, then C
     * unrelated, target is A, B is skipped and other is C.
     */
    override fun onPressStart(x: Float, y: Float) {
        val allGraphicPuppets = getGraphicPuppetMap()
        val graphicPuppets = allGraphicPuppets?.get(IGraphicPuppet::class.java) as List<IGraphicPuppet<*>>?
        var targetPuppet: IGraphicPuppet<*>? = null
        var otherPuppet: IGraphicPuppet<*>? = null
        // first touched puppet and the next touched puppet that is not related to it
        if (graphicPuppets != null) {
            for (puppet in graphicPuppets) {
                val isTouchable = !puppet.isLocked
                        && !puppet.isLoaded
                        && Visibility.Invisible != puppet.visibilityState
                        && puppet.containsPoint(x, y)
                if (!isTouchable) {
                    continue
                }
                if (targetPuppet == null) {
                    targetPuppet = puppet
                }
                // The first touchable puppet also becomes the target, and the identity check skips
                // it here.
                if (targetPuppet !== puppet && !targetPuppet.isChildOf(puppet) && !puppet.isChildOf(targetPuppet)) {
                    otherPuppet = puppet
                    break
                }
            }
        }
        val localProject = project
        // The branches are tried in order: the target's content wins, then the other's content,
        // then two unselected puppets form a new family, then whichever puppet is selected lends
        // its root.
        if (otherPuppet != null) {
            if (targetPuppet != null && targetPuppet.hasContent()) {
                moveMembersToPuppet(targetPuppet, otherPuppet)
            } else if (otherPuppet.hasContent()) {
                moveMembersToPuppet(otherPuppet, targetPuppet)
            } else if (targetPuppet != null && !targetPuppet.isSelected && !otherPuppet.isSelected) {
                // Neither puppet has content or is selected, so both become members of a new
                // family on the layer.
                val localMovingPuppets = arrayListOf(targetPuppet, otherPuppet)
                val currentSlide = localProject.currentSlide
                currentSlide?.mainCanvas?.getLayer(1)?.let { selectedElement ->
                    MoveMembersToNewPuppetFamilyOperationWrapper(localProject, selectedElement, localMovingPuppets).canApply()
                }
            } else if (targetPuppet != null && targetPuppet.isSelected) {
                moveMembersToPuppet(targetPuppet.rootPuppet, otherPuppet)
            } else if (otherPuppet.isSelected) {
                moveMembersToPuppet(otherPuppet.rootPuppet, targetPuppet)
            }
        } else if (targetPuppet != null && (targetPuppet.isSelected || targetPuppet.hasContent())) {
            val localMovingPuppets = ArrayList<IGraphicPuppet<*>>()
            // The root is used when present, so a touch on a member acts on its group.
            val localSelectedPuppet = targetPuppet.rootPuppet ?: targetPuppet
            val subPuppets = localSelectedPuppet.getEraserSnapshots(true)
            // With exactly one eraser snapshot, the root and that snapshot move; with any other
            // count, only the touched puppet moves.
            if (subPuppets.size == 1) {
                localMovingPuppets.add(localSelectedPuppet)
                localMovingPuppets.addAll(subPuppets)
            } else {
                localMovingPuppets.add(targetPuppet)
            }
            val currentSlide = localProject.currentSlide
            // The same layer serves as both the target family and the operation's layer.
            currentSlide?.mainCanvas?.getLayer(1)?.let { targetPuppetMovedIntoContent ->
                MoveMembersOperationWrapper(localProject, targetPuppetMovedIntoContent, localMovingPuppets, targetPuppetMovedIntoContent).canApply()
            }
        }
    }

    /**
     * Runs on every touch down and overwrites the stored puppet, clearing it to null on a miss.
     */
    override fun onTouchDown(x: Float, y: Float) {
        val allGraphicPuppets = getGraphicPuppetMap()
        val graphicPuppets = allGraphicPuppets?.get(IGraphicPuppet::class.java) as List<IGraphicPuppet<*>>?
        val touchedPuppet = graphicPuppets?.firstOrNull { puppet ->
            Visibility.Visible == puppet.visibilityState && puppet.containsPoint(x, y)
        }
        this.touchedPuppet = touchedPuppet
    }

    /**
     * Returns null when there is no current slide; callers treat that as nothing to hit.
     */
    fun getGraphicPuppetMap(): Map<Class<*>, List<*>>? {
        return project.currentSlide?.let { @Suppress("UNCHECKED_CAST") (it.mainCanvas.getAllGraphicPuppets() as Map<Class<*>, List<*>>) }
    }

    /**
     * Resets the tool through the ToolsManager singleton, then posts HandTool with a null second
     * value to toolbarVisibility.
     */
    fun switchToHandTool() {
        (ToolsManager.getInstance() as ToolsManager).resetTool()
        val toolbarVisibility = toolsViewModel.toolbarVisibility
        toolbarVisibility?.setValue(Pair(ToolType.HandTool, null))
    }

    /**
     * The slide's selected puppet is overridden by an equation puppet, which in turn is overridden
     * by an interactive, clean web puppet. Each one that differs from puppetToSelect triggers
     * switchToHandTool, so it can run up to three times. Example: with equation puppet E and a tap
     * on P, the tool switches, selected becomes E, and multimedia stops.
     */
    fun updateSelection(puppetToSelect: IGraphicPuppet<*>?, project: IProject?) {
        var selectedPuppet: IGraphicPuppet<*>? = project?.currentSlide?.getSelectedPuppet()
        if (selectedPuppet != null && puppetToSelect != selectedPuppet) {
            switchToHandTool()
        }
        val currentSlide = project?.currentSlide
        val equationPuppet = currentSlide?.equationPuppet
        if (equationPuppet != null) {
            if (puppetToSelect != equationPuppet) {
                switchToHandTool()
            }
            selectedPuppet = equationPuppet
        }
        // The first web puppet that is interactive and not dirty counts as the active one.
        val webPuppet = project?.currentSlide?.let { slide ->
            (slide.mainCanvas.getAllGraphicPuppets()[IWebPuppet::class.java] as List<IGraphicPuppet<*>>)
                .find { it.isInteractive && !it.isDirty } as IWebPuppet?
        }
        if (webPuppet != null) {
            if (puppetToSelect != webPuppet) {
                switchToHandTool()
            }
            selectedPuppet = webPuppet
        }
        // Multimedia on the slide stops only when the effective selection differs from the
        // requested puppet.
        if (selectedPuppet != null && selectedPuppet != puppetToSelect) {
            SlideUtility.stopMultimedia(project?.currentSlide)
        }
    }

}
