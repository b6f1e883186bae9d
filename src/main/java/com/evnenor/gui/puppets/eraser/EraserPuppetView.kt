/*
 * Puppet view for an eraser puppet that forwards nearly all drawing, rendering, gesture and
 * observable-view calls to a private EraserPuppetViewImpl. The impl sits inside a
 * FullScreenRectHoleCopyView with a rect mask cover, and createCopyView hands out that hole view
 * as this view's copy, with impl as its source. Model visibility from the puppet is applied to
 * impl asynchronously and copied onto this view once impl reports it applied. Android visibility
 * changes are passed to registered visibility observers through VisibilityObservable.
 */
package com.evnenor.gui.puppets.eraser

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.conturs.IConvexComposite
import com.evnenor.core.puppets.drawingpuppet.DrawingSnapshot
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration.BitmapGenerationCallback
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.observers.IDrawingPuppetObserver
import com.evnenor.core.puppets.observers.IEraserPuppetObserver
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.gui.puppets.AssetGraphicPuppetBaseView
import com.evnenor.gui.puppets.assets.IAssetSourceFactory
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.evnenor.gui.puppets.drawing.VisibilityObservable
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSourceCache
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.views.coping.CopyViewGroup
import com.evnenor.gui.views.coping.ICopyView
import com.evnenor.gui.views.coping.ICopyableViewGroup
import com.evnenor.gui.views.masking.FullScreenRectHoleCopyView
import com.evnenor.gui.views.masking.drawable.RectMaskDrawable
import com.evnenor.gui.views.observableView.IHierarchyObserver
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.observableView.IViewObserver
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange

class EraserPuppetView(context: Context) : AssetGraphicPuppetBaseView<IEraserPuppet>(context),
    IAsyncRenderableView,
    IDrawingPuppetView,
    IDrawingPuppetObserver,
    IEraserPuppetObserver,
    ICopyableViewGroup
{
    // Receives every forwarded call; it is added as a child of holeView, not of this view.
    private val impl: EraserPuppetViewImpl = EraserPuppetViewImpl(context)

    // Holds the observers added through addVisibilityObserver; they are all dropped when the
    // puppet is selected.
    private val visibilityObservable: VisibilityObservable = VisibilityObservable(this)

    private val holeView: FullScreenRectHoleCopyView

    init
    {
        // The hole view is built once and reused by every createCopyView call.
        val hole = FullScreenRectHoleCopyView(context)
        hole.coverDrawable = RectMaskDrawable()
        hole.addView(impl)
        holeView = hole
    }

    override fun onAssetSnapshotTaken(asset: MCAsset, snapshot: DrawingSnapshot)
    {
        impl.onAssetSnapshotTaken(asset, snapshot)
    }

    override fun onEraserSnapshot(snapshot: EraserSnapshotObject)
    {
        impl.onEraserSnapshot(snapshot)
    }

    override fun onActivated()
    {
        impl.onActivated()
    }

    override fun onSelected()
    {
        // Selecting tells the current visibility observers the view is hidden (if it was VISIBLE)
        // and removes them before impl is told.
        super.onSelected()
        visibilityObservable.dispose()
        impl.onSelected()
    }

    override fun onDeselected()
    {
        impl.onDeselected()
    }

    override fun onDragEnded() {
        impl.onDragEnded()
    }

    override fun onDragStarted()
    {
        impl.onDragStarted()
    }

    override fun onTapped() {
        impl.onTapped()
    }

    override fun onLongPressed()
    {
        impl.onLongPressed()
    }

    override fun onResized()
    {
        impl.onResized()
    }

    override fun freeze()
    {
        impl.freeze()
    }

    override fun unfreeze()
    {
        impl.unfreeze()
    }

    override fun onCleared()
    {
        impl.onCleared()
    }

    override fun loadAsset()
    {
        impl.loadAsset()
    }

    override fun draw2(canvas: Canvas)
    {
        impl.draw2(canvas)
    }

    override fun onVisibilityChanged(changedView: View, i: Int)
    {
        super.onVisibilityChanged(changedView, i)
        // changedView may be this view or an ancestor; for an ancestor, VisibilityObservable
        // combines i with this view's own visibility.
        visibilityObservable.notifyVisibilityChanged(changedView, i)
    }

    override fun bindPuppet(puppet: INewGraphicPuppet<*, *>?)
    {
        // The cast throws if null or a puppet of another type is bound.
        puppet as IEraserPuppet
        this.puppet = puppet
        impl.bindPuppet(puppet)

        // The puppet's connect callback sends its later model visibility changes into
        // setVisibilityAsync.
        puppet.setConnectCallback(object : IGraphicPuppetVisibilityObserver
        {
            override fun onVisibilityChanged2(visibility: PuppetVisibility)
            {
                setVisibilityAsync(visibility)
            }
        })
    }

    override fun onLineAdded(newLine: EEDrawingLine)
    {
        impl.onLineAdded(newLine)
    }

    override fun renderRange(range: EEDrawingRange, callback: BitmapGenerationCallback)
    {
        impl.renderRange(range, callback)
    }

    override fun onLineSelected(line: EEDrawingLine, selected: Boolean)
    {
        impl.onLineSelected(line, selected)
    }

    override fun onSelectionChanged()
    {
        impl.onSelectionChanged()
    }

    override fun onOffsetChanged(offset: Double, visibleContentOffset: Double)
    {
        impl.onOffsetChanged(offset, visibleContentOffset)
    }

    override fun onLineModified(line: EEDrawingLine?, isLast: Boolean)
    {
        impl.onLineModified(line, isLast)
    }

    override fun onRangeUpdated(time: Long, newDrawingRange: EEDrawingRange)
    {
        impl.onRangeUpdated(time, newDrawingRange)

    }

    override fun onRangeChanged(newDrawingRange: EEDrawingRange)
    {
        impl.onRangeChanged(newDrawingRange)
    }

    override fun onDrawingEnded()
    {
        impl.onDrawingEnded()
    }

    // Observer-interface visibility notifications go to impl, whose override ignores them;
    // visibility is applied through the connect callback and refreshFromPuppet instead.
    override fun onVisibilityChanged2(visibility: PuppetVisibility)
    {
        impl.onVisibilityChanged2(visibility)
    }

    override fun onContourChanged(contour: IConvexComposite)
    {
        impl.onContourChanged(contour)
    }

    override fun onShadowChanged(shadow: MCShadow)
    {
        impl.onShadowChanged(shadow)
    }

    override fun refreshFromPuppet()
    {
        // Visibility is applied again from the puppet before impl refreshes the rest of its state.
        val puppet = puppet as IEraserPuppet
        val visibility: PuppetVisibility = puppet.visibility
        setVisibilityAsync(visibility)

        impl.refreshFromPuppet()
    }

    // Observers are held in insertion order, and adding the same observer twice has no effect.
    override fun addVisibilityObserver(obs: IDrawingPuppetView.IVisibilityObserver)
    {
        visibilityObservable.observers.add(obs)
    }

    // Returns the same holeView instance on every call, pointed at impl, after impl's visibility
    // and state are refreshed from the puppet.
    override fun createCopyView(context: Context): ICopyView
    {
        val holeCopyView: CopyViewGroup = holeView

        holeCopyView.src = impl
        val puppet = puppet as IEraserPuppet
        val visibility: PuppetVisibility = puppet.visibility
        // Only impl's visibility is set here, without the doOnVisibilityApplied hook that
        // setVisibilityAsync adds, so this view's own visibility is left unchanged.
        impl.setVisibilityAsync(visibility)
        impl.refreshFromPuppet()

        return holeCopyView
    }

    /* ---------- Decorator methods ---------- */

    var renderSource: IRenderSource?
        get() = impl.renderSource
        set(value) { impl.renderSource = value }

    val surfaceSize: Point
        get() = impl.getSurfaceSize()

    override fun render(waitForRender: Boolean, listener: IAsyncRenderableView.IRenderFinishListener?) = impl.render(waitForRender, listener)

    fun getRenderOnDemand(): Boolean = impl.getRenderOnDemand()

    override fun setRenderOnDemand(value: Boolean) { impl.setRenderOnDemand(value) }

    override fun getSnapshotPair(): Pair<Bitmap, MCRect?>? = impl.getSnapshotPair()

    override fun getSnapshotRect(): Rect? = impl.getSnapshotRect()

    val bitmapFromSnapshot: Pair<Bitmap, MCRect?>?
        get() = impl.getBitmapFromSnapshot()

    // Reads and writes impl's flag, not this view's Android visibility.
    override var visible: Boolean
        get() = impl.visible
        set(value) { impl.visible = value }

    override val hierarchyObservers: MutableSet<IHierarchyObserver>
        get() = impl.hierarchyObservers

    override val children: List<IObservableView>
        get() = impl.children

    override var layout: Rect
        get() = impl.layout
        set(value) { impl.layout = value }

    override var transform: Matrix
        get() = impl.transform
        set(value) { impl.transform = value }

    override fun setMaxVisibleWidth(value: Float) { impl.setMaxVisibleWidth(value) }

    override fun addObserver(listener: IViewObserver) { impl.addObserver(listener) }

    override fun removeObserver(listener: IViewObserver) { impl.removeObserver(listener) }

    override val observers: MutableSet<IViewObserver>
        get() = impl.observers

    override fun setAssetSourceFactory(factory: IAssetSourceFactory?)
    {
        impl.setAssetSourceFactory(factory)
    }

    override fun setRenderScheduler(scheduler: IRenderScheduler) {
        impl.setRenderScheduler(scheduler)
    }

    override fun setRenderSourceCache(renderSourceCache: IRenderSourceCache) {
        impl.setRenderSourceCache(renderSourceCache)
    }

    // Applies a puppet visibility in two steps: impl receives the request, and once impl reports
    // it applied, this view's setVisibility runs with the same value.
    fun setVisibilityAsync(visibility: PuppetVisibility)
    {
        // The hook is registered before the request is made, so it is already present when impl
        // starts applying it.
        impl.doOnVisibilityApplied { setVisibility(visibility) }
        impl.setVisibilityAsync(visibility)
    }
}
