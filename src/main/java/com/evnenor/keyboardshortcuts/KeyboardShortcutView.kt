/*
 * An invisible, non-focusable view that offers each key event to the controller's commands in the
 * set's iteration order and stops at the first that returns true; touches are never consumed.
 */
package com.evnenor.keyboardshortcuts

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

class KeyboardShortcutView : View
{
    // Must be set before any key event reaches dispatchKeyEvent, or reading it throws.
    lateinit var shortcutController: KeyboardShortcutController

    constructor(context: Context) : super(context)
    {
        this.isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )
    {
        this.isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    {
        this.isFocusable = false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean
    {
        for (command in shortcutController.getCommands())
        {
            if (command.handleKeyEvent(event))
            {
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean
    {
        return false
    }
}
