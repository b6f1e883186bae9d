package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.types.MCColor
import com.evnenor.tools.texttool.model.TextEdgeInset
import com.evnenor.tools.texttool.model.enums.TextType

/**
 * The text fields read from a stored text puppet, put on the puppet when the posted setup runs on
 * the main thread; the same fields createTextPuppet sets from a map.
 */
internal class TextPuppetSetup(
    private val puppet: ITextPuppet,
    private val text: String,
    private val rtfText: String?,
    private val backgroundColor: MCColor,
    private val hasBorder: Boolean,
    private val textType: TextType,
    private val textEdgeInset: TextEdgeInset?,
    private val autoResize: Boolean
) : Runnable {

    override fun run() {
        (puppet as TextPuppet).hasBorder = hasBorder
        puppet.setBackgroundColor(backgroundColor)
        puppet.replaceText(text, rtfText, true)
        puppet.setSelectable2(autoResize)
        puppet.setTextType(textType)
        puppet.setEdgeInset(textEdgeInset)
    }
}
