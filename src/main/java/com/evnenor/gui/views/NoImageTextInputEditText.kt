/*
 * Blocks image, sticker and GIF content that a keyboard tries to insert into this text field.
 * Every constructor asks keyboards not to offer such input and sets a minimum height from a
 * dimension resource. onCreateInputConnection declares image MIME types and wraps the editor's
 * connection, so committed content reaches rejectImageCommit instead of the field. That method
 * shows a snackbar and reports the content as handled, so nothing is inserted.
 */
package com.evnenor.gui.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import com.evnenor.evnenor.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

class NoImageTextInputEditText : TextInputEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        configureImeAndHeight()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureImeAndHeight()
    }

    constructor(context: Context) : super(context) {
        configureImeAndHeight()
    }

    private fun configureImeAndHeight(){
        // Private IME options are only hints that a keyboard may or may not read, so the
        // commit-content wrapper below still has to catch any images that arrive.
        privateImeOptions = "disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true"
        this.minimumHeight = getResources().getDimensionPixelSize(R.dimen.H);
    }


    companion object {
        @JvmStatic
        fun rejectImageCommit(
            text: NoImageTextInputEditText,
            compat: InputContentInfoCompat,
            flags: Int,
            opts: Bundle?
        ): Boolean {
            // Returning true marks the content as consumed, so it is never inserted.
            Snackbar.make(text, R.string.H4, Snackbar.LENGTH_LONG).show()
            return true
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        // When the superclass returns no connection, no MIME types are declared and no wrapper is
        // made.
        return if (connection != null) {
            // Declaring image types lets keyboards send images through commitContent, where the
            // listener can intercept them.
            EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*", "image/png", "image/gif", "image/jpeg"))
            InputConnectionCompat.createWrapper(
                connection,
                outAttrs,
                InputConnectionCompat.OnCommitContentListener { compat, flags, opts ->
                    rejectImageCommit(
                        this,
                        compat,
                        flags,
                        opts
                    )
                })
        } else null
    }
}
