/*
 * Carries the text type and an optional puppet for the text tool, passing the puppet and
 * PwbEraserFlags(2) to ToolParams.
 */
package com.evnenor.tools.texttool

import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.types.PwbEraserFlags
import com.evnenor.tools.ToolParams
import com.evnenor.tools.texttool.model.enums.TextType

class TextToolParams(val textType: TextType, puppet: ITextPuppet?) : ToolParams(puppet, PwbEraserFlags(2))
