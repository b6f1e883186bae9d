package webtool

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.evnenor.tools.webpuppettool.WebToolView
import com.evnenor.utility.AndroidUtility

/**
 * A tap on the web tool's address box gives it the focus and shows the keyboard; the touch is
 * left to the box itself, so the cursor is placed as usual.
 */
class EditTextTouchListener(private val addressBox: EditText, private val view: WebToolView) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            addressBox.requestFocus()
            AndroidUtility.showKeyboard(addressBox, null)
        }
        return false
    }
}
