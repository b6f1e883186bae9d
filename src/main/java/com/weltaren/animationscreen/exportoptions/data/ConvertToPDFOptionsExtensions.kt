/*
 * Converts PDF export options to and from JSON through the shared json instance and builds the
 * default PDF options. The default has high quality, aspect-fit content, no margin, an empty scene
 * order and no filename. Its page size comes from a format chosen by isIsoMode and converted by
 * toSize.
 */
package com.weltaren.animationscreen.exportoptions.data

import com.evnenor.sources.json
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertedMarginSize
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFISOStandardPageFormat
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFPageFormat
import com.weltaren.whiteboard.sdk.api.convert.ConvertedPDFUSPaperPageFormat
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedContentMode
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedPDFQuality

fun ConvertToPDFOptions.toJson(): String =
    json.encodeToString(ConvertToPDFOptions.serializer(), this)

/**
 * A second String.fromJson here would clash with the image decoder in this package, since Kotlin
 * cannot overload on return type alone.
 */
fun String.pdfOptionsFromJson(): ConvertToPDFOptions =
    json.decodeFromString(ConvertToPDFOptions.serializer(), this)

/**
 * True picks ISO Format210x297 and false picks US Format216x279. Both are in allFormats, so
 * findFormatForSize maps either default size back to its format.
 */
fun createDefaultOptions(isIsoMode: Boolean): ConvertToPDFOptions =
    ConvertToPDFOptions(
        quality = ConvertedPDFQuality.High,
        contentMode = ConvertedContentMode.AspectFit,
        marginSizePercentages = ConvertedMarginSize.None.toMarginPercentage(),
        pageSizeInMillimeters = if (isIsoMode) ConvertedPDFPageFormat.ISOStandard(ConvertedPDFISOStandardPageFormat.Format210x297).toSize() else ConvertedPDFPageFormat.USPaper(ConvertedPDFUSPaperPageFormat.Format216x279).toSize(),
        scenesOrderUniqueIds = emptyList(),
        filename = null,
    )
