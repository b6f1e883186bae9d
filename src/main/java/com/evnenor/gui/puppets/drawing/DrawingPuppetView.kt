/*
 * Shows a drawing puppet inside a view group and turns the puppet's observer callbacks (line
 * edits, range changes, selection, asset and eraser snapshots) into commands queued on a
 * DrawingScheduler that runs them one by one. Content reaches the screen in one of two modes: an
 * OpenGL mode, where a loaded drawing view shows the visible range live, and a bitmap mode, where
 * that view renders the range into a bitmap render source drawn by the region view.
 * updateRenderState lets a lazily created DrawingRenderStateManager pick the mode, and the post,
 * cancel and clear methods switch the shared drawingView, regionView and render source between the
 * modes. A Choreographer frame callback requests a redraw of the visible range on every frame once
 * a completed line is reported, until selection events remove it.
 */
package com.evnenor.gui.puppets.drawing

import callbacks.ActionCallback
import actions.RenderFinishCallback
import commands.AssetCommand
import bitmapcallbacks.BitmapCallbackWrapper
import java.lang.Runnable as CommandListener
import java.lang.Runnable
import drawingcommands.EraserSnapshotCommand
import drawingcommands.RangeRedrawCommand
import drawingcommands.RunnableCallback
import drawingcommands.ViewActionCommand
import drawingcommands.ViewCommand
import listenercommands.ListenerCommand
import renderlisteners.RunnableWrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View

import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration.BitmapGenerationCallback
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.observers.IDrawingPuppetObserver
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.gui.puppets.AsyncRenderablePuppetView
import com.evnenor.gui.puppets.RegionDrawer
import com.evnenor.gui.puppets.drawing.DrawingScheduler.IAsyncCommand
import com.evnenor.gui.puppets.drawing.DrawingScheduler.SimpleAsyncCommand
import com.evnenor.gui.puppets.rendering.BitmapFrame
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.renderSource.BitmapRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.toPoint
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

import java.util.UUID

import kotlin.jvm.internal.Ref

/**
 * A ViewGroup responsible for file's representation with View puppet
 *
 * @property renderStateManager Helper object to hold functionality related to vector graphics drawing status
 * Not null if puppet already loaded to this view
 *
 * @property drawingView Holder view for drawing data
 * Not null after [createDrawingViewAndLoad]
 * null after the view is released
 *
 * @property scheduler Schedules actions, which are invoked one by one
 */
internal open class DrawingPuppetView<T : IDrawingPuppetBase<K>, K : IDrawingPuppetObserver> : AsyncRenderablePuppetView<T>, IDrawingPuppetView, IRenderStateView,
    IDrawingPuppetObserver, Choreographer.FrameCallback {

    /**
     * Set only by the setRenderSourceIfChanged override when it reports a change; calls that go
     * straight to super.setRenderSourceIfChanged (applyRenderSource, renderInternal,
     * renderRegionThen) leave it untouched, and renderRegionThen puts it back when the current
     * source differs.
     */
    var lastRenderSource : IRenderSource? = null // used to restore render source
    var lastRenderSourcePosition : RectF? = null // used to restore render source

    /**
     * Replaced by createDrawingViewAndLoad and cleared by releaseDrawingView; most readers
     * null-check it and fall back to an immediate callback or a null result.
     */
    var drawingView : IDrawingView? = null

    /**
     * Created on the first updateRenderState call and dropped in onSelected, so the next
     * updateRenderState builds a fresh manager.
     */
    var renderStateManager : DrawingRenderStateManager? = null
    /**
     * Every deferred action goes through this queue; only the range redraw helpers and
     * requestViewAction pass interruptCommand = true, all other commands pass false.
     */
    val scheduler = DrawingScheduler()

    /**
     * Disposed in onSelected; onVisibilityChanged forwards Android visibility changes to its
     * observers.
     */
    val visibilityObservable = VisibilityObservable(this)

    /**
     * Read only when the drawing view is loaded, so a change takes effect at the next
     * createDrawingViewAndLoad.
     */
    var scaleFactor: Int = 1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A pivot at 0,0 makes scale and rotation act around the top-left corner, which is what the
     * view matrix handed to the drawing view carries; clipping is off so children may draw past
     * the bounds.
     */
    init {
        clipChildren = false
        clipToPadding = false
        pivotX = 0f
        pivotY = 0f
    }

    /**
     * Subscribes to visibility changes of this view
     */
    final override fun addVisibilityObserver(observer: IDrawingPuppetView.IVisibilityObserver) {
        visibilityObservable.observers.add(observer)
    }

    /**
     * Throws ClassCastException for a puppet that is not an IDrawingPuppetBase; the rect is null
     * when the puppet has no snapshot.
     */
    final override fun findRenderSource(puppet: INewGraphicPuppet<*, *>): Pair<IRenderSource?, RectF?> {
        val drawingPuppet = puppet as IDrawingPuppetBase<*>
        val snapshot: DrawingSnapshot? = drawingPuppet.snapshot
        val vectorImage = getRenderSourceForAsset(drawingPuppet, drawingPuppet.thumbnailAsset)
        return Pair(vectorImage, snapshot?.rect?.toRectF())
    }

    /**
     * Converts the snapshot rect from puppet units to surface pixels using the ratio of puppet
     * size to surface size. Example: puppet 2000x1000, surface 1000x500 gives scale 2,2, so the
     * rect (200,100,600,300) maps to (100,50,300,150) before cropping. Returns null when there is
     * no visible range, no snapshot rect, or no bitmap from the drawing view.
     */
    final override fun captureBitmap(): Bitmap? {
        val visibleRange = (mPuppet as IDrawingPuppetBase<*>?)?.drawing?.visableDrawingRange
        if (visibleRange != null) {
            val snapshotRect = (mPuppet as IDrawingPuppetBase<*>?)?.currentSnapshot?.rect
                ?: return null
            val surfaceBitmap = drawingView?.renderToBitmap(visibleRange)
            if (surfaceBitmap != null) {
                val surfaceSize = Point(surfaceBitmap.width, surfaceBitmap.height)
                val puppetSize = (mPuppet as IDrawingPuppetBase<*>).size
                val scale = MCSize(puppetSize.mWidth / surfaceSize.x, puppetSize.mHeight / surfaceSize.y)
                val rectToCrop = snapshotRect.let {
                    val newRect = MCRect(it)
                    // The matrix is built from the inverse of the puppet-to-surface ratio, which
                    // turns puppet coordinates into surface coordinates.
                    val scaleMatrix = MatrixUtility.createMatrix(0f, 0f, 1f/scale.mWidth, 1f/scale.mHeight, 0f)
                    scaleMatrix.mapRect(newRect)
                    newRect
                }
                return BitmapUtility.cropBitmap(surfaceBitmap, rectToCrop)
            }
        }
        return null
    }

    // The scheduler is held while the view is drawn into the canvas
    fun drawCanvas(canvas: Canvas) {
        // Lock the scheduler before drawing so no queued command changes the drawing view while it
        // is drawn into the canvas; unfreeze releases the lock. Both calls must stay paired, or the
        // scheduler stays blocked.
        freeze()
        draw(canvas)
        unfreeze()
    }

    /**
     * Queued without interrupting, so it runs after commands already waiting.
     */
    final override fun onDrawingEnded() {
        scheduler.schedule(ViewActionCommand(this, 3), interruptCommand = false)
    }

    final override fun onLineAdded(line: EEDrawingLine) {
    }

    /**
     * A completed line starts the per-frame redraw loop in doFrame; every modification also queues
     * a redraw of the visible range right away.
     */
    final override fun onLineModified(line: EEDrawingLine?, isLineCompleted: Boolean) {
        if (isLineCompleted) {
            Choreographer.getInstance().postFrameCallback(this)
        }
        val visibleRange = (mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange
        requestRangeRedraw(visibleRange)
    }

    /**
     * Unlike onRangeUpdated, the range passed in is redrawn as given.
     */
    final override fun onRangeChanged(newDrawingRange: EEDrawingRange) {
        requestRangeRedrawUpdate(newDrawingRange)
    }

    /**
     * The range passed in is ignored; the puppet's range at the given frame is redrawn instead.
     */
    final override fun onRangeUpdated(frame: Long, newDrawingRange: EEDrawingRange) {
        val updatedRange = (mPuppet as IDrawingPuppetBase<*>).getRangeAt(frame)
        requestRangeRedrawUpdate(updatedRange)
    }

    /**
     * A new line stops the per-frame redraw loop started by onLineModified.
     */
    final override fun onLineSelected(line: EEDrawingLine, isNewLine: Boolean) {
        val visibleRange = (mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange
        requestRangeRedraw(visibleRange)
        if (isNewLine) {
            Choreographer.getInstance().removeFrameCallback(this)
        }
    }

    /**
     * Tears down all per-session state: observers are disposed, queued commands cancelled, the
     * render state manager's pending transition cancelled before it is dropped, the drawing view
     * released and the child views removed, and the frame loop is stopped.
     */
    final override fun onSelected() {
        super.onSelected()

        visibilityObservable.dispose()
        scheduler.cancelAllCommands()
        renderStateManager?.cancelPendingTransition()
        renderStateManager = null
        releaseDrawingView()
        removeAllViews()

        Choreographer.getInstance().removeFrameCallback(this)
    }

    /**
     * The thumbnail refresh is asked for only when the puppet contains its selected range, and it
     * is requested after the deselect command has been queued.
     */
    final override fun onDeselected() {
        val shouldUpdateThumb = (mPuppet as IDrawingPuppetBase<*>).run {
            containsRange(selectedRange)
        }

        val action = SimpleAsyncCommand(ViewCommand(this, 2))
        scheduler.schedule(action, interruptCommand = false)
        if (shouldUpdateThumb)
            requestViewAction()
    }

    final override fun onSelectionChanged() {
        Choreographer.getInstance().removeFrameCallback(this)
    }

    fun onUnused() {
        //NOOP
    }

    final override fun onTapped() {
        //NOOP
    }

    fun onLoaded() {
        //NOOP
    }

    /**
     * After the puppet's changes are applied, the view's current matrix is pushed into the drawing
     * view so the drawing follows the transform.
     */
    final override fun onCleared() {
        super.onCleared()

        //Update Matrix with current puppet changes
        drawingView?.applyMatrix(EE4AMatrix(matrix))
    }

    /**
     * The scheduler is held by a lock command until unfreeze; freeze and unfreeze must stay
     * paired.
     */
    final override fun freeze() {
        scheduler.lock(ViewCommand(this, 0))
    }

    final override fun unfreeze(){
        // Finishes whatever command is current, which is the lock command only when freeze came
        // just before.
        scheduler.finishCurrentCommand()
    }

    /**
     * The listener runs as a scheduled command, in queue order rather than immediately; a null
     * listener is passed on as given.
     */
    fun scheduleListener(listener: CommandListener?) {
        val action = SimpleAsyncCommand(ListenerCommand(listener, 12))
        scheduler.schedule(action, interruptCommand = false)
    }

    final override fun onAssetSnapshotTaken(
        asset: MCAsset?,
        snapshot: DrawingSnapshot?
    ) {
        // A puppet that already has a main asset ignores snapshot assets.
        if ((mPuppet as IDrawingPuppetBase<*>?)?.getMainAsset() != null) return

        val shouldUpdateThumb =  (mPuppet as IDrawingPuppetBase<*>).run {
            containsRange(selectedRange)
        }

        val action = SimpleAsyncCommand(AssetCommand(this, asset, snapshot, 2))
        scheduler.schedule(action, interruptCommand = false)

        // The thumbnail refresh needs both an asset and a snapshot, and the selected range must be
        // one the puppet contains.
        if ( asset != null && snapshot != null && shouldUpdateThumb )
            requestViewAction()
    }

    private fun requestRangeRedraw(range: EEDrawingRange) {
        // Copied because the command runs later and the caller's range may change meanwhile.
        val rangeCopy = range.copy()
        val command = RangeRedrawCommand(this, rangeCopy, 1)
        scheduler.schedule(command, interruptCommand = true)
    }

    private fun requestRangeRedrawUpdate(range: EEDrawingRange) {
        // Differs from requestRangeRedraw only in the value passed to RangeRedrawCommand.
        val rangeCopy = range.copy()
        val command = RangeRedrawCommand(this, rangeCopy, 0)
        scheduler.schedule(command, interruptCommand = true)
    }

    fun requestViewAction() {
        scheduler.schedule(ViewActionCommand(this, 0), interruptCommand = true)
    }

    /**
     * Only the view action is queued; showing the region view, setting the source and requesting
     * the render happen at once. The source is set through super, so lastRenderSource is not
     * updated here.
     */
    fun applyRenderSource(pair: Pair<IRenderSource?, RectF?>) {
        scheduler.schedule(ViewActionCommand(this, 2), interruptCommand = false)
        setRegionViewVisible()
        super.setRenderSourceIfChanged(pair.first, pair.second)
        requestRender()
    }

    /**
     * Pending one-shot actions consumed by setVisibilityInternal.
     */
    private val visibilityAppliedActions = ArrayList<() -> Unit>()

    /**
     * The action runs once, after the next visibility change queued through setVisibilityAsync has
     * been applied.
     */
    fun doOnVisibilityApplied(action: () -> Unit) {
        visibilityAppliedActions.add(action)
    }

    fun setVisibilityInternal(visibility: PuppetVisibility) {
        super.onVisibilityChanged2(visibility)
        // The list is copied and cleared before the actions run, so an action that registers
        // another one has it wait for the next visibility change, and each action runs once.
        val actions = ArrayList(visibilityAppliedActions)
        visibilityAppliedActions.clear()
        actions.forEach { it() }
    }

    fun deselectInternal() {
        super.onDeselected()
    }

    /**
     * Overrides must return a DrawingView, because createDrawingViewAndLoad casts the result to
     * one.
     */
    open fun createDrawingView(context: Context): IDrawingView {
        val view: DrawingView = if (DeviceContext.isAp9())
            ActivDrawingView(context)
        else
            DrawingView(context)
        view.drawCallback = ViewCommand(this, 1)
        view.applyMatrix(EE4AMatrix(matrix))
        return view
    }

    /**
     * Any previous view is released first. The new view is attached hidden and loaded with the
     * puppet's size, type, version, drawing and scaleFactor; the callback is handed to the load.
     * The field is assigned only after the attach and the updateDrawing call have returned.
     */
    fun createDrawingViewAndLoad(callback: Runnable?) {
        releaseDrawingView()
        drawingView = createDrawingView(context).also { view ->
            val loadingView = view as DrawingView
            loadingView.attachTo(this)
            loadingView.setVisible(false)

            val drawingPuppet = mPuppet as IDrawingPuppetBase<*>
            loadingView.updateDrawing(
                IDrawingView.DrawingData(
                    drawingPuppet.size,
                    drawingPuppet.drawingType,
                    drawingPuppet.drawingVersion,
                    drawingPuppet.drawing,
                    scaleFactor
                ),
                RunnableCallback(callback, 0)
            )
        }
    }

    /**
     * With no view present this only clears the field.
     */
    fun releaseDrawingView() {
        drawingView?.release()
        drawingView = null
    }

    /**
     * Writes the visibility only when it is not already VISIBLE.
     */
    fun setRegionViewVisible() {
        regionView.run {
            if (visibility != VISIBLE)
                visibility = VISIBLE
        }
    }

    /**
     * Hides the region view and resets the render without a finish listener.
     */
    fun resetRegion(){
        regionView.visibility = INVISIBLE
        resetRender(null)
    }

    /**
     * Without a drawing view the runnable runs at once, so a caller's continuation is not left
     * waiting.
     */
    open fun redrawRange(range: EEDrawingRange, runnable: Runnable) {
        val rangeCopy = range.copy()
        val view = drawingView
        if (view != null) {
            view.requestRender(rangeCopy, ActionCallback(13, this, runnable))
        } else {
            runnable.run()
        }
    }

    /**
     * The visibility change is queued; a redraw of the visible range, when there is one, is
     * requested right after it.
     */
    open fun setVisibilityAsync(visibility: PuppetVisibility){
        scheduler.schedule(SimpleAsyncCommand(ActionCallback(14, this, visibility)), interruptCommand = false)
        val range = (mPuppet as IDrawingPuppetBase<*>?)?.drawing?.visableDrawingRange

        if (range != null)
            requestRangeRedrawUpdate(range)
    }

    /**
     * The region view starts hidden; the render target and drawer both wrap it, so bitmap
     * rendering goes to the region view.
     */
    final override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initView(context, attrs, defStyleAttr)
        regionView.visibility = INVISIBLE
        renderTarget = AsyncRenderablePuppetView.SourceRenderTarget(regionView)
        drawer = DrawingSnapshotDrawer(RegionDrawer(regionView))
    }

    final override fun onEraserSnapshot(eraserSnapshot: EraserSnapshotObject) {

        val shouldUpdateThumb = (mPuppet as IDrawingPuppetBase<*>).run {
            containsRange(selectedRange)
        }

        (findRenderSourceForEraser(mPuppet, eraserSnapshot) ?: Pair(null, null)).let {
            val (source, rect) = it
            val action = SimpleAsyncCommand(EraserSnapshotCommand(this, eraserSnapshot, rect, source, 0))
            scheduler.schedule(action, interruptCommand = false)
        }

        if (shouldUpdateThumb)
            (mPuppet as IDrawingPuppetBase<*>?)?.drawing?.visableDrawingRange?.let {
                requestRangeRedrawUpdate(it)
        }
    }

    /**
     * The position stored is the one super kept in localRenderSourcePosition, not the raw
     * argument.
     */
    final override fun setRenderSourceIfChanged(renderSource: IRenderSource?, renderSourcePosition: RectF?): Boolean {
        val renderSourceChanged = super.setRenderSourceIfChanged(renderSource, renderSourcePosition)
        if (renderSourceChanged) {
            lastRenderSource = renderSource
            lastRenderSourcePosition = localRenderSourcePosition
        }
        return renderSourceChanged
    }

    final override fun renderRange(range: EEDrawingRange, callback: BitmapGenerationCallback) {
        // Copy here because the command is executed later
        val rangeCopy = range.copy()
        scheduler.schedule(object : IAsyncCommand {

            override fun onCancel() {
                callback.invoke(null)
            }

            // Renders only when the drawing view exists, this view is shown, the manager is in
            // OpenGL mode and the visible range still equals the requested copy; every other case
            // answers null through the wrapper.
            override fun execute(puppetAssetSetter: PuppetAssetSetter?) {
                val wrapper = BitmapCallbackWrapper(8, callback, puppetAssetSetter)
                val view = drawingView
                if (view != null && isShown && renderStateManager?.isOpenGl == true) {
                    val visibleRange = (mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange
                    if (visibleRange == rangeCopy) {
                        view.renderRangeAsync(rangeCopy, wrapper)
                        return
                    }
                }
                wrapper.invoke(null)
            }
        }, interruptCommand = false)
    }

    /**
     * Deferred so that rendering keeps scheduler order; renderInternal picks the path when the
     * command runs.
     */
    final override fun render(animate: Boolean, listener: IAsyncRenderableView.IRenderFinishListener?) {
        val command = IAsyncCommand { puppetAssetSetter -> renderInternal(animate, listener, puppetAssetSetter) }
        scheduler.schedule(command, interruptCommand = false)
    }

    /**
     * Not shown: finishes at once. OpenGL mode with a cached bitmap and a render source: shows the
     * region view and finishes. OpenGL mode otherwise: renders the visible range into a new bitmap
     * source, or resets when none can be made. Any other case, including no manager yet, goes to
     * requestRender.
     */
    private fun renderInternal(
        animate: Boolean,
        listener: IAsyncRenderableView.IRenderFinishListener?,
        puppetAssetSetter: PuppetAssetSetter?
    ) {
        val finishListener = RenderFinishCallback(19, listener, puppetAssetSetter)
        if (!isShown) {
            finishListener.onRenderFinished()
        } else if (renderStateManager?.isOpenGl == true) {
            if (drawingView?.hasCachedBitmap() == true && renderSource != null) {
                setRegionViewVisible()
                finishListener.onRenderFinished()
            } else {
                val pair = createBitmapRenderSource()
                if (pair != null) {
                    super.setRenderSourceIfChanged(pair.first, pair.second)
                    setRegionViewVisible()
                    requestRender(renderFinishListener = finishListener)
                } else {
                    resetRender(finishListener)
                }
            }
        } else {
            requestRender(renderFinishListener = finishListener)
        }
    }

    /**
     * Drops the drawing view and clears the region, leaving no rendering until the state is
     * updated again.
     */
    fun reinitRenderState() {
        releaseDrawingView()
        resetRegion()
    }

    /**
     * The drawing view has drawn or the render mode has changed: the view is drawn again, so that
     * copies of it follow.
     */
    override fun onRenderStateChanged() {
        invalidate()
    }

    fun updateRenderState(completion: Runnable) {
        updateRenderState((mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange, completion)
    }

    /**
     * Renders the range in the mode the render state manager picks for it (made on first use);
     * the completion runs once that mode is in place.
     */
    fun updateRenderState(range: EEDrawingRange, completion: Runnable) {
        val manager = renderStateManager
            ?: DrawingRenderStateManager(mPuppet as IDrawingPuppetBase<*>, this, PuppetRenderListener { onRenderStateChanged() })
                .also { renderStateManager = it }
        // The manager's listener fires before the caller's completion, so the view is already
        // invalidated when the completion runs.
        manager.render(range, Runnable {
            manager.renderListener.onRenderStateChanged()
            completion.run()
        })
    }

    /**
     * OpenGL mode: the drawing view, loaded first when there is none, shows the visible range and
     * the region view is hidden; the runnable runs once the range is drawn.
     */
    fun postOpenGlRendering(runnable: Runnable) {
        val show = Runnable {
            drawingView?.setVisible(true)
            resetRegion()
            redrawRange((mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange, runnable)
        }
        // When there is no drawing view, the show step becomes the load callback and runs once
        // loading is done.
        if (drawingView == null) createDrawingViewAndLoad(show) else show.run()
    }

    /**
     * Bitmap mode: the hidden drawing view renders the visible range into the region view; the
     * runnable runs once the region is drawn.
     */
    fun postBitmapRendering(runnable: Runnable) {
        val show = Runnable {
            drawingView?.setVisible(false)
            renderRegionThen(runnable)
        }
        // Same pattern as postOpenGlRendering: load first if needed, then show.
        if (drawingView == null) createDrawingViewAndLoad(show) else show.run()
    }

    /**
     * Nothing to render: the drawing view goes and the region view is cleared.
     */
    fun clearRendering() {
        releaseDrawingView()
        resetRegion()
    }

    /**
     * Undoes only the OpenGL part; the region view is left as it is.
     */
    fun cancelOpenGlRendering() {
        releaseDrawingView()
    }

    /**
     * Undoes only the bitmap part; the drawing view is kept.
     */
    fun cancelBitmapRendering() {
        resetRegion()
    }

    fun createSnapshot(
        requestReason: Int,
        callback: (Any?) -> Unit
    ) {
        // The caller's callback is wrapped together with this view and the request reason.
        super.createSnapshot(requestReason, SnapshotCallback(this, requestReason, callback))
    }

    /**
     * Returns what the command stored into ref while executeIfIdle ran; if it stored nothing, the
     * result is null.
     */
    final override fun getSnapshotPair(): Pair<Bitmap, MCRect>? {
        val ref = Ref.ObjectRef<Pair<Bitmap, MCRect>?>()
        val command = SimpleAsyncCommand(ActionCallback(12, ref, this))
        scheduler.executeIfIdle(command)
        return ref.element
    }

    /**
     * A source recorded earlier is restored when the current one differs. Then: with a source,
     * render; with a main asset, reset; otherwise a bitmap source is made from the drawing view,
     * and the render resets if that fails. The listener wraps the callback on every path.
     */
    fun renderRegionThen(callback: Runnable?) {
        regionView.visibility = VISIBLE
        val listener = RunnableWrapper(callback)
        if (lastRenderSource != null && renderSource != lastRenderSource) {
            renderSource = lastRenderSource
            localRenderSourcePosition = lastRenderSourcePosition
        }
        if (renderSource != null) {
            requestRender(callback = listener)
        } else {
            val drawing = (mPuppet as IDrawingPuppetBase<*>?)
            if (drawing?.getMainAsset() != null)
                resetRender(null, listener)
            else {
                val pair = createBitmapRenderSource()
                pair?.let { super.setRenderSourceIfChanged(it.first, it.second) }
                if (pair != null)
                    requestRender(callback = listener)
                else
                    resetRender(null, listener)
            }
        }
    }

    override fun getSnapshotRect(): Rect? {
        val drawingPuppet = mPuppet as IDrawingPuppetBase<*>?
        return drawingPuppet?.currentSnapshot?.rect?.toRect()
    }

    /**
     * Re-posting first keeps the loop going every frame until a removeFrameCallback call stops it.
     */
    final override fun doFrame(frameTimeNanos: Long) {
        Choreographer.getInstance().postFrameCallback(this)
        val visibleRange = (mPuppet as IDrawingPuppetBase<*>).drawing.visableDrawingRange
        requestRangeRedraw(visibleRange)
    }

    /**
     * Falls back to this view's own size when there is no drawing view.
     */
    open fun getSurfaceSize(): Point = drawingView?.size ?: Point(width, height)

    final override fun layoutChild(child: View?, right: Int, bottom: Int) {
        // The drawing view's own view is left to size itself; every other child fills 0,0 to
        // right,bottom.
        if (child != (drawingView as? DrawingView)?.view)
            child?.layout(0, 0, right, bottom)
    }

    /**
     * Queued without interrupting, behind commands already waiting.
     */
    final override fun onRenderOnDemandChanged() {
        scheduler.schedule(ViewActionCommand(this, 1), interruptCommand = false)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Observers are notified after the superclass has handled the change.
        super.onVisibilityChanged(changedView, visibility)
        visibilityObservable.notifyVisibilityChanged(changedView, visibility)
    }

    /**
     * @return Pair(Bitmap, MCRect), or null if there is no bitmap render source
     */
    open fun getBitmapFromSnapshot(): Pair<Bitmap, MCRect>?
    {
        val source = renderSource
        if (source != null) {
            val snapshotPosition = localRenderSourcePosition
            if (snapshotPosition != null) {
                val snapshotSize = source.size
                // The source is rendered at its own size. Example: a 300x200 source gives target
                // rect 0,0,300,200 and a 300x200 output. A frame that is not a BitmapFrame yields
                // null.
                val targetRect = RectF(0f, 0f, snapshotSize.x, snapshotSize.y)
                val frame: IRenderedFrame? = source.createRenderCommand().render(targetRect, toPoint(snapshotSize))

                if (frame is BitmapFrame)
                {
                    return  Pair(frame.bitmap, MCRect(snapshotPosition))
                }
            }
        }
        return null
    }

    internal fun createBitmapRenderSource(): Pair<IRenderSource?, RectF?>? {
        drawingView?.let {
            val drawing = (mPuppet as IDrawingPuppetBase<*>).drawing
            val visibleRange = drawing.visableDrawingRange
            // Rendered synchronously on the calling thread; a null result or a missing drawing
            // view gives null.
            val result: Pair<Bitmap, MCRect>? = it.renderRangeSync(visibleRange)
            result?.let { data ->
                val bitmap = data.first
                // Each call makes a new random id, so no two results share one.
                val bitmapId = UUID.randomUUID().toString()
                val renderSource = BitmapRenderSource(bitmap, bitmapId)
                val rect = data.second.toRectF()
                return Pair(renderSource, rect)
            }
        }
        return null
    }

    override fun getCachedMemoryBytes(): Long {
        // Includes the drawing view's memory, or 0 when there is none.
        return super.getCachedMemoryBytes() + (drawingView?.getMemorySize() ?: 0)
    }

    override fun setImageInvalid(invalid: Boolean) {
        //do not allow changing this
        super.setImageInvalid(false)
    }

    override fun onVisibilityChanged2(visibility: PuppetVisibility) {
        // Puppet visibility changes go through the scheduler queue instead of being applied at
        // once.
        setVisibilityAsync(visibility)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
