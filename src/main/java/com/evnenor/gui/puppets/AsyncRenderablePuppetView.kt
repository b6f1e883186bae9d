/*
 * Shows a puppet's image by choosing a render source (an eraser snapshot, the vector asset, the
 * thumbnail asset or the main asset), wrapping that source's renderer and drawing the frames it
 * returns into a RegionView through a region drawer. State changes such as loadAsset, onDeselected
 * and setStateByAsset pick a source with getRenderSourceForAsset and store it with
 * setRenderSourceIfChanged, which replaces the renderer. requestRender then asks that renderer for
 * a frame for renderTarget, and notifyRenderResult, drawResult and drawFrame put the frame on
 * screen. Thumbnails are rendered on their own through a ThumbnailRenderTarget. The two
 * drawn-result properties register this view's targets as owners of the results they hold.
 */
package com.evnenor.gui.puppets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.Project
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.interfaces.IVectorGraphicPuppet
import com.evnenor.core.puppets.observers.IVectorGraphicPuppetObserver
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.gui.RegionView
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.gui.puppets.rendering.IRenderedFrame
import com.evnenor.gui.puppets.rendering.IResamplableView
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSourceCache
import com.evnenor.gui.puppets.rendering.renderSource.RenderSourceFactory
import com.evnenor.gui.puppets.rendering.renderer.AsyncLoadRendererWrapper
import com.evnenor.gui.puppets.rendering.renderer.IRenderer
import com.evnenor.gui.puppets.rendering.renderer.OwnedRenderResult
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.rendertarget.RenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.SynchronousRenderScheduler
import com.evnenor.tools.globalerasertool.snapshotsprocessor.masking.RenderSourceBitmapCreator
import com.evnenor.utility.MathUtility
import kotlin.math.roundToInt
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class AsyncRenderablePuppetView<T : INewGraphicPuppet<*, *>> : AssetGraphicPuppetBaseView<T>, IAsyncRenderableView, IResamplableView, IVectorGraphicPuppetObserver {
    /**
     * Adjusts the base target's visible rect and global size for canvas cropping and for a clip
     * rect. The clip rect gives the source's position in view space.
     */
    open class SourceRenderTarget(view: View?) : RenderTarget(view) {
        var cropToCanvas: Boolean = false
        var clipRect: RectF? = null
        override val visibleRect: RectF
            get() {
                val visibleRect = super.visibleRect
                if (!visibleRect.isEmpty) {
                    if (cropToCanvas) {
                        val size = super.globalSize
                        // The indexed set is RectF.set(left, top, right, bottom), so cropping
                        // widens the visible area to the whole global size.
                        visibleRect[0f, 0f, size.x] = size.y
                    }
                    val clipRect = clipRect
                    if (clipRect != null) {
                        // Moves the visible part into the clip's own coordinates. Example: visible
                        // (0,0,200,200) and clip (50,50,150,250) intersect to (50,50,150,200),
                        // which is offset to (0,0,100,150). With no overlap the rect becomes
                        // empty.
                        if (visibleRect.intersect(clipRect)) {
                            visibleRect.offset(-clipRect.left, -clipRect.top)
                        } else {
                            visibleRect.setEmpty()
                        }
                    }
                }
                return visibleRect
            }

        /**
         * When a clip is set, the clip's size replaces the global size, so the renderer sees the
         * source at its placed size.
         */
        final override val globalSize: PointF
            get() {
                val size = super.globalSize
                val clipRect = clipRect
                if (clipRect != null) {
                    size[clipRect.width()] = clipRect.height()
                }
                return size
            }
    }

    /**
     * Has no view and reports only the central half of the clip, or of the global size when there
     * is no clip. For example, a 400x200 area gives (100,50,300,150).
     */
    internal class TestSourceRenderTarget protected constructor() : SourceRenderTarget(null) {
        override val visibleRect: RectF
            get() {
                val rect = clipRect
                val visibleRect = if (rect != null) {
                    RectF(0f, 0f, rect.width(), rect.height())
                } else {
                    val localSize = globalSize
                    RectF(0f, 0f, localSize.x, localSize.y)
                }
                visibleRect.inset(visibleRect.width() / 4, visibleRect.height() / 4)
                return visibleRect
            }
    }

    /**
     * Renders the whole source at a small size for thumbnails, using the real target's current
     * global size on every read.
     */
    class ThumbnailRenderTarget(val realTarget: SourceRenderTarget) : IRenderTarget {
        override val visibleRect: RectF
            get() {
                val localSize = realTarget.globalSize
                return RectF(0f, 0f, localSize.x, localSize.y)
            }
        override val localSize: PointF
            get() {
                val localSizeTarget = realTarget.globalSize
                // Fits the full source size against 100 with MathUtility.scaleToFit. The result is
                // then rounded to whole pixels.
                val localSizeUnrounded = MathUtility.scaleToFit(localSizeTarget, 100f, false)
                val localSizeRounded = PointF(localSizeUnrounded.x.roundToInt().toFloat(), localSizeUnrounded.y.roundToInt().toFloat())
                // If rounding leaves either side at zero or below, the size is empty instead of
                // degenerate. A very thin source can hit this case.
                return if ((localSizeRounded.x <= 0.0f) || (localSizeRounded.y <= 0.0f)) PointF() else localSizeRounded
            }
        override val globalSize: PointF
            get() {
                return realTarget.globalSize
            }
    }

    /**
     * Each assignment replaces the renderer. A null source also clears the renderer, and
     * requestRender then resets the drawing.
     */
    open var renderSource: IRenderSource? = null
        set(value) {
            field = value
            renderer = value?.getRenderer()?.let { AsyncLoadRendererWrapper(it) }
        }
    private var renderSourceCache: IRenderSourceCache? = null
    private var renderScheduler: IRenderScheduler? = null
    lateinit var renderTarget: SourceRenderTarget
    private lateinit var thumbnailRenderTarget: ThumbnailRenderTarget
    /**
     * renderScheduler must already be set before a non-null renderer is assigned, or the !!
     * throws. The setter also pushes the stored max visible width so a width set earlier carries
     * over, and then starts loading.
     */
    private var renderer: IRenderer? = null
        set(value) {
            field = value
            if (value != null) {
                value.setRenderScheduler(renderScheduler!!)
            }
            renderer?.setMaxVisibleWidth(maxVisibleWidth)
            renderer?.load()
        }

    internal var renderOnDemand = false
    /**
     * Keeps the drawer offset and the target clip in step with each other. renderTarget must be
     * initialized by initView before this is set.
     */
    var localRenderSourcePosition: RectF? = null
        set(value) {
            field = value
            drawer.setOffset(value)
            renderTarget.clipRect = value
        }
    lateinit var regionView: RegionView
    lateinit var drawer: IDrawer
    private var maxVisibleWidth: Float = 0.0f

    /**
     * Starts with one entry that releases the cache's hold for the puppet. The puppet is read when
     * the entry runs. onViewAttached runs all entries once and clears them, so later entries are
     * only the pre-draw callbacks that requestRender adds.
     */
    private val pendingCallbacks = arrayListOf<() -> Unit>({ renderSourceCache?.releaseOwner(mPuppet) })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    /**
     * Clears both drawings, drops the source, and with it the renderer, and releases the cache's
     * hold. The source is assigned directly, so localRenderSourcePosition and the crop flag stay
     * as they were.
     */
    override fun onSelected() {
        drawThumbnail(null, false)
        drawResult(null, false, null, null)
        renderSource = null
        mPuppet?.let { renderSourceCache?.releaseOwner(it) }
        super.onSelected()
    }

    override fun onEraserSnapshot(snapshot: EraserSnapshotObject) {
        // When no snapshot source exists, both parts are null. applyEraserSnapshotSync then acts
        // only if the snapshot is empty.
        var (renderSource, maskRect) = findRenderSourceForEraser(mPuppet, snapshot) ?: Pair(null, null)
        applyEraserSnapshotSync(snapshot, maskRect, renderSource)
    }

    override fun captureBitmap(): Bitmap? {
        return renderSource?.let { RenderSourceBitmapCreator(it, renderTarget.localSize).create() }
    }

    /**
     * The regionView must be added before the drawer wraps it. renderTarget is created here, so
     * both lateinit fields are usable only after this runs.
     */
    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initView(context, attrs, defStyleAttr)
        regionView = RegionView(context)
        scrollableContainer.addView(regionView)

        drawer = RegionDrawer(regionView)
        renderTarget = SourceRenderTarget(this)
    }

    override fun refreshFromPuppet() {
        super.refreshFromPuppet()
        // Queues a resampled thumbnail and then a main render. requestThumbnailRender passes a
        // listener, so the main render is not skipped in on-demand mode.
        renderThumbnail(true)
        requestThumbnailRender()
    }

    /**
     * Returns to the puppet's normal source and renders only when the source actually changed.
     */
    override fun onDeselected() {
        var (renderSource, maskRect) = findRenderSource(mPuppet)
        if (setRenderSourceIfChanged(renderSource, maskRect)) {
            renderThumbnail(false)
            requestRender()
        }
    }

    override fun loadAsset() {
        val p = mPuppet ?: return

        // A non-original eraser snapshot takes priority. findRenderSourceForEraser returns null
        // for no snapshot or an original one, which falls through to findRenderSource.
        var (renderSource, maskRect) = findRenderSourceForEraser(p, p.currentSnapshot) ?: findRenderSource(p)

        // An empty snapshot yields (null, empty RectF). Because the mask rect is non-null there,
        // only a total miss marks the image invalid.
        imageInvalid = (renderSource == null) && (maskRect == null)
        setRenderSourceIfChanged(renderSource, maskRect)
    }

    /**
     * While a snapshot is shown, nothing changes. Otherwise the main asset is loaded unless the
     * current source's id already matches the thumbnail asset or the vector asset.
     */
    override fun onDragEnded() {
        val puppet = mPuppet
        if (puppet.currentSnapshot != null) {
            return
        }

        if (puppet.thumbnailAsset?.canonicalUniqueID?.equals(renderSource?.getId()) == true) {
            // puppet already shows the thumbnail, no need to render thumbnail asset
        } else if (puppet is IVectorGraphicPuppet && puppet.getAsset()?.canonicalUniqueID?.equals(renderSource?.getId()) == true) {
            // puppet already shows the asset, no need to render asset
        } else {
            setStateByAsset(puppet, puppet.mainAsset)
        }
    }

    /**
     * The runnable runs after the new render finishes. If the source did not change, it runs at
     * once.
     */
    open fun setStateByAsset(puppet: INewGraphicPuppet<*, *>, asset: MCAsset?, maskRectRelativeToManipulationContainer: MCRect? = null, runnable: Runnable? = null) {
        val rs = getRenderSourceForAsset(puppet, asset)
        if (setRenderSourceIfChanged(rs, maskRectRelativeToManipulationContainer?.toRectF())) {
            renderThumbnail(true)
            requestRender(renderFinishListener = runnable?.let { action -> IAsyncRenderableView.IRenderFinishListener { action.run() } })
        } else {
            runnable?.run()
        }
    }

    open fun findRenderSource(puppet: INewGraphicPuppet<*, *>): Pair<IRenderSource?, RectF?> {
        // Priority order is the vector asset (for vector puppets), then the thumbnail asset, then
        // the main asset, with no mask rect.
        return Pair((if (puppet is IVectorGraphicPuppet) getRenderSourceForAsset(puppet, puppet.getAsset()) else null) ?: getRenderSourceForAsset(puppet, puppet.thumbnailAsset) ?: getRenderSourceForAsset(puppet, puppet.mainAsset), null)
    }

    /**
     * Compares sources with ==, so an equal cached source counts as unchanged. A source that
     * cannot decode by region turns on canvas cropping.
     */
    open fun setRenderSourceIfChanged(rs: IRenderSource?, maskRect: RectF?): Boolean {
        return if (rs == renderSource) {
            false
        } else {
            renderSource = rs
            localRenderSourcePosition = maskRect
            updateResampleFlag(renderSource?.isRegionDecodable() == false)
            if (rs != null) {
                rs.toString()
            }
            true
        }
    }

    /**
     * Returns the cached source equal to a newly built one, if the cache holds one for mPuppet.
     * Otherwise the new source is cached and returned only if its file exists. With no cache set,
     * an existing file still yields the new source.
     */
    fun getRenderSourceForAsset(puppet: INewGraphicPuppet<*, *>, asset: MCAsset?): IRenderSource? {
        val assetSource = assetSourceFactory.createAssetSource(asset) ?: return null
        val renderSource = RenderSourceFactory.create(puppet, assetSource)?.let { rsCreated ->

            val sourceId = assetSource.id.toString()
            (renderSourceCache?.acquireSources(mPuppet, sourceId))?.firstOrNull() { it == rsCreated }
                ?: if (assetSource.fileExists) {
                    renderSourceCache?.addSource(mPuppet, sourceId, rsCreated)
                    rsCreated
                } else {
                    null
                }
        }
        return renderSource
    }

    /**
     * An empty snapshot clears the source, so requestRender resets the drawing. A null source with
     * a non-empty snapshot does nothing.
     */
    fun applyEraserSnapshotSync(snapshot: EraserSnapshotObject, rect: RectF?, renderSource: IRenderSource?) {
        if (snapshot.isEmpty) {
            setRenderSourceIfChanged(null, rect)
            requestRender()
        } else if (renderSource != null) {
            val renderStartListener = {
                setRenderSourceIfChanged(renderSource, rect)
                requestRender()
            }

            // Render with a synchronous scheduler so the snapshot is applied right away.
            val oldSheduler = renderScheduler
            val forwardSchedulerChoice = SynchronousRenderScheduler()
            // The synchronous scheduler is in place while the source is set, so a renderer created
            // by that change gets it. Restoring the field afterwards does not reach that renderer.
            // An unchanged source keeps its existing renderer and scheduler.
            renderScheduler = forwardSchedulerChoice

            renderStartListener()
            renderScheduler = oldSheduler

        }
    }

    fun findRenderSourceForEraser(puppet: INewGraphicPuppet<*, *>, snapshot: EraserSnapshotObject?): Pair<IRenderSource?, RectF?>? {
        // There are three outcomes. null means use the normal source. (null, empty rect) means
        // show nothing. (source, rect) means show the snapshot image at its rect. A snapshot whose
        // asset cannot be resolved also gives null.
        return if (snapshot == null || snapshot.isOriginal) {
            null
        } else if (snapshot.isEmpty || (snapshot.rect?.isEmpty == true)) {
            Pair(null, RectF())
        } else {
            val asset = snapshot.imageAsset?.let {
                (ActivityInterfaceProvider.getInstance().project as Project).getAssetById(it.toString())
            }

            val rs = getRenderSourceForAsset(puppet, asset)
            val maskRect = snapshot.rect?.toRectF()
            if (rs != null) Pair(rs, maskRect) else null
        }
    }

    /**
     * Sets the zoom before asking for the result, so the result matches that factor.
     */
    override fun resample(resampleFactor: Int, function: (subsampled: Boolean) -> Unit) {
        renderTarget.zoom = resampleFactor
        val renderer = renderer
        val result = renderer?.getRenderResult(renderTarget)

        // Update the resources needed for this request.
        renderer?.process(arrayListOf<OwnedRenderResult?>().apply {
            result?.also {
                add(it)
            }
            currentlyDrawnThumbnail?.also {
                add(it)
            }
        }.filterNotNull())

        // Don't redraw if this result is already drawn.
        if (result != null && result == currentlyDrawn) {
            function(false)
        } else {
            // The callback reports true only when there was a result to draw.
            drawResult(result, true, IAsyncRenderableView.IRenderFinishListener { function(result != null) }, null)
        }
    }

    /**
     * A tap switches to the thumbnail asset unless a snapshot is shown.
     */
    override fun onTapped() {
        if (mPuppet.currentSnapshot != null) {
            return
        }

        setStateByAsset(mPuppet, mPuppet.thumbnailAsset)
    }

    open fun onRenderOnDemandChanged() {
    }


    override fun setMaxVisibleWidth(maxVisibleWidth: Float) {
        this.maxVisibleWidth = maxVisibleWidth
        // Also stored in a field, because a renderer created later receives it in the renderer
        // setter.
        renderer?.setMaxVisibleWidth(maxVisibleWidth)
    }

    override fun getCachedMemoryBytes(): Long {
        return renderer?.getCachedMemoryBytes() ?: 0L
    }

    open fun getRenderOnDemand(): Boolean {
        return renderOnDemand
    }

    override fun setRenderOnDemand(renderOnDemand: Boolean) {
        // The hook runs only on a real change.
        if (renderOnDemand != this.renderOnDemand) {
            this.renderOnDemand = renderOnDemand
            onRenderOnDemandChanged()
        }
    }

    override fun setRenderScheduler(renderScheduler: IRenderScheduler) {
        this.renderScheduler = renderScheduler
        // Future renderers get this scheduler from the renderer setter.
        renderer?.setRenderScheduler(renderScheduler)
    }

    override fun setRenderSourceCache(renderSourceCache: IRenderSourceCache) {
        this.renderSourceCache = renderSourceCache
    }

    final override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
        requestRender()
    }

    override fun render(forceResample: Boolean, renderFinishListener: IAsyncRenderableView.IRenderFinishListener?) {
        requestRender(forceResample, renderFinishListener)
    }

    fun notifyRenderResult(result: OwnedRenderResult?, scale: Boolean, animationMethodCallback: IAsyncRenderableView.IRenderFinishListener?, callback: IPreDrawRenderListener?) {

        // Results that arrive while detached are dropped without calling the listeners.
        if (!isAttachedToWindow) {
            return
        }

        // If this result is already drawn at full resolution, only the listeners run. If it is the
        // drawn thumbnail, the main layer is cleared so the thumbnail shows. Otherwise the result
        // is drawn.
        val resultIsNowAvailableInHiRes = (currentlyDrawn == result)

        val resultResultIsAvailableAsThumbnail = ((currentlyDrawnThumbnail != null) && (currentlyDrawnThumbnail == result))

        if (resultIsNowAvailableInHiRes) {
            callback?.onPreDraw()
            animationMethodCallback?.onRenderFinished()
        } else if (resultResultIsAvailableAsThumbnail) {
            drawResult(null, scale, animationMethodCallback, callback)
        } else {
            drawResult(result, scale, animationMethodCallback, callback)
        }
    }

    fun requestRender(forceResample: Boolean = true, renderFinishListener: IAsyncRenderableView.IRenderFinishListener? = null, callback: IPreDrawRenderListener? = null) {
        val renderer = renderer

        // When detached, the listeners run at once, so callers never wait on a render that cannot
        // be shown.
        if (!isAttachedToWindow) {
            callback?.onPreDraw()
            renderFinishListener?.onRenderFinished()
            return
        }

        // A missing renderer or an empty clip clears both drawings instead of rendering.
        if (renderer == null || localRenderSourcePosition != null && localRenderSourcePosition!!.isEmpty) {
            resetRender(renderFinishListener, callback)
            return
        }
        var scale = forceResample

        // When rendering on demand, only render if someone waits for the result.
        if (getRenderOnDemand() && (renderFinishListener == null) && (callback == null)) {
            return
        }


        if (renderFinishListener != null || callback != null) {
            val preDrawCallback: () -> Unit = {
                callback?.onPreDraw()
                renderFinishListener?.onRenderFinished()
            }
            // The callback is kept so that, if the view is attached before the render finishes,
            // onViewAttached still fires the callers. It is removed when the render completes.
            pendingCallbacks.add(preDrawCallback)

            val renderCompleteAnimation = IAsyncRenderableView.IRenderFinishListener {
                pendingCallbacks.remove(preDrawCallback)
                renderFinishListener?.onRenderFinished()
            }

            renderer.requestRender(renderTarget, false) { result -> notifyRenderResult(result, scale, renderCompleteAnimation, callback) }

        } else {
            // A request with no listener uses the async frame path and passes no callbacks.
            renderer.requestFrameAsync(renderTarget) { result -> notifyRenderResult(result, scale, null, null) }
        }
    }

    /**
     * Clears the thumbnail and the main frame, then finishes the listeners through drawFrame.
     */
    fun resetRender(renderFinishListener: IAsyncRenderableView.IRenderFinishListener?, callback: IPreDrawRenderListener? = null) {
        drawThumbnail(null, true)
        drawResult(null, true, renderFinishListener, callback)
    }

    fun drawResult(result: OwnedRenderResult?, scale: Boolean, renderFinishListener: IAsyncRenderableView.IRenderFinishListener?, preDrawListener: IPreDrawRenderListener?) {
        val resultToRender = result
        // Assigning this moves ownership from the old result to the new one through
        // OwnedRenderResultProperty.
        currentlyDrawn = result
        drawFrame(resultToRender?.frameParams?.localRect ?: RectF(), resultToRender?.frame, scale, renderFinishListener, preDrawListener)
    }

    /**
     * When scaling, the drawer is handed the finish runnable, and the pre-draw callback runs right
     * after drawRegion. Without scaling, both run synchronously after drawing, pre-draw first.
     */
    open fun drawFrame(localRect: RectF?, frame: IRenderedFrame?, scale: Boolean, renderFinishListener: IAsyncRenderableView.IRenderFinishListener?, callback: IPreDrawRenderListener?) {
        imageInvalid = false
        val r = Runnable { renderFinishListener?.onRenderFinished() }
        if (scale) {
            drawer.drawRegion(localRect, frame, true, r)
            callback?.onPreDraw()
        } else {
            drawer.drawRegion(localRect, frame, false, null)
            callback?.onPreDraw()
            r.run()
        }
    }

    /**
     * Does nothing without a renderer. The thumbnail target wraps renderTarget, so it follows that
     * target's clip.
     */
    fun renderThumbnail(renderResampled: Boolean) {
        renderer?.let { renderer ->
            if (!::thumbnailRenderTarget.isInitialized) {
                // Created lazily on first use.
                thumbnailRenderTarget = ThumbnailRenderTarget(renderTarget)
            }
            renderer.enqueueRender(thumbnailRenderTarget) { result -> drawThumbnail(result, renderResampled) }
        }
    }

    /**
     * Renders the view afresh and calls the listener once the render is done, so that the listener
     * reads the new snapshot. The request reason is kept by the listener for its caller.
     */
    open fun createSnapshot(requestReason: Int, renderFinishListener: IAsyncRenderableView.IRenderFinishListener) {
        requestRender(renderFinishListener = renderFinishListener)
    }

    /**
     * The empty listener makes the request pass the on-demand check and take the listener path of
     * requestRender.
     */
    open fun requestThumbnailRender() {
        requestRender(renderFinishListener = IAsyncRenderableView.IRenderFinishListener { })
    }

    /**
     * Returns whether the crop flag actually changed. Turning cropping off is refused when the
     * source cannot decode by region. For example, with crop on, a request for false and a
     * non-decodable source, crop stays on and the result is false.
     */
    fun updateResampleFlag(resample: Boolean): Boolean {
        val renderTarget = renderTarget
        val flag = resample != renderTarget.cropToCanvas
        if (flag) {
            if (!(resample || renderSource?.isRegionDecodable() == true)) {
                return false
            }
            renderTarget.cropToCanvas = resample
        }
        return flag
    }


    final override fun onOffsetChanged(offsetX: Double, offsetY: Double) {
        super.onOffsetChanged(offsetX, offsetY)
        // Any non-zero offset asks for canvas cropping, and a real change triggers a new render.
        val sizedGained = updateResampleFlag(offsetX != 0.0 || offsetY != 0.0)
        if (sizedGained) {
            requestRender()
        }
    }

    override fun getResampleFactor(): Int {
        return renderTarget.zoom
    }

    /**
     * The provider is read only when there is a result to release or take. So the lateinit
     * thumbnail target is read only after renderThumbnail has created it.
     */
    private var currentlyDrawnThumbnail by OwnedRenderResultProperty({ thumbnailRenderTarget })

    private var currentlyDrawn by OwnedRenderResultProperty({ renderTarget })

    override fun onVectorGraphicChanged() {
        val puppet = mPuppet
        // A shown snapshot keeps priority over vector edits.
        if (puppet.currentSnapshot != null) {
            return
        }
        if (puppet is IVectorGraphicPuppet) {
            setStateByAsset(puppet, puppet.getAsset())
        }
    }

    override fun onViewAttached(view: View) {
        // The pending callbacks run before super.onViewAttached, and the list is cleared so none
        // runs twice.
        pendingCallbacks.apply { forEach { it.invoke() }; clear() }
        super.onViewAttached(view)
    }

    override fun onVisibilityChanged2(visibility: PuppetVisibility) {
        super.onVisibilityChanged2(visibility)
        requestRender()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // super runs first, so parent is set when it is read as the target's root view.
        renderTarget.rootView = parent as View
        requestRender()
    }

    final override fun recycle() {
        renderer?.stop()
    }

    /**
     * Uses the clip position when there is one, otherwise the whole view's bounds.
     */
    fun drawThumbnail(result: OwnedRenderResult?, scale: Boolean) {
        val resultToRender = result
        currentlyDrawnThumbnail = result
        val rect = localRenderSourcePosition ?: RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val frame = resultToRender?.frame
        imageInvalid = false

        drawer.drawThumbnail(rect, frame, scale)
    }

    final override fun clearCache() {
        // Releases the main target's cached output and then pauses the renderer.
        renderer?.releaseTarget(renderTarget)
        renderer?.pause()
    }

    fun interface IPreDrawRenderListener {
        fun onPreDraw()
    }

    /**
     * Renders again after clearing, which resets the drawing if no renderer remains.
     */
    override fun onCleared() {
        super.onCleared()
        requestRender()
    }

    /**
     * Holds one result and records the target given by ownerProvider as one of that result's
     * owners.
     */
    class OwnedRenderResultProperty(val ownerProvider: () -> IRenderTarget) : ReadWriteProperty<Any?, OwnedRenderResult?> {
        private var value: OwnedRenderResult? = null

        override fun getValue(thisRef: Any?, property: KProperty<*>): OwnedRenderResult? {
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: OwnedRenderResult?) {
            // Setting the same result again returns early, so no owner is removed or added twice.
            if (this.value == value) return

            this.value?.removeOwner(ownerProvider())
            value?.let {
                val target = ownerProvider()
                // The listener is stored in the result's owners map. Calling it clears this
                // property without removing the owner.
                val listener = { this.value = null }

                // Register this target as an owner of the result.
                val owners = it.owners
                // A target already listed is not added again. When the owners map was empty before
                // this target was added, the result's cleanup runs once.
                if (!owners.containsKey(target)) {
                    val wasEmpty = owners.isEmpty()
                    owners[target] = listener
                    if (wasEmpty) {
                        it.cleanup?.invoke()
                    }
                }
            }

            this.value = value
        }
    }
}
