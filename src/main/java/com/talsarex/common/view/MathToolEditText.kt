/*
 * Numeric field centred in a framed background, starting at 0. Every edit passes through
 * NumberInputFilter, which checks the text the edit would produce and then accepts, drops or
 * rewrites the inserted part. Pressing the IME Done key calls onActionDone.
 */
package com.talsarex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.talsarex.R
import compat.EditTextApi34

@SuppressLint("ViewConstructor")
internal class MathToolEditText(
    context: Context,
    minValue: Int,
    editorInfo: Int,
    allowNegative: Boolean,
    val onActionDone: () -> Unit,
) : AppCompatEditText(context) {

    init {
        // The default text is set before the filter is installed below, so it is not checked
        // against minValue.
        setText(DEFAULT_VALUE.toString())
        textSize = 16f
        background = context.let { context ->
            AppCompatResources.getDrawable(context, R.drawable.edit_bk)
        }
        setPadding(
            context.resources.getDimensionPixelSize(R.dimen.editPaddingLeft),
            context.resources.getDimensionPixelSize(R.dimen.editPaddingTop),
            context.resources.getDimensionPixelSize(R.dimen.editPaddingRight),
            context.resources.getDimensionPixelSize(R.dimen.editPaddingBottom),
        )
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        imeOptions = EditorInfo.IME_ACTION_DONE
        filters = arrayOf(
            NumberInputFilter(
                minValue = minValue,
                allowNegative = allowNegative,
            ),
        )
        gravity = Gravity.CENTER
        inputType = editorInfo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            EditTextApi34.configure(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach, replacing any earlier listener; only Done is consumed, while
        // other actions return false and get default handling.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDone()
                true
            } else {
                false
            }
        }
    }

    class NumberInputFilter(
        private val minValue: Int,
        private val allowNegative: Boolean,
    ) : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            destination: Spanned?,
            destinationStart: Int,
            destinationEnd: Int,
        ): CharSequence? {
            try {
                // Rebuilds the full text after the edit from the kept prefix, the inserted source
                // and the kept suffix; e.g. destination "12" with the cursor at 2 and source "3"
                // gives "123".
                val newVal = destination?.subSequence(
                    0,
                    destinationStart,
                ).toString() +
                    source?.subSequence(
                        start,
                        end,
                    ).toString() +
                    destination?.subSequence(
                        destinationEnd,
                        destination.length,
                    ).toString()
                // Tests the text before the insertion point, not the result: with "0" in the field
                // and the cursor after it, typing "5" gives prefix "0" and is refused.
                if (newVal.subSequence(0, destinationStart)
                    .toString() in listOf("+", "-0", "0")
                ) {
                    return ""
                }
                // Text that is not a number, such as a lone "-" or an empty field, counts as 0.
                val inVal =
                    newVal.toIntOrNull() ?: 0
                if (inVal in minValue..359) {
                    if (allowNegative) {
                        // Example: typing "5" into an empty field with negatives allowed inserts "-5" in its place.
                        val currentVal = source?.subSequence(start, end).toString().toIntOrNull() ?: 0
                        if (currentVal > 0 && inVal > 0) // turn positive input into a negative value
                            return "-$currentVal"
                    }
                    return null
                }
            } catch (e: NumberFormatException) {
            }
            // Returning "" replaces the inserted text with nothing, so insertions are refused, but
            // deletions, whose source is already empty, still go through.
            return ""
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
