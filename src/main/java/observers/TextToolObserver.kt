package observers

import androidx.lifecycle.Observer
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.tools.texttool.TextToolController
import com.evnenor.tools.texttool.model.InsertTextData
import com.evnenor.tools.texttool.model.PuppetsPair

/**
 * Observer of a text tool view model event for the text tool controller, the index picking the
 * body. 0: the puppet set on the view model goes into edit mode. 1: after an edit from the hidden
 * field, the field is synced again with the caret after the inserted text. 2: the toolbar and
 * keyboard are closed. 3: edit mode moves from the first puppet of the pair to the second.
 */
class TextToolObserver(private val controller: TextToolController, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> controller.startEditing(value as ITextPuppet?)
            1 -> {
                val data = value as InsertTextData
                controller.syncHelperText(MCRange(data.range.location + data.text.length, 0))
            }
            2 -> controller.dismissToolbar()
            3 -> {
                val pair = value as PuppetsPair
                controller.setPuppetEditMode(false, pair.first)
                controller.setPuppetEditMode(true, pair.second)
            }
            else -> throw IllegalStateException("no text tool observer of index $index")
        }
    }
}
