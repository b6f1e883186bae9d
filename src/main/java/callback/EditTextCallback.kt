package callback

import com.talsarex.common.view.MeasureDeviceView

/**
 * Done on one of a measuring device's angle fields (index 0: top field, 1: bottom field).
 * Invalidating the device applies what was typed into its fields.
 */
class EditTextCallback(private val view: MeasureDeviceView, private val index: Int) : () -> Unit {

    override fun invoke() {
        view.invalidate()
    }
}
