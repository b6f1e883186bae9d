/*
 * Routes Android key events for one project either to the equation editor or to the canvas
 * keyboard handlers, and mirrors modifier and space state into a KeyboardManager. onKey sends the
 * event to the equation editor when the active object is an equation. Otherwise it tries arrows,
 * then space, then shortcuts, stopping at the first handler that consumes the event. onKeyDown and
 * onKeyUp only set or clear modifier flags on the manager. The observable store is seeded from the
 * manager and handed to KeyboardStateReducer, and this class never writes to store itself.
 */
package com.weltaren.whiteboard.sdk.source.keyboard

import android.view.KeyEvent

import com.weltaren.whiteboard.sdk.api.equation.editor.IEquationEditor
import com.weltaren.whiteboard.sdk.api.keyboard.IKeyboard
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardInput
import com.weltaren.whiteboard.sdk.api.keyboard.KeyboardShortcut
import com.weltaren.whiteboard.sdk.api.keyboard.toKeyboardInput
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.KeyboardManager
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionMode

import kotlinx.coroutines.flow.MutableStateFlow

class Keyboard(
    keyboardBinding: KeyboardManager,
    notifications: INotifications,
    private val projectEditor: IProjectEditor,
    private val equationEditor: IEquationEditor,
    private val projectContext: ProjectContext,
) : IKeyboard, IDeletableComposite by DeletableComposite() {
    /**
     * Declared before store because store's initializer reads it; putting store first would read
     * the delegate before it is set up.
     */
    private val keyboard: KeyboardManager by Property(keyboardBinding, this)
    override val store: MutableStateFlow<IKeyboard.State> = MutableStateFlow(keyboard.toState())

    init {
        KeyboardStateReducer(store, keyboard).subscribeToKeyboardChanges(notifications)
    }

    fun handleArrowKey(event: KeyEvent): Boolean {
        // Only a key press outside Select mode is refused. A release always goes on, so an arrow
        // let go after leaving Select mode still reaches endedPressingArrows.
        if ((event.action == KeyEvent.ACTION_DOWN) && (projectEditor.store.value.mode != ProjectEditionMode.Select)) {
            return false
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    keyboard.beganPressingArrows(
                        event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_UP,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN,
                    )
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    keyboard.endedPressingArrows(
                        event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_UP,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT,
                        event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN,
                    )
                }
                // Any arrow event that gets this far is consumed, including actions other than
                // down and up, which reach neither manager call.
                return true
            }
        }
        return false
    }

    override fun getAllKeyboardShortcuts(): List<KeyboardShortcut> {
        return projectContext.allKeyboardShortcuts.map { it.toApiShortcut() }
    }

    fun handleShortcutKey(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Releases are never treated as shortcuts and are left unconsumed.
            return tryPerformingKeyboardShortcutFor(event.toKeyboardInput())
        } else {
            return false
        }
    }

    fun handleSpaceKey(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_SPACE) return false
        // Outside Select mode, space is not consumed and isSpacePressed keeps its current value,
        // even for a release.
        if (projectEditor.store.value.mode != ProjectEditionMode.Select) return false
        keyboard.isSpacePressed = event.action == KeyEvent.ACTION_DOWN
        return true
    }

    override fun onKey(event: KeyEvent): Boolean {
        event.keyCode
        event.modifiers
        event.unicodeChar

        var result = false

        val activeObject = projectEditor.store.value.activeObject
        // An active equation takes every key. The equation editor's answer is returned as is, and
        // the canvas handlers are not tried.
        if (activeObject != null && activeObject.isEquation()) {
            result = equationEditor.handleKeyEvent(event)
        } else {
            // Short-circuits in this order. A space press in Select mode fails handleArrowKey, is
            // taken by handleSpaceKey, and never reaches handleShortcutKey; outside Select mode
            // the same press falls through to the shortcut lookup.
            result = handleArrowKey(event)
                    || handleSpaceKey(event)
                    || handleShortcutKey(event)
        }

        return result
    }

    override fun onKeyDown(event: KeyEvent) {
        event.keyCode
        event.modifiers
        event.unicodeChar

        // A press with no modifier bits cannot set any flag, so it is skipped. This method only
        // ever sets flags and leaves clearing to onKeyUp.
        if (event.modifiers == 0) return

        val state = store.value
        // Each flag is written only when store says it is not yet set, so a held modifier does not
        // rewrite the manager on every event.
        if (!state.isAltPressed && event.isAltPressed) {
            keyboard.isAltPressed = true
        }
        if (!state.isMetaPressed && event.isMetaPressed) {
            keyboard.isMetaPressed = true
        }
        if (!state.isCtrlPressed && event.isCtrlPressed) {
            keyboard.isControlPressed = true
        }
        if (!state.isShiftPressed && event.isShiftPressed) {
            keyboard.isShiftPressed = true
        }
    }

    override fun onKeyUp(event: KeyEvent) {
        event.keyCode
        event.modifiers
        event.unicodeChar

            // There is no early return here, so releasing any key while no modifiers are held
            // clears every flag that store still shows as pressed. For example, a Shift release
            // whose event reports isShiftPressed false clears isShiftPressed.
            val state = store.value
            if (state.isAltPressed && !event.isAltPressed) {
                keyboard.isAltPressed = false
            }
            if (state.isMetaPressed && !event.isMetaPressed) {
                keyboard.isMetaPressed = false
            }
            if (state.isCtrlPressed && !event.isCtrlPressed) {
                keyboard.isControlPressed = false
            }
            if (state.isShiftPressed && !event.isShiftPressed) {
                keyboard.isShiftPressed = false
            }

    }

    override fun setToolModifierSelected(isSelected: Boolean) {
        keyboard.isToolModifierSelected = isSelected
    }

    override fun tryPerformingKeyboardShortcutFor(keyboardInput: KeyboardInput): Boolean {
        return projectContext.tryPerformingKeyboardShortcutFor(keyboardInput.toWrapper())
    }

    companion object
}
