/*
 * Holds an Average plus min and max pairs, each a value with an int tag that starts at -1, and
 * formats them; the average sum, min and max are all divided by count before printing.
 */
package com.evnenor.gui.puppets.drawing

internal class ValueStats
{
    val average: Average = Average()

    var min: Pair<Long, Int> = Pair(Long.MAX_VALUE, -1)

    var max : Pair<Long, Int> = Pair(Long.MIN_VALUE, -1)

    // Divisor for every printed value; it starts at 1, so values print unscaled unless count is
    // changed.
    var count = 1

    override fun toString(): String
    {
        // When average.count is 0 only the count is printed, giving "count: 0 " with a trailing
        // space.
        val avgStr: String = if (average.count > 0)
        {
            val avg: String = "%.2f".format(average.sum / count)
            val minStrv = "%.2f".format(min.first.toFloat() / count)
            val minStro = min.second
            val maxStrv = "%.2f".format(max.first.toFloat() / count)
            val maxStro = max.second
            ", avr: $avg, min: $minStrv ($minStro), max: $maxStrv ($maxStro)"
        }
        else ""
        return "count: ${average.count} $avgStr"
    }
}
