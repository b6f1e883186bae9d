/*
 * Turns touches into on-screen laser pointer puppets, one per finger, for up to three pointers at
 * a time. On each down it builds a puppet at the touch point. While recording or inserting, the
 * puppet comes from an AddLaserObjectOperationWrapper; otherwise it is created directly from the
 * saved pointer type and added as a child view. Every down, move and up is wrapped in a
 * LaserToolOperationHelperPayload and passed to the shared LaserToolOperationHelper. On up, the
 * helper's operation map shows which puppet belongs to the lifted pointer. Analytics hear about
 * the pointer type on the first puppet and again whenever the type changes.
 */
package com.evnenor.tools.lasertool

import viewactions.ViewActionRunnable

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.IAnalyticsManager
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Slide
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.services.SlideRecordingService
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.operationshelpers.LaserToolOperationHelper
import com.evnenor.tools.operationwrappers.AddLaserObjectOperationWrapper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.LaserToolOperationHelperPayload
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.ViewExtension

/**
 * slide may be null at construction, but it must be set before an ACTION_DOWN arrives, because the
 * start time is read from it with !!.
 */
class LaserToolView(context: Context, private var slide: ISlide?) : ViewGroup(context) {

    /**
     * This 60dp, in pixels, is subtracted from both pointer coordinates, so the puppet's origin
     * sits that far up and to the left of the finger.
     */
    private val puppetOffset = ScreenUtility.dpToPx(60f).toInt()

    /**
     * Forces one analytics report for the first puppet even when its type equals the initial
     * lastLaserPointerType of None.
     */
    private var typeReportPending = true
    private var lastLaserPointerType: LaserPointerType? = LaserPointerType.eLaserPointerType_None

    /**
     * Holds only the wrapper from the most recent down in operation mode; each new down replaces
     * it, and the final up or cancel can cancel its operation.
     */
    private var laserOperationWrapper: AddLaserObjectOperationWrapper? = null

    /**
     * The slide time at the first finger's ACTION_DOWN; the final up or cancel compares it with
     * the slide time.
     */
    private var touchStartTime: MCTime? = null
    /**
     * The newest puppet is kept first; the list is cleared on each ACTION_DOWN and gets one entry
     * per handled down.
     */
    var activePuppets: MutableList<IGraphicPuppet<*>>
    private var operationHelper: LaserToolOperationHelper? = null

    /**
     * Used only on interactive displays: stylus and eraser pointers are left unconsumed there,
     * while finger, mouse and unknown tools go on.
     */
    private val allowedToolTypes = object : HashSet<Int?>() {
        init {
            add(MotionEvent.TOOL_TYPE_FINGER)
            add(MotionEvent.TOOL_TYPE_MOUSE)
            add(MotionEvent.TOOL_TYPE_UNKNOWN)
        }
    }

    /**
     * Read afresh on every access, so each event uses the animation mode of that moment; without a
     * slide it is false.
     */
    private val shouldExecuteViaOperation: Boolean
        /**
         * @return True if the AddLaserObjectOperationWrapper should be used to execute the action,
         * otherwise false.
         */
        get() {
            slide?.let {
                val animationMode: IAnimationDeviceManager.AnimationModeType = it.recordingService.animationMode
                return (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording) ||
                        (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording) ||
                        (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert) ||
                        (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid)
            }
            return false
        }

    init {
        activePuppets = ArrayList<IGraphicPuppet<*>>(3)

        val preferences: ApplicationPreferences = ApplicationPreferences.getInstance()

        // One helper serves the whole life of the view and is bound to the slide given to the
        // constructor.
        operationHelper = LaserToolOperationHelper(slide, null, false)
        operationHelper!!.preferences = preferences

        ViewExtension.runOnLayout(
            this,
            ViewActionRunnable(
                this,
                17
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false declines the event, so a disallowed tool type gets no laser puppet.
        if (DeviceUtility.isInteractiveDisplay()) {
            val currentToolType: Int = event.getToolType(event.actionIndex)
            if (!allowedToolTypes.contains(currentToolType)) {
                return false
            }
        }

        // When another tool is current, touches are still handled while the recording service of
        // the activity's slide is paused. That slide comes from ActivityInterfaceProvider, not
        // from the constructor field.
        if ((ToolsManager.getInstance() as ToolsManager).currentTool !== ToolType.LaserTool) {
            val slide: ISlide? = ActivityInterfaceProvider.getInstance().getSlide()
            val slideImpl = slide as Slide?
            val recordingService: SlideRecordingService? = slideImpl?.getRecordingService()
            val animModeEnabled = slide != null && recordingService != null && recordingService.isPaused
            if (!animModeEnabled) {
                return false
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the first finger resets the start time and clears old puppets; later
                // pointer-downs add to the list.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchStartTime = MCTime(slide!!.getTime())
                    activePuppets.clear()
                }
                // Puppets are only created while at most three pointers are down
                if (event.pointerCount <= 3) {
                    var x: Float = event.getX(0)
                    var y: Float = event.getY(0)
                    // With one pointer, index 0 is the finger that went down; with more,
                    // actionIndex picks the new one, e.g. index 1 for a second finger.
                    if (event.pointerCount > 1) {
                        x = event.getX(event.actionIndex)
                        y = event.getY(event.actionIndex)
                    }

                    // Example: a touch at (500, 300) with a 180px offset (60dp at density 3) gives
                    // a translation of (320, 120).
                    val matrix = EE4AMatrix()

                    // Center the view on the pointer
                    matrix.postTranslate(
                        x - puppetOffset,
                        y - puppetOffset
                    )

                    val executeViaOperation: Boolean = shouldExecuteViaOperation
                    val puppet: ILaserPointerPuppet?
                    var pointerType: LaserPointerType
                    // In operation mode the wrapper gets a link back to this view and canApply()
                    // runs before its puppet is read. The puppet view is not added here, and that
                    // is why the up branch removes views only in the other mode.
                    if (executeViaOperation) {
                        val laserObjectOperationWrapper: AddLaserObjectOperationWrapper? =
                            AddLaserObjectOperationWrapper(null, slide, matrix)
                        laserObjectOperationWrapper!!.laserToolView = this
                        laserOperationWrapper = laserObjectOperationWrapper
                        laserObjectOperationWrapper.canApply()
                        puppet =
                            laserObjectOperationWrapper.puppet as ILaserPointerPuppet
                        pointerType = puppet.pointerType
                    } else {
                        // Read the laser pointer type from the preferences
                        ApplicationPreferences.getInstance()
                        // In direct mode the type comes from the LaserPointerTypesetting in shared
                        // preferences. The factory-made puppet's view becomes a child of this
                        // group.
                        pointerType = LaserPointerType.toLaserPointerType(
                            ApplicationPreferences.sharedPreferences.getString(
                                "LaserPointerToolType",
                                ApplicationPreferences.defaultLaserPointerType
                            )
                        )
                        puppet = PuppetFactory.createLaserPointerPuppet(context, this, pointerType)

                        this.addView(puppet!!.getView()) // only when not creating via operation
                    }

                    // Example: two downs with the same type give one report; a later down with a
                    // different type reports again.
                    if (typeReportPending || pointerType != lastLaserPointerType) {
                        typeReportPending = false
                        for (manager: IAnalyticsManager in AnalyticsUtility.managers) {
                            manager.trackLaserPointer(pointerType)
                        }
                    }
                    lastLaserPointerType = pointerType

                    activePuppets.add(0, puppet)

                    // The payload re-reads shouldExecuteViaOperation instead of reusing
                    // executeViaOperation.
                    val helperPayload: LaserToolOperationHelperPayload =
                        LaserToolOperationHelperPayload(
                            event,
                            puppet,
                            shouldExecuteViaOperation
                        )
                    operationHelper?.handleEvent(helperPayload)
                }
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The helper's operations map is searched for the first entry whose pointerIds
                // contain the lifted pointer. If none matches, for example a fourth finger that
                // never got a puppet, the event is consumed and nothing else happens.
                val pointerId: Int = event.getPointerId(event.actionIndex)
                val operation = operationHelper?.operations
                    ?.entries
                    ?.firstOrNull { (_, value) ->
                        value?.pointerIds?.any { it == pointerId } == true
                    }
                    ?.value

                val puppet = operation?.puppet as ILaserPointerPuppet?
                if (puppet != null) {
                    val helperPayload: LaserToolOperationHelperPayload =
                        LaserToolOperationHelperPayload(
                            event,
                            puppet,
                            shouldExecuteViaOperation
                        )
                    operationHelper?.handleEvent(helperPayload)

                    if (!shouldExecuteViaOperation) {
                        removeView(puppet.view)
                    }
                    activePuppets.remove(puppet)

                    // On the last finger's up or cancel, if the slide time has not moved since the
                    // first down, the latest wrapper's operation is cancelled with false.
                    if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                        // Cancel the action during ACTION_CANCEL and ACTION_UP if the touch
                        // start time is equal to the current slide time.
                        if ((touchStartTime != null) && (touchStartTime == slide!!.getTime())) {
                            laserOperationWrapper?.operation?.cancel(false)
                        }
                    }
                }
            }

            // Every active puppet gets its own payload built from the same move event.
            MotionEvent.ACTION_MOVE -> {
                for (puppet: IGraphicPuppet<*>? in activePuppets) {
                    val helperPayload: LaserToolOperationHelperPayload =
                        LaserToolOperationHelperPayload(
                            event,
                            puppet,
                            shouldExecuteViaOperation
                        )
                    operationHelper?.handleEvent(helperPayload)
                }
                return true
            }
        }
        return true
    }

    /**
     * Children are given no layout by this group.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // do nothing
    }
}
