/*
 * Declares the base text tool view model that IRichTextToolViewModel extends. Setters push the
 * target ITextPuppet, font name, size index, text type, spacing and cursor range, and
 * createTextPuppet builds a puppet from TextObjectCreationParams. Of the LiveEvent getters, five
 * are typed with an Integer, String or MCFont payload and the rest are raw.
 */
package com.evnenor.tools.texttool.interfaces;

import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.tools.texttool.model.InsertTextData;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextObjectCreationParams;
import com.evnenor.tools.texttool.model.enums.ReplaceTextColorData;
import com.evnenor.tools.texttool.model.enums.TextType;

public interface ITextToolViewModel {

    void setTextPuppet(ITextPuppet textPuppet);

    void setFontName(String fontName);

    void setTextType(TextType textType);

    void setFontSizeIndex(Integer fontSizeIndex);

    LiveEvent<Integer> getTextClickEvent();

    /**
     * Receives the slider's value together with the color picker's SliderAction that produced it.
     */
    void onSliderChanged(Integer value, SliderAction sliderAction);

    void setCursorPosition(int selectionStart, int selectionEnd);

    void setTextSpacing(Integer value);

    void finishEditing();

    void insertTextData(InsertTextData insertTextData);

    LiveEvent getReplaceColorEvent();

    LiveEvent<String> getTextSelectedEvent();

    void replaceTextColor(ReplaceTextColorData replaceTextColorData);

    LiveEvent getEditModeEvent();

    LiveEvent<MCFont> getEditEvent();

    MCFont getFont();

    LiveEvent getTextUpdateEvent();

    LiveEvent getUndoEvent();

    LiveEvent getRedoEvent();

    LiveEvent<Integer> getKeyboardEvent();

    /**
     * The background color picked on the color picker or the sticky-note swatches.
     */
    LiveEvent<Integer> getSliderEvent();

    LiveEvent getPuppetEvent();

    /**
     * Returns a puppet built from the parameters; setTextPuppet separately takes an existing one.
     */
    ITextPuppet createTextPuppet(TextObjectCreationParams TextData);

    LiveEvent getStyleEvent();

    LiveEvent getSelectionEvent();

    LiveEvent getColorEvent();

    LiveEvent getFontListEvent();

    LiveEvent getDoneEvent();

    boolean isEditable();

    void setEditable(boolean editable);

    void exitEditMode();

    /**
     * Uses the same MCRange type that ITextContextViewModel builds selections from.
     */
    void selectRange(MCRange mcRange);
}
