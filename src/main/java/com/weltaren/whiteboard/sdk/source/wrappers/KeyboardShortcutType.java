/*
 * Models the keyboard shortcut kinds as a fixed set of singleton instances, each holding a name
 * and an int that matches the native enum. Only Unknown takes its number from native code, and
 * each later constant takes the next number from the static counter swigNext. swigToEnum and the
 * int form of KeyboardShortcutTypeMake turn native ints back into instances, while the String form
 * looks instances up by name. KeyboardShortcut.getType decodes its native value through
 * swigToEnum.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumValueThrower;
import unnamed.IllegalArgumentThrower5;

public final class KeyboardShortcutType {
    /**
     * The two-argument constructor sets swigNext to the native value plus one, so every following
     * constant is numbered from here. With native value v, SelectAll gets v+1, Copy v+5 and
     * FillDrawing v+39.
     */
    public final static KeyboardShortcutType Unknown = new KeyboardShortcutType("Unknown", Bindings_KeyboardJNI.KeyboardShortcutType_Unknown_get());
    /**
     * Numbered by the one-argument constructor, which reads swigNext and then increments it.
     */
    public final static KeyboardShortcutType SelectAll = new KeyboardShortcutType("SelectAll");
    public final static KeyboardShortcutType SelectAllIncludingBackground = new KeyboardShortcutType("SelectAllIncludingBackground");
    public final static KeyboardShortcutType DeselectAll = new KeyboardShortcutType("DeselectAll");
    public final static KeyboardShortcutType ActivateObject = new KeyboardShortcutType("ActivateObject");
    public final static KeyboardShortcutType Copy = new KeyboardShortcutType("Copy");
    public final static KeyboardShortcutType Paste = new KeyboardShortcutType("Paste");
    public final static KeyboardShortcutType Duplicate = new KeyboardShortcutType("Duplicate");
    public final static KeyboardShortcutType DragACopy = new KeyboardShortcutType("DragACopy");
    public final static KeyboardShortcutType Delete = new KeyboardShortcutType("Delete");
    public final static KeyboardShortcutType Group = new KeyboardShortcutType("Group");
    public final static KeyboardShortcutType Ungroup = new KeyboardShortcutType("Ungroup");
    public final static KeyboardShortcutType ToggleLock = new KeyboardShortcutType("ToggleLock");
    public final static KeyboardShortcutType SetLink = new KeyboardShortcutType("SetLink");
    public final static KeyboardShortcutType RotateStraighten = new KeyboardShortcutType("RotateStraighten");
    public final static KeyboardShortcutType RotateLeft = new KeyboardShortcutType("RotateLeft");
    public final static KeyboardShortcutType RotateRight = new KeyboardShortcutType("RotateRight");
    public final static KeyboardShortcutType ArrangeBringToFront = new KeyboardShortcutType("ArrangeBringToFront");
    public final static KeyboardShortcutType ArrangeBringForward = new KeyboardShortcutType("ArrangeBringForward");
    public final static KeyboardShortcutType ArrangeBringBackward = new KeyboardShortcutType("ArrangeBringBackward");
    public final static KeyboardShortcutType ArrangeBringToBack = new KeyboardShortcutType("ArrangeBringToBack");
    public final static KeyboardShortcutType AlignLeft = new KeyboardShortcutType("AlignLeft");
    public final static KeyboardShortcutType AlignHorizontalCenter = new KeyboardShortcutType("AlignHorizontalCenter");
    public final static KeyboardShortcutType AlignRight = new KeyboardShortcutType("AlignRight");
    public final static KeyboardShortcutType AlignTop = new KeyboardShortcutType("AlignTop");
    public final static KeyboardShortcutType AlignVerticalCenter = new KeyboardShortcutType("AlignVerticalCenter");
    public final static KeyboardShortcutType AlignBottom = new KeyboardShortcutType("AlignBottom");
    public final static KeyboardShortcutType ZoomReset = new KeyboardShortcutType("ZoomReset");
    public final static KeyboardShortcutType ZoomIn = new KeyboardShortcutType("ZoomIn");
    public final static KeyboardShortcutType ZoomInOnePercent = new KeyboardShortcutType("ZoomInOnePercent");
    public final static KeyboardShortcutType ZoomOut = new KeyboardShortcutType("ZoomOut");
    public final static KeyboardShortcutType ZoomOutOnePercent = new KeyboardShortcutType("ZoomOutOnePercent");
    public final static KeyboardShortcutType ZoomToFitContent = new KeyboardShortcutType("ZoomToFitContent");
    public final static KeyboardShortcutType IncreaseOpacity = new KeyboardShortcutType("IncreaseOpacity");
    public final static KeyboardShortcutType IncreaseOpacityOnePercent = new KeyboardShortcutType("IncreaseOpacityOnePercent");
    public final static KeyboardShortcutType DecreaseOpacity = new KeyboardShortcutType("DecreaseOpacity");
    public final static KeyboardShortcutType DecreaseOpacityOnePercent = new KeyboardShortcutType("DecreaseOpacityOnePercent");
    public final static KeyboardShortcutType ResetOpacity = new KeyboardShortcutType("ResetOpacity");
    public final static KeyboardShortcutType FinishDrawing = new KeyboardShortcutType("FinishDrawing");
    public final static KeyboardShortcutType FillDrawing = new KeyboardShortcutType("FillDrawing");

    public final int swigValue() {
        return swigValue;
    }

    public final int toInteger() {
        return swigValue();
    }

    @Override
    public String toString() {
        return swigName;
    }

    public static KeyboardShortcutType KeyboardShortcutTypeMake(int index) {
        return swigToEnum(index);
    }

    /**
     * A case-sensitive linear search by name: "Copy" finds Copy but "copy" does not, and a null
     * name matches nothing because equals(null) is false. With no match the failure goes to
     * EnumValueThrower, and null is returned only if that call returns.
     */
    public static KeyboardShortcutType KeyboardShortcutTypeMake(String name) {
        int i;
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigName.equals(name))
                return swigValues[i];
        }
        EnumValueThrower.throwIllegalArgument("No enum ", KeyboardShortcutType.class, " with value ", name);
        return null;
    }

    /**
     * First tries the array slot at index swigValue, which holds the right instance whenever
     * values equal positions. Here that happens only when the native value of Unknown is 0, and
     * then 5 gives Copy. If Unknown were 1, the value 6 would hit Paste (value 7) at slot 6, fail
     * the check, and be found as Copy at slot 5 by the loop. Values matching no instance go to
     * IllegalArgumentThrower5.
     */
    public static KeyboardShortcutType swigToEnum(int swigValue) {
        int i;
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        }
        IllegalArgumentThrower5.throwIllegalArgument("No enum ", KeyboardShortcutType.class, " with value ", swigValue);
        return null;
    }

    /**
     * Reads the counter before incrementing it, so constants declared in a row get consecutive
     * values.
     */
    private KeyboardShortcutType(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private KeyboardShortcutType(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    /**
     * Copies the value of another constant, making an alias, and numbers the next counter-based
     * constant after it.
     */
    private KeyboardShortcutType(String swigName, KeyboardShortcutType swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants because static initializers run in source order, so an earlier
     * placement would fill every slot with null. The order must match the numbering order for the
     * index fast path in swigToEnum to hit.
     */
    private static KeyboardShortcutType[] swigValues = { Unknown, SelectAll, SelectAllIncludingBackground, DeselectAll, ActivateObject, Copy, Paste, Duplicate, DragACopy, Delete, Group, Ungroup, ToggleLock, SetLink, RotateStraighten, RotateLeft, RotateRight, ArrangeBringToFront, ArrangeBringForward, ArrangeBringBackward, ArrangeBringToBack, AlignLeft, AlignHorizontalCenter, AlignRight, AlignTop, AlignVerticalCenter, AlignBottom, ZoomReset, ZoomIn, ZoomInOnePercent, ZoomOut, ZoomOutOnePercent, ZoomToFitContent, IncreaseOpacity, IncreaseOpacityOnePercent, DecreaseOpacity, DecreaseOpacityOnePercent, ResetOpacity, FinishDrawing, FillDrawing };
    /**
     * The = 0 runs only after every constant above has been built, so it does not disturb their
     * numbering. Before Unknown runs, the counter holds the default 0.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;
}
