/*
 * Graphic puppet that holds a math equation as JSON text, plus its text color, cursor color and
 * the device decimal separator. The text and text-color setters store the value and push it to the
 * attached view as an IEquationPuppetObserver, and getMap adds all these fields for saving.
 * Activation and deactivation toggle focus, edit mode and the slide listener. setSize keeps the
 * text track manager's range in step with the slide.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.puppets.interfaces.ITextRecordablePuppet;
import com.evnenor.core.puppets.observers.IEquationPuppetObserver;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCSize;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
 * Logical class for puppet handling Math Equations.
 */
class EquationPuppet extends NewGraphicPuppet<IEquationPuppetObserver, ITextTrackManager>
        implements IEquationPuppet, ITextRecordablePuppet {
    /**
     * Content of inputted math equation in the puppet.
     */
    public String text = "{\"eq\":[{\"eq_t\":\"c\"}],\"ver\":\"1\"}\n";

    /**
     * Foreground color of the puppet.
     */
    public MCColor color;

    /**
     * Cursor color of the puppet.
     */
    public MCColor cursorColor;

    /**
     * Indication which decimal separator is set at current device.
     */
    public String decimalSeparator;

    /**
     * Equation Puppet default constructor. Set everything to the defaults.
     */
    public EquationPuppet() {
        super();

        setType("MCEquationPuppet");
        this.mLoaded = true;

        // Text and cursor colors start from the same value 0xFF000000 but as separate MCColor
        // instances.
        color = new MCColor(0xFF000000);
        cursorColor = new MCColor(0xFF000000);

        // Uses the default locale's number format. When that is not a DecimalFormat, the separator
        // stays null and getMap writes null for DecimalSeparator.
        NumberFormat numberFormat = NumberFormat.getInstance();

        if (numberFormat instanceof DecimalFormat) {
            decimalSeparator = String.valueOf(((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator());
        }
    }

    @Override
    public final void setText(String text) {
        // Stores the text, then notifies the view via onTextInput; with no view attached only the
        // field changes.
        this.text = text;

        if(view2 != null) {
            ((IEquationPuppetObserver)view2).onTextInput(text);
        }
    }

    @Override
    public final void setTextColor(MCColor textColor) {
        this.color = textColor;

        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onColorChanged(textColor);
        }
    }

    @Override
    public final void setCursorColor(MCColor cursorColor) {
        // Unlike the text color, a cursor color change is not pushed to the view.
        this.cursorColor = cursorColor;
    }

    @Override
    public final void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    @Override
    public final String getDecimalSeparator() {
        return this.decimalSeparator;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final MCColor getTextColor() {
        return this.color;
    }

    @Override
    public final MCColor getCursorColor() {
        return this.cursorColor;
    }

    @Override
    public final Class getPuppetInterface() {
        return IEquationPuppet.class;
    }

    @Override
    public final void setSize(MCSize aSize) {
        super.setSize(aSize);

        // After the base resize, passes the slide and parent slide ids to the track manager's
        // setTextRange, which is skipped when no slide listener is set. The track manager must be
        // an ITextTrackManager.
        if (mSlideListener != null) {
            ((ITextTrackManager)(trackManager)).setTextRange(mSlideListener.getSlideId(), mSlideListener.getParentSlideId());
        }
    }

    @Override
    public final Map getMap(boolean isDirty) {
        Map map = super.getMap(isDirty);
        // An empty map from the superclass is returned as is. Otherwise color and cursorColor must
        // be non-null, since getMap is called on both.
        if (map.isEmpty()) {
            return map;
        }

        map.put("EquationColor", color.getMap(isDirty));
        map.put("EquationCursorColor", cursorColor.getMap(isDirty));
        map.put("DecimalSeparator", decimalSeparator);
        map.put("Equation", text);

        return map;
    }

    @Override
    public final void onActivate() {
        // Reports focus false and edit mode false to the view, then calls onDetached, and sends
        // onEquationTapped last. mSlideListener is used without a null check, so it must be set
        // before activation.
        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onFocusChanged(false);
        }
        setSelectedState(false);
        mSlideListener.onDetached();

        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onEquationTapped();
        }
    }

    @Override
    public final void onDeactivate() {
        // Mirrors onActivate, passing true for focus and edit mode and calling onTransformChanged
        // instead of onDetached. The slide listener must likewise be set.
        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onFocusChanged(true);
        }
        setSelectedState(true);
        mSlideListener.onTransformChanged();

        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onEquationTapped();
        }
    }

    @Override
    public final void setSelectedState(boolean selected) {
        // Only forwards the flag to the view's edit mode; the puppet keeps no selection state of
        // its own.
        if (view2 != null) {
            ((IEquationPuppetObserver)view2).onEditModeChanged(selected);
        }
    }
}
