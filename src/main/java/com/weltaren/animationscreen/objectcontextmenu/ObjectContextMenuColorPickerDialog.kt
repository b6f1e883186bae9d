/*
 * A Hilt-injected color picker dialog for the object context menu that acts according to
 * colorPickerMode. It loads the current color into the fill or stroke swatch and writes picked
 * colors back. Text color goes to the text editor while the project store reports text editing,
 * and to actions otherwise. Fill always goes to actions, and also to the text background while
 * editing. Border color goes to actions on lifecycleScope coroutines. colorPickerMode must be set
 * before the view is created or any color arrives.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ObjectContextMenuColorPickerDialog : Hilt_ObjectContextMenuColorPickerDialog() {

    lateinit var colorPickerMode: ColorButtonMode
    /**
     * Starts from the shapeToolBorderWidth preference and can be replaced through setOpacity. It
     * is read only when createMainPage builds the border page, which receives it through
     * setBorderWidth.
     */
    private var opacity: Float = ApplicationPreferences.getInstance().shapeToolBorderWidth

    @Inject
    lateinit var actions: IActions
    @Inject
    lateinit var projectEditor: IProjectEditor
    @Inject
    lateinit var textEditor: ITextEditor

    /**
     * Only Single and Stop slider actions apply a color, so intermediate slider movement leaves
     * objects unchanged. Modes other than the three listed are ignored.
     */
    override fun notifyColorChanged(color: Int, action: SliderAction) {

        when (action) {
            SliderAction.Single,
            SliderAction.Stop -> {
                when (colorPickerMode) {
                    ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE -> {
                        if (projectEditor.store.value.isTextEditing) {
                            textEditor.setTextColor(intToColor(color))
                        } else {
                            lifecycleScope.launch {
                                actions.setTextColor(intToColor(color))
                            }
                        }
                    }
                    ColorButtonMode.OBJECT_CONTEXT_MENU_FILL -> {
                        // While text is being edited, the picked fill sets the text background and
                        // is still sent to actions.setFillColor below.
                        if (projectEditor.store.value.isTextEditing) {
                            textEditor.setBackgroundColor(intToColor(color))
                        }

                        lifecycleScope.launch {
                            actions.setFillColor(intToColor(color))
                        }
                    }
                    ColorButtonMode.SHAPE_BORDER -> {
                        lifecycleScope.launch {
                            actions.setBorderColor(intToColor(color))
                        }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The swatches are filled from the stores before the base onViewCreated runs.
        updateColorSwatches()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun updateColorSwatches() {
        when (colorPickerMode) {
            ColorButtonMode.OBJECT_CONTEXT_MENU_FILL -> {
                if (projectEditor.store.value.isTextEditing) {
                    fillSettings.color = textEditor.store.value.backgroundColor.getPackedInt()
                } else {
                    fillSettings.color = actions.store.value.setFillColor.getPackedInt()
                }
            }
            ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE -> {
                if (projectEditor.store.value.isTextEditing) {
                    strokeSettings.color = textEditor.store.value.textColor.getPackedInt()
                } else {
                    strokeSettings.color =  actions.store.value.setTextColor.getPackedInt()
                }
            }
            // For border mode both swatches are set: fill shows the current fill color, and stroke
            // shows the current border color.
            ColorButtonMode.SHAPE_BORDER -> {
                fillSettings.color = actions.store.value.setFillColor.getPackedInt()
                strokeSettings.color = actions.store.value.setBorderColor.getPackedInt()
            }
            else -> Unit
        }
    }

    /**
     * SHAPE_BORDER gets its own main page, with this dialog as its listener and the stored value
     * as border width. Every other mode uses the base page.
     */
    override fun createMainPage(): Fragment {
        val mainPage: Fragment
        if (colorPickerMode == ColorButtonMode.SHAPE_BORDER) {
            mainPage = ShapeContextMenuColorPickerMainPage()
            mainPage.setListener(this)
            mainPage.setBorderWidth(opacity)
        } else {
            mainPage = super.createMainPage()
        }
        return mainPage
    }

    fun setOpacity(opacity: Float) {
        this.opacity = opacity
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
