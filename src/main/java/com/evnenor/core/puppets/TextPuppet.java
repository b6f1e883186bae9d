/*
 * Text puppet that holds text content and formatting state and mirrors changes to the attached
 * view, cast to ITextPuppetObserver. The fields do not line up with the accessor names. hasBorder
 * backs setAutoSize, isAutoSize and setVisible, and autoResize backs isMultiline and
 * setSelectable2. text backs getText and rtfText backs getPlainText. onActivate turns editing off
 * and onDeactivate turns it on. getMap serializes every field.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.puppets.interfaces.IAsyncRenderablePuppet;
import com.evnenor.core.puppets.interfaces.IOnGraphicPuppet2SlideListener;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppetRecordablePuppet;
import com.evnenor.core.puppets.observers.ITextPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCTextDirection;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.tools.texttool.model.MCFont;
import com.evnenor.tools.texttool.model.TextEdgeInset;
import com.evnenor.tools.texttool.model.enums.TextType;

import java.util.Map;

class TextPuppet extends NewGraphicPuppet<ITextPuppetObserver, ITextTrackManager> implements ITextPuppet, ITextPuppetRecordablePuppet, IAsyncRenderablePuppet
{
    public MCColor backgroundColor;
    public boolean autoResize;
    public MCFont font;
    public boolean hasBorder;
    public String text = "";
    public String rtfText = "";
    public TextType textType;
    public int version;
    public TextEdgeInset textEdgeInset;
    public float textOffset;

    public TextPuppet() {
        super();

        text = "";
        autoResize = true;
        font = new MCFont();
        hasBorder = false;
        rtfText = "";
        version = 1;
        textOffset = 0.0f;
        textType = TextType.Regular;
        textEdgeInset = new TextEdgeInset(0.0f, 0.0f, 0.0f, 0.0f);

        setType("MCTextPuppet");

        backgroundColor = new MCColor(0);

        mLoaded = true;
    }

    @Override
    public final MCColor getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public final void setEdgeInset( TextEdgeInset textEdgeInset)
    {
        this.textEdgeInset = textEdgeInset;

        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).setEdgeInset(textEdgeInset);
        }
    }

    @Override
    public final void replaceText(String rtfText, String sanitizedText, boolean notifyView)
    {
        // When both arguments are null, nothing happens. Otherwise the view is told before the
        // fields change. The rtfText argument is stored in text and sanitizedText in rtfText. For
        // example, replaceText("a", null, true) sends onTextChanged(null) to the view, sets text
        // to "a" and leaves rtfText unchanged.
        if (rtfText != null || sanitizedText != null)
        {
            if (view2 != null && notifyView)
            {
                ((ITextPuppetObserver) view2).onTextChanged(sanitizedText);
            }
            if (rtfText != null)
            {
                this.text = rtfText;
            }
            if (sanitizedText != null)
            {
                this.rtfText = sanitizedText;
            }
        }
    }

    @Override
    public final Class getPuppetInterface()
    {
        return ITextPuppet.class;
    }

    @Override
    public final void onActivate()
    {
        // Sets hasBorder to its own value, which only pushes it to the view again.
        setVisible(hasBorder);
        setEditable2(false);
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).refreshEditingState();
        }
        // refreshEditingState runs before onTextCleared.
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).onTextCleared();
        }
    }

    @Override
    public final void onDeactivate()
    {
        setVisible(hasBorder);
        setEditable2(true);
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).refreshEditingState();
        }
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).onTextCleared();
        }
    }

    @Override
    public final void applyTextChange( String source, String text)
    {
        replaceText(source, text, true);
    }

    @Override
    public final void setText( String sourceText)
    {
        // Only the text field changes; rtfText is left as it was.
        replaceText(sourceText, null, true);
    }

    @Override
    public final void setAutoSize(boolean autoSize)
    {
        // Updates the field without notifying the view, unlike setVisible.
        hasBorder = autoSize;
    }

    @Override
    public final boolean isAutoSize() {
        return this.hasBorder;
    }

    @Override
    public final MCFont getFont() {
        return font;
    }

    @Override
    public final void updateLayout2()
    {
        // Resets version to 1 instead of incrementing it.
        version = 1;
    }

    @Override
    public final String getText()
    {
        return text;
    }

    @Override
    public final void setFont( MCFont mCFont)
    {
        // Only the field changes; no view method is called.
        font = mCFont;

        if (view2 != null)
        {
            ITextPuppetObserver textView = (ITextPuppetObserver) view2;
        }
    }

    @Override
    public final Map getMap( boolean forExport)
    {
        Map map = super.getMap(forExport);
        // An empty map from super is returned unchanged, with no text keys.
        if (map.isEmpty())
        {
            return map;
        }
        // The direction is always written as left to right.
        map.put("Direction", MCTextDirection.MCTextDirectionLeftToRight.getValue());
        map.put("HasBorder", hasBorder);
        map.put("Text", text);
        map.put("RTFText", rtfText);
        map.put("BackgroundColor", backgroundColor.getMap(forExport));
        map.put("Version", version);
        map.put("Font", font.getMap(forExport));
        map.put("TextOffset", textOffset);
        map.put("AutoResize", autoResize);
        map.put("TextType", textType.getIntValue());
        map.put("TextEdgeInsets", textEdgeInset.getMap(forExport));
        return map;
    }

    @Override
    public final void setVisible( boolean hasBorder)
    {
        this.hasBorder = hasBorder;
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).onBoldToggled(hasBorder);
        }
    }

    @Override
    public final int getVersion()
    {
        return version;
    }

    @Override
    public final void setEditable2(boolean editable)
    {
        if (view2 != null)
        {
            ((ITextPuppetObserver) view2).setEditable(editable);
        }
    }

    @Override
    public final int getOffset( int x, int y)
    {
        if (view2 != null)
        {
            return ((ITextPuppetObserver) view2).getCursorPosition(x, y);
        }
        // -1 means no view is attached.
        return -1;
    }

    @Override
    public final TextType getTextType()
    {
        return textType;
    }

    @Override
    public final String getPlainText() {
        return rtfText;
    }

    @Override
    public final void setTextType( TextType textType) {
        this.textType = textType;
    }

    @Override
    public final void setBackgroundColor(MCColor backgroundColor) {
        this.backgroundColor = backgroundColor;

        if (view2 != null)
        {
            ITextPuppetObserver textView = (ITextPuppetObserver) view2;
            // The background color reaches the view through setTextColor.
            textView.setTextColor(backgroundColor);
        }
    }

    @Override
    public final boolean isMultiline() {
        return this.autoResize;
    }

    @Override
    public final void setSize( MCSize incrementalSize)
    {
        // super.setSize notifies the view first. The text range is recorded only when a slide
        // listener is set, and the cast assumes trackManager implements ITextTrackManager.
        super.setSize(incrementalSize);

        IOnGraphicPuppet2SlideListener listener = mSlideListener;

        if (null != listener)
        {
            ITextTrackManager textTrackManager = (ITextTrackManager) trackManager;

            textTrackManager.setTextRange(listener.getSlideId(), mSlideListener.getParentSlideId());
        }
    }

    @Override
    public final TextEdgeInset getEdgeInset() {
        return this.textEdgeInset;
    }

    @Override
    public final boolean isEmpty()
    {
        // Null text always counts as empty. Otherwise the view's isTextEditable decides when a
        // view is attached, and the puppet counts as empty when no view is attached.
        boolean isEmptyText = true;
        if (this.text != null)
        {
            if (view2 != null)
            {
                isEmptyText = ((ITextPuppetObserver) view2).isTextEditable();
            }
            // recorded text changes mean the puppet is not empty
            if (((ITextTrackManager) trackManager).isTextChanged())
            {
                isEmptyText = false;
            }
        }
        return isEmptyText;
    }

    @Override
    public final void setSelectable2(boolean selectable) {
        this.autoResize = selectable;

        if (view2 != null)
        {
            ITextPuppetObserver textView = (ITextPuppetObserver) view2;
            textView.onItalicToggled(selectable);
        }
    }

    @Override
    public final MCFont getFontAt(int src, int dst)
    {
        // Null when no view is attached.
        return view2 != null ? ((ITextPuppetObserver) view2).getFontAt(src, dst) : null;
    }

    @Override
    public final MCFont getDefaultFont()
    {
        return view2 != null ? ((ITextPuppetObserver) view2).getFont() : null;
    }

    @Override
    public final void setVisibilityState(Visibility newState) {
        // Only on a change from Invisible to Visible with a view attached, the view is given
        // rtfText before super updates the state.
        if (view2 != null && newState == Visibility.Visible && mVisibility == Visibility.Invisible)
        {
            ((ITextPuppetObserver) view2).onTextReplaced(rtfText);
        }
        super.setVisibilityState(newState);
    }
}
