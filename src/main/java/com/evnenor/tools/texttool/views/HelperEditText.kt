/*
 * An edit field whose hardware keys drive the text tool instead of ordinary editing. Back closes
 * the toolbar, and right and left arrow presses finish or leave edit mode through the listener's
 * controller. Tab is swallowed. Touches are ignored, and the keyboard is told not to switch to
 * full-screen extract mode.
 */
package com.evnenor.tools.texttool.views

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import com.evnenor.tools.texttool.HelperEditTextListener

class HelperEditText(context: Context?, val listener: HelperEditTextListener?) :
    AppCompatEditText(context!!) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        return connection
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Skipping super leaves out the field's own touch handling, such as caret and selection.
        // Returning false hands the touch back to the parent.
        return false
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Super runs first for every key, but its result is returned only for keys not matched
        // below.
        val superResult = super.onKeyPreIme(keyCode, event)
        val listener = this.listener
        when {
            keyCode == KeyEvent.KEYCODE_BACK -> {
                // Back is consumed on both down and up, but it acts only on release, so the
                // toolbar closes once per press.
                if (event.action == KeyEvent.ACTION_UP) {
                    listener?.controller?.dismissToolbar()
                }
                return true
            }

            // The arrows act only on key-down. Their key-up events fall through to the super
            // result.
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                listener?.controller?.viewModel?.finishEditing()
                return true
            }

            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                listener?.controller?.viewModel?.exitEditMode()
                return true
            }

            // Tab is consumed on both down and up, and it triggers no action.
            keyCode == KeyEvent.KEYCODE_TAB -> {
                return true
            }
        }
        return superResult
    }
}
