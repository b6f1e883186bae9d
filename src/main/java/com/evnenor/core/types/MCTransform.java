/*
 * Holds a 2D transform split into six components (X and Y translation, X and Y scale, rotation and
 * X skew) and converts it from an MCAffineTransform matrix or a loosely typed map, and back out to
 * a map. The map constructor and getMap use the same six key constants, so a map written by getMap
 * can be read back by the map constructor. Every field starts at the identity transform (zero
 * translation, rotation and skew, scale of one), so any input that is absent or fails to parse
 * keeps that neutral value.
 */
package com.evnenor.core.types;

import androidx.annotation.NonNull;

import com.evnenor.core.MCObject;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.utility.MatrixHelperKt;
import com.evnenor.utility.MatrixUtility;

import java.util.HashMap;
import java.util.Map;

public class MCTransform extends MCObject
{
    public static final String JSON_KEY_X_TRANSLATION   =  "XTranslation";
    public static final String JSON_KEY_Y_TRANSLATION   =  "YTranslation";
    public static final String JSON_KEY_ROTATION        =  "Rotation";
    public static final String JSON_KEY_SCALE_X         =  "ScaleX";
    public static final String JSON_KEY_SCALE_Y         =  "ScaleY";
    public static final String JSON_KEY_SKEWX           =  "SkewX";

    public float mXTranslation = 0.f;
    public float mYTranslation = 0.f;

    /**
     * Scale defaults to 1 rather than 0, so a transform with no scale given leaves size unchanged.
     */
    public float mScaleX = 1.f;
    public float mScaleY = 1.f;

    /**
     * On the affine-matrix path this is filled from getRotationDegrees, so there it is in degrees.
     */
    public float mRotation  =  0.f;
    public float mSkewX     =  0.f;

    public MCTransform() {
    }

    public MCTransform(final float mXTranslation,
                       final float mYTranslation,
                       final float mScaleX,
                       final float mScaleY,
                       final float mRotation,
                       final float mSkewX) {
        this.mXTranslation = mXTranslation;
        this.mYTranslation = mYTranslation;
        this.mScaleX =  mScaleX;
        this.mScaleY =  mScaleY;
        this.mRotation = mRotation;
        this.mSkewX =    mSkewX;
    }

    public MCTransform(final MCAffineTransform transform) {

        // A null matrix leaves all six fields at their identity defaults.
        if (transform == null) {
            return;
        }

        // Converts once, then reads every component from this same matrix: X translation through
        // MatrixUtility, the rest through the helper functions on the underlying matrix data.
        final EE4AMatrix matrix = MatrixUtility.toMatrix(transform);
        this.mXTranslation =    MatrixUtility.getTranslationX(matrix);
        this.mYTranslation =    MatrixHelperKt.getTranslateY(matrix.getMatrix());
        this.mScaleX =          MatrixHelperKt.getScaleX(matrix.getMatrix());
        this.mScaleY =          MatrixHelperKt.getScaleY(matrix.getMatrix());
        this.mRotation =        MatrixHelperKt.getRotationDegrees(matrix.getMatrix());
        this.mSkewX =           MatrixHelperKt.getSkewX(matrix.getMatrix());
    }

    /**
     * Each key is parsed in its own try block via toString then Float.valueOf, so one bad entry
     * does not stop the others. A missing key or a null map fails on the call, is swallowed, and
     * keeps the default. Example: {"ScaleX": "2"} gives mScaleX 2 with every other field at
     * identity.
     */
    public MCTransform(final Map<Object, Object> map) {

        try {
            this.mXTranslation =  Float.valueOf(map.get(JSON_KEY_X_TRANSLATION).toString());
        } catch (final Exception e) {

        }

        try {
            this.mYTranslation =  Float.valueOf(map.get(JSON_KEY_Y_TRANSLATION).toString());
        } catch (final Exception e) {

        }

        try {
            this.mRotation =  Float.valueOf(map.get(JSON_KEY_ROTATION).toString());
        } catch (final Exception e) {

        }

        try {
            this.mScaleX =  Float.valueOf(map.get(JSON_KEY_SCALE_X).toString());
        } catch (final Exception e) {

        }

        try {
            this.mScaleY =  Float.valueOf(map.get(JSON_KEY_SCALE_Y).toString());
        } catch (final Exception e) {

        }

        try {
            this.mSkewX =  Float.valueOf(map.get(JSON_KEY_SKEWX).toString());
        } catch (final Exception e) {

        }
    }

    @Override
    @NonNull
    public String toString() {
        return "MCTransform: mXTranslation: " + mXTranslation + ", mYTranslation: " + mYTranslation +
                ", mScaleX: " + mScaleX + ", mScaleY: " + mScaleY + ", mRotation: " + mRotation + " mSkewX: " + mSkewX;
    }

    @NonNull
    @Override
    public Map<Object, Object> getMap(final boolean flatten) {
        // The flatten flag is not used; values go in as boxed Floats under the same keys the map
        // constructor reads.
        final Map<Object, Object> map = new HashMap<>();

        map.put(JSON_KEY_X_TRANSLATION, this.mXTranslation);
        map.put(JSON_KEY_Y_TRANSLATION, this.mYTranslation);
        map.put(JSON_KEY_ROTATION, this.mRotation);
        map.put(JSON_KEY_SCALE_X, this.mScaleX);
        map.put(JSON_KEY_SCALE_Y, this.mScaleY);
        map.put(JSON_KEY_SKEWX, this.mSkewX);

        return map;
    }
}
