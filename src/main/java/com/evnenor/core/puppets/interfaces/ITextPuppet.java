/*
 * Declares a text puppet with text observers and a text track manager. It covers raw and plain
 * text, text edits and replacements, the font and per-range fonts, edge inset, background colour,
 * auto-size, multiline, visibility, editable and selectable flags, layout, text type and a version
 * number.
 */
package com.evnenor.core.puppets.interfaces;

import com.evnenor.core.puppets.observers.ITextPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.types.MCColor;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextEdgeInset;
import com.evnenor.tools.texttool.model.enums.TextType;

public interface ITextPuppet extends INewGraphicPuppet<ITextPuppetObserver, ITextTrackManager> {
    String getText();

    String getPlainText();

    void setTextType(TextType textType);

    MCFont getDefaultFont();

    void applyTextChange(String textReplace, String text);

    void replaceText(String oldText, String newText, boolean useRawParam);

    void setEdgeInset(TextEdgeInset inset);

    TextEdgeInset getEdgeInset();

    void setFont(MCFont font);

    MCFont getFont();

    MCColor getBackgroundColor();

    void setBackgroundColor(MCColor bgColor);

    boolean isEmpty();

    void setAutoSize(boolean autoSize);

    boolean isAutoSize();

    boolean isMultiline();

    /**
     * Maps a point given by x and y to a text offset, the same kind of offset that getFontAt takes
     * with a range length.
     */
    int getOffset(int x, int y);

    MCFont getFontAt(int offset, int range);

    void setVisible(boolean visible);

    void setEditable2(boolean editable);

    void setSelectable2(boolean selectable);

    void updateLayout2();

    TextType getTextType();

    int getVersion();
}
