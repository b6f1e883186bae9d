/*
 * A text field that asks keyboards not to offer emoticon, image, sticker or GIF input. If a
 * keyboard commits image content anyway, the field drops it and shows a snackbar. Every
 * constructor runs configureInput. onCreateInputConnection declares image MIME types, so rich
 * content arrives through the wrapped connection's callback instead of being inserted.
 */
package com.evnenor.gui.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import com.evnenor.evnenor.R
import com.google.android.material.snackbar.Snackbar

open class NoImageEditText: AppCompatEditText {

    constructor(context: Context) : super(context) {
        configureInput()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureInput()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureInput()
    }

    private fun configureInput() {
        // Private IME options are only hints that a keyboard may ignore, which is why
        // onCreateInputConnection also intercepts images.
        setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true")
        minimumHeight = resources.getDimensionPixelSize(R.dimen.H)
    }

    /**
     * Declares image content types so that images committed by the keyboard
     * are intercepted and rejected with a message instead of being inserted.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // Declaring these types makes image content arrive through the commit-content path, where
        // the wrapper below catches it.
        EditorInfoCompat.setContentMimeTypes(
                outAttrs, arrayOf("image/*", "image/png", "image/gif", "image/jpeg"))
        // When the base class returns no connection, null is returned and nothing is intercepted.
        return if (connection != null)
            InputConnectionCompat.createWrapper(connection, outAttrs) { inputContentInfo, flags, opts ->
                Snackbar.make(this@NoImageEditText, R.string.H4, Snackbar.LENGTH_LONG).show()
                // The content is reported as accepted, although nothing is inserted.
                true  // return true if succeeded
            }
        else connection
    }

}
