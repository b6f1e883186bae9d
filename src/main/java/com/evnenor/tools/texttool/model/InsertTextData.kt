/*
 * Mutable pair of a range and its text, defaulting to a fresh MCRange.
 */
package com.evnenor.tools.texttool.model

import com.evnenor.core.recording.mcie2.tracktypes.MCRange

data class InsertTextData(
    var range: MCRange = MCRange(),
    var text: String = "",
)
