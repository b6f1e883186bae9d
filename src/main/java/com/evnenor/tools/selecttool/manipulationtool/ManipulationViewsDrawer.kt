/*
 * Draws the on-screen selection chrome for objects. Each visible object's outline path is stroked
 * on a canvas. A single shared set of child views inside the select tool view is moved over
 * selected objects: eight resize handles, a rotate icon and an edit button. The constructor builds
 * all these views once, hidden, and keeps the resize handles in viewsByType. After that, draw only
 * shows, moves and resizes them from the data it is given. Because there is one view per handle
 * type, when several selected entries are drawn, the last one in map order decides where each view
 * ends up. Views are only updated for selected entries; for unselected ones they keep whatever
 * state they last had.
 */
package com.evnenor.tools.selecttool.manipulationtool

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.PointerIcon
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.evnenor.core.types.MCPoint
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.selecttool.views.SelectToolView
import com.evnenor.utility.applyMatrix
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

/**
 * Owns the handle views it adds to toolView. Its paints and views are shared by every draw call.
 */
class ManipulationViewsDrawer(val toolView: SelectToolView) {

    /**
     * Image view for a resize handle that switches between a circle and a rectangle drawable.
     * circle starts null, so the first setCircle call always loads an image.
     */
    class ResizeImageView(context: Context) : AppCompatImageView(context) {
        var circle: Boolean? = null

        /**
         * Reloads the drawable only when the shape actually changes, since draw calls this on
         * every pass for each selected handle.
         */
        fun setCircle(isCircle: Boolean) {
            if (circle != isCircle) {
                if (isCircle) {
                    setImageResource(AppResources.drawable.circle_with_border)
                } else {
                    setImageResource(AppResources.drawable.rectangle_with_border)
                }
            }
            circle = isCircle
        }
    }

    /**
     * Stroke paint for the outlines of visible but unselected objects, 2 px wide.
     */
    val normalPaint: Paint = Paint()
    /**
     * Stroke paint for selected outlines. It has the same theme color as normalPaint but is 4 px
     * wide, so only thickness marks the selection.
     */
    val selectedPaint: Paint = Paint()
    /**
     * Set in init inside the context check; draw skips the Rotation type while this is null.
     */
    var rotateView: AppCompatImageView? = null
    /**
     * Set in init inside the context check; draw skips the Edit type while this is null.
     */
    var editButton: MaterialButton? = null
    /**
     * Filled only for the eight box-position types, so lookups for Rotation, Edit or None return
     * null.
     */
    val viewsByType: HashMap<ManipulationViewType, View> =
        HashMap<ManipulationViewType, View>()

    /**
     * Builds one hidden resize handle sized to default_button_size and chooses a double-arrow
     * pointer icon for it. It then adds the view to toolView and returns the same instance for
     * viewsByType.
     */
    fun createResizeView(
        context: Context,
        isCircle: Boolean,
        type: ManipulationViewType
    ): AppCompatImageView {
        val squareSize = context.resources.getDimensionPixelSize(AppResources.dimen.default_button_size)

        val view: ResizeImageView = ResizeImageView(context)
        // Pivot at the top-left, so any scale or rotation is anchored at the view origin rather
        // than its center.
        view.setPivotX(0.0f)
        view.setPivotY(0.0f)
        view.setCircle(isCircle)
        // Lays the view out manually with an explicit size. The centering offset in draw reads
        // width and height, which are zero until a layout happens.
        view.layout(0, 0, squareSize, squareSize)
        view.setVisibility(GONE)

        // Opposite corners share a diagonal, so LeftTop with RightBottom and LeftBottom with
        // RightTop each get one diagonal arrow. Edge centers get vertical or horizontal arrows,
        // and every other type keeps the plain arrow.
        var puppetCursor = PointerIcon.TYPE_ARROW
        when (type) {
            ManipulationViewType.LeftTop, ManipulationViewType.RightBottom -> puppetCursor =
                PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW

            ManipulationViewType.LeftBottom, ManipulationViewType.RightTop -> puppetCursor =
                PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW

            ManipulationViewType.TopCenter, ManipulationViewType.BottomCenter -> puppetCursor =
                PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW

            ManipulationViewType.LeftCenter, ManipulationViewType.RightCenter -> puppetCursor =
                PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW

            else -> {
            }
        }
        // Sets the pointer icon shown when a mouse hovers over the handle.
        view.setPointerIcon(PointerIcon.getSystemIcon(context, puppetCursor))

        toolView.addView(view)
        return view
    }

    /**
     * Sets up both paints first. Then, only if a context is available, it builds the rotate icon,
     * the edit button and the eight resize handles, all starting GONE, and adds each to toolView.
     */
    init {
        // Outline color comes from the theme's colorPrimary attribute; without a context the paint
        // keeps its default color.
        toolView.context?.let { context ->
            normalPaint.color = AppThemeUtility.resolveThemeAttr(
                context, R.attr.colorPrimary
            )
        }
        normalPaint.strokeWidth = 2.0f
        normalPaint.isAntiAlias = true
        normalPaint.style = Paint.Style.STROKE

        toolView.context?.let { context ->
            selectedPaint.color = AppThemeUtility.resolveThemeAttr(
                context, R.attr.colorPrimary
            )
        }
        selectedPaint.strokeWidth = 4.0f
        selectedPaint.isAntiAlias = true
        selectedPaint.style = Paint.Style.STROKE

        toolView.context?.let { context ->
            val rotateView: AppCompatImageView = AppCompatImageView(context)
            rotateView.pivotX = 0.0f
            rotateView.pivotY = 0.0f
            rotateView.visibility = GONE
            rotateView.setImageResource(AppResources.drawable.ic_puppet_rotate)
            // CENTER_INSIDE lets the icon shrink to fit whatever size draw lays the view out at.
            rotateView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val tooltipText =
                context.getString(AppResources.string.general_message_rotate)
            // The same string serves as the tooltip and the accessibility description.
            TooltipCompat.setTooltip(rotateView, tooltipText)
            rotateView.contentDescription = tooltipText
            // A hand pointer shows that the icon can be grabbed.
            rotateView.pointerIcon =
                PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
            this.rotateView = rotateView
            toolView.addView(rotateView)

            val editButton: MaterialButton = MaterialButton(context)
            // Only top padding is set, which pushes the label down by the edit button margin.
            editButton.setPaddingRelative(
                0,
                context.resources.getDimensionPixelSize(AppResources.dimen.object_context_menu_edit_button_margin_top),
                0,
                0
            )
            editButton.pivotX = 0.0f
            editButton.pivotY = 0.0f
            editButton.visibility = GONE
            val cornerSize: Float =
                context.resources.getDimensionPixelSize(AppResources.dimen.standard_padding_high)
                    .toFloat()

            // Rounds all four corners to standard_padding_high while keeping the rest of the
            // button's shape.
            val shapeAppearanceModel = editButton.shapeAppearanceModel.toBuilder()
            shapeAppearanceModel.setAllCornerSizes(cornerSize)
            editButton.shapeAppearanceModel = shapeAppearanceModel.build()
            editButton.setTextColor(
                ContextCompat.getColorStateList(
                    context, AppResources.color.on_primary_default_selector
                )
            )
            // Gravity-based alignment, so Gravity.CENTER centers the label within the width that
            // draw computes.
            editButton.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            editButton.gravity = Gravity.CENTER

            this.editButton = editButton
            toolView.addView(editButton)

            // Corner handles start as circles and edge-center handles as rectangles. draw later
            // applies whatever circle flag the data carries.
            this.viewsByType[ManipulationViewType.LeftTop] =
                createResizeView(context, true, ManipulationViewType.LeftTop)
            this.viewsByType[ManipulationViewType.RightTop] =
                createResizeView(context, true, ManipulationViewType.RightTop)
            this.viewsByType[ManipulationViewType.RightBottom] =
                createResizeView(context, true, ManipulationViewType.RightBottom)
            this.viewsByType[ManipulationViewType.LeftBottom] =
                createResizeView(context, true, ManipulationViewType.LeftBottom)
            this.viewsByType[ManipulationViewType.TopCenter] =
                createResizeView(context, false, ManipulationViewType.TopCenter)
            this.viewsByType[ManipulationViewType.RightCenter] =
                createResizeView(context, false, ManipulationViewType.RightCenter)
            this.viewsByType[ManipulationViewType.BottomCenter] =
                createResizeView(context, false, ManipulationViewType.BottomCenter)
            this.viewsByType[ManipulationViewType.LeftCenter] =
                createResizeView(context, false, ManipulationViewType.LeftCenter)
        }
    }

    /**
     * Returns at once for null or empty data without touching any view. Only the map's values are
     * read; the key type is ignored. Outlines are drawn on the canvas, while handles are child
     * views that are moved rather than painted.
     */
    fun draw(canvas: Canvas, data: Map<out Any, ManipulationViewsDataObject>?) {
        if (data.isNullOrEmpty()) return
        val map = data

        for (entry in map.entries) {
            if (entry.value.visible) {
                if (entry.value.selected) {
                    // path must be non-null for every visible entry; a null path throws here.
                    canvas.drawPath(entry.value.path!!.path, selectedPaint)
                } else {
                    canvas.drawPath(entry.value.path!!.path, normalPaint)
                }
            }
            // Handles are considered only for visible entries, and views are only changed when the
            // entry is also selected.
            if (entry.value.visible) {
                for (viewData in entry.value.manipulationViews) {
                    // This is null for Rotation and Edit, which are handled by their own views
                    // below.
                    val view: View? = viewsByType[viewData.type]

                    val size = viewData.size
                    val visible = viewData.visible
                    if (view != null) {
                        // Every view stored in viewsByType is created as a ResizeImageView, so the
                        // cast holds.
                        view as ResizeImageView
                        if (entry.value.selected) {
                            view.visibility = if (visible) VISIBLE else GONE
                            // Centers the handle on its position using its current size. For
                            // example, a 40x40 view at (100, 200) gets translation (80, 180).
                            val offset = MCPoint(
                                -1.0f * view.width / 2.0f,
                                -1.0f * view.height / 2.0f
                            )
                            val position = viewData.position

                            view.translationX = position.mX + offset.mX
                            view.translationY = position.mY + offset.mY
                            view.setCircle(viewData.circle)

                            // Relays out only when the size differs, comparing truncated values; a
                            // width of 40.7 compares as 40.
                            if (size.mWidth.toInt() != view.width || size.mHeight.toInt() != view.height) {
                                view.layout(0, 0, size.mWidth.toInt(), size.mHeight.toInt())
                            }
                        }
                    }
                    if (entry.value.selected) {
                        val type = viewData.type
                        val matrix = viewData.matrix
                        // The rotate icon is placed by applying the data matrix with applyMatrix,
                        // not by translation from position.
                        if (type == ManipulationViewType.Rotation) {
                            val rotateView = this.rotateView
                            if (rotateView != null) {
                                rotateView.visibility = if (visible) VISIBLE else GONE
                                applyMatrix(rotateView, matrix.matrix)

                                if (size.mWidth.toInt() != rotateView.width || size.mHeight.toInt() != rotateView.height) {
                                    rotateView.layout(0, 0, size.mWidth.toInt(), size.mHeight.toInt())
                                }
                            }
                        }
                        // The edit button's width follows its label. The text width is measured at
                        // a text size of default_button_size, then twice button_text_padding is
                        // added, and the result is clamped between default_button_size and
                        // button_max_width.
                        if (type == ManipulationViewType.Edit) {
                            val editButton = this.editButton
                            if (editButton != null) {
                                editButton.visibility = if (visible) VISIBLE else GONE

                                // With no label an empty string is measured, so only the paddings
                                // count before clamping.
                                val text = viewData.label ?: ""
                                val paint = Paint()
                                paint.setTextSize(
                                    editButton.resources.getDimensionPixelSize(
                                        AppResources.dimen.default_button_size
                                    )
                                        .toFloat()
                                )
                                val textWidth = paint.measureText(text).toInt()
                                val textPaddings: Int =
                                    editButton.resources.getDimensionPixelSize(AppResources.dimen.button_text_padding) * 2
                                val width = textWidth + textPaddings
                                // Writes the width back into viewData.size, so later readers of
                                // this data, such as hit tests for the Edit type, see the measured
                                // width. For example, with a minimum of 48, text of 100 and
                                // padding of 8, the width becomes 116 if the maximum is larger.
                                size.mWidth =
                                    minOf(maxOf(
                                        editButton.resources.getDimensionPixelSize(
                                            AppResources.dimen.default_button_size
                                        ),
                                        width
                                    ),
                                        editButton.resources.getDimensionPixelSize(AppResources.dimen.button_max_width)).toFloat()

                                if (size.mWidth.toInt() != editButton.width || size.mHeight.toInt() != editButton.height) {
                                    editButton.layout(
                                        0,
                                        0,
                                        size.mWidth.toInt(),
                                        size.mHeight.toInt()
                                    )
                                }

                                // The label is set before the matrix is applied to place the
                                // button.
                                editButton.text = viewData.label
                                applyMatrix(editButton, matrix.matrix)
                            }
                        }
                    }
                }
            }
        }
    }
}
