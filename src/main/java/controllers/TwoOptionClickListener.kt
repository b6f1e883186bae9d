package controllers

import android.content.DialogInterface
import com.evnenor.gui.events.IOnTwoStateDecisionListener

/**
 * Button click of a two-option alert, which gives every button this one listener. Kind 3: the
 * positive button picks the first option, any other button the second.
 */
class TwoOptionClickListener(
    private val listener: IOnTwoStateDecisionListener?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> if (which == DialogInterface.BUTTON_POSITIVE) listener?.onFirstOption() else listener?.onSecondOption()
            else -> throw IllegalStateException("no dialog action of kind $kind")
        }
    }
}
