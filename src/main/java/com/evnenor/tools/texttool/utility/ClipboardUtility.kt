/*
 * Reads the system clipboard's text through the application context.
 */
package com.evnenor.tools.texttool.utility

import android.content.ClipboardManager
import android.content.Context
import com.weltaren.common.ExplainApplication

object ClipboardUtility {

    const val NO_FLAGS = 0

    @JvmStatic
    fun getClipboardText(): String {
        val context = ExplainApplication.getInstance().applicationContext
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return try {
            // NO_FLAGS serves as the item index, so only the first clip item is read; a missing
            // clip or any other exception gives an empty string.
            clipboard.primaryClip!!.getItemAt(NO_FLAGS).text.toString()
        } catch (e: Exception) {
            ""
        }
    }
}
