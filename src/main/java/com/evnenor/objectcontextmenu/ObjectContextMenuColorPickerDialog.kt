/*
 * Color picker opened from the object context menu that reads and writes the colors of the
 * selected puppets. colorPickerMode picks one of three paths: shape border, text stroke or object
 * fill. It must be set before the main page is built or any colors are loaded or applied.
 * loadToolColors seeds the fill and stroke settings from the first matching puppet in the
 * flattened selection, while applyColor sends each picked color to every matching puppet. In
 * shape-border mode the main page is swapped for one with a border-width slider.
 */
package com.evnenor.objectcontextmenu

import callbacks.ToolChangeDismissObserver
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.gui.colorpicker.ColorPickerDialog
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.IToolsViewModel
import com.evnenor.tools.ToolsViewModel
import com.evnenor.tools.selecttool.flattenSelection
import com.evnenor.tools.selecttool.model.SelectionContextMenuData
import com.evnenor.tools.shapetool.handleRadius
import com.evnenor.tools.texttool.model.enums.ReplaceTextColorData
import contextmenu.ColorChangeCallback
import kotlin.math.round

class ObjectContextMenuColorPickerDialog : ColorPickerDialog() {
    interface ObjectColorChangedListener

    /**
     * Stored border width, falling back to handleRadius when the key is absent; it seeds the
     * slider on the shape border page.
     */
    internal var shapeBorderWidth = 0.0f;

    init {
        ApplicationPreferences.getInstance()
        shapeBorderWidth = ApplicationPreferences.sharedPreferences.getFloat("ShapeToolBorderWidth", handleRadius)
    }

    /**
     * lateinit, so createMainPage, loadToolColors and applyColor throw if it is read before being
     * assigned.
     */
    lateinit var colorPickerMode : ColorButtonMode

    /**
     * Assigned only in onViewCreated; loadToolColors reads its toolChangeEvent.
     */
    private lateinit var toolsViewModel : IToolsViewModel

    /**
     * Each access is guarded by a safe call, so once onDismiss clears this, later color changes
     * reach no puppet.
     */
    var objectContextMenuController : ObjectContextMenuController? = null

    override fun createMainPage(): Fragment {
        if (colorPickerMode == ColorButtonMode.SHAPE_BORDER){
            val shapeContextMenuColorPickerMainPage = ShapeContextMenuColorPickerMainPage()
            shapeContextMenuColorPickerMainPage.dialog = this;
            // Example: a stored width of 2.36 gives round(23.6) = 24, and 24 / 10 = 2.4.
            shapeContextMenuColorPickerMainPage.shapeBorderWidth = (round(10 * shapeBorderWidth) / 10) //we have only one float decimal point in UI
            return shapeContextMenuColorPickerMainPage
        }

        return super.createMainPage()
    }

    override fun loadToolColors() {
        // Does nothing unless the current tool event is a selection context-menu event.
        val data = toolsViewModel.toolChangeEvent.value as? SelectionContextMenuData ?: return
        val puppets: MutableList<IGraphicPuppet<*>> = flattenSelection(data.items.keys.toList())

        when {
            colorPickerMode == ColorButtonMode.SHAPE_BORDER -> {
                // first throws if the flattened selection holds no shape, so this mode needs at
                // least one selected shape; both its fill and stroke colors are loaded.
                val shapePuppet = puppets.first { it is IShapePuppet } as IShapePuppet
                fillSettings.setColor(shapePuppet.fillColor.mColor)
                strokeSettings.setColor(shapePuppet.strokeColor.mColor)
            }
            colorPickerMode == ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE -> {
                val textPuppet = puppets.first { it is ITextPuppet } as ITextPuppet
                // Falls back to black when the puppet has no default font or that font has no
                // color.
                strokeSettings.setColor(textPuppet.getDefaultFont()?.color?.mColor ?: Color.BLACK)
            }
            colorPickerMode == ColorButtonMode.OBJECT_CONTEXT_MENU_FILL -> {
                // Whichever shape or text puppet comes first decides: a shape gives its fill
                // color, a text its background color.
                when (val puppet = puppets.first { it is IShapePuppet || it is ITextPuppet }) {
                    is IShapePuppet -> fillSettings.setColor(puppet.fillColor.mColor)
                    is ITextPuppet -> fillSettings.setColor(puppet.backgroundColor.mColor)
                }
            }
        }
    }

    override fun applyColor(color: Int, sliderAction: SliderAction) {
	when (colorPickerMode) {
            ColorButtonMode.SHAPE_BORDER, ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE -> {
                colorButton.setColorStroke(color)
                // apply border color to shapePuppet
                if (colorPickerMode == ColorButtonMode.SHAPE_BORDER) {
                    objectContextMenuController?.selectionData?.let { selectionData ->
                        val shapePuppets = flattenSelection(selectionData.items.keys.toList()).filterIsInstance<IShapePuppet>()

                        // mode 0 applies the border color
                        ObjectContextMenuController.forEachPuppet(shapePuppets as ArrayList<IGraphicPuppet<*>>, ColorChangeCallback(sliderAction, color, objectContextMenuController!!, 0))
                    }

                } else if (colorPickerMode == ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE) {
                    objectContextMenuController?.let { controller ->
                        val selectionData = controller.selectionData
                            ?: throw UninitializedPropertyAccessException("lateinit property selectionData has not been initialized")
                        val textPuppets = flattenSelection(selectionData.items.keys.toList()).filterIsInstance<ITextPuppet>()
                        // The shared richTextViewModel is pointed at each text puppet in turn
                        // before replaceTextColor, so each call recolors that puppet.
                        for (puppet in textPuppets) {
                            controller.richTextViewModel?.textPuppet = puppet
                            controller.richTextViewModel?.replaceTextColor(ReplaceTextColorData(color, sliderAction))
                        }
                        // Reset after the loop so the rich-text model is not left targeting the
                        // last puppet.
                        controller.richTextViewModel?.textPuppet = null
                    }
                }
            }
            ColorButtonMode.OBJECT_CONTEXT_MENU_FILL -> {
                colorButton.setColorFill(color)

                objectContextMenuController?.let { controller ->
                    controller.selectionData?.let {
                        // Other puppet kinds in the selection are filtered out before the fill is
                        // applied.
                        val puppets = flattenSelection(it.items.keys.toList()).filter { it is IShapePuppet || it is ITextPuppet }

                        // mode 1 applies the fill color
                        ObjectContextMenuController.forEachPuppet(puppets as ArrayList<IGraphicPuppet<*>>, ColorChangeCallback(sliderAction, color, controller, 1))
                    }
                }
            }
            else -> {}
	}
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before the base dismissal so the closed dialog keeps no controller reference.
        objectContextMenuController = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        // Activity scope shares this ToolsViewModel with the activity's other fragments, so the
        // dialog sees the same toolChangeEvent.
        toolsViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance()).get(ToolsViewModel::class.java)
        toolsViewModel.toolChangeEvent.observe(viewLifecycleOwner, ToolChangeDismissObserver(this, 29))
        // toolsViewModel is assigned before super.onViewCreated, so it is already initialized if
        // the base setup loads tool colors.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
