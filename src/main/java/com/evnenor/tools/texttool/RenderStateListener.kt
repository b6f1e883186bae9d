package com.evnenor.tools.texttool

import androidx.lifecycle.Observer
import com.evnenor.core.recording.mcie2.tracktypes.MCRange

/**
 * Observer of the text tool view model's selection event for the text tool controller: the hidden
 * edit field takes the edited puppet's plain text and the selected range, so that the keyboard's
 * edits map onto the puppet's text.
 */
class RenderStateListener(private val controller: TextToolController) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        controller.syncHelperText(value as MCRange?)
    }
}
