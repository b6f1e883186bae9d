/*
 * Maps project aspect ratios to the stored integers 0 through 3, with Other as 0 and DeviceRatio
 * as 3. FromInteger reverses getValue and returns null for any integer outside that range.
 */
package com.evnenor.core.mcie2.types;

public enum ProjectRatioType {
    ProjectRatioOther(0),
    ProjectRatio4x3(1),
    ProjectRatio16x9(2),
    ProjectRatioDeviceRatio(3);

    private final int mValue;
    ProjectRatioType(int value) {
        mValue = value;
    }

    ProjectRatioType(ProjectRatioType type) {
        mValue = type.mValue;
    }

    public static ProjectRatioType FromInteger(int i) {
        switch(i)
        {
            case 0:
                return ProjectRatioOther;
            case 1:
                return ProjectRatio4x3;
            case 2:
                return ProjectRatio16x9;
            case 3:
                return ProjectRatioDeviceRatio;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
