/*
 * Packs fixed base resolutions into an int and back: decode splits the upper bits (width) and the
 * low 16 bits (height) into an MCSize, and fromDecoded maps a size to a constant by pixel area.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.types.MCSize;

public enum GifResolutionByAspectRatio
{
    APPLE_RATIO(1024, 768),
    PANORAMIC_RATIO(1232, 770),
    PANORAMIC_HD_RATIO(1366 , 768);

    private final int mBaseWidth, mBaseHeight;

    GifResolutionByAspectRatio(int baseWidth, int baseHeight)
    {
        mBaseWidth = baseWidth;
        mBaseHeight = baseHeight;
    }

    public static MCSize decode(int data)
    {
        return new MCSize(data >> 16, data & 0xFFFF);
    }

    public int encodeForSerialization(boolean isSlideSize)
    {
        // Shifts bind tighter than |, and with isSlideSize both halves are halved: 1024x768 packs
        // as 1024<<15 | 768>>1, which decode reads back as 512x384.
        return mBaseWidth << (isSlideSize ? 15 : 16) | mBaseHeight >> (isSlideSize ? 1 : 0);
    }

    public static GifResolutionByAspectRatio fromDecoded(MCSize size)
    {
        // Products only.
        int compareSize = (int) (size.mWidth * size.mHeight);

        for(GifResolutionByAspectRatio ar : GifResolutionByAspectRatio.values())
        {
            int baseSize = ar.mBaseWidth * ar.mBaseHeight;

            // The quarter-area test matches those halved sizes, since 512*384*4 equals 1024*768; a
            // size matching no constant returns null.
            if(compareSize == baseSize || (compareSize * 4) == baseSize)
            {
                return ar;
            }
        }

        return null;
    }
}
