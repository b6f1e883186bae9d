package compat

import android.os.Build
import android.widget.EditText
import androidx.annotation.RequiresApi

/**
 * Settings of an edit text that exist from API 34 on, where a stylus starts handwriting in any
 * edit text by default.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object EditTextApi34 {

    /**
     * Keeps a stylus that draws over the field from opening handwriting input.
     */
    @JvmStatic
    fun configure(editText: EditText) {
        editText.setAutoHandwritingEnabled(false)
    }
}
