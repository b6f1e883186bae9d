/*
 * Adapts the binding's actions object to the IActions API by wrapping each binding action in a
 * typed IAction held through a Property delegate tied to this object. While each action is built,
 * a reducer lambda keyed by its id is put into actionHandlers. That lambda copies the action's
 * isEnabled, and for valued actions its current value, into the matching State fields. The store
 * starts from buildState, a snapshot of every action, and ActionsStateReducer then applies the
 * handler for an id whenever a notification names it. Each public method runs its action through
 * performAction. Declaration order matters because Kotlin runs these initializers from top to
 * bottom.
 */
package com.weltaren.whiteboard.sdk.source.actions
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.DeleteDrawingsActionScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Perform the action
 * @param action - instance of an action we need to call
 * @param value - a value which depends on a particular action
 */
internal suspend fun <T> performAction(action: IAction<T>, value: T) {
    // Each public method of Actions calls this, so each one gets the same canPerform check before
    // perform.
    performIfEnabled(action, value)
}

/**
 * Perform the action if it can perform the given value
 * @param action - instance of an action we need to call
 * @param value - a value which depends on a particular action
 */
internal suspend fun <T> performIfEnabled(action: IAction<T>, value: T) {
    // canPerform sees the exact value that perform will get, so the check applies to that value,
    // e.g. true when a toggle is currently false. Nothing is returned: a false from canPerform and
    // the Boolean result of perform are both dropped, so callers cannot tell a skipped or failed
    // action from a performed one.
    if (action.canPerform(value)) {
        action.perform(value)
    }
}

/**
 * actionsBinding is kept only through the actions Property, and notifications is used only in init
 * to subscribe the reducer.
 */
internal class Actions(
    actionsBinding: com.weltaren.whiteboard.sdk.source.wrappers.Actions,
    notifications: INotifications
) :
    IActions, IDeletableComposite {
    /**
     * addProperty and delete both forward to composite, and it is declared first so it exists
     * before any Property below is created.
     */
    private val composite = DeletableComposite()

    // State reducers keyed by action, applied to the store by ActionsStateReducer
    private val actionHandlers = mutableMapOf<String, (state: IActions.State) -> IActions.State>()

    /**
     * Every initializer below reads this, so it must stay above them. Each call on it, such as
     * selectAll(), is forced with !!, so a null from the binding throws NullPointerException and
     * construction fails.
     */
    private val actions by Property(actionsBinding, this)

    /**
     * The no-value pattern used by most actions below: the handler sets only canSelectAll, reading
     * action.isEnabled when the notification is handled rather than taking a value from the
     * notification.
     */
    val selectAll: IAction<Unit> by Property(
        BasicSyncAction(actions.selectAll()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canSelectAll = action.isEnabled) }
        },
        this
    )
    val deselectAll: IAction<Unit> by Property(
        BasicSyncAction(actions.deselectAll()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canDeselectAll = action.isEnabled) }
        },
        this
    )
    val activateGraphicPuppet: IAction<Unit> by Property(
        BasicSyncAction(actions.activateGraphicPuppet()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canActivateGraphicPuppet = action.isEnabled) }
        },
        this
    )

    /**
     * copy and paste are BasicAsyncAction, so their perform suspends until the binding's async job
     * completes instead of making a direct call.
     */
    val copy: IAction<Unit> by Property(
        BasicAsyncAction(actions.copy()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canCopy = action.isEnabled) }
        },
        this
    )
    val duplicate: IAction<Unit> by Property(
        BasicSyncAction(actions.duplicate()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canDuplicate = action.isEnabled) }
        },
        this
    )
    /**
     * Bool pattern: State.default.dragACopy is the value used when the binding reports none, and
     * the handler refreshes both canDragACopy and dragACopy, whichever of the two notification
     * kinds arrives.
     */
    val dragACopy: IAction<Boolean> by Property(
        BoolSyncAction(actions.dragACopy()!!, IActions.State.default.dragACopy).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canDragACopy = action.isEnabled, dragACopy = action.value)
            }
        },
        this
    )

    /**
     * paste is the branch that paste(point) takes when the point is null.
     */
    val paste: IAction<Unit> by Property(
        BasicAsyncAction(actions.paste()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canPaste = action.isEnabled) }
        },
        this
    )
    /**
     * No handler is put into actionHandlers for this action and buildState does not read it, so
     * notifications for its id leave the store unchanged. It is reached only through paste(point)
     * with a non-null point.
     */
    val pasteAtPoint: IAction<Point> by Property(
        PointAsyncAction(actions.pasteAtPoint()!!, Point(0.0, 0.0)),
        this
    )

    val deleteSelection: IAction<Unit> by Property(
        BasicSyncAction(actions.deleteSelection()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canDeleteSelection = action.isEnabled) }
        },
        this
    )
    /**
     * The caller's DeleteDrawingsActionScope goes straight to the wrapper, and only isEnabled
     * reaches the store.
     */
    val deleteDrawings: IAction<DeleteDrawingsActionScope> by Property(
        DeleteDrawingsSyncAction(actions.deleteDrawings()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canDeleteDrawings = action.isEnabled) }
        },
        this
    )
    val deleteAll: IAction<Unit> by Property(
        BasicSyncAction(actions.deleteAll()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canDeleteAll = action.isEnabled) }
        },
        this
    )

    /**
     * The zoom actions from here to zoomToFitCameraIfNeeded take no value, and each handler sets
     * only its own can-flag.
     */
    val resetZoom: IAction<Unit> by Property(
        BasicSyncAction(actions.resetZoom()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canResetZoom = action.isEnabled) }
        },
        this
    )
    val zoomIn: IAction<Unit> by Property(
        BasicSyncAction(actions.zoomIn()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canZoomIn = action.isEnabled) }
        },
        this
    )
    val zoomOut: IAction<Unit> by Property(
        BasicSyncAction(actions.zoomOut()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canZoomOut = action.isEnabled) }
        },
        this
    )
    val zoomToFitContent: IAction<Unit> by Property(
        BasicSyncAction(actions.zoomToFitContent()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canZoomToFitContent = action.isEnabled) }
        },
        this
    )

    val zoomToFitCamera: IAction<Unit> by Property(
        BasicSyncAction(actions.zoomToFitCamera()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canZoomToFitCamera = action.isEnabled) }
        },
        this
    )
    val zoomToFitCameraIfNeeded: IAction<Unit> by Property(
        BasicSyncAction(actions.zoomToFitCameraIfNeeded()!!).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canZoomToFitCameraIfNeeded = action.isEnabled)
            }
        },
        this
    )

    /**
     * The public toggleCameraIsFollowingZoom method sends the negation of value, so the default
     * passed here decides the first toggle when the binding reports no value: false leads to
     * perform(true).
     */
    val toggleCameraIsFollowingZoom: IAction<Boolean> by Property(
        BoolSyncAction(
            actions.toggleCameraIsFollowingZoom()!!,
            IActions.State.default.toggleCameraIsFollowingZoom
        ).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(
                    canToggleCameraIsFollowingZoom = action.isEnabled,
                    toggleCameraIsFollowingZoom = action.value
                )
            }
        },
        this
    )

    val straighten: IAction<Unit> by Property(
        BasicSyncAction(actions.straighten()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canStraighten = action.isEnabled) }
        },
        this
    )
    val rotateLeft: IAction<Unit> by Property(
        BasicSyncAction(actions.rotateLeft()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canRotateLeft = action.isEnabled) }
        },
        this
    )
    val rotateRight: IAction<Unit> by Property(
        BasicSyncAction(actions.rotateRight()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canRotateRight = action.isEnabled) }
        },
        this
    )

    val bringToFront: IAction<Unit> by Property(
        BasicSyncAction(actions.bringToFront()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canBringToFront = action.isEnabled) }
        },
        this
    )
    val bringForward: IAction<Unit> by Property(
        BasicSyncAction(actions.bringForward()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canBringForward = action.isEnabled) }
        },
        this
    )
    val bringBackward: IAction<Unit> by Property(
        BasicSyncAction(actions.bringBackward()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canBringBackward = action.isEnabled) }
        },
        this
    )
    val bringToBack: IAction<Unit> by Property(
        BasicSyncAction(actions.bringToBack()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canBringToBack = action.isEnabled) }
        },
        this
    )
    val group: IAction<Unit> by Property(
        BasicSyncAction(actions.group()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canGroup = action.isEnabled) }
        },
        this
    )
    val ungroup: IAction<Unit> by Property(
        BasicSyncAction(actions.ungroup()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canUngroup = action.isEnabled) }
        },
        this
    )

    val alignMinX: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMinX()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMinX = action.isEnabled) }
        },
        this
    )
    val alignMidX: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMidX()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMidX = action.isEnabled) }
        },
        this
    )
    val alignMaxX: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMaxX()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMaxX = action.isEnabled) }
        },
        this
    )
    val alignMinY: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMinY()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMinY = action.isEnabled) }
        },
        this
    )
    val alignMidY: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMidY()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMidY = action.isEnabled) }
        },
        this
    )
    val alignMaxY: IAction<Unit> by Property(
        BasicSyncAction(actions.alignMaxY()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canAlignMaxY = action.isEnabled) }
        },
        this
    )

    val flipHorizontally: IAction<Unit> by Property(
        BasicSyncAction(actions.flipHorizontally()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canFlipHorizontally = action.isEnabled) }
        },
        this
    )
    val flipVertically: IAction<Unit> by Property(
        BasicSyncAction(actions.flipVertically()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canFlipVertically = action.isEnabled) }
        },
        this
    )

    /**
     * The five lock toggles share one pattern. lock, lockRotation, lockScale, lockHorizontal and
     * lockVertical each pass the negation of the current value, e.g. toggleLockScale.value false
     * leads to perform(true).
     */
    val toggleLockTransformation: IAction<Boolean> by Property(
        BoolSyncAction(
            actions.toggleLockTransformation()!!,
            IActions.State.default.toggleLockTransformation
        ).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(
                    canToggleLockTransformation = action.isEnabled,
                    toggleLockTransformation = action.value
                )
            }
        },
        this
    )
    val toggleLockRotation: IAction<Boolean> by Property(
        BoolSyncAction(actions.toggleLockRotation()!!, IActions.State.default.toggleLockRotation).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleLockRotation = action.isEnabled, toggleLockRotation = action.value)
            }
        },
        this
    )
    val toggleLockScale: IAction<Boolean> by Property(
        BoolSyncAction(actions.toggleLockScale()!!, IActions.State.default.toggleLockScale).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleLockScale = action.isEnabled, toggleLockScale = action.value)
            }
        },
        this
    )
    val toggleLockHorizontal: IAction<Boolean> by Property(
        BoolSyncAction(actions.toggleLockHorizontal()!!, IActions.State.default.toggleLockHorizontal).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleLockHorizontal = action.isEnabled, toggleLockHorizontal = action.value)
            }
        },
        this
    )
    val toggleLockVertical: IAction<Boolean> by Property(
        BoolSyncAction(actions.toggleLockVertical()!!, IActions.State.default.toggleLockVertical).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleLockVertical = action.isEnabled, toggleLockVertical = action.value)
            }
        },
        this
    )

    val toggleShadowVisibility: IAction<Boolean> by Property(
        BoolSyncAction(
            actions.toggleShadowVisibility()!!,
            IActions.State.default.toggleShadowVisibility
        ).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleShadowVisibility = action.isEnabled, toggleShadowVisibility = action.value)
            }
        },
        this
    )

    /**
     * The handler stores the link string in State.setLink, and linkToUrl passes the caller's
     * string unchanged.
     */
    val setLink: IAction<String> by Property(
        StringSyncAction(actions.setLink()!!, IActions.State.default.setLink).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetLink = action.isEnabled, setLink = action.value)
            }
        },
        this
    )
    /**
     * ColorSyncAction converts between the API Color and the wrapper color, so the store and
     * callers only ever see API colors.
     */
    val setTextColor: IAction<Color> by Property(
        ColorSyncAction(actions.setTextColor()!!, IActions.State.default.setTextColor).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetTextColor = action.isEnabled, setTextColor = action.value)
            }
        },
        this
    )
    val setFillColor: IAction<Color> by Property(
        ColorSyncAction(actions.setFillColor()!!, IActions.State.default.setFillColor).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetFillColor = action.isEnabled, setFillColor = action.value)
            }
        },
        this
    )
    val setBorderColor: IAction<Color> by Property(
        ColorSyncAction(actions.setBorderColor()!!, IActions.State.default.setBorderColor).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetBorderColor = action.isEnabled, setBorderColor = action.value)
            }
        },
        this
    )
    /**
     * setBorderWidth and setAlpha carry Double on both sides, and the State.default value is used
     * when the binding returns none.
     */
    val setBorderWidth: IAction<Double> by Property(
        FloatSyncAction(actions.setBorderWidth()!!, IActions.State.default.setBorderWidth).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetBorderWidth = action.isEnabled, setBorderWidth = action.value)
            }
        },
        this
    )
    val setAlpha: IAction<Double> by Property(
        FloatSyncAction(actions.setAlpha()!!, IActions.State.default.setAlpha).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canSetAlpha = action.isEnabled, setAlpha = action.value)
            }
        },
        this
    )

    val toggleRotationSnapping: IAction<Boolean> by Property(
        BoolSyncAction(
            actions.toggleRotationSnapping()!!,
            IActions.State.default.toggleRotationSnapping
        ).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleRotationSnapping = action.isEnabled, toggleRotationSnapping = action.value)
            }
        },
        this
    )

    val toggleBackground: IAction<Boolean> by Property(
        BoolSyncAction(actions.toggleBackground()!!, IActions.State.default.toggleBackground).also { action ->
            actionHandlers[action.id] = { state ->
                state.copy(canToggleBackground = action.isEnabled, toggleBackground = action.value)
            }
        },
        this
    )

    val fillDrawing: IAction<Unit> by Property(
        BasicSyncAction(actions.fillDrawing()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canFillDrawing = action.isEnabled) }
        },
        this
    )
    val finishDrawing: IAction<Unit> by Property(
        BasicSyncAction(actions.finishDrawing()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canFinishDrawing = action.isEnabled) }
        },
        this
    )
    val recognizeDrawing: IAction<Unit> by Property(
        BasicSyncAction(actions.recognizeDrawing()!!).also { action ->
            actionHandlers[action.id] = { state -> state.copy(canRecognizeDrawing = action.isEnabled) }
        },
        this
    )

    /**
     * Declared after every action property because buildState reads all of them. The initial value
     * is a full snapshot, and after that only the handler lambdas change it.
     */
    override val store: MutableStateFlow<IActions.State> = MutableStateFlow(buildState)

    /**
     * Runs after store is assigned because the reducer keeps a reference to it. No notification
     * updates the store before these subscriptions exist.
     */
    init {
        ActionsStateReducer(store, actionHandlers).subscribeListeners(notifications)
    }

    /**
     * Forwards to composite, so what happens to each added Property is decided there.
     */
    override fun addProperty(prop: Property<*>){
        composite.addProperty(prop)
    }

    /**
     * Forwards only to composite; store and the reducer's subscriptions are not handled here.
     */
    override fun delete() {
        composite.delete()
    }

    /**
     * A getter, so each read builds a fresh State from live isEnabled and value reads. Arguments
     * are positional: first each isEnabled, then each current value, with dragACopy.value last
     * even though dragACopy.isEnabled is sixth. Adding an action means inserting its argument at
     * the position the State constructor expects, or neighbouring fields of the same type shift
     * without a compile error.
     */
    val buildState: IActions.State get() = IActions.State(
        selectAll.isEnabled,
        deselectAll.isEnabled,
        activateGraphicPuppet.isEnabled,
        copy.isEnabled,
        duplicate.isEnabled,
        dragACopy.isEnabled,
        paste.isEnabled,
        deleteSelection.isEnabled,
        deleteDrawings.isEnabled,
        deleteAll.isEnabled,
        resetZoom.isEnabled,
        zoomIn.isEnabled,
        zoomOut.isEnabled,
        zoomToFitContent.isEnabled,
        zoomToFitCamera.isEnabled,
        zoomToFitCameraIfNeeded.isEnabled,
        toggleCameraIsFollowingZoom.isEnabled,
        straighten.isEnabled,
        rotateLeft.isEnabled,
        rotateRight.isEnabled,
        bringToFront.isEnabled,
        bringForward.isEnabled,
        bringBackward.isEnabled,
        bringToBack.isEnabled,
        group.isEnabled,
        ungroup.isEnabled,
        alignMinX.isEnabled,
        alignMidX.isEnabled,
        alignMaxX.isEnabled,
        alignMinY.isEnabled,
        alignMidY.isEnabled,
        alignMaxY.isEnabled,
        flipHorizontally.isEnabled,
        flipVertically.isEnabled,
        toggleLockTransformation.isEnabled,
        toggleLockRotation.isEnabled,
        toggleLockScale.isEnabled,
        toggleLockHorizontal.isEnabled,
        toggleLockVertical.isEnabled,
        toggleShadowVisibility.isEnabled,
        setLink.isEnabled,
        setTextColor.isEnabled,
        setFillColor.isEnabled,
        setBorderColor.isEnabled,
        setBorderWidth.isEnabled,
        setAlpha.isEnabled,
        toggleRotationSnapping.isEnabled,
        toggleBackground.isEnabled,
        fillDrawing.isEnabled,
        finishDrawing.isEnabled,
        recognizeDrawing.isEnabled,
        toggleCameraIsFollowingZoom.value,
        toggleLockTransformation.value,
        toggleLockRotation.value,
        toggleLockScale.value,
        toggleLockHorizontal.value,
        toggleLockVertical.value,
        toggleShadowVisibility.value,
        setLink.value,
        setTextColor.value,
        setFillColor.value,
        setBorderColor.value,
        setBorderWidth.value,
        setAlpha.value,
        toggleRotationSnapping.value,
        toggleBackground.value,
        dragACopy.value
    )

    /**
     * Unit actions are passed Unit because their canPerform and perform ignore the argument, and
     * each method returns the Unit from performAction.
     */
    override suspend fun selectAll() = performAction(selectAll, Unit)

    override suspend fun copy() = performAction(copy, Unit)
    override suspend fun duplicate() = performAction(duplicate, Unit)
    /**
     * Toggle: value is read once here and negated, e.g. dragACopy.value true leads to
     * canPerform(false) and then perform(false).
     */
    override suspend fun dragCopy() = performAction(dragACopy, !dragACopy.value)

    /**
     * A null point goes through paste and any other point goes through pasteAtPoint; both branches
     * return Unit, so the expression types agree.
     */
    override suspend fun paste(point: Point?) =
        if (point == null) performAction(paste, Unit) else performAction(pasteAtPoint, point)

    override suspend fun deleteSelection() = performAction(deleteSelection, Unit)
    /**
     * The scope reaches both canPerform and perform unchanged.
     */
    override suspend fun deleteDrawings(deleteScope: DeleteDrawingsActionScope) =
        performAction(deleteDrawings, deleteScope)

    override suspend fun deleteAll() = performAction(deleteAll, Unit)

    override suspend fun resetZoom() = performAction(resetZoom, Unit)
    override suspend fun zoomIn() = performAction(zoomIn, Unit)
    override suspend fun zoomOut() = performAction(zoomOut, Unit)
    override suspend fun zoomToFitContent() = performAction(zoomToFitContent, Unit)
    override suspend fun zoomToFitCamera() = performAction(zoomToFitCamera, Unit)
    override suspend fun zoomToFitCameraIfNeeded() = performAction(zoomToFitCameraIfNeeded, Unit)
    /**
     * Same negate-current-value rule as dragCopy.
     */
    override suspend fun toggleCameraIsFollowingZoom() =
        performAction(toggleCameraIsFollowingZoom, !toggleCameraIsFollowingZoom.value)

    override suspend fun straighten() = performAction(straighten, Unit)
    override suspend fun rotateLeft() = performAction(rotateLeft, Unit)
    override suspend fun rotateRight() = performAction(rotateRight, Unit)

    override suspend fun bringToFront() = performAction(bringToFront, Unit)
    override suspend fun bringForward() = performAction(bringForward, Unit)
    override suspend fun bringBackward() = performAction(bringBackward, Unit)
    override suspend fun bringToBack() = performAction(bringToBack, Unit)

    override suspend fun group() = performAction(group, Unit)
    override suspend fun ungroup() = performAction(ungroup, Unit)

    override suspend fun alignMinX() = performAction(alignMinX, Unit)
    override suspend fun alignMidX() = performAction(alignMidX, Unit)
    override suspend fun alignMaxX() = performAction(alignMaxX, Unit)

    override suspend fun alignMinY() = performAction(alignMinY, Unit)
    override suspend fun alignMidY() = performAction(alignMidY, Unit)
    override suspend fun alignMaxY() = performAction(alignMaxY, Unit)

    override suspend fun flipHorizontally() = performAction(flipHorizontally, Unit)
    override suspend fun flipVertically() = performAction(flipVertically, Unit)

    /**
     * lock maps to toggleLockTransformation, not to a method named after it.
     */
    override suspend fun lock() =
        performAction(toggleLockTransformation, !toggleLockTransformation.value)

    override suspend fun lockRotation() =
        performAction(toggleLockRotation, !toggleLockRotation.value)

    override suspend fun lockScale() = performAction(toggleLockScale, !toggleLockScale.value)
    override suspend fun lockHorizontal() =
        performAction(toggleLockHorizontal, !toggleLockHorizontal.value)

    override suspend fun lockVertical() =
        performAction(toggleLockVertical, !toggleLockVertical.value)

    override suspend fun toggleShadow() = performAction(toggleShadowVisibility, !toggleShadowVisibility.value)

    /**
     * linkToUrl drives the setLink action and passes the string unchanged.
     */
    override suspend fun linkToUrl(value: String) = performAction(setLink, value)
    override suspend fun setTextColor(value: Color) = performAction(setTextColor, value)
    override suspend fun setFillColor(value: Color) = performAction(setFillColor, value)
    override suspend fun setBorderColor(value: Color) = performAction(setBorderColor, value)
    /**
     * The value is not checked here; only the wrapper's canPerform decides whether a value such as
     * a negative width is accepted.
     */
    override suspend fun setBorderWidth(value: Double) = performAction(setBorderWidth, value)
    override suspend fun setAlpha(value: Double) = performAction(setAlpha, value)
    override suspend fun toggleRotationSnapping() =
        performAction(toggleRotationSnapping, !toggleRotationSnapping.value)

    override suspend fun toggleBackground() =
        performAction(toggleBackground, !toggleBackground.value)

    /**
     * Drawing actions take no value, like the other Unit actions.
     */
    override suspend fun fillDrawing() = performAction(fillDrawing, Unit)
    override suspend fun finishDrawing() = performAction(finishDrawing, Unit)
    override suspend fun recognizeDrawing() = performAction(recognizeDrawing, Unit)
}
