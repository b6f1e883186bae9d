package formatters

import com.google.android.material.slider.LabelFormatter
import java.util.Locale

/**
 * Value label of a slider: kind 1 shows a whole percentage (the flood fill tolerance), kind 3 one
 * decimal in the default locale (a shape's border width).
 */
class SliderLabelFormatter(private val kind: Int) : LabelFormatter {

    override fun getFormattedValue(value: Float): String = when (kind) {
        1 -> String.format("%d%%", value.toInt())
        3 -> String.format(Locale.getDefault(), "%.1f", value)
        else -> throw IllegalArgumentException("no slider label of kind $kind")
    }
}
