/*
 * Declares the rich-text view model layered on ITextToolViewModel, which it extends, so an
 * implementation must also provide every base method. It adds command methods taking formatting,
 * font, alignment, size and text arguments, plus LiveEvent getters that, unlike some base getters,
 * carry no declared payload type.
 */
package com.evnenor.tools.texttool.interfaces;

import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.MoveSlideParamsObject;
import com.evnenor.tools.texttool.model.enums.AlignmentType;
import com.evnenor.tools.texttool.model.enums.TextFormatType;

public interface IRichTextToolViewModel extends ITextToolViewModel {
    LiveEvent getTextStyleEvent();

    LiveEvent getFontChangedEvent();

    void confirmText();

    LiveEvent getSelectionChangedEvent();

    LiveEvent getColorChangedEvent();

    void dismissKeyboard();

    boolean isFormatActive(TextFormatType textFormatType);

    void setFontSize(int fontSize);

    /**
     * Sets the font size to the given value, unlike setFontSize which adds a change.
     */
    void updateFont(int size);

    void setFormatEnabled(TextFormatType textFormatType, boolean enabled);

    void setKeyboardVisible(boolean keyboardVisible);


    LiveEvent getAlignmentEvent();

    void insertText(String text);

    MCFont getCurrentFont();

    LiveEvent getFontEvent();

    /**
     * The argument is a single style entry such as FontLatoBold, not a whole family.
     */
    boolean isFontAvailable(FontsDefinitions fontDefinition);

    void resetFormatting();

    void setAlignment(AlignmentType alignment);

    void toggleItalic();

    LiveEvent getDismissEvent();

    LiveEvent getTextChangedEvent();

    void moveSlide(MoveSlideParamsObject moveSlideParamsObject);

    ITextPuppet getTextPuppet();

    MCColor getTextColor();

    /**
     * Takes a FontsDefinitions entry, while applyFontStyle below takes an MCFont, the type
     * getCurrentFont returns.
     */
    void applyFont(FontsDefinitions font);

    void refreshView();

    /**
     * Called once a picked font has been saved: shows it on the toolbar and marks the slide
     * modified.
     */
    void applyChanges();

    void applyFontStyle(MCFont mcFont);

    LiveEvent getCloseEvent();
}
