/*
 * Shows a shape puppet on the board. bindPuppet builds a shape view with a drawable for the
 * puppet's shape type, a border view and a shadow border view, all hosted in a
 * ShapePuppetMainViewGroup inserted as this view's first child. Puppet observer callbacks push
 * stroke, fill and shadow changes into those views. Drawing goes straight through the group or
 * through regionView, depending on the render source and the eraser snapshot. onSelected and
 * onViewAttached drop the children, which stay null until bindPuppet runs again, while
 * layoutChildren and captureBitmap widen the drawn area by the stroke width.
 */
package com.evnenor.tools.shapetool.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.core.view.isVisible
import com.evnenor.core.puppets.EraserSnapshotObject
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.observers.IShapePuppetObserver
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.core.services.videoexportservice.ScreenCapture
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCPath
import com.evnenor.core.types.MCShadow
import com.evnenor.gui.puppets.AsyncRenderablePuppetView
import com.evnenor.gui.views.observableView.ObserverAdapter
import com.evnenor.tools.shapetool.shapes.ArrowShape
import com.evnenor.tools.shapetool.shapes.CircleShape
import com.evnenor.tools.shapetool.shapes.CustomPathShape
import com.evnenor.tools.shapetool.shapes.CustomShapeDrawable
import com.evnenor.tools.shapetool.shapes.LineShape
import com.evnenor.tools.shapetool.shapes.RectangleShape
import com.evnenor.tools.shapetool.shapes.RoundedArrowShape
import com.evnenor.tools.shapetool.shapes.RoundedRectangleShape
import com.evnenor.tools.shapetool.shapes.StarShape
import com.evnenor.utility.ViewExtension
import com.evnenor.core.puppets.interfaces.INewGraphicPuppet
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.AsyncRenderablePuppetView.IPreDrawRenderListener

/**
 * ShapePuttetView is view for showing shape puppet on board.
 */
public class ShapePuppetView<T : IShapePuppet>(context: Context?) : AsyncRenderablePuppetView<T>(context!!), IShapePuppetObserver {

    /**
     * Set only by bindPuppet and cleared by onSelected and onViewAttached; the child properties
     * below follow the same lifecycle.
     */
    public var mainViewGroup: ShapePuppetMainViewGroup? = null
        private set
    public var shapeView: ShapeView? = null
        private set
    public var borderView: BorderView? = null
        private set
    private var shadowBorderView: ShapeShadowBorderView? = null

    init {
        clipChildren = false
        clipToPadding = false
    }

    override fun onActivated() {
        // With no puppet or no size the method returns before requestRender.
        val shapePuppet = puppet as IShapePuppet?
        shapePuppet?.size?.let {
            setSize(it.mWidth.toInt(), it.mHeight.toInt())
        } ?: return

        requestRender()
    }

    override fun onCleared() {
        super.onCleared()

        mainViewGroup?.let { mainViewGroup ->
            mainViewGroup.invalidate()
        }
    }

    override fun onSelected() {
        super.onSelected()
        // The group's children are removed and the four references nulled, so the safe calls in
        // the observer callbacks do nothing until bindPuppet rebuilds the views.
        mainViewGroup?.removeAllViews()
        mainViewGroup = null
        borderView = null
        shapeView = null
        shadowBorderView = null
    }

    override fun bindPuppet(puppet: INewGraphicPuppet<*, *>?) {
        super.bindPuppet(puppet)

        val puppet = this.puppet as IShapePuppet?
        puppet ?: return

        val path = puppet.getShape()?.path?.path
        val context = context
        val shapeType = puppet.getShapeType()
        val strokeColor = puppet.strokeColor.mColor
        val fillColor = puppet.fillColor.mColor

        val shapeView = ShapeView(context)
        ViewExtension.runActionOnAttach(shapeView) {
            shapeView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Ellipse and any type without its own branch get CircleShape; Custom gets the puppet's
        // path read above.
        val shape = when (shapeType) {
            ShapeType.Arrow -> {
                ArrowShape()
            }
            ShapeType.RoundedArrow -> {
                RoundedArrowShape()
            }
            ShapeType.Star -> {
                StarShape()
            }
            ShapeType.Line -> {
                LineShape()
            }
            ShapeType.Rectangle -> {
                RectangleShape()
            }
            ShapeType.RoundedRectangle -> {
                RoundedRectangleShape()
            }
            ShapeType.Ellipse -> {
                CircleShape()
            }
            ShapeType.Custom -> {
                CustomPathShape().apply {
                    this.path = path
                }
            }
            else -> {
                CircleShape()
            }
        }
        val shapeDrawable = CustomShapeDrawable()
        // Line shapes are painted with the stroke color, every other type with the fill color.
        shapeDrawable.kind = if (shapeType == ShapeType.Line) strokeColor else fillColor
        val paint = shapeDrawable.paint
        paint.color = shapeDrawable.kind
        paint.isAntiAlias = true
        paint.isDither = true
        shapeDrawable.currentShape = shape
        shapeDrawable.setShape(shape)
        shapeView.drawable = shapeDrawable
        this.shapeView = shapeView

        borderView = BorderView(context, shapeView, puppet)

        val shadowBorderView = ShapeShadowBorderView(context, shapeView, puppet)
        shadowBorderView.mPuppet = puppet
        // Its paint starts transparent; fill color and shadow arrive through onFillColorChanged
        // and onShadowChanged.
        shadowBorderView.paint.color = Color.TRANSPARENT
        this.shadowBorderView = shadowBorderView

        // Inside the group the children sit in shadow, shape, border order; index 0 places the
        // group below this view's other children, so it is drawn first.
        val mainViewGroup = ShapePuppetMainViewGroup(context, puppet, borderView, this.shapeView, shadowBorderView)
        this.mainViewGroup = mainViewGroup
        addView(mainViewGroup, 0)

        borderView?.setBorderWidth(puppet.strokeWidth)
        borderView?.setBorderColor(puppet.strokeColor)
        borderView?.let {
            // Only Arrow borders are rounded; here the type is read from the shape, not from
            // getShapeType as above.
            when (puppet.getShape()?.shapeType) {
                ShapeType.Arrow -> {
                    it.setRounded()
                }
                else -> {}
            }
        }

        // Each child reports to the group through its own ObserverAdapter.
        this.shapeView?.addObserver(ObserverAdapter(mainViewGroup))
        borderView?.addObserver(ObserverAdapter(mainViewGroup))
    }

    public override fun onEraserSnapshot(snapshot: EraserSnapshotObject) {
        super.onEraserSnapshot(snapshot)
        updateVisibilityForEraser(snapshot)
    }

    override fun findRenderSource(puppet: INewGraphicPuppet<*, *>): Pair<IRenderSource?, RectF?> {
        val pair = super.findRenderSource(puppet)

        // A missing render source always comes back with an empty RectF instead of the rectangle
        // super returned.
        return when (pair.first) {
            null -> {
                Pair(null, RectF())
            }
            else -> {
                pair
            }
        }
    }

    override fun getPath(): MCPath? {
        return shapeView?.path?.let {
            MCPath(it)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        mainViewGroup?.layout(l, t, r, b)
    }

    override fun draw2(canvas: Canvas) {
        val puppet = puppet as IShapePuppet?
        val eraserSnapshot = puppet?.eraserSnapshot

        // The group draws directly only when there is no render source and the eraser snapshot is
        // absent or non-empty; an empty snapshot or an existing render source sends drawing to
        // regionView.
        if ((eraserSnapshot == null || eraserSnapshot.isEmpty == false) && renderSource == null) {
            // without a render source the shape views are drawn directly
            mainViewGroup?.draw2(canvas)
        } else {
            regionView.draw2(canvas)
        }
    }

    override fun onDragEnded() {}

    override fun onStrokeWidthChanged(width: Float) {
        borderView?.setBorderWidth(width)
        borderView?.invalidate()
        mainViewGroup?.invalidate()
    }

    override fun onShadowChanged(shadow: MCShadow) {
        shadowBorderView?.setShadow(shadow)
    }

    override fun onStrokeColorChanged(color: MCColor?) {
        // The color must be non-null; null throws at the !! assertion.
        borderView?.setBorderColor(color!!)
        borderView?.invalidate()
    }

    override fun onFillColorChanged(color: MCColor?) {
        shapeView?.setColor(color!!.mColor)
        mainViewGroup?.invalidate()

        // The shadow border follows the fill color, not the stroke color.
        shadowBorderView?.setBorderColor(color!!)
        shadowBorderView?.invalidate()
    }

    override fun onVectorGraphicChanged() {}

    override fun refreshFromPuppet() {
        super.refreshFromPuppet()

        regionView.setBackgroundColor(Color.TRANSPARENT)
        setIcon(null)
    }

    override fun onDeselected() {
        super.onDeselected()
        mainViewGroup?.setChildrenVisible(true)
    }

    override fun onTapped() {}

    override fun captureBitmap(): Bitmap? {
        val mainViewGroup = mainViewGroup ?: return null
        var bitmap: Bitmap? = null

        // Blocks the group's onLayout so the enlarged layout below does not resize the children.
        mainViewGroup.isSnapshotting = true
        val shapeView = mainViewGroup.shapeView
        val shapeVisible = shapeView?.isVisible

        val border = mainViewGroup.border
        val strokeVisible = border?.isVisible

        // Both children are forced visible for the capture; their earlier states, saved above, are
        // restored at the end.
        shapeView?.isVisible = true
        border?.isVisible = true

        val puppet = mainViewGroup.puppet
        val strokeWidth = puppet.strokeWidth
        val left = mainViewGroup.left
        val top = mainViewGroup.top
        // Example: a 100×50 group with stroke 4 is laid out 104×54 and each child is shifted by 2,
        // so the stroke fits on every side; the capture is then taken at 208×108.
        val right = (mainViewGroup.right + strokeWidth).toInt()
        val bottom = (mainViewGroup.bottom + strokeWidth).toInt()

        mainViewGroup.layout(left, top, right, bottom)

        val shadowBorderView = mainViewGroup.shadowBorderView

        border?.translationX = strokeWidth / 2
        shapeView?.translationX = strokeWidth / 2
        shadowBorderView?.translationX = strokeWidth / 2
        border?.translationY = strokeWidth / 2
        shapeView?.translationY = strokeWidth / 2
        shadowBorderView?.translationY = strokeWidth / 2

        // A zero-sized group is not captured, and null is returned.
        if (mainViewGroup.width != 0 && mainViewGroup.height != 0) {
            val capture = object : ScreenCapture() {

            }
            bitmap = capture.captureScaled(mainViewGroup, (mainViewGroup.width * 2).toFloat(), (mainViewGroup.height * 2).toFloat())
        }

        // Undoes the enlargement and the shifts before visibility is restored and isSnapshotting
        // is cleared.
        mainViewGroup.layout(mainViewGroup.left, mainViewGroup.top, (mainViewGroup.right - strokeWidth).toInt(), (mainViewGroup.bottom - strokeWidth).toInt())
        border?.translationX = 0f
        shapeView?.translationX = 0f
        shadowBorderView?.translationX = 0f
        border?.translationY = 0f
        shapeView?.translationY = 0f
        shadowBorderView?.translationY = 0f

        shapeVisible?.let {
            shapeView?.isVisible = it
        }

        strokeVisible?.let {
            border?.isVisible = it
        }

        mainViewGroup.isSnapshotting = false

        return bitmap
    }

    private fun updateVisibilityForEraser(snapshot: EraserSnapshotObject) {
        // An empty snapshot hides shape and border; otherwise they show only when no render source
        // exists, which is the case where draw2 draws the group itself.
        if (snapshot.isEmpty) {
            mainViewGroup?.setChildrenVisible(false)
        } else {
            mainViewGroup?.setChildrenVisible(renderSource == null)
        }
    }

    override fun requestThumbnailRender() {
        // Visibility is recomputed from the eraser snapshot in the pre-draw render callback.
        requestRender(callback = IPreDrawRenderListener {
            puppet?.eraserSnapshot?.let {
                updateVisibilityForEraser(it)
            }
        })
    }

    override fun layoutChildren() {
        super.layoutChildren()

        // The puppet must be a non-null IShapePuppet here, or the cast throws.
        val puppet = puppet as IShapePuppet

        val strokeWidth = puppet.strokeWidth

        regionView.let {
            val left = it.left
            val top = it.top
            // Example: regionView at 0,0,100,50 with stroke 4 becomes 0,0,104,54 and is then
            // shifted by -2 on both axes.
            val right = (it.right + strokeWidth).toInt()
            val bottom = (it.bottom + strokeWidth).toInt()

            // we are increasing view size
            // ShapePuppetMainViewGroup Size is easiest way to compute view size with stroke
            it.layout(left, top, right, bottom)
            // we are moving view half of stroke size left and up
            // Then we are drawing shape and stroke in middle of View
            // and we are eliminating left and right stroke
            // With this we have puppet view size and view size with stroke difference in all corners

            it.translationX = -strokeWidth / 2f
            it.translationY = -strokeWidth / 2f
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Attaching a view clears the group and the child references the same way onSelected does.
        mainViewGroup?.removeAllViews()
        mainViewGroup = null
        borderView = null
        shapeView = null
        shadowBorderView = null
    }

    public companion object {
        private const val DEFAULT_VALUE = 0
    }
}
