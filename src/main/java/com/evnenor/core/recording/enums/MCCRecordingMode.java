/*
 * Recording modes that map to and from integers, each tied to a drawable state attribute so a view
 * can reflect the mode.
 */
package com.evnenor.core.recording.enums;

import com.evnenor.evnenor.R;
import com.evnenor.gui.IDrawableState;
import com.evnenor.utility.EnumValueHelper;

public enum MCCRecordingMode implements EnumValueHelper.IEnum<Integer> , IDrawableState {
    Overwrite(R.attr.state_overwrite),
    Mix(R.attr.state_mix),
    Insert(R.attr.state_insert),
    Invalid;

    private static final EnumValueHelper<Integer, MCCRecordingMode> mHelper = new EnumValueHelper<>(values());

    private int mAssociatedDrawableStateId;

    MCCRecordingMode(int mAssociatedDrawableStateId){
        this.mAssociatedDrawableStateId = mAssociatedDrawableStateId;
    }

    MCCRecordingMode(){
        // Invalid is declared without an attribute, so it gets -1 as its state id.
        this(-1);
    }

    @Override
    public Integer getValue() {
        // The integer value is the ordinal, so reordering or inserting constants changes the
        // values FromInteger maps back.
        return this.ordinal();
    }

    public static MCCRecordingMode FromInteger(int value) {
        return mHelper.fromValue(value);
    }

    @Override
    public int getStateId() {
        return mAssociatedDrawableStateId;
    }
}
