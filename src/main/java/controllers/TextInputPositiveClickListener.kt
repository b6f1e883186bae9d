package controllers

import android.content.DialogInterface
import android.widget.EditText
import com.evnenor.gui.events.ITextInputListener

/**
 * Positive button of DialogFactory's text input dialog (kind 1): hands the typed text to the
 * listener.
 */
class TextInputPositiveClickListener(
    private val kind: Int,
    private val editText: EditText,
    private val listener: ITextInputListener?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> listener?.onTextEntered(editText.text.toString())
            else -> throw IllegalStateException("no text input action of kind $kind")
        }
    }
}
