/*
 * Applies font, size and background-colour edits for the current text puppet and keeps two font
 * stores in step: the project template's text font and the font saved in application preferences.
 * Most methods read the shared textPuppet field, which createTextPuppet sets and other code may
 * also assign. Each edit chooses a store by the puppet's text type: Regular puppets update the
 * template font and StickyNote puppets update the saved font, with saveFonts doing the writes.
 * Background-colour changes are also applied to the puppet through property-change operations, and
 * a slider drag is kept as one continuous operation per puppet until a Stop action arrives.
 */
package com.evnenor.tools.texttool.services;

import completion.CompletionAction;

import com.evnenor.core.ActivityInterfaceProvider;
import com.weltaren.common.ExplainApplication;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCFontStyle;
import com.evnenor.gui.ColorPicker.SliderAction;
import com.evnenor.operations.ContinuousPropertyChangeOperation;
import com.evnenor.operations.OperationContinuous;
import com.evnenor.operations.PropertyChangeOperation;
import com.evnenor.operations.propertyChange.TextPuppetBackgroundColorPayload;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.AcpFontsSettings;
import com.evnenor.sources.acp.AcpResponse;
import com.evnenor.sources.acp.IAcpContentProvider;
import com.evnenor.sources.acp.OnAcpContentArrivalListener;
import com.evnenor.tools.operationwrappers.AddGraphicObjectWrapper;
import com.evnenor.tools.operationwrappers.AddTextObjectOperationWrapper;
import com.evnenor.tools.texttool.interfaces.ITextPuppetUpdateService;
import com.evnenor.tools.texttool.model.FontsDefinitions;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.MoveSlideParamsObject;
import com.evnenor.tools.texttool.model.TextObjectCreationParams;
import com.evnenor.tools.texttool.model.enums.TextType;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.DeviceUtility;

import java.util.HashMap;

/**
 * This class helps to make desired changes to any text puppet
 */
public class TextPuppetUpdateService implements ITextPuppetUpdateService {

    ///////////////////////////////////////////////////////
    // Public fields
    ///////////////////////////////////////////////////////

    public final Project project;
    public final ApplicationPreferences applicationPreferences;

    /**
     * The puppet that edits apply to; when it is null, several methods fall back to a new MCFont.
     */
    public ITextPuppet textPuppet;

    /**
     * Holds the open continuous background-colour operation for each puppet; an entry is added on
     * the first drag action and removed on Stop.
     */
    public final HashMap<ITextPuppet, ContinuousPropertyChangeOperation> continuousOperations = new HashMap<ITextPuppet, ContinuousPropertyChangeOperation>();

    ///////////////////////////////////////////////////////
    // Public methods
    ///////////////////////////////////////////////////////

    public TextPuppetUpdateService(final Project project,
                                   final ApplicationPreferences preferences
    ) {
        this.project = project;
        this.applicationPreferences = preferences;
    }

    /*
     * Public interface
     */

    /// Create operations for text puppets

    public final ITextPuppet createTextPuppet(TextObjectCreationParams creationParams) {
        // Builds the add-text operation for the current slide; the new puppet is read from the
        // wrapper after canApply has run.
        final AddGraphicObjectWrapper wrapper = new AddTextObjectOperationWrapper(ActivityInterfaceProvider.getInstance().getActivityServices(), project.currentSlide, creationParams);
        wrapper.canApply();
        // The created puppet becomes the target of later edits.
        textPuppet = (ITextPuppet) wrapper.puppet;
        return textPuppet;
    }

    public final MCFont getCurrentFont() {
        MCFont font;
        // With a puppet, its default font is returned with the fill colour set from the puppet's
        // background colour; with no puppet, a new MCFont is returned.
        if (textPuppet != null) {
            font = textPuppet.getDefaultFont();
            font.setFillColor(new MCColor(textPuppet.getBackgroundColor()));
        } else {
            font = new MCFont();
        }
        return font;
    }

    public final MCFont getTextFontOrDefault() {
        final MCFont font;
        // A Regular puppet gets a new MCFont built from the template font; any other type, or no
        // puppet at all, gets the font saved in preferences.
        if (textPuppet != null && textPuppet.getTextType() == TextType.Regular) {
            font = project.template.getTextFont();
            if (font != null) {
                return new MCFont(font);
            }
        } else {
            return getSavedFont();
        }
        // Reached only when the puppet is Regular and the template has no text font.
        return new MCFont();
    }

    public final int computeScrollOffset(MoveSlideParamsObject moveSlideParamsObject) {
        float offset = 0;

        if (textPuppet != null) {

            // The anchor is the keyboard's top edge: with screenHeight 1000 and keyboardHeight 400
            // it is 600, so a puppet centre at 700 gives an offset of -100.
            float anchor = moveSlideParamsObject.screenHeight - moveSlideParamsObject.keyboardHeight;
            float center = textPuppet.getCenter().mY;
            if (center > anchor) {
                float delta = center - anchor;
                offset -= delta;
            }

            // This second step keeps the shift from moving the puppet's anchor above topLimit: an
            // anchor Y of 80 shifted by -100 gives -20, so with topLimit 0 the offset becomes -80.
            float currentY = textPuppet.getAnchor().mY + offset;
            final float topLimit = moveSlideParamsObject.topLimit;
            if (currentY < topLimit) {
                offset += topLimit - currentY;
            }
        }

        // The cast truncates toward zero; the result is 0 when there is no puppet or no shift is
        // needed.
        return (int) offset;
    }

    public final FontsDefinitions applyFontStyle(MCFontStyle style, boolean add) {

        MCFont font = textPuppet != null ? textPuppet.getDefaultFont() : new MCFont();
        MCFontStyle currentStyle = font.getStyle();
        MCFontStyle newStyle;

        if (add) {
            // Adding ORs the style bits into the current style.
            newStyle = MCFontStyle.FromInteger(currentStyle.getValue() | style.getValue());
        } else {
            // Removing Regular clears the BoldItalic bits from the current style instead.
            if (style == MCFontStyle.MCFontStyleRegular) {
                style = MCFontStyle.MCFontStyleBoldItalic;
            }
            newStyle = MCFontStyle.FromInteger(currentStyle.getValue() & ~style.getValue());
        }

        newStyle.name();

        // Looks up the definition for the same family with the new style; the font is updated only
        // when one is found, and null is returned otherwise.
        FontsDefinitions fontsDefinition = FontsDefinitions.GetNewFontDefinition(font.getFontDefinition(), newStyle);

        if (fontsDefinition != null) {
            font.setFontDefinition(fontsDefinition);
        }

        return fontsDefinition;
    }

    public final void refreshFontFromServer(boolean reloadTextTool,
                                            final Runnable completionAction) {
        // The default font is saved before any server refresh, so preferences hold it even when
        // reloadTextTool is false or the server sends no font settings.
        final MCFont defaultFont = TextToolUtility.createDefaultFont(ExplainApplication.instance);
        applicationPreferences.saveTextFont(defaultFont);

        if (reloadTextTool) {
            // Only onContentProvided reacts; onContentArrived is left empty.
            AcpContentProvider.getInstance().refresh(new OnAcpContentArrivalListener() {
                @Override
                public void onContentProvided() {
                    AcpResponse response = AcpContentProvider.getInstance().response;
                    AcpFontsSettings fontsSettings = (null == response) ? null : response.getFonts();
                    if (null != fontsSettings) {
                        // The size arrives as text, and Float.parseFloat throws if it is not a
                        // number.
                        float fontSize = Float.parseFloat(fontsSettings.getFontSize());
                        if (DeviceUtility.isLargeDisplayDevice()) {
                            // On large displays the size is scaled by the screen density and 1.95:
                            // a size of 20 at density 2.0 becomes 78.
                            fontSize = fontSize * ExplainApplication.instance.getResources().getDisplayMetrics().density * 1.95f;
                        }
                        final String fontName2 = fontsSettings.getFontName();

                        // The template font, if there is one, is updated in place with the
                        // truncated size and the server's font name.
                        final MCFont textFont = project.template.getTextFont();

                        if (null != textFont) {

                            textFont.setSize((int) fontSize);
                            textFont.setFontName(fontName2);
                        }

                        // A new default font with the server's name and size replaces the one
                        // saved at the start.
                        MCFont defaultFont = TextToolUtility.createDefaultFont(ExplainApplication.instance);
                        defaultFont.setFontName(fontName2);
                        defaultFont.setSize((int) fontSize);
                        applicationPreferences.saveTextFont(defaultFont);

                        // completionAction runs only here, so it never runs when reloadTextTool is
                        // false or the response has no font settings.
                        completionAction.run();

                    }
                }

                @Override
                public void onContentArrived(IAcpContentProvider contentProvider) {
                }
            }, true, DiscoverUserManager.getUserId());
        }
    }

    public final MCFont getSavedFont() {
        // Never returns null; a missing saved font yields a new MCFont.
        MCFont savedFont = applicationPreferences.getSavedTextFont();
        return savedFont != null ? savedFont : new MCFont();
    }

    public final MCFont getTextFontCopy() {
        MCFont textFont = project.template.getTextFont();
        // The edit handlers change the returned font and write it back through saveFonts; a
        // missing template font yields a new MCFont.
        return textFont != null ? new MCFont(textFont) : new MCFont();
    }

    public final MCFont getFontForType(TextType type) {
        final MCFont fontImplicit = project.template.getTextFont();
        MCFont result = null;
        if (fontImplicit != null) {
            // Passes the requested type and a font built from the template font to resolveFont;
            // with no template font the type is ignored.
            result = TextToolUtility.resolveFont(type, new MCFont(fontImplicit));
        } else {
            result = new MCFont();
        }
        return result;
    }

    /**
     * Handles the actions when the background color is changed in the [Color Picker]-like way.
     * A single action applies a final operation, a stop action finishes the continuous operation,
     * any other action starts or continues a continuous operation.
     *
     * @param color       Selected background color
     * @param actionState State of the slider action
     */
    public final void onBackgroundColorChanged(Integer color, SliderAction actionState) {

        // Both stores are prepared with the new colour, but saveFonts gets only the one that
        // matches the puppet's type: the template font for Regular, the saved font for StickyNote,
        // and neither for any other type.
        MCFont textFont = getTextFontCopy();
        textFont.setFillColor(new MCColor(color));

        // Save the same font for the Sticky Note
        MCFont savedFont = getSavedFont();
        savedFont.setFillColor(new MCColor(color));

        saveFonts(textPuppet.getTextType() != TextType.Regular ? null : textFont, textPuppet.getTextType() != TextType.StickyNote ? null : savedFont);

        // The slide is marked modified before the puppet operation runs.
        project.currentSlide.setModified(true);

        if (null != textPuppet) {
            // Single runs one standalone operation, Stop finishes and drops the puppet's
            // continuous operation, and every other state goes to default.
            switch (actionState) {
                case Single:
                    final PropertyChangeOperation operation = new PropertyChangeOperation(textPuppet, true);
                    operation.prepareWithPayload(new TextPuppetBackgroundColorPayload(new MCColor(color)));
                    operation.execute();
                    break;
                // The first drag action prepares, starts and records a continuous operation; later
                // actions pass the new colour to it, so a whole drag forms one continuous
                // operation.
                default:
                    if (continuousOperations.containsKey(textPuppet)) {
                        OperationContinuous op = continuousOperations.get(textPuppet);
                        op.executeWithPayload(new TextPuppetBackgroundColorPayload(new MCColor(color)));
                    } else {
                        final ContinuousPropertyChangeOperation continuousOperation = new ContinuousPropertyChangeOperation(textPuppet, true);
                        continuousOperation.prepareWithPayload(new TextPuppetBackgroundColorPayload(new MCColor(color)));
                        continuousOperation.start();
                        continuousOperations.put(textPuppet, continuousOperation);
                    }
                    break;
                // A Stop with no recorded operation does nothing to the puppet.
                case Stop:
                    if (continuousOperations.containsKey(textPuppet)) {
                        ContinuousPropertyChangeOperation operationCont = continuousOperations.get(textPuppet);
                        operationCont.finish();
                        continuousOperations.remove(textPuppet);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the actions when the font size is changed. The size is clamped to the range 3..99.
     *
     * @param size Selected font size
     */
    public final void onFontSizeChanged(int size) {
        MCFont textFont = getTextFontCopy();
        // For example, 1 becomes 3, 120 becomes 99 and 24 is kept.
        textFont.setSize(size < 3 ? 3 : (size > 99 ? 99 : size));

        // Save the same font for the Sticky Note
        MCFont savedFont = getSavedFont();
        savedFont.setSize(size < 3 ? 3 : (size > 99 ? 99 : size));

        // Nothing is saved if textPuppet is null.
        if (null != textPuppet) {
            // Uses the same type rule as for background colour: Regular writes the template font
            // and StickyNote writes the saved font.
            saveFonts(textPuppet.getTextType() != TextType.Regular ? null : textFont, textPuppet.getTextType() != TextType.StickyNote ? null : savedFont);
        }

        // The slide is marked modified even when no puppet is set and nothing was saved.
        project.currentSlide.setModified(true);
    }

    /**
     * A null argument leaves that store unchanged, so callers pass null to skip either the
     * template or the preferences.
     */
    public final void saveFonts(MCFont textFont, MCFont savedFont) {
        if (textFont != null) {
            project.template.setTextFont(textFont);
        }
        if (savedFont != null) {
            applicationPreferences.saveTextFont(savedFont);
        }
    }

}
