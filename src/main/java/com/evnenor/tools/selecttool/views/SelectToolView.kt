/*
 * A ToolView that draws selection manipulation handles and hosts small per-object icon views for
 * links and drag-copy. onDraw passes the canvas and manipulationViewsMap to
 * ManipulationViewsDrawer. addObjectViews creates at most one TintableImageView per object and
 * type and records it in ObjectViewsDrawer's viewsByObject map. removeObjectViews and
 * getObjectLinkViews also work through that map. The view intercepts every touch event and lays
 * out only its MultiSelectToolView children itself.
 */
package com.evnenor.tools.selecttool.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.views.TintableImageView
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.ToolView
import com.evnenor.tools.selecttool.NODE_SIZE
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDrawer
import com.evnenor.tools.selecttool.multiselecttool.MultiSelectToolView
import com.evnenor.tools.selecttool.objectview.ObjectViewType
import com.evnenor.tools.selecttool.objectview.ObjectViewsDrawer
import java.util.LinkedHashMap

class SelectToolView : ToolView {
    val manipulationDrawer = ManipulationViewsDrawer(this)
    val objectViewsDrawer = ObjectViewsDrawer(this)

    /**
     * Read on every onDraw; it may be null, and it is passed to the drawer unchanged.
     */
    var manipulationViewsMap: HashMap<IMCObject, ManipulationViewsDataObject>? = null

    constructor(context: Context?) : super(context) {
        // A ViewGroup skips onDraw by default, and the manipulation handles are drawn there, so
        // each constructor clears that flag.
        setWillNotDraw(false)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
    }

    fun addObjectViews(type: ObjectViewType, objects: List<IMCObject>, slide: ISlide?) {
        objects.forEach { mcObject ->
            val existingView = objectViewsDrawer.viewsByObject[mcObject]?.get(type)
            // If a view already exists for this object and type, nothing is created, so repeated
            // calls with the same list add no duplicate children.
            if (existingView == null) {
                val imageView = TintableImageView(context).apply {
                    // The pivot is the top-left corner, so scale and rotation applied later are
                    // anchored at the view's origin rather than its center.
                    pivotX = 0f
                    pivotY = 0f

                    // The view is laid out here once as a NODE_SIZE square at the origin, because
                    // onLayout below never positions these children.
                    layout(0, 0, NODE_SIZE, NODE_SIZE)
                    visibility = if (ObjectViewsDrawer.isEligibleForViews(mcObject, slide)) View.VISIBLE else View.GONE

                    val drawableRes = when (type) {
                        ObjectViewType.LINK -> AppResources.drawable.ic_object_link
                        ObjectViewType.DRAG_COPY -> AppResources.drawable.ic_object_drag_copy
                    }
                    setImageResource(drawableRes)

                    val tooltipText = when (type) {
                        // For LINK, the tooltip shows the object's own link text, while the
                        // content description wraps that link in a localized string.
                        ObjectViewType.LINK -> mcObject.objectLink
                        ObjectViewType.DRAG_COPY -> context.getString(AppResources.string.popup_inspectorWatch_drag_copy_text)
                    }
                    TooltipCompat.setTooltip(this, tooltipText)

                    val contentDescription = when (type) {
                        ObjectViewType.LINK -> context.getString(AppResources.string.object_context_menu_open_link, mcObject.objectLink)
                        ObjectViewType.DRAG_COPY -> context.getString(AppResources.string.popup_inspectorWatch_drag_copy_text)
                    }
                    setContentDescription(contentDescription)
                }
                addView(imageView)

                // Creates the per-object type map on first use; LinkedHashMap keeps the types in
                // the order they were added.
                objectViewsDrawer.viewsByObject.getOrPut(mcObject) { LinkedHashMap() }[type] = imageView
            }
        }
    }

    /**
     * Each object is handed to hideView, which decides what happens to its existing view.
     */
    fun removeObjectViews(type: ObjectViewType, objects: List<IMCObject>) {
        objects.forEach {
            objectViewsDrawer.hideView(type, it)
        }
    }

    /**
     * Returns the drawer's own map, not a copy, so changes made by the caller are seen by the
     * drawer.
     */
    fun getObjectLinkViews(): HashMap<IMCObject, MutableMap<ObjectViewType, TintableImageView>> {
        return objectViewsDrawer.viewsByObject
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        manipulationDrawer.draw(canvas, manipulationViewsMap)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true sends every touch stream to this view's onTouchEvent, so the child icon
        // views never receive touches directly.
        return true
    }

    /**
     * Lays out only MultiSelectToolView children, giving each the same bounds this view received.
     * A child is laid out again only when its bounds differ, which avoids repeated layout passes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is MultiSelectToolView) {
                val view = child
                if (left != view.left || top != view.top || right != view.right || bottom != view.bottom) {
                    view.layout(left, top, right, bottom)
                }
            }
        }
    }
}
