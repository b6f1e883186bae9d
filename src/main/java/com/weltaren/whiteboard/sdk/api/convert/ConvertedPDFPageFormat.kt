/*
 * Wraps either an ISO or a US paper page format in one type and offers two views of it: a raw int
 * and a width-height Size.
 */
package com.weltaren.whiteboard.sdk.api.convert

import com.weltaren.whiteboard.sdk.api.common.Size

sealed class ConvertedPDFPageFormat {
    data class ISOStandard(val value: ConvertedPDFISOStandardPageFormat): ConvertedPDFPageFormat()
    data class USPaper(val value: ConvertedPDFUSPaperPageFormat): ConvertedPDFPageFormat()

    /**
     * The raw value is the inner enum's ordinal, so ISO and US values overlap:
     * ISOStandard(Format297x210) and USPaper(Format356x216) both give 1, and reordering either
     * enum changes these numbers.
     */
    fun toRawValue(): Int {
        return when (this) {
            is ISOStandard -> value.ordinal
            is USPaper -> value.ordinal
        }
    }

    /**
     * Width comes first and height second, matching the entry name; for example
     * USPaper(Format216x279) yields Size(216.0, 279.0).
     */
    fun toSize(): Size {
        return when (this) {
            is ISOStandard -> {
                when (value) {
                    ConvertedPDFISOStandardPageFormat.Format210x297 -> Size(210.0, 297.0)
                    ConvertedPDFISOStandardPageFormat.Format297x210 -> Size(297.0, 210.0)
                    ConvertedPDFISOStandardPageFormat.Format297x420 -> Size(297.0, 420.0)
                    ConvertedPDFISOStandardPageFormat.Format420x297 -> Size(420.0, 297.0)
                }
            }
            is USPaper -> {
                when (value) {
                    ConvertedPDFUSPaperPageFormat.Format216x356 -> Size(216.0, 356.0)
                    ConvertedPDFUSPaperPageFormat.Format356x216 -> Size(356.0, 216.0)
                    ConvertedPDFUSPaperPageFormat.Format216x279 -> Size(216.0, 279.0)
                    ConvertedPDFUSPaperPageFormat.Format279x216 -> Size(279.0, 216.0)
                    ConvertedPDFUSPaperPageFormat.Format140x216 -> Size(140.0, 216.0)
                    ConvertedPDFUSPaperPageFormat.Format216x140 -> Size(216.0, 140.0)
                }
            }
        }
    }
}
