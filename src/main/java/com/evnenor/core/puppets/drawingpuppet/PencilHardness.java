/*
 * Lists four pencil hardness grades with integer codes and turns each grade into a drawing force.
 * A static table gives each grade a raw force from 0 to 1, and getForce rescales it to the range
 * -1 to 1. fromInt reads a stored code back into a grade.
 */
package com.evnenor.core.puppets.drawingpuppet;

import androidx.annotation.NonNull;

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingPoint;

import java.util.HashMap;
import java.util.Map;

public enum PencilHardness
{
    PencilHardnessH7(0),
    PencilHardnessHB(1),
    PencilHardnessB2(2),
    PencilHardnessB6(3);

    private static Map<PencilHardness, Float> HARDNESS_FORCE;
    static
    {
        HARDNESS_FORCE = new HashMap<>();
        HARDNESS_FORCE.put(PencilHardnessH7, 0f);
        HARDNESS_FORCE.put(PencilHardnessHB, 0.25f);
        HARDNESS_FORCE.put(PencilHardnessB2, 0.5f);
        HARDNESS_FORCE.put(PencilHardnessB6, 1f);
    }

    private final int mValue;

    PencilHardness(final int value)
    {
        mValue = value;
    }

    @NonNull
    public static PencilHardness fromInt(int i)
    {
        switch (i)
        {
            case 0: return PencilHardnessH7;
            case 1: return PencilHardnessHB;
            case 2: return PencilHardnessB2;
            case 3: return PencilHardnessB6;
            // Unknown codes fall back to B2 rather than null, so fromInt never returns null.
            default: return PencilHardnessB2;
        }
    }

    /**
     * Maps the hardness to a force between -1 and 1, or the default force if none is set.
     */
    public float getForce()
    {
        Float force = HARDNESS_FORCE.get(this);
        // Rescales 0..1 to -1..1: H7 gives (0 - 0.5) * 2 = -1, HB gives -0.5, B2 gives 0 and B6
        // gives 1. All four grades have a table entry, so the default-force branch is not reached
        // for them.
        return force != null ? ((force - 0.5f) * 2f) : (float) EEDrawingPoint.DefaultForce();
    }

    public int getValue()
    {
        return mValue;
    }
}
