/*
 * Turns raw gestures from an EEGestureDetector, which it creates with itself as the listener, into
 * puppet and camera actions. Tap, press start and touch down go straight to the
 * PuppetGestureHelper. Long press, double tap and drag are first filtered by slide validity, the
 * active tool and the zoom service's camera mode. Press end, once a feed listener is set,
 * straightens the rotations of the selection or of the puppet group under the finger.
 */
package com.evnenor.tools.selecttool

import android.content.Context
import com.evnenor.core.EEGestureDetector
import com.evnenor.core.interfaces.IProject
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.handtool.PuppetGestureHelper
import com.evnenor.tools.handtool.interfaces.ISelectToolTapListener
import com.evnenor.tools.selecttool.interfaces.IGestureDetectorHelper
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.zoomtool.ZoomCameraToolController
import com.evnenor.tools.zoomtool.viewmodels.ZoomViewModel
import com.evnenor.utility.PuppetsUtility

class GestureDetectorHelper(val project: IProject, context: Context, val puppetGestureHelper: PuppetGestureHelper, val zoomViewModel: ZoomViewModel) :
	IGestureDetectorHelper, EEGestureDetector.OnPuppetTapListener {

	val gestureDetector = EEGestureDetector(this)
	private val zoomCameraToolController: ZoomCameraToolController? =
		ZoomCameraToolController(context, project, project.metadata)

	/** Receives press-end gestures to straighten the rotations of selected or pressed puppets. **/
	var feedGestureListener: ISelectToolTapListener? = null

	override fun onTap(x: Float, y: Float) {
		puppetGestureHelper.onTap(x, y)
	}


	override fun onLongPress(x: Float, y: Float) {
		val cameraZoomService = zoomViewModel.cameraZoomService

		val previousCameraMode = cameraZoomService.cameraMode

		// Outside a valid slide, and unless the zoom tool is active,
		// the point is handed to the zoom camera controller;
		// if that changes the camera mode, the gesture is consumed
		val currentSlide = project.getCurrentSlide()
		if (currentSlide != null && !currentSlide.isValid() && (ToolsManager.getInstance() as ToolsManager).currentTool !== ToolType.ZoomTool) {
			zoomCameraToolController?.onTapAt(x, y)
		}

		// Compared with the mode read before the zoom controller ran, so a long press that
		// switched the camera never also reaches the puppet helper.
		if (cameraZoomService.cameraMode !== previousCameraMode) {
			return
		}

		puppetGestureHelper.onLongPress(x, y)
	}

	/**
	 * A double tap is handled as a drag whose finger has already moved, so it passes the same
	 * camera and selection checks.
	 */
	override fun onDoubleTap(x: Float, y: Float) {
		onDrag(x, y, true)
	}

	override fun onDrag(x: Float, y: Float, hasMovedFinger: Boolean) {
		if (zoomViewModel.cameraZoomService.cameraMode === CameraMode.Full) return

		val currentSlide = project.getCurrentSlide()
		// Drags reach the puppet helper only while nothing is selected; with no current slide the
		// null-checked call yields null, so the drag is forwarded too.
		if (currentSlide?.getSelectedPuppet() == null) {
			puppetGestureHelper.onDrag(x, y, hasMovedFinger);
		}
	}

	/**
	 * Does nothing until feedGestureListener has been set.
	 */
	override fun onPressEnd(x: Float, y: Float) {
		val listener = feedGestureListener
		if (listener != null) {
			val controller = listener.controller
			val currentSlidePuppets = controller.project?.currentSlide?.puppets
			val selectedItems = controller.getSelectTool().selectedItems.keys.toMutableList().toMutableSelection()
			// A non-empty selection takes priority: the touch point is then ignored and every
			// selected item is straightened.
			if (selectedItems.isNotEmpty()) {
				PuppetsUtility.straightenRotations(selectedItems)
			} else if (null != currentSlidePuppets) {
				// Each puppet containing the point is handled on its own, so overlapping puppets
				// can each straighten their group.
				for (currentSlidePuppet in currentSlidePuppets) {
					if (currentSlidePuppet.containsPoint(x, y)) {
						// A puppet with content brings its whole family, a selected one its root's
						// family, otherwise only itself.
						val puppetsToStraighten =
							if (currentSlidePuppet.hasContent()) {
								currentSlidePuppet.family.puppetsList.toMutableList()
							} else if (currentSlidePuppet.isSelected) {
								currentSlidePuppet.rootPuppet.family.puppetsList.toMutableList()
							} else {
								mutableListOf(currentSlidePuppet)
							}

						val selectionRect = calculateBounds(puppetsToStraighten)
						// The point is truncated to ints, so x = 10.9 is tested as 10 against the
						// group's combined bounds.
						if (selectionRect.contains(x.toInt(), y.toInt())) {
							PuppetsUtility.straightenRotations(puppetsToStraighten)
						}
					}
				}

			}
		}
	}

	override fun onPressStart(x: Float, y: Float) {
		puppetGestureHelper.onPressStart(x, y)
	}

	override fun onTouchDown(x: Float, y: Float) {
		puppetGestureHelper.onTouchDown(x, y)
	}

}
