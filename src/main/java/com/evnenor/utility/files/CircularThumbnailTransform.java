package com.evnenor.utility.files;

import android.graphics.Bitmap;

import com.evnenor.utility.BitmapUtility;
import com.squareup.picasso.Transformation;

public class CircularThumbnailTransform implements Transformation {
    /**
     * Recycles the source only when a new bitmap was returned, so returning the same instance
     * stays valid.
     */
    @Override
    public final Bitmap transform(Bitmap source) {
        Bitmap circularBitmap = BitmapUtility.getCircularBitmap(source);
        if (circularBitmap != source) {
            source.recycle();
        }
        return circularBitmap;
    }

    /** Picasso's cache key of this transformation; every instance crops the same way. */
    @Override
    public String key() {
        return "CircularThumbnailTransform";
    }
}
