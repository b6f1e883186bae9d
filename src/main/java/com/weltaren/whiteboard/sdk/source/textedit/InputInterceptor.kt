/*
 * Turns each edit the EditText is about to apply into a location/length range plus the inserted
 * text, and reports it through onInput while always letting the edit through unchanged. filter
 * slices the incoming and replaced text, and computeReplacement narrows it to what is really new.
 * The two range helpers then place that text. Setting suppressed skips reporting for changes the
 * controller makes itself.
 */
package com.weltaren.whiteboard.sdk.source.textedit

import android.text.InputFilter
import android.text.Spanned
import com.weltaren.whiteboard.sdk.api.common.Range
import kotlin.math.abs

internal class InputInterceptor(
    private val onInput: (Range<Int>, String) -> Unit
): InputFilter {
    var suppressed = false

    private fun computeReplacement(s: String, old: String, diffLen: Int): String {
        // An IME recomposing "ab" into "abc" over dest 0..2 yields "c", which is later reported as
        // Range(2, 0).
        return if (diffLen == +1 && s.contains(old)) {
            s.last().toString() // pick the new char
        } else if (diffLen <= -1 && s.isEmpty()) {
            ""
        } else {
            s
        }
    }

    private fun computeRangeStart(diffString: String, isReplace: Boolean, end: Int, diffLen: Int, start: Int): Int {
        return if (diffString.length == 1 && !isReplace) {
            end
        } else if (diffString.isEmpty()) {
            end - abs(diffLen)
        } else {
            start
        }
    }

    private fun computeRangeLength(diffString: String, isReplace: Boolean, diffLen: Int, end: Int, start: Int): Int {
        return if (diffString.length == 1 && !isReplace) { // add at following character
            0
        } else if (diffString.isEmpty()) {
            abs(diffLen) // delete
        } else {
            end - start  // replace
        }
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (suppressed) return null

        val source = source.toString().substring(start, end)
        val old = dest.toString().substring(dstart, dend)
        val diffLen = source.length - old.length
        val sanitizedRange = computeReplacement(s = source, old = old, diffLen = diffLen)
        // Only an edit of the same length or shorter that still inserts text counts as a
        // replacement; for example, "xy" over "ab" gives Range(dstart, 2).
        val isReplace = diffLen <= 0 && sanitizedRange.isNotEmpty()
        val rangeStart = computeRangeStart(diffString = sanitizedRange, isReplace = isReplace, end = dend, diffLen = diffLen, start = dstart)
        val rangeLength = computeRangeLength(diffString = sanitizedRange, isReplace = isReplace, diffLen = diffLen, end = dend, start = dstart)

        onInput(Range(rangeStart, rangeLength), sanitizedRange)
        return null // accept as-is
    }
}
