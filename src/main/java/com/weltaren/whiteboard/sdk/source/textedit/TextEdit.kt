/*
 * Hidden text field that intercepts hardware keys before the base EditText sees them. Shortcuts,
 * navigation and back presses go to a listener and are swallowed, while other keys edit normally.
 * A left-shift release is reported so the owner can start tracking the selection. The field also
 * keeps the IME from opening a full-screen extract editor and, when cyvenorPanelDevice is set,
 * takes focus and raises the soft keyboard on touch.
 */
package com.weltaren.whiteboard.sdk.source.textedit

import android.content.Context

class TextEdit(context: Context) : androidx.appcompat.widget.AppCompatEditText(context) {

    var cyvenorPanelDevice = false
    var onKeyboardPressedListener: OnKeyboardPressedListener? = null
    interface OnKeyboardPressedListener {
        fun onKeyPressed(event: android.view.KeyEvent?)
        fun onModifierReleased(event: android.view.KeyEvent?)
        fun isShortcut(event: android.view.KeyEvent): Boolean
    }

    override fun dispatchKeyEvent(event: android.view.KeyEvent?): Boolean {
        if (event == null) return super.dispatchKeyEvent(event)

        val isFunctionKey = event.keyCode in setOf(19, 20, 21, 22) // UP, DOWN, LEFT, RIGHT
        val isModifierKey = event.isMetaPressed || event.isCtrlPressed || event.isAltPressed
        val isHomeKey = event.keyCode == android.view.KeyEvent.KEYCODE_MOVE_HOME
        val isEndKey = event.keyCode == android.view.KeyEvent.KEYCODE_MOVE_END
        val isBackKey = event.keyCode == android.view.KeyEvent.KEYCODE_BACK
        val isTabKey = event.keyCode == android.view.KeyEvent.KEYCODE_TAB
        val isEscapeKey = event.keyCode == android.view.KeyEvent.KEYCODE_ESCAPE
        val isShiftKey = event.keyCode == android.view.KeyEvent.KEYCODE_SHIFT_LEFT

        // Shortcuts are consumed on both down and up, so the field never edits on them; with no
        // listener nothing counts as a shortcut and the key falls through.
        if (isModifierKey && onKeyboardPressedListener?.isShortcut(event) == true) {
            if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                // Notify listener for shortcut key presses
                onKeyboardPressedListener?.onKeyPressed(event)
            }
            return true
        }

        // Navigation keys: consume both down and up, notify only on down
        if (isFunctionKey || isHomeKey || isEndKey || isEscapeKey) {
            if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                onKeyboardPressedListener?.onKeyPressed(event)
            }
            return true
        }

        // Back is reported on release rather than on press, and it never reaches the base widget.
        if (isBackKey) {
            if (event.action == android.view.KeyEvent.ACTION_UP) {
                onKeyboardPressedListener?.onKeyPressed(event)
            }
            return true
        }

        // Tab is swallowed silently, so it neither inserts text nor reaches the base widget.
        val handle = isTabKey
        if (handle) {
            return true
        }

        val handled = super.dispatchKeyEvent(event)

        if (isShiftKey && event.action == android.view.KeyEvent.ACTION_UP) {
            // Notify listener when a modifier key is released
            onKeyboardPressedListener?.onModifierReleased(event)
        }
        return handled
    }

    override fun onCreateInputConnection(
        outAttrs: android.view.inputmethod.EditorInfo
    ): android.view.inputmethod.InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        outAttrs.imeOptions = outAttrs.imeOptions or android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI
        return connection
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        if (cyvenorPanelDevice) {
            if (event.action == android.view.MotionEvent.ACTION_DOWN) {
                this.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(this, 0)
            }
        }
        // Returning false without calling the base handler means touches never place a cursor or
        // select text, and the view gets no further events of the gesture after ACTION_DOWN.
        return false
    }
}
