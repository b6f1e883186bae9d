package listeners

import com.talsarex.common.view.MeasureDeviceView

/**
 * Done on one of the protractor's angle fields (index 0: left field, 1: right field).
 * Invalidating the device applies what was typed into its fields.
 */
class EditTextActionListener(private val view: MeasureDeviceView, private val index: Int) : () -> Unit {

    override fun invoke() {
        view.invalidate()
    }
}
