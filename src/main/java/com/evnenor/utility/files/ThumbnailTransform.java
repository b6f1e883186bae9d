package com.evnenor.utility.files;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import coil3.size.Size;
import coil3.transform.Transformation;
import kotlin.coroutines.Continuation;

/**
 * Coil and Picasso transformation of thumbnails: rounds the corners of the loaded bitmap with the given radius
 * in pixels. A radius of 0 leaves the bitmap as it is. Subclasses may use padBitmap instead.
 */
public class ThumbnailTransform extends Transformation implements com.squareup.picasso.Transformation {

    private final int cornerRadius;

    public ThumbnailTransform() {
        this(0);
    }

    public ThumbnailTransform(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @NonNull
    @Override
    public String getCacheKey() {
        return getClass().getName() + "-" + cornerRadius;
    }

    @Override
    public Object transform(@NonNull Bitmap input, @NonNull Size size, @NonNull Continuation<? super Bitmap> continuation) {
        return createThumbnail(input, cornerRadius);
    }

    /**
     * Picasso form of the same rounding; the source is recycled when a new bitmap replaces it, as
     * Picasso requires.
     */
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = createThumbnail(source, cornerRadius);
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    /** Picasso's cache key, the same as Coil's. */
    @Override
    public String key() {
        return getCacheKey();
    }

    /**
     * A copy of source with its corners rounded by radius pixels; a radius of half the side gives
     * a circle.
     */
    public Bitmap createThumbnail(Bitmap source, int radius) {
        if (radius <= 0) {
            return source;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }

    /**
     * A copy of source with a transparent border of padding pixels on each side, so the image
     * keeps its size and sits inset in a larger bitmap.
     */
    public Bitmap padBitmap(Bitmap source, int padding) {
        if (padding <= 0) {
            return source;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth() + 2 * padding, source.getHeight() + 2 * padding,
                Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, padding, padding, null);
        return output;
    }
}
