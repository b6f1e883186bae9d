/*
 * Declares supplying an Android Context and creating an optional EditText.
 */
package com.weltaren.whiteboard.sdk.source.textedit

import android.widget.EditText

interface ITextEditController {
    fun setContext(context: android.content.Context)
    fun createEditText(): EditText?
}
