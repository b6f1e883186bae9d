/*
 * Lists the two drawing kinds, pen and pencil, each with the integer code used to store it.
 */
package com.evnenor.core.puppets.drawingpuppet;

import androidx.annotation.Nullable;

public enum DrawingType
{
    Pen(1),
    Pencil(2);

    private int mValue;

    DrawingType(int value)
    {
        this.mValue = value;
    }

    @Nullable
    public static DrawingType fromInt(int i)
    {
        // Any code other than 1 or 2 gives null, so callers must handle an unknown type.
        switch(i)
        {
            case 1 : return Pen;
            case 2 : return Pencil;
        }
        return null;
    }

    public int getValue()
    {
        return this.mValue;
    }
}
