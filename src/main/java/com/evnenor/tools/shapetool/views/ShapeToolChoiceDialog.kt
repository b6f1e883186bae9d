/*
 * Shows a grid of shape icons from which the user picks the shape tool's shape, grouped into
 * triangle, quadrangle and other containers. onCreateView builds the view binding. onViewCreated
 * then sets a tooltip on each icon, obtains the activity-scoped view model, collects every icon of
 * the three containers into shapeIconViews, highlights the icon matching the shape types the view
 * model currently holds, and attaches click listeners. Each click listener is a CallbackWrapper
 * carrying this dialog and an index that tells the icons apart. updateFocus keeps one collected
 * icon focused, and applyShapeTypes forwards a chosen set of shape types to the view model for
 * saving.
 */
package com.evnenor.tools.shapetool.views

import listeners.CallbackWrapper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.tools.shapetool.CustomShapeType
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.tools.shapetool.viewmodel.IShapeToolViewModel
import com.evnenor.tools.shapetool.viewmodel.ShapeToolViewModel

class ShapeToolChoiceDialog : BaseCustomDialog()
{
    /**
     * Filled in onViewCreated from the three containers in order, triangles, quadrangles and then
     * others, and walked by updateFocus.
     */
    private val shapeIconViews = ArrayList<ShapeIconView>()
    private val arrowPosition : ArrowPosition
    /**
     * Null until onViewCreated finds an attached activity.
     */
    private var viewModel: IShapeToolViewModel? = null

    init
    {
        // Fixed for this dialog and reported through getArrowPosition.
        this.arrowPosition = ArrowPosition.LEFT
    }

    override fun getLayoutId() : Int
    {
        return R.layout.shape_tool_choice_dialog_layout
    }

    override fun getContentWidth() : Int
    {
        return -2
    }

    override fun getContentHeight() : Int
    {
        return -2
    }

    override fun getDefaultWidth() : Int
    {
        val attr = com.google.android.material.R.attr.colorSurface
        val context = requireContext()
        return AppThemeUtility.resolveThemeAttr(context, attr)
    }

    override fun getArrowPosition() : ArrowPosition
    {
        return arrowPosition
    }

    // Inflates the layout and binds its required child views, failing on the first missing one
    override fun onCreateView(inflater : LayoutInflater, viewGroup : ViewGroup?, savedInstanceState : Bundle?) : View?
    {
        // Inflated without a parent and not attached, so the root can be handed to the binding
        // directly.
        val view = inflater.inflate(R.layout.shape_tool_choice_dialog_layout, null, false)
        // Each lookup below first records its ID in missingId, so the throw at the end can name
        // whichever view was absent.
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
        if (arrow != null)
        {
            missingId = R.id.ellipse
            val ellipse = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
            if (ellipse != null)
            {
                missingId = R.id.isosceles_trapezoid
                val isoscelesTrapezoid = ViewBindings.findChildViewById<View>(view, missingId) as CustomShapeIconView?
                if (isoscelesTrapezoid != null)
                {
                    missingId = R.id.isosceles_triangle
                    val isoscelesTriangle = ViewBindings.findChildViewById<View>(view, missingId) as CustomShapeIconView?
                    if (isoscelesTriangle != null)
                    {
                        missingId = R.id.line
                        val line = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
                        if (line != null)
                        {
                            missingId = R.id.others_container
                            val othersContainer = ViewBindings.findChildViewById<View>(view, missingId) as GridLayout?
                            if (othersContainer != null)
                            {
                                missingId = R.id.parallelogram
                                val parallelogram = ViewBindings.findChildViewById<View>(view, missingId) as CustomShapeIconView?
                                if (parallelogram != null)
                                {
                                    missingId = R.id.quadrangles_container
                                    val quadranglesContainer = ViewBindings.findChildViewById<View>(view, missingId) as GridLayout?
                                    if (quadranglesContainer != null)
                                    {
                                        missingId = R.id.rectangle
                                        val rectangle = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
                                        if (rectangle != null)
                                        {
                                            missingId = R.id.rectangular_trapezoid
                                            val rectangularTrapezoid = ViewBindings.findChildViewById<View>(view, missingId) as CustomShapeIconView?
                                            if (rectangularTrapezoid != null)
                                            {
                                                missingId = R.id.right_triangle
                                                val rightTriangle = ViewBindings.findChildViewById<View>(view, missingId) as CustomShapeIconView?
                                                if (rightTriangle != null)
                                                {
                                                    missingId = R.id.rounded_arrow
                                                    val roundedArrow = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
                                                    if (roundedArrow != null)
                                                    {
                                                        missingId = R.id.rounded_rectangle
                                                        val roundedRectangle = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
                                                        if (roundedRectangle != null)
                                                        {
                                                            missingId = R.id.shapeTypeButtonsLayout
                                                            // The shape-type button layout only has to exist; it
                                                            // is not kept in the binding.
                                                            if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? != null)
                                                            {
                                                                missingId = R.id.star
                                                                val star = ViewBindings.findChildViewById<View>(view, missingId) as ShapeIconView?
                                                                if (star != null)
                                                                {
                                                                    missingId = R.id.triangles_container
                                                                    val trianglesContainer = ViewBindings.findChildViewById<View>(view, missingId) as GridLayout?
                                                                    if (trianglesContainer != null)
                                                                    {
                                                                        // The inflated root must be a ScrollView or this
                                                                        // cast throws.
                                                                        viewBinding = ShapeToolChoiceDialogLayoutBinding(view as ScrollView,
                                                                            arrow, ellipse, isoscelesTrapezoid, isoscelesTriangle, line,
                                                                            othersContainer, parallelogram, quadranglesContainer, rectangle,
                                                                            rectangularTrapezoid, rightTriangle, roundedArrow,
                                                                            roundedRectangle, star, trianglesContainer)
                                                                        // The binding is set before delegating, so
                                                                        // getBinding() works from onViewCreated on.
                                                                        return super.onCreateView(inflater, viewGroup, savedInstanceState)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // of that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Each icon gets its tooltip text from its own string resource, reached through the
        // binding, so an icon must be in the binding to get one here.
        val binding = getBinding()
        val isoscelesTriangleText = getString(R.string.popup_shapetool_isosceles_triangle)
        TooltipCompat.setTooltip(binding.isoscelesTriangle, isoscelesTriangleText)

        val rightTriangleText = getString(R.string.popup_shapetool_right_triangle)
        TooltipCompat.setTooltip(binding.rightTriangle, rightTriangleText)

        val rectangleText = getString(R.string.popup_shapetool_rectangle)
        TooltipCompat.setTooltip(binding.rectangle, rectangleText)

        val roundedRectangleText = getString(R.string.popup_shapetool_rounded_rectangle)
        TooltipCompat.setTooltip(binding.roundedRectangle, roundedRectangleText)

        val parallelogramText = getString(R.string.popup_shapetool_parallelogram)
        TooltipCompat.setTooltip(binding.parallelogram, parallelogramText)

        val isoscelesTrapezoidText = getString(R.string.popup_shapetool_isosceles_trapezoid)
        TooltipCompat.setTooltip(binding.isoscelesTrapezoid, isoscelesTrapezoidText)

        val rectangularTrapezoidText = getString(R.string.popup_shapetool_rectangular_trapezoid)
        TooltipCompat.setTooltip(binding.rectangularTrapezoid, rectangularTrapezoidText)

        val lineText = getString(R.string.popup_shapetool_line)
        TooltipCompat.setTooltip(binding.line, lineText)

        val arrowText = getString(R.string.popup_shapetool_arrow)
        TooltipCompat.setTooltip(binding.arrow, arrowText)

        val roundedArrowText = getString(R.string.popup_shapetool_rounded_arrow)
        TooltipCompat.setTooltip(binding.roundedArrow, roundedArrowText)

        val starText = getString(R.string.popup_shapetool_star)
        TooltipCompat.setTooltip(binding.star, starText)

        val circleTooltipText = getString(R.string.popup_shapetool_circle)
        // The ellipse icon uses the circle tooltip string.
        TooltipCompat.setTooltip(binding.ellipse, circleTooltipText)

        // Scoped to the activity, so other users of the same activity and factory get the same
        // view model; with no activity attached, viewModel stays null and the read of the shape
        // event below throws.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ShapeToolViewModel::class.java)
        }

        // Every child of the three containers is cast to ShapeIconView, so any other child type
        // throws ClassCastException; icons outside these containers are never reset by
        // updateFocus.
        for (i in 0 until getBinding().trianglesContainer.childCount) {
            shapeIconViews.add(getBinding().trianglesContainer.getChildAt(i) as ShapeIconView)
        }
        for (i in 0 until getBinding().quadranglesContainer.childCount) {
            shapeIconViews.add(getBinding().quadranglesContainer.getChildAt(i) as ShapeIconView)
        }
        for (i in 0 until getBinding().othersContainer.childCount) {
            shapeIconViews.add(getBinding().othersContainer.getChildAt(i) as ShapeIconView)
        }

        // The current value may be null, in which case no icon is highlighted; a value of another
        // type makes this cast throw.
        val persistentStateTypes = viewModel!!.getShapeEvent().getValue() as PersistentShapeTypes?
        persistentStateTypes?.let {
            // This when is an expression over enum values, so adding a ShapeType or
            // CustomShapeType constant fails to compile until it gets a branch.
            updateFocus(when (it.shapeType) {
                ShapeType.Rectangle -> getBinding().rectangle
                ShapeType.RoundedRectangle -> getBinding().roundedRectangle
                ShapeType.Line -> getBinding().line
                ShapeType.Arrow -> getBinding().arrow
                ShapeType.RoundedArrow -> getBinding().roundedArrow
                ShapeType.Star -> getBinding().star
                ShapeType.Ellipse -> getBinding().ellipse
                // Both None and Custom defer to customShapeType: for example, Custom with
                // Parallelogram highlights the parallelogram icon, and a custom type of None falls
                // back to the isosceles triangle.
                ShapeType.None, ShapeType.Custom -> {
                    when(it.customShapeType) {
                        CustomShapeType.None, CustomShapeType.IsoscelesTriangle -> getBinding().isoscelesTriangle
                        CustomShapeType.RightTriangle -> getBinding().rightTriangle
                        CustomShapeType.Parallelogram -> getBinding().parallelogram
                        CustomShapeType.IsoscelesTrapezoid -> getBinding().isoscelesTrapezoid
                        CustomShapeType.RectangularTrapezoid -> getBinding().rectangularTrapezoid
                    }
                }
            })
        }

        // The twelve icons get the distinct indices 0 through 11, not in layout order, so a new
        // icon needs an index not used here.
        getBinding().rectangle.setOnClickListener(CallbackWrapper(this, 0));
        getBinding().roundedRectangle.setOnClickListener(CallbackWrapper(this, 5));
        getBinding().line.setOnClickListener(CallbackWrapper(this, 6));
        getBinding().arrow.setOnClickListener(CallbackWrapper(this, 7));
        getBinding().roundedArrow.setOnClickListener(CallbackWrapper(this, 8));
        getBinding().star.setOnClickListener(CallbackWrapper(this, 9));

        // The custom-shape icons take indices 1 to 4 and 11, and the ellipse takes 10.
        getBinding().ellipse.setOnClickListener(CallbackWrapper(this, 10));
        getBinding().isoscelesTriangle.setOnClickListener(CallbackWrapper(this, 11));
        getBinding().rightTriangle.setOnClickListener(CallbackWrapper(this, 1));
        getBinding().parallelogram.setOnClickListener(CallbackWrapper(this, 2));
        getBinding().isoscelesTrapezoid.setOnClickListener(CallbackWrapper(this, 3));
        getBinding().rectangularTrapezoid.setOnClickListener(CallbackWrapper(this, 4));
    }

    fun getBinding() : ShapeToolChoiceDialogLayoutBinding
    {
        // Throws NullPointerException if called before onCreateView has set the binding.
        return viewBinding!! as ShapeToolChoiceDialogLayoutBinding
    }

    fun applyShapeTypes(shapeTypes : PersistentShapeTypes)
    {
        // Does nothing while viewModel is null, so shape types passed in before onViewCreated are
        // dropped.
        viewModel?.saveShapeTypes(shapeTypes)
    }

    /**
     * Focuses only the collected icon identical to view and unfocuses all others; a view not in
     * the list leaves every icon unfocused. For example, passing the star icon after the rectangle
     * was focused unfocuses the rectangle and focuses the star.
     */
    fun updateFocus(view : View)
    {
        for(shapeIconView in shapeIconViews)
        {
            // View does not override equals, so this compares by identity.
            if (shapeIconView != view)
            {
                shapeIconView.setUnfocused()
                shapeIconView.clearFocus()
            }
            else
            {
                shapeIconView.setFocused()
                // Besides the icon's own focused state, requestFocus asks the view hierarchy for
                // input focus, which the icon only gets if it is focusable.
                shapeIconView.requestFocus()
            }
        }
    }

    companion object
    {
        const val DEFAULT_INT = 0
    }
}
