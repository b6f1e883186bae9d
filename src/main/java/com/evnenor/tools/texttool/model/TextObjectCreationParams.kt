/*
 * Immutable bundle of settings for creating a text object; @JvmField exposes each one as a public
 * field to Java callers.
 */
package com.evnenor.tools.texttool.model

import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCSize
import com.evnenor.tools.texttool.model.enums.TextType

class TextObjectCreationParams(
    @JvmField val textType: TextType, @JvmField val edgeInset: TextEdgeInset?,
    @JvmField val backgroundColor: MCColor, @JvmField val size: MCSize?, @JvmField val matrix: EE4AMatrix?,
    @JvmField val font: MCFont?
)
