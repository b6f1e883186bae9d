package formatters;

import androidx.annotation.NonNull;

import com.google.android.material.slider.LabelFormatter;

/**
 * Value label of a slider; kind 12 shows the value as a whole number (the timeline zoom).
 */
public final class ValueLabelFormatter implements LabelFormatter
{
    private final int kind;

    public ValueLabelFormatter(int kind)
    {
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value)
    {
        if (kind == 12) {
            return String.valueOf((int) value);
        }
        throw new IllegalArgumentException("no value label of kind " + kind);
    }
}
