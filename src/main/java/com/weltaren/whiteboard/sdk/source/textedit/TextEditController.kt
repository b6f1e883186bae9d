/*
 * Owns one invisible TextEdit and bridges it to the inherited wrapper callbacks. Edits reach
 * didChangeText through the InputInterceptor, each text change triggers synchronizeFromTextTool,
 * key presses go to didPressKeyEvent and focus changes go to didChangeFocus. Selection is not
 * reported per edit; after a left-shift release a timer polls it every 250 ms until focus changes
 * or cleanup runs. setContext must run before createEditText. The set* methods push state into the
 * field with the interceptor suppressed and the watcher detached, so those changes are not echoed
 * back.
 */
package com.weltaren.whiteboard.sdk.source.textedit

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.api.keyboard.toKeyboardInput
import com.weltaren.whiteboard.sdk.source.common.toWrapperRange as toWrapper
import com.weltaren.whiteboard.sdk.source.keyboard.toWrapper
import com.weltaren.whiteboard.sdk.source.wrappers.TextEditControllerInterfaceAndroid
import io.sentry.android.core.SentryLogcatAdapter

class TextEditController(private val cyvenorPanelDevice: Boolean) : TextEditControllerInterfaceAndroid(), ITextEditController {

    private var editText: EditText? = null
    private var inputInterceptor: InputInterceptor? = null
    private var selectionTimer : android.os.CountDownTimer? = null
    private var context : Context? = null

    override fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Cancels polling before dropping the field; once editText is null, createEditText can build a
     * new one.
     */
    override fun cleanupAll() {
        cancelSelectionTimer()
        editText?.clearFocus()
        editText = null
    }

    override fun createEditText(): EditText? {
        // Returns null when a field already exists or no Context was set, so callers get the view
        // only once.
        if (editText != null) return null
        val context = context ?: return null

        val editText = TextEdit(context).apply {
            cyvenorPanelDevice = this@TextEditController.cyvenorPanelDevice
            setBackgroundColor(Color.TRANSPARENT)
            isCursorVisible = false
            isClickable = false
            alpha = 0f
            textSize = 14f
            gravity = Gravity.TOP or Gravity.START
            setPadding(0, 0, 0, 0)

            onKeyboardPressedListener = object : TextEdit.OnKeyboardPressedListener {
                override fun onKeyPressed(event: KeyEvent?) {
                    event ?: run { return }

                    didPressKeyEvent(event.toKeyboardInput().toWrapper())
                }

                override fun isShortcut(event: KeyEvent): Boolean {
                    return isShortcutSupported(event.toKeyboardInput().toWrapper())
                }

                override fun onModifierReleased(event: KeyEvent?) {
                    startSelectionTimer()
                }
            }

            // Update text on TEXT changes
            addTextChangedListener(textWatcher)

            // Interceptor reports each edit together with its range
            val interceptor = InputInterceptor(  ::onInputChanged )
            inputInterceptor = interceptor
            // Appends to the existing filter array rather than replacing it, keeping any filters
            // already installed.
            filters = filters + interceptor

            // Report focus changes and stop the selection timer
            onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                onFocusChanged(view, hasFocus)
            }
        }

        this.editText = editText
        return editText
    }

    fun onFocusChanged(view: View, hasFocus: Boolean) {
        didChangeFocus(hasFocus)
        // Any focus change, gained or lost, stops selection polling.
        cancelSelectionTimer()
    }

    private fun onInputChanged(range: Range<Int>, text: String) {
        didChangeText(range.toWrapper(), text)
    }

    /**
     * The set* methods detach and reattach this watcher; while it is attached, every edit calls
     * synchronizeFromTextTool.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            synchronizeFromTextTool()
        }
    }

    fun cancelSelectionTimer() {
        selectionTimer?.cancel()
        selectionTimer = null
    }

    fun startSelectionTimer() {
        // Only one timer runs at a time; repeated shift releases while it runs are ignored.
        if (selectionTimer != null) return

        // With Long.MAX_VALUE as the duration, the timer effectively never finishes and ticks
        // every 250 ms until cancelSelectionTimer.
        selectionTimer = object : android.os.CountDownTimer(Long.MAX_VALUE, 250) {

            override fun onFinish() {
                selectionTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                editText?.let {
                    // Selection ends can be reversed after selecting backwards; for example, start
                    // 8 and end 3 is reported as Range(3, 5).
                    val selectionStart = kotlin.math.min(it.selectionStart, it.selectionEnd)
                    val selectionEnd = kotlin.math.max(it.selectionStart, it.selectionEnd)
                    updateSelection(Range(selectionStart, selectionEnd - selectionStart).toWrapper())
                }
            }
        }.apply {
            start()
        }
    }

    override fun setFocused(isFocused : Boolean) {
        val editText = editText ?: return
        val context = context ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Focus comes before showing the keyboard; when unfocusing, the keyboard is hidden before
        // focus is cleared.
        if (isFocused) {
            editText.requestFocus()
            imm.showSoftInput(editText, 0)
        } else {
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
    }

    override fun setSelectedRange(selectedRange: com.weltaren.whiteboard.sdk.source.wrappers.Range) {
        val editText = this.editText ?: return
        val interceptor = this.inputInterceptor ?: return

        // The range is location plus length; for example, location 4 and length 3 on 5-character
        // text gives end 7, which is logged and ignored.
        val start = selectedRange.location.toInt()
        val end = (selectedRange.location + selectedRange.length).toInt()
        val length = editText.text?.length ?: 0

        if (start > length || end > length) {
            SentryLogcatAdapter.e("TextEditController", "setSelectedRange: selectedRange is out of bounds, text length=$length")
            return
        }

        // Only a real change is applied, with reporting suppressed so the controller does not send
        // its own selection back.
        if (editText.selectionStart != start || editText.selectionEnd != end) {
            interceptor.suppressed = true
            editText.removeTextChangedListener(textWatcher)
            editText.setSelection(start, end)
            editText.addTextChangedListener(textWatcher)
            interceptor.suppressed = false
        }
    }

    override fun setText(text: String) {
        val editText = this.editText ?: return
        val interceptor = this.inputInterceptor ?: return

        // Identical text is skipped; otherwise the field is replaced with reporting suppressed and
        // the watcher detached.
        if (editText.text.toString() != text) {
            interceptor.suppressed = true
            editText.removeTextChangedListener(textWatcher)
            editText.setText(text)
            editText.addTextChangedListener(textWatcher)
            interceptor.suppressed = false
        }
    }

    override fun setTextAndSelectedRange(text: String, selectedRange: com.weltaren.whiteboard.sdk.source.wrappers.Range) {
        val editText = this.editText ?: return
        val interceptor = this.inputInterceptor ?: return

        val start = selectedRange.location.toInt()
        val end = (selectedRange.location + selectedRange.length).toInt()
        val textChanged = editText.text.toString() != text
        val selectionChanged = editText.selectionStart != start || editText.selectionEnd != end
        // Bounds are checked against the incoming text, not the field's current contents, because
        // the selection is applied after the new text.
        val length = text.length

        if (start > length || end > length) {
            SentryLogcatAdapter.e("TextEditController", "setTextAndSelectedRange: selectedRange is out of bounds, text length=$length")
            return
        }

        if (textChanged || selectionChanged) {
            interceptor.suppressed = true
            editText.removeTextChangedListener(textWatcher)
            if (textChanged) editText.setText(text)
            // The selection is set after setText so its offsets refer to the new text.
            if (textChanged || selectionChanged) editText.setSelection(start, end)
            editText.addTextChangedListener(textWatcher)
            interceptor.suppressed = false
        }
    }

    companion object
}
