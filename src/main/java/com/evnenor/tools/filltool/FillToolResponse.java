/*
 * Holds the outcome of a flood fill: an error code, the filled area's bounding box and its pixel
 * bytes. The fields have no setters. CreateEmpty sets only the error code, leaving the bounds at
 * zero and the bitmap null, while the native floodFillImageWithColor returns fully built
 * instances.
 */
package com.evnenor.tools.filltool;

public class FillToolResponse
{
    public static final int ERROR_CODE_OK = 0;
    public static final int ERROR_CODE_CANCELLED = 1;
    public static final int ERROR_CODE_SLIDE_BACKGROUND_CLICKED = 2;
    public static final int ERROR_CODE_ALREADY_FILLED = 3;
    public static final int ERROR_CODE_OUT_OF_MEMORY = 4;
    /**
     * Text-puppet clicks use code 10, apart from the consecutive codes 0 to 4.
     */
    public static final int ERROR_CODE_TEXT_PUPPET_CLICKED = 10;

    private int mErrorCode;

    private int mMinX;
    private int mMinY;
    private int mMaxX;
    private int mMaxY;

    private byte[] mFilledAreaBitmap;

    /**
     * Used for outcomes decided in Java before any native fill, such as a background or
     * text-puppet click.
     */
    public static FillToolResponse CreateEmpty(int errorCode)
    {
        FillToolResponse response = new FillToolResponse();
        response.mErrorCode = errorCode;
        return response;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getMinX()
    {
        return mMinX;
    }

    public int getMinY()
    {
        return mMinY;
    }

    public int getMaxX()
    {
        return mMaxX;
    }

    public int getMaxY()
    {
        return mMaxY;
    }

    public byte[] getFilledAreaBitmap()
    {
        return mFilledAreaBitmap;
    }
}
