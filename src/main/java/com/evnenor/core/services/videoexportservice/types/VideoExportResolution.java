/*
 * Pairs each export resolution choice (four device-specific slots and six fixed sizes) with an
 * integer code from 0 to 9, so it can travel as a plain int and be rebuilt with fromInt.
 */
package com.evnenor.core.services.videoexportservice.types;

public enum VideoExportResolution {

    /**
     * Codes 0 to 3 are the device-specific slots; this enum gives them no pixel sizes.
     */
    VideoExportDeviceSpecificResolution1(0),
    VideoExportDeviceSpecificResolution2(1),
    VideoExportDeviceSpecificResolution3(2),
    VideoExportDeviceSpecificResolution4(3),
    VideoExportResolution320x240(4),
    VideoExportResolution640x480(5),
    VideoExportResolution1024x768(6),
    VideoExportResolution1440x1080(7),
    VideoExportResolution1920x1080(8),
    VideoExportResolution2048x1536(9);

    private int mValue;

    VideoExportResolution(int value)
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
     * Each case returns the constant built with the same code, and an unknown code, for example 10
     * or -1, yields 1024x768 rather than an exception.
     */
    public static VideoExportResolution fromInt(int val)
    {
        switch(val)
        {
            case 0:
                return VideoExportDeviceSpecificResolution1;
            case 1:
                return VideoExportDeviceSpecificResolution2;
            case 2:
                return VideoExportDeviceSpecificResolution3;
            case 3:
                return VideoExportDeviceSpecificResolution4;
            case 4:
                return VideoExportResolution320x240;
            case 5:
                return VideoExportResolution640x480;
            case 6:
                return VideoExportResolution1024x768;
            case 7:
                return VideoExportResolution1440x1080;
            case 8:
                return VideoExportResolution1920x1080;
            case 9:
                return VideoExportResolution2048x1536;
            default:
                return VideoExportResolution1024x768;
        }
    }
}
