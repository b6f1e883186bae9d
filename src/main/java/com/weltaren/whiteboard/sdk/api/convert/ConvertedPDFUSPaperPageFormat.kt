/*
 * Lists six US paper formats whose declaration order is their raw value.
 */
package com.weltaren.whiteboard.sdk.api.convert

enum class ConvertedPDFUSPaperPageFormat {
    Format216x356,
    Format356x216,
    Format216x279,
    Format279x216,
    Format140x216,
    Format216x140
}
