/*
 * Connects the rich text editing screen to a TextPuppetUpdateService and a set of LiveEvent fields
 * that the view observes. Font size, font face and bold or italic changes go through the service
 * first, and the value the service ends up holding is what gets published. Underline, strike,
 * superscript, subscript, alignment and the italic toggle only emit their argument or a flag.
 * moveSlideParams is shared state: moveSlide stores it and dismissKeyboard reuses it, so
 * dismissKeyboard emits nothing until moveSlide has received non-null params. confirmText builds a
 * sticky-note copy of the current puppet on the current slide and publishes the original and the
 * copy together.
 */
package com.evnenor.tools.texttool.viewmodels

import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCFontStyle
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.tools.operationwrappers.AddGraphicObjectWrapper
import com.evnenor.tools.operationwrappers.AddTextObjectOperationWrapper
import com.evnenor.tools.operationwrappers.AddWebObjectOperationWrapper
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.model.FontsDefinitions
import com.evnenor.tools.texttool.model.InsertTextData
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.MoveSlideParamsObject
import com.evnenor.tools.texttool.model.PuppetsPair
import com.evnenor.tools.texttool.model.TextObjectCreationParams
import com.evnenor.tools.texttool.model.enums.AlignmentType
import com.evnenor.tools.texttool.model.enums.TextFormatType
import com.evnenor.tools.texttool.model.enums.TextType
import com.evnenor.tools.texttool.services.TextPuppetUpdateService
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.utility.PuppetsUtility

open class RichTextToolViewModel(
    service: TextPuppetUpdateService
) : TextToolViewModel(service), IRichTextToolViewModel {

    @JvmField val fontEvent = LiveEvent<MCFont>()
    @JvmField val alignmentEvent = LiveEvent<AlignmentType>()
    val moveSlideEvent = LiveEvent<Int>()
    val underlineEvent = LiveEvent<Boolean>()
    val strikeEvent = LiveEvent<Boolean>()
    val superscriptEvent = LiveEvent<Boolean>()
    val subscriptEvent = LiveEvent<Boolean>()
    @JvmField val textChangedEvent = LiveEvent<Boolean>()
    /**
     * This is the only event created with an explicit initial value, and that value is null.
     */
    val pendingEvent = LiveEvent<Boolean?>(null)
    val puppetsPairEvent = LiveEvent<PuppetsPair>()
    
    val stateEvent = LiveEvent<Unit>()

    /**
     * This field is null until moveSlide runs, and passing null to moveSlide clears it again.
     */
    var moveSlideParams: MoveSlideParamsObject? = null

    override fun getUndoEvent(): LiveEvent<Boolean?> {
        return pendingEvent
    }

    override fun getRedoEvent(): LiveEvent<InsertTextData> {
        return insertTextEvent
    }

    override fun getFontListEvent(): LiveEvent<FontsDefinitions> {
        return styleEvent
    }

    override fun setFontSize(fontSize: Int) {
        // The argument is a delta added to the current size, so a size of 12 with fontSize -2
        // requests 10. The emitted size is read back from the service rather than taken from that
        // sum.
        updateService.onFontSizeChanged(updateService.getTextFontOrDefault().size + fontSize)
        sizeEvent.setValue(updateService.getTextFontOrDefault().size)
    }

    override fun updateFont(size: Int) {
        // The size page passes the picked size itself; observers get it back as the service
        // clamped it.
        updateService.onFontSizeChanged(size)
        sizeEvent.setValue(updateService.getTextFontOrDefault().size)
    }

    override fun toggleItalic() {
        textChangedEvent.setValue(true)
    }

    override fun refreshView() {
        moveSlideEvent.setValue(0)
    }

    override fun setKeyboardVisible(show: Boolean) {
        // stateEvent fires only when the service invokes this callback, not when the call returns.
        updateService.refreshFontFromServer(show) {
            stateEvent.setValue(Unit)
        }
    }

    override fun resetFormatting() {
        // An empty puppet gets the default font for its text type, a non-empty puppet gets its own
        // defaultFont, and a fresh MCFont() is used only when there is no puppet.
        var font: MCFont
        updateService.textPuppet?.let {
            font = if (it.isEmpty) {
                updateService.getFontForType(it.textType)
            } else {
                it.defaultFont
            }
        } ?: run { font = MCFont() }


        fontEvent.setValue(font)
    }

    override fun applyFont(font: FontsDefinitions?) {
        // The same face is resolved twice, once for the working copy's style and once for the
        // saved font's style, because each font keeps its own style.
        val newFont = updateService.getTextFontCopy()
        val newDefinition = FontsDefinitions.GetNewFontDefinition(font, newFont.style)
        newFont.fontDefinition = newDefinition
        newFont.fontName = newDefinition.carotaFontName

        val savedFont = updateService.getSavedFont()
        val savedDefinition = FontsDefinitions.GetNewFontDefinition(font, savedFont.style)
        savedFont.fontDefinition = savedDefinition
        savedFont.fontName = savedDefinition.carotaFontName

        // Only one font is saved: the working copy for Regular text or the saved font for
        // StickyNote text. Any other type passes null for both. A null textPuppet throws here.
        updateService.saveFonts(
            if (updateService.textPuppet!!.textType == TextType.Regular) newFont else null,
            if (updateService.textPuppet!!.textType == TextType.StickyNote) savedFont else null
        )

        // The published definition matches the font that was saved for Regular text; every other
        // type publishes savedDefinition.
        styleEvent.setValue(if (updateService.textPuppet!!.textType == TextType.Regular) newDefinition else savedDefinition)
    }

    override fun moveSlide(moveSlideParamsObject: MoveSlideParamsObject?) {
        moveSlideParams = moveSlideParamsObject
        moveSlideEvent.setValue(updateService.computeScrollOffset(moveSlideParams))
    }

    override fun dismissKeyboard() {
        moveSlideParams?.let { params ->
            moveSlideEvent.setValue(updateService.computeScrollOffset(params))
        }
    }

    /**
     * A null formatType does nothing. Bold and Italic publish the definition the service returns,
     * and the remaining handled types publish only the enabled flag.
     */
    override fun setFormatEnabled(formatType: TextFormatType?, enabled: Boolean) {
        formatType?.run {
            when (this) {
                TextFormatType.Border -> setEditable(enabled)
                TextFormatType.Bold -> styleEvent.setValue(updateService.applyFontStyle(MCFontStyle.MCFontStyleBold, enabled))
                TextFormatType.Italic -> styleEvent.setValue(updateService.applyFontStyle(MCFontStyle.MCFontStyleItalic, enabled))
                TextFormatType.Underline -> underlineEvent.setValue(enabled)
                TextFormatType.Strike -> strikeEvent.setValue(enabled)
                TextFormatType.Superscript -> superscriptEvent.setValue(enabled)
                TextFormatType.Subscript -> subscriptEvent.setValue(enabled)
                else -> {}
            }
        }
    }

    override fun setAlignment(alignmentType: AlignmentType?) {
        alignmentEvent.setValue(alignmentType)
    }

    override fun getTextChangedEvent(): LiveEvent<Boolean> {
        return textChangedEvent
    }

    override fun getTextPuppet(): ITextPuppet? {
        return updateService.textPuppet
    }

    /**
     * Bold or Italic counts as active when the current font definition has a variant for that
     * style. For example, a face without an italic variant gives false for Italic. Every other
     * type, including null, gives true.
     */
    override fun isFormatActive(formatType: TextFormatType?): Boolean {
        return when (formatType) {
            TextFormatType.Bold,
            TextFormatType.Italic -> FontsDefinitions.GetNewFontDefinition(
                updateService.currentFont.fontDefinition, if (formatType == TextFormatType.Bold) MCFontStyle.MCFontStyleBold else if (formatType == TextFormatType.Italic) MCFontStyle.MCFontStyleItalic else MCFontStyle.MCFontStyleRegular
            ) != null

            else ->                 true
        }
    }

    override fun confirmText() {
        puppetsPairEvent?.let { event ->
            updateService.textPuppet?.let { puppet ->
                val matrix = puppet.prsMatrix
                val project = updateService.project
                val slide = project.currentSlide
                // The slide canvas zoom is applied to the puppet's matrix, and the result is then
                // shifted 20 units on each axis so the new note sits offset from the original.
                // This requires a non-null currentSlide and project template.
                PuppetsUtility.applyZoomMatrix(slide!!.canvas, matrix, slide.isValid)
                matrix.postTranslate(20.0f, 20.0f)

                // The new note always uses StickyNote settings, the source puppet's background
                // color and size, and a font resolved from the template's text font.
                val params = TextObjectCreationParams(
                    TextType.StickyNote,
                    TextToolUtility.getEdgeInset(TextType.StickyNote),
                    puppet.backgroundColor,
                    puppet.size,
                    matrix,
                    TextToolUtility.resolveFont(TextType.StickyNote, MCFont(project.template!!.textFont))
                )

                val operation: AddGraphicObjectWrapper = AddTextObjectOperationWrapper(
                    ActivityInterfaceProvider.getInstance().activityServices,
                    project.currentSlide,
                    params
                )
                operation.canApply()

                // operation.puppet is read after canApply and cast to ITextPuppet, and the cast
                // throws if it is any other type.
                event.setValue(PuppetsPair(
                    puppet,
                    operation.puppet as ITextPuppet
                ))
            }
        }
    }

    override fun insertText(text: String?) {
        AddWebObjectOperationWrapper(null, updateService.project.currentSlide, text).canApply()
    }

    override fun getCurrentFont(): MCFont {
        return updateService.getTextFontOrDefault()
    }

    /**
     * A font counts as available when it has a definition for the style of the current font.
     */
    override fun isFontAvailable(font: FontsDefinitions?): Boolean {
        return FontsDefinitions.GetNewFontDefinition(
            font, updateService.getTextFontOrDefault().style
        ) != null
    }

    override fun getDismissEvent(): LiveEvent<Unit> {
        return stateEvent
    }

    override fun getTextStyleEvent(): LiveEvent<Boolean> {
        return superscriptEvent
    }

    override fun getFontChangedEvent(): LiveEvent<Boolean> {
        return strikeEvent
    }

    override fun getReplaceColorEvent(): LiveEvent<PuppetsPair> {
        return puppetsPairEvent
    }

    override fun getFontEvent(): LiveEvent<Boolean> {
        return underlineEvent
    }

    override fun getSelectionChangedEvent(): LiveEvent<Int> {
        return moveSlideEvent
    }

    override fun getAlignmentEvent(): LiveEvent<AlignmentType> {
        return alignmentEvent
    }

    override fun getColorChangedEvent(): LiveEvent<Boolean> {
        return subscriptEvent
    }

    /**
     * When there is no puppet, a color built from 0 is returned instead of null.
     */
    override fun getTextColor(): MCColor? {
        updateService.textPuppet?.let {
            return it.backgroundColor
        } ?: run {
            return MCColor(0)
        }
    }

    override fun getCloseEvent(): LiveEvent<MCFont> {
        return fontEvent
    }

    override fun applyFontStyle(font : MCFont?) {
        fontEvent.setValue(font)
    }
}
