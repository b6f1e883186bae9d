package webtool

import android.view.View
import android.widget.EditText
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.utility.AndroidUtility

/**
 * The address box of the web tool: when it loses focus the keyboard is hidden.
 */
class AddressFocusListener(private val addressBox: EditText, private val view: WebToolView) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            AndroidUtility.hideKeyboard(addressBox, null)
        }
    }
}
