/*
 * Builds a GraphicObjectToImport from a public ObjectToImport. The type, placeholder type, fit and
 * activation flag are always copied, while the optional fields are copied only when present.
 */
package com.weltaren.whiteboard.sdk.source.importer

import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.source.common.toWrapperAffineTransform
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.wrappers.GraphicObjectToImport

internal fun ObjectToImport.convertObjectToImport(): GraphicObjectToImport {
    // let hands the filled wrapper back as the result, because the block's last expression is
    // goti.
    return GraphicObjectToImport().let { goti ->
        goti.type = this.graphicPuppetType
        goti.placeholderType = this.placeholderType
        goti.fit = this.fitType
        goti.shouldActivate = this.shouldActivate
        // Null optional fields are skipped rather than assigned, so the wrapper keeps its own
        // defaults for them.
        this.size?.let { goti.size = it.toWrapperSize() }
        this.transform?.let { goti.transform = it.toWrapperAffineTransform() }
        this.rtf?.let { goti.rtf = it }
        this.webUrl?.let { goti.webUrl = it }
        this.textColor?.let { goti.textColor = it.toWrapperColor() }
        this.backgroundColor?.let { goti.backgroundColor = it.toWrapperColor() }

        goti
    }
}
