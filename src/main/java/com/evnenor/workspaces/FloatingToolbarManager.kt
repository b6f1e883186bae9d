/*
 * Holds floating-toolbar controllers keyed by toolbar number and passes visibility, tool and
 * colour updates on to them. The colour calls address buttons by the same index in every
 * controller, so all controllers are expected to share one button layout. Selection, however, is
 * read only from the controller under key 0.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton
import com.evnenor.gui.views.ColorPickerButton.IColorPickerButton
import com.evnenor.tools.ToolType

class FloatingToolbarManager {

    companion object {
        fun isSingleToolbar(toolbar: Int): Boolean {
            // Toolbar number 1 counts as the single toolbar.
            return toolbar == 1
        }

        fun View.isSingleToolbarView(): Boolean =
            try {
                // A missing tag or one that is not an Int gives false.
                val toolbar = tag as? Int
                toolbar != null && isSingleToolbar(toolbar)
            } catch (ignore: Exception) {
                false
            }
    }

    /**
     * LinkedHashMap keeps insertion order, so the loops below visit controllers in the order they
     * were added.
     */
    val controllers = LinkedHashMap<Int, FloatingToolbarController>()


    fun hideAll() {
        controllers.values.forEach {
            it.setInteractive(false)
            it.setVisible(false)
        }
    }

    fun hideToolbar(@Toolbar toolbar: Int) {
        controllers[toolbar]?.apply {
            setVisible(false)
            setInteractive(false)
        }
    }

    /**
     * Only controller 0 is consulted; the result is null if it is absent or none of its buttons is
     * selected.
     */
    fun getSelectedColorButton(): IColorPickerButton? = controllers[0]?.colorButtons?.find { (it as ColorPickerButton).isSelected }

    fun selectColorButton(index: Int) {
        controllers.values.forEach {
            it.selectColorButton(it.colorButtons[index] as ColorPickerButton)
        }
    }

    fun setColor(index: Int, color: Int, isFillColor: Boolean) {
        controllers.values.forEach { controller ->
            (controller.colorButtons[index] as ColorPickerButton).apply {
                if (isFillColor) {
                    setColorFill(color)
                } else {
                    setColorStroke(color)
                }
            }
        }
    }

    fun setTool(
        @Toolbar toolbar: Int,
        tool: ToolType
    ) {
        // Does nothing for a toolbar number that has no controller.
        controllers[toolbar]?.setTool(tool)
    }
}
