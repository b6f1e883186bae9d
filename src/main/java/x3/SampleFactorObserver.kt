package x3

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Index 0: shows the puppets' current sample factor in the debug dialog.
 */
class SampleFactorObserver(private val textView: TextView, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> textView.text = value.toString()
        }
    }
}
