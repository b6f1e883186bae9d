/*
 * Routes equation editing to whichever equation object is active. Key events become cursor actions
 * or symbol insertions, and every edit first resolves the active equation's id from the project
 * editor's store, then calls the wrapped EquationEditor binding with that id. The binding is held
 * in a Property tied to this object, and delete() hands cleanup to the DeletableComposite. When no
 * equation is active, each editing call returns false without reaching the binding.
 */
package com.weltaren.whiteboard.sdk.source.equation.editor

import android.view.KeyEvent
import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
import com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure
import com.weltaren.whiteboard.sdk.source.wrappers.EquationEditor as EquationEditorWrapper

internal class EquationEditor(
    equationEditorBinding: EquationEditorWrapper,
    val projectEditor: IProjectEditor,
) : IEquationEditor, IDeletableComposite {
    val composite = DeletableComposite()

    val equationEditorProperty = Property(equationEditorBinding, this)
    private val equationEditor by equationEditorProperty

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }

    /**
     * Reads the current store snapshot on each call, so the id follows selection changes. Returns
     * null when nothing is active or when the active object is not an equation.
     */
    fun getActiveEquationId(): String? {
        val state = projectEditor.store.value
        val activeObject = state.activeObject

        return if (activeObject?.isEquation() == true) {
            activeObject.uniqueId
        } else {
            null
        }
    }

    override fun delete() {
        composite.delete()
    }

    /**
     * Returns true only when the event maps to an edit and the editor reports success; false
     * leaves the event for other handlers.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean {
        // Only handle key down events
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        // Ignore shortcuts with Ctrl or Meta
        if (event.isCtrlPressed || event.isMetaPressed) {
            return false
        }

        // Escape is deliberately left unhandled, while DEL (backspace), the arrow keys and Enter
        // become editor actions. Numpad divide and multiply are caught here so they insert ÷ and ×
        // rather than the character the generic path below would produce.
        when (event.keyCode) {
            KeyEvent.KEYCODE_ESCAPE -> {
                return false
            }
            KeyEvent.KEYCODE_DEL -> {
                return performAction(EquationEditorAction.DeleteBackward)
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                return performAction(EquationEditorAction.MoveCursorLeft)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                return performAction(EquationEditorAction.MoveCursorRight)
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                return performAction(EquationEditorAction.MoveCursorUp)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return performAction(EquationEditorAction.MoveCursorDown)
            }
            KeyEvent.KEYCODE_ENTER -> {
                return performAction(EquationEditorAction.NewLine)
            }
            KeyEvent.KEYCODE_NUMPAD_DIVIDE -> {
                return insertSymbol("÷")
            }
            KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> {
                return insertSymbol("×")
            }
        }

        // Handle character input using unicodeChar which properly accounts for keyboard layout
        val unicodeChar = event.unicodeChar
        // unicodeChar is 0 for keys with no printable character, such as function keys.
        if (unicodeChar != 0) {
            val char = unicodeChar.toChar()
            // Undefined and control characters (for example tab) are not inserted, and the method
            // falls through to false.
            if (char.isDefined() && !char.isISOControl()) {
                return insertSymbol(char.toString())
            }
        }
        return false
    }

    /**
     * Insert and action calls share the same guard, so without an active equation they return
     * false before touching the binding.
     */
    override fun insertStructure(structure: EquationStructure): Boolean {
        val id = getActiveEquationId() ?: return false
        return equationEditor.insertStructure(id, structure)
    }

    override fun insertSymbol(symbol: String): Boolean {
        val id = getActiveEquationId() ?: return false
        return equationEditor.insertSymbol(id, symbol)
    }

    override fun performAction(action: EquationEditorAction): Boolean {
        val id = getActiveEquationId() ?: return false
        return equationEditor.performAction(id, action)
    }
}
