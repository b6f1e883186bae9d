/*
 * Abstract view model that connects the text tool UI to a TextPuppetUpdateService. Commands either
 * change fonts or the text puppet through the service or only publish a value; in both cases they
 * then push a value onto a LiveEvent that views observe. The service's textPuppet is the shared
 * state: setTextPuppet and createTextPuppet assign it, while setEditable, isEditable and
 * setFontSizeIndex read it. Several interface getters hand out the same event object, so their
 * observers all receive the same values.
 */
package com.evnenor.tools.texttool.viewmodels;

import androidx.lifecycle.ViewModel;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCColor;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.operations.PropertyChangeOperation;
import com.evnenor.operations.propertyChange.TextPuppetBorderPayload;
import com.evnenor.tools.texttool.interfaces.ITextToolViewModel;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.model.InsertTextData;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextObjectCreationParams;
import com.evnenor.tools.texttool.model.enums.ReplaceTextColorData;
import com.evnenor.tools.texttool.model.enums.TextType;
import com.evnenor.tools.texttool.services.TextPuppetUpdateService;
import com.evnenor.tools.texttool.utility.TextToolUtility;

public abstract class TextToolViewModel extends ViewModel implements ITextToolViewModel
{
    /**
     * Shared with the views through this reference; it holds the current text puppet, the project
     * and the saved fonts.
     */
    public final TextPuppetUpdateService updateService;

    public final LiveEvent<Boolean> borderEvent = new LiveEvent<>();
    public final LiveEvent<Integer> sizeEvent = new LiveEvent<>();
    public final LiveEvent<Integer> fontEvent = new LiveEvent<>();
    public final LiveEvent<Integer> colorEvent = new LiveEvent<>();
    public final LiveEvent<MCFont> fontChangeEvent = new LiveEvent<>();
    public final LiveEvent<Integer> sliderEvent = new LiveEvent<>();
    public final LiveEvent<ITextPuppet> puppetEvent = new LiveEvent<>();
    public final LiveEvent<InsertTextData> insertTextEvent = new LiveEvent<>();
    public final LiveEvent<Integer> heightEvent = new LiveEvent<>();
    public final LiveEvent<MCRange> rangeEvent = new LiveEvent<>();
    public final LiveEvent<String> textEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> busyEvent = new LiveEvent<>();
    public final LiveEvent<ReplaceTextColorData> replaceColorEvent = new LiveEvent<>();
    public final LiveEvent<FontsDefinitions> styleEvent = new LiveEvent<>();

    public TextToolViewModel(TextPuppetUpdateService updateService)
    {
        this.updateService = updateService;
    }

    /**
     * Returns borderEvent, the event that setEditable publishes.
     */
    @Override
    public final LiveEvent<Boolean> getEditModeEvent()
    {
        return borderEvent;
    }

    public LiveEvent getFontEvent()
    {
        return fontEvent;
    }

    /**
     * Returns sizeEvent, which setTextSpacing publishes.
     */
    @Override
    public final LiveEvent<Integer> getKeyboardEvent()
    {
        return sizeEvent;
    }

    @Override
    public final LiveEvent<Integer> getColorEvent()
    {
        return colorEvent;
    }

    /**
     * Returns the same object as getColorEvent, so observers of either one receive the values from
     * setFontSizeIndex.
     */
    @Override
    public final LiveEvent<Integer> getTextClickEvent()
    {
        return colorEvent;
    }

    @Override
    public final LiveEvent<MCFont> getEditEvent()
    {
        return fontChangeEvent;
    }

    public final LiveEvent<Integer> getSliderEvent()
    {
        return sliderEvent;
    }

    @Override
    public final LiveEvent<ITextPuppet> getPuppetEvent()
    {
        return puppetEvent;
    }

    /**
     * Returns the same object as getPuppetEvent, which setTextPuppet posts to.
     */
    @Override
    public final LiveEvent<ITextPuppet> getTextUpdateEvent()
    {
        return puppetEvent;
    }

    public final LiveEvent<InsertTextData> getInsertTextEvent()
    {
        return insertTextEvent;
    }

    /**
     * Returns heightEvent, which carries -1 from exitEditMode and 1 from finishEditing.
     */
    @Override
    public final LiveEvent<Integer> getDoneEvent()
    {
        return heightEvent;
    }

    @Override
    public final LiveEvent<MCRange> getSelectionEvent()
    {
        return rangeEvent;
    }

    @Override
    public final LiveEvent<String> getTextSelectedEvent()
    {
        return textEvent;
    }

    public final LiveEvent<Boolean> getBusyEvent()
    {
        return busyEvent;
    }

    @Override
    public LiveEvent getReplaceColorEvent()
    {
        return replaceColorEvent;
    }

    @Override
    public final LiveEvent<FontsDefinitions> getStyleEvent()
    {
        return styleEvent;
    }

    @Override
    public final void setTextType(TextType type)
    {
        // Only publishes the font for the type; the current puppet and the saved fonts are left
        // unchanged.
        MCFont font = updateService.getFontForType(type);
        fontChangeEvent.setValue(font);
    }

    @Override
    public final void setEditable(boolean editable)
    {
        // Without a puppet no property change runs, but the editable flag is still published to
        // observers.
        if (updateService.textPuppet != null)
        {
            PropertyChangeOperation operation = new PropertyChangeOperation(updateService.textPuppet, true);
            operation.setPayload(new TextPuppetBorderPayload(Boolean.valueOf(editable)));
            operation.execute();
        }
        borderEvent.setValue(editable);
    }

    @Override
    public final boolean isEditable() {
        ITextPuppet textPuppet = updateService.textPuppet;
        // False when there is no puppet; otherwise it mirrors the puppet's auto-size setting.
        return textPuppet != null && textPuppet.isAutoSize();
    }

    /**
     * Publishes the font the service now holds on the edit event, so the toolbar shows it, and
     * marks the slide modified so the change is saved.
     */
    public final void applyChanges() {
        fontChangeEvent.setValue(updateService.getTextFontOrDefault());
        // Requires a project with a current slide; either being null makes this throw.
        updateService.project.currentSlide.setModified(true);
    }

    @Override
    public final void exitEditMode() {
        heightEvent.postValue(-1);
    }

    @Override
    public final void finishEditing() {
        heightEvent.postValue(1);
    }

    @Override
    public final void setFontName(String fontName) {
        // Posts the name on textEvent, the event returned by getTextSelectedEvent.
        textEvent.postValue(fontName);
    }

    @Override
    public final void selectRange(MCRange range) {
        rangeEvent.setValue(range);
    }

    @Override
    public final MCFont getFont() {
        return updateService.getCurrentFont();
    }

    @Override
    public final void setFontSizeIndex(Integer fontSizeIndex)
    {
        // The incoming integer is used as an ARGB color, and it is applied to both the regular
        // font copy and the sticky-note font.
        MCFont regularFont = updateService.getTextFontCopy();
        regularFont.setColor(new MCColor(fontSizeIndex.intValue()));
        MCFont stickyNoteFont = updateService.getSavedFont();
        stickyNoteFont.setColor(new MCColor(fontSizeIndex.intValue()));
        // Only the copy that matches the puppet's type is saved, and the other argument is null.
        // For example, a StickyNote puppet leads to saveFonts(null, stickyNoteFont). A puppet must
        // be set, or this throws.
        updateService.saveFonts(updateService.textPuppet.getTextType() != TextType.Regular ? null : regularFont,
                updateService.textPuppet.getTextType() != TextType.StickyNote ? null : stickyNoteFont);
        updateService.project.setModified(true);
        colorEvent.setValue(fontSizeIndex);
    }

    @Override
    public final void onSliderChanged(Integer value, final SliderAction action)
    {
        // Busy is posted as true before the synchronous background color update and as false after
        // it, bracketing the work for observers.
        busyEvent.postValue(true);
        updateService.onBackgroundColorChanged(value, action);
        sliderEvent.setValue(value);
        busyEvent.postValue(false);
    }

    @Override
    public final void setTextSpacing(Integer textSpacing) {
        // The value goes to the service as a font size and is republished on sizeEvent.
        updateService.onFontSizeChanged(textSpacing);
        sizeEvent.setValue(textSpacing);
    }

    @Override
    public final void insertTextData(InsertTextData insertTextData) {
        insertTextEvent.postValue(insertTextData);
    }

    @Override
    public final void setTextPuppet(ITextPuppet iTextPuppet) {
        // The service is updated before the event is posted, so observers that read
        // updateService.textPuppet find the new puppet.
        updateService.textPuppet = iTextPuppet;
        puppetEvent.postValue(iTextPuppet);
    }

    @Override
    public final void setCursorPosition(int x, int y)
    {
        TextType type = TextType.Regular;
        MCFont font = TextToolUtility.INSTANCE.resolveFont(type, updateService.getTextFontCopy());
        // This always creates a Regular puppet whose fill color comes from the resolved font,
        // using an identity matrix. It is positioned at half of x and y minus half its size:
        // x=800, y=600 with a 200×100 puppet gives (300, 250).
        IGraphicPuppet puppet = updateService.createTextPuppet(new TextObjectCreationParams(type, TextToolUtility.INSTANCE.getEdgeInset(type),
                new MCColor(font.getFillColor()), null, new EE4AMatrix(), font));
        // Center the new puppet within the given area
        puppet.setPositionTo(x / 2.0F - puppet.getWidth() / 2.0F,
                y / 2.0F - puppet.getHeight() / 2.0F);
    }

    @Override
    public final void replaceTextColor(ReplaceTextColorData replaceColorEvent) {
        this.replaceColorEvent.setValue(replaceColorEvent);
    }

    @Override
    public final ITextPuppet createTextPuppet(TextObjectCreationParams params)
    {
        // A puppet is created and stored only when none exists, and that new puppet is returned.
        // If one already exists, the result is null and the existing puppet stays in place.
        return updateService.textPuppet == null ? (updateService.textPuppet = updateService.createTextPuppet(params)) : null;
    }
}
