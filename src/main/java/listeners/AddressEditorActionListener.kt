package listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.utility.AndroidUtility

/**
 * Editor action of an address box. Index 8: the web tool's address box; Go, Done or Enter loads
 * the typed address and hides the keyboard.
 */
class AddressEditorActionListener(private val view: WebToolView, private val index: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (index) {
            8 -> {
                val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.action == KeyEvent.ACTION_DOWN
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || isEnter) {
                    view.loadUrl(textView.text.toString())
                    AndroidUtility.hideKeyboard(textView, null)
                    return true
                }
                return false
            }
            else -> throw IllegalStateException("no editor action listener of index $index")
        }
    }
}
