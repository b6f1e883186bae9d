/*
 * Maps the three export quality levels to the integer codes 0 to 2 and back, so a quality can be
 * stored or passed as a plain int.
 */
package com.evnenor.core.services.videoexportservice.types;

public enum VideoExportQuality {

    VideoExportQualityLow(0),
    VideoExportQualityMedium(1),
    VideoExportQualityHigh(2);

    private int mValue;

    VideoExportQuality(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    public void setValue(int value)
    {
        mValue = value;
    }

    /**
     * Matches fixed literals, not the stored values, and any code outside 0 to 2, such as -1 or 7,
     * falls back to High instead of failing.
     */
    public static VideoExportQuality fromInt(int val)
    {
        switch(val)
        {
            case 0:
                return VideoExportQualityLow;
            case 1:
                return VideoExportQualityMedium;
            case 2:
                return VideoExportQualityHigh;
            default:
                return VideoExportQualityHigh;
        }
    }
}
