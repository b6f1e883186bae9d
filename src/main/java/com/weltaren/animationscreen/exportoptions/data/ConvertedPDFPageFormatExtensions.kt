/*
 * Gives PDF page formats their label resources, lists the supported formats in one fixed order,
 * splits them into ISO and US paper groups and maps a page size back to a format. allFormats is
 * the only source for the groups and for the lookup, so a format left out of it is neither offered
 * nor recognized.
 */
package com.weltaren.animationscreen.exportoptions.data

import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFISOStandardPageFormat
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFPageFormat
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFUSPaperPageFormat

/**
 * Both inner whens are expressions with no else branch. Adding an entry to either format enum
 * therefore stops compilation here until that entry gets a label.
 */
val ConvertedPDFPageFormat.labelResId: Int
    get() = when (this) {
        is ConvertedPDFPageFormat.ISOStandard -> when (value) {
            ConvertedPDFISOStandardPageFormat.Format210x297 -> R.string.u5
            ConvertedPDFISOStandardPageFormat.Format297x210 -> R.string.t5
            ConvertedPDFISOStandardPageFormat.Format297x420 -> R.string.s5
            ConvertedPDFISOStandardPageFormat.Format420x297 -> R.string.r5
        }
        is ConvertedPDFPageFormat.USPaper -> when (value) {
            ConvertedPDFUSPaperPageFormat.Format216x356 -> R.string.y5
            ConvertedPDFUSPaperPageFormat.Format356x216 -> R.string.x5
            ConvertedPDFUSPaperPageFormat.Format216x279 -> R.string.A5
            ConvertedPDFUSPaperPageFormat.Format279x216 -> R.string.z5
            ConvertedPDFUSPaperPageFormat.Format140x216 -> R.string.w5
            ConvertedPDFUSPaperPageFormat.Format216x140 -> R.string.v5
        }
    }

/**
 * This order carries into isoFormats and usFormats, because filter keeps order. It also decides
 * ties in findFormatForSize, where the first match wins.
 */
val allFormats = listOf(
    ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format210x297),
    ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format297x210),
    ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format297x420),
    ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format420x297),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format216x356),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format356x216),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format216x279),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format279x216),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format140x216),
    ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format216x140)
)

/**
 * Evaluated once when the file's top-level properties are initialized, so these lists never change
 * after allFormats is built.
 */
val isoFormats = allFormats.filter { it is ConvertedPDFPageFormat.ISOStandard }
val usFormats = allFormats.filter { it is ConvertedPDFPageFormat.USPaper }

val ConvertedPDFPageFormat.isIso: Boolean
    get() = this is ConvertedPDFPageFormat.ISOStandard

/**
 * Compares each format's toSize with this size in allFormats order and returns the first equal
 * one. A size matching none falls back to ISO Format210x297, the same format the ISO default uses.
 */
fun Size.findFormatForSize(): ConvertedPDFPageFormat {
    return allFormats.firstOrNull { it.toSize() == this }
        ?: ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format210x297)
}
