/*
 * Renders a bound puppet as an Android view group that holds a ConvexView for the puppet's
 * contour. Once a visible shadow is requested, it also holds a ShadowView placed beneath the
 * contour. bindPuppet stores the puppet and attaches this view to it, and the puppet then drives
 * the view through observer callbacks. refreshFromPuppet replays shadow, size, matrix, visibility
 * and contour in one pass. Sizing is done by hand in setSize; onMeasure and onLayout handle
 * children only in edit mode. onSelected and unbindPuppetView detach the view from its puppet and
 * drop its entry from the shared view cache.
 */
package com.evnenor.gui.puppets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.conturs.IConvexComposite
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.core.puppets.observers.IGraphicPuppetObserver
import com.evnenor.core.services.videoexportservice.ScreenCapture
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCShadow
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.gui.puppets.drawing.ConvexView
import com.evnenor.gui.puppets.interfaces.IGraphicPuppetView
import com.evnenor.gui.views.observableView.ObservableViewGroup
import com.evnenor.utility.PuppetsUtility
import com.evnenor.utility.applyMatrixToView

open class GraphicPuppetBaseView<T : INewGraphicPuppet<*, *>?> : ObservableViewGroup,
    IGraphicPuppetObserver, IGraphicPuppetView {
    /**
     * The puppet this view observes. It is set by bindPuppet and cleared by onSelected.
     */
    @JvmField
    var puppet: INewGraphicPuppet<*, *>? = null

    /**
     * The bound puppet as this view's puppet type; null while none is bound.
     */
    @Suppress("UNCHECKED_CAST")
    val mPuppet: T
        get() = puppet as T
    /**
     * Child that draws the puppet's contour. initView creates it on every constructor path, before
     * onContourChanged dereferences it.
     */
    @JvmField
    var convexView: ConvexView? = null
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Created lazily by onShadowChanged the first time a visible shadow arrives. After that it is
     * kept and updated, even when the shadow is later hidden.
     */
    var shadowView: ShadowView? = null

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Runs from each constructor. Clipping starts off so children drawn past the view's bounds
     * aren't cut; onShadowChanged later sets clipping from the shadow's visibility.
     */
    open fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        this.setClipChildren(false)
        this.setClipToPadding(false)
        this.convexView = ConvexView(context)
        this.addView(this.convexView)
    }

    /**
     * Refreshes all properties from bounded puppet.
     */
    open fun refreshFromPuppet() {
        val puppet: INewGraphicPuppet<*, *>? = this.puppet
        if (puppet == null) {
            return
        }
        // Order matters: the shadow view is added here before onActivated calls setSize, so it is
        // measured and laid out together with the contour view.
        onShadowChanged(puppet.shadow)
        onActivated()
        onCleared()
        onVisibilityChanged2(puppet.visibility)
        onContourChanged(puppet.convexShape)
    }

    /**
     * Sizes the view to the puppet's size, truncating each side toward zero; for example, 120.7 x
     * 80.2 becomes 120 x 80. It does nothing without a puppet or a size.
     */
    override fun onActivated() {
        val puppet: INewGraphicPuppet<*, *>? = this.puppet
        if (puppet == null || puppet.size == null) {
            return
        }
        setSize(puppet.size!!.mWidth.toInt(), puppet.size!!.mHeight.toInt())
    }

    /**
     * Removes the first cache entry whose value equals this view, then detaches this view from the
     * puppet and clears the reference. With no puppet bound, it only scans the cache.
     */
    override fun onSelected() {
        val iterator = (ActivityInterfaceProvider.getInstance().puppetsViewsProvider.viewCache as MutableMap<Any?, Any?>).entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value == this) {
                iterator.remove()
                break
            }
        }
        if (puppet != null) {
            puppet!!.attachView(null)
            puppet = null
        }
    }

    /**
     * A null argument leaves any current binding in place.
     */
    open fun bindPuppet(puppet: INewGraphicPuppet<*, *>?) {
        if (puppet != null) {
            this.puppet = puppet
            puppet.attachView(this)
        }
    }

    /**
     * Returns early when there is no puppet or its prsMatrix is null; otherwise it applies the
     * puppet's matrix to this view.
     */
    override fun onCleared() {
        val puppetMatrix = puppet?.prsMatrix ?: return
        applyMatrix(this, puppet!!.matrix)
    }

    /**
     * Places a child at the top-left corner at the given size; subclasses can override it to
     * position children differently.
     */
    open fun layoutChild(child: View?, childWidth: Int, childHeight: Int) {
        child!!.layout(0, 0, childWidth, childHeight)
    }

    /**
     * Skips GONE children and uses measured sizes, so children must be measured first, as setSize
     * and the edit-mode onMeasure do.
     */
    open fun layoutChildren() {
        val count = childCount

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                layoutChild(child, childWidth, childHeight)
            }
        }
    }

    /**
     * Outside edit mode the framework's layout pass leaves children where setSize put them.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (isInEditMode()) {
            layoutChildren()
        }
    }

    open fun unbindPuppetView() {
        onSelected()
    }

    /**
     * Applies the matrix to the given view and stores it as this view's transform. Any exception
     * is reported, not rethrown. The report includes the view matrix captured beforehand, both
     * matrices, and the puppet's id, type and size, so building it needs a bound puppet.
     */
    fun applyMatrix(view: GraphicPuppetBaseView<*>, matrix: EE4AMatrix) {
        val oldMatrix = view.getMatrix()
        try {
            applyMatrixToView(view, matrix.matrix)
            transform = matrix.matrix
        } catch (e: Exception) {
            val message: String = ("UUID: " + puppet!!.getCanonicalUniqueID() + ", "
                    + "type: " + puppet!!.type + ", "
                    + "size: " + puppet!!.size + ", "
                    + "view matrix before: " + oldMatrix + ", "
                    + "new matrix: " + matrix + ", "
                    + "puppet matrix: " + puppet!!.prsMatrix + ", "
                    + "e: " + e)

            DebugExceptionsUtility.reportException("", Exception(message))
        }
    }

    /**
     * Gesture, drag and resize callbacks do nothing here and are left for subclasses to override.
     */
    override fun onTapped() {
    }

    override fun onLongPressed() {
    }

    override fun onOffsetChanged(offsetX: Double, offsetY: Double) {
    }

    override fun onDragStarted() {
    }

    override fun onResized() {
    }

    override fun onDeselected() {
    }

    override fun onDragEnded() {
    }

    override val convex: IConvexComposite?
        get() = puppet?.convexShape

    /**
     * Hands the contour to the ConvexView created in initView.
     */
    override fun onContourChanged(convex: IConvexComposite) {
        val contourView: ConvexView? = this.convexView
        contourView!!.composite = convex
    }

    /**
     * Measures itself and every non-GONE child with EXACTLY specs, then places itself at its
     * current left and top with that size and lays out the children. For example, setSize(200,
     * 100) gives each child a 200 x 100 exact spec, and the view ends at (left, top, left + 200,
     * top + 100).
     */
    open fun setSize(width: Int, height: Int) {
        val matcW: Int = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val matcH: Int = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        measure(matcW, matcH)
        var child: View
        val childCount = childCount

        var i = 0
        while (i < childCount) {
            child = getChildAt(i)
            if (child.visibility != View.GONE) {
                measureChild(child, matcW, matcH)
            }
            i++
        }
        layout(left, top, left + width, top + height)

        layoutChildren()
    }

    /**
     * Final so subclasses keep this sizing scheme. Children are measured here only in edit mode,
     * because at runtime setSize measures them.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode()) {
            var child: View
            var i: Int
            val childCount = childCount
            i = 0
            while (i < childCount) {
                child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                }
                i++
            }
        }
    }

    /**
     * Ignored while no puppet is bound.
     */
    override fun onVisibilityChanged2(visibility: PuppetVisibility) {
        if (puppet != null) {
            setVisibility(visibility)
        }
    }

    /**
     * Only Visible maps to VISIBLE; every other value, null included, becomes INVISIBLE and never
     * GONE.
     */
    open fun setVisibility(visibility: PuppetVisibility?) {
        setVisibility(if (visibility == PuppetVisibility.Visible) View.VISIBLE else View.INVISIBLE)
    }

    override fun onEraserSnapshot(obj: EraserSnapshotObject) {
        val puppet: IMCObject? = this.puppet
        puppet?.type
    }

    /**
     * Inserts the shadow view at index 0 so it draws under the contour view. Once created, it
     * receives every later update. Clipping stays off while the shadow shows, so the shadow can
     * extend past the view's bounds.
     */
    override fun onShadowChanged(shadow: MCShadow) {
        if (shadowView == null && shadow.mIsVisible) {
            shadowView = createShadowView(context)
            shadowView!!.setShadowLayer(ShadowLayerRectangle())
            addView(shadowView, 0)
        }
        if (shadowView != null) {
            // Radius and offsets are truncated to ints; ShadowView.setShadow then clamps the
            // radius to its layer's limit.
            shadowView!!.setShadow(
                shadow.mIsVisible,
                shadow.mRadius.toInt(),
                shadow.mOffsetX.toInt(),
                shadow.mOffsetY.toInt(),
                shadow.mColor.mColor
            )
            this.setClipChildren(!shadow.mIsVisible)
            this.setClipToPadding(!shadow.mIsVisible)
        }
    }

    /**
     * Subclasses can override this to supply a different ShadowView.
     */
    open fun createShadowView(context: Context?): ShadowView {
        return ShadowView(context)
    }

    /**
     * Draws the view for a picture of the puppet; views whose content isn't drawn by draw, such
     * as a web view, add it here.
     */
    override fun draw3(canvas: Canvas) {
        draw(canvas)
    }

    /**
     * Returns null while either side is zero, for example before setSize has run.
     */
    open fun captureBitmap(): Bitmap? {
        return if (getWidth() != 0 && getHeight() != 0) {
            object : ScreenCapture() {}
            ScreenCapture.captureView(this)
        } else {
            null
        }
    }

    /**
     * Draws its shadow layer, when enabled, beneath its normal content. The pivot sits at the
     * top-left, so the scale set in onMeasure grows the view from its origin.
     */
    open class ShadowView(context: Context?) : View(context) {
        @JvmField
        var shadowLayer: ShadowLayer? = null

        init {
            this.setWillNotDraw(false)
            setPivotX(0f)
            setPivotY(0f)
        }

        final override fun onDraw(canvas: Canvas) {
            if (shadowLayer != null && shadowLayer!!.shadow.enabled) {
                shadowLayer!!.draw(canvas)
            }
            super.onDraw(canvas)
        }

        /**
         * Keeps the layer bounds equal to the view's size and refreshes an enabled shadow. A
         * zero-sized layout leaves the bounds unchanged.
         */
        final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            if (shadowLayer != null && getWidth() > 0 && getHeight() > 0) {
                val width: Int = getWidth()
                val height: Int = getHeight()
                shadowLayer!!.bounds.set(0f, 0f, width.toFloat(), height.toFloat())
                if (shadowLayer!!.shadow.enabled) {
                    shadowLayer!!.update()
                }
            }
        }

        final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var widthMeasureSpec: Int = widthMeasureSpec
            var heightMeasureSpec: Int = heightMeasureSpec
            val width: Int = MeasureSpec.getSize(widthMeasureSpec)
            val height: Int = MeasureSpec.getSize(heightMeasureSpec)
            if (width > 2048 || height > 2048) {
                // oversized views are measured smaller and scaled back up to the requested size
                val scaledSize: MCSize = PuppetsUtility.scaleToMaxSize(width, height)
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    scaledSize.mWidth.toInt(),
                    MeasureSpec.getMode(widthMeasureSpec)
                )
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    scaledSize.mHeight.toInt(),
                    MeasureSpec.getMode(heightMeasureSpec)
                )
                // The scale comes from the larger side's ratio. For example, if a 4096 x 1024
                // request is scaled to 2048 x 512, the factor is 4096 / 2048 = 2.
                val scaleFactor: Float =
                    if (width > height) width.toFloat() / scaledSize.mWidth else height
                        .toFloat() / scaledSize.mHeight
                setScaleX(scaleFactor)
                setScaleY(scaleFactor)
            } else {
                // Resetting the scale stops a view that drops back under the limit from staying
                // enlarged.
                setScaleX(1f)
                setScaleY(1f)
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        /**
         * Clamps the radius to the range 0 to the layer's radius: with a limit of 25, 30 becomes
         * 25 and -4 becomes 0. The shadow is enabled only when visible and the radius is above 0.
         * The layer is updated here only when the shadow turns on and its bounds are nonzero;
         * otherwise onLayout updates it once bounds exist.
         */
        open fun setShadow(visible: Boolean, radius: Int, offsetX: Int, offsetY: Int, color: Int) {
            if (shadowLayer != null) {
                val radius = Math.max(0, Math.min(radius, shadowLayer!!.radius))
                val shadow: ShadowLayer.Shadow = shadowLayer!!.shadow
                shadow.offset = radius
                shadow.color = color
                shadow.offsetVector.set(offsetX.toFloat(), offsetY.toFloat())

                val enable = visible && radius > 0
                if (!shadow.enabled && enable && shadowLayer!!.bounds.width() > 0 && shadowLayer!!.bounds.height() > 0) {
                    shadowLayer!!.update()
                }
                shadow.enabled = enable
            }
        }

        open fun setShadowLayer(shadowLayer: ShadowLayer?) {
            this.shadowLayer = shadowLayer
        }
    }

    /**
     * When ObservableViewGroup reports an attached view, this view unbinds from its puppet and
     * leaves the view cache.
     */
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        unbindPuppetView()
    }
}
