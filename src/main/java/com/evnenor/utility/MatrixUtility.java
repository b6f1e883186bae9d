package com.evnenor.utility;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.types.MCPoint;
import com.evnenor.legacytypes.EE4AMatrix;
import com.evnenor.legacytypes.MCTransform;

public class MatrixUtility
{
    public static MCTransform toMCTransform(EE4AMatrix matrix)
    {
        if(matrix == null)
            return new MCTransform();

        // Each component is read from the wrapped matrix separately; only X skew is kept.
        float dx = MatrixHelperKt.getTranslateX(matrix.getMatrix());
        float dy = MatrixHelperKt.getTranslateY(matrix.getMatrix());
        float zoomX = MatrixHelperKt.getScaleX(matrix.getMatrix());
        float zoomY = MatrixHelperKt.getScaleY(matrix.getMatrix());
        float rotation = MatrixHelperKt.getRotationDegrees(matrix.getMatrix());
        float skewx = MatrixHelperKt.getSkewX(matrix.getMatrix());

        return new MCTransform(dx, dy, zoomX, zoomY, rotation, skewx);
    }

    /**
     * Scale, then rotation, then translation, as a matrix of the model (core) type; see
     * createMatrix with a skew and a pivot.
     */
    public static com.evnenor.core.types.EE4AMatrix createMatrix(float dx, float dy, float zoomX, float zoomY, float rotation)
    {
        return createMatrix(dx, dy, zoomX, zoomY, rotation, 0f, 0f, 0f);
    }

    public static EE4AMatrix buildMatrix(
        float dx, float dy,
        float zoomX, float zoomY,
        float angle,
        float angleOfSkewX,
        float pivotX, float pivotY)
    {
        // create scale matrix
        EE4AMatrix scale = new EE4AMatrix();
        scale.setScale(zoomX, zoomY, pivotX, pivotY);

        // create skew matrix
        EE4AMatrix matrixSkewX = new EE4AMatrix();
        // The skew is taken around the origin, not around the pivot.
        matrixSkewX.setSkew(angleOfSkewX, 0);

        // create rotate matrix
        EE4AMatrix rotate = new EE4AMatrix();
        rotate.setRotateAround(angle, pivotX, pivotY);

        // create translate matrix
        EE4AMatrix translate = new EE4AMatrix();
        translate.setTranslate(dx, dy);

        // Each postConcat applies after the previous one, so points are scaled, skewed, rotated,
        // then translated; reordering changes the result.
        EE4AMatrix result = new EE4AMatrix();
        result.postConcat(scale);
        result.postConcat(matrixSkewX);
        result.postConcat(rotate);
        result.postConcat(translate);
        return result;
    }

    public static EE4AMatrix fitMatrix(PointF size, RectF targetRect, float containerImagesFactor, boolean preserveAspectRatio)
    {
        if (size.x != 0 && size.y != 0)
        {
            // A size of -1 on either axis gives the identity matrix, as does zero below.
            if (size.x == -1 || size.y == -1)
                return new EE4AMatrix();

            float toolSubPixelScaleX = ((targetRect.width() * containerImagesFactor) / size.x);
            float toolSubPixelScaleY = ((targetRect.height() * containerImagesFactor) / size.y);
            float scaleFactor;
            if (preserveAspectRatio) {
                // With aspect ratio preserved the larger scale is used, so the image covers the
                // target. For example, 100x50 into 200x200 gives scales 2 and 4; 4 is used, giving
                // 400x200, centered.
                scaleFactor = Math.max(toolSubPixelScaleX, toolSubPixelScaleY);
            } else {
                scaleFactor = Math.min(toolSubPixelScaleX, toolSubPixelScaleY);
            }

            // Calculate center of the image
            EE4AMatrix tempMatrix = buildMatrix(0, 0, scaleFactor, scaleFactor, 0, 0f, 0f, 0f);
            PointF tempCenterPoint = new PointF(size.x / 2f, size.y / 2f);

            mapPoint(tempMatrix, tempCenterPoint);

            // tempCenterPoint now holds the new coordinates of the centerPoint of bitmap, so these coordinates are used to translate the image to target rect(image should be centered on the target rect)
            float dx = -(tempCenterPoint.x - targetRect.centerX());
            float dy = -(tempCenterPoint.y - targetRect.centerY());

            return buildMatrix(dx, dy, scaleFactor, scaleFactor, 0, 0f, 0f, 0f);
        }
        return new EE4AMatrix();
    }

    public static EE4AMatrix copyMatrix(EE4AMatrix matrix)
    {
        EE4AMatrix dst = new EE4AMatrix();
        if (matrix != null)
            matrix.invert(dst);
        return dst;
    }

    /**
     * The matrix of an affine transform: m11, m12 and m21, m22 are the columns of the linear part,
     * tx, ty the translation, as MCAffineTransform(EE4AMatrix) reads them. A null transform gives
     * the identity.
     */
    public static com.evnenor.core.types.EE4AMatrix toMatrix(MCAffineTransform transform)
    {
        com.evnenor.core.types.EE4AMatrix matrix = new com.evnenor.core.types.EE4AMatrix();
        if (transform != null)
        {
            matrix.setValues(new float[]{
                    transform.getM11(), transform.getM21(), transform.getTx(),
                    transform.getM12(), transform.getM22(), transform.getTy(),
                    0f, 0f, 1f});
        }
        return matrix;
    }

    public static PointF mapPoint(EE4AMatrix matrix, PointF point) {
        return MatrixHelperKt.mapPoint(matrix.getMatrix(), point);
    }

    // The members below work on the model's matrix type, com.evnenor.core.types.EE4AMatrix. A null
    // matrix counts as the identity throughout.

    private static Matrix androidMatrix(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return matrix != null ? matrix.getMatrix() : new Matrix();
    }

    /**
     * Scale and skew around the pivot, then rotation around the pivot, then translation, in that
     * order: the same composition as buildMatrix.
     */
    public static com.evnenor.core.types.EE4AMatrix createMatrix(
        float dx, float dy,
        float zoomX, float zoomY,
        float angle,
        float angleOfSkewX,
        float pivotX, float pivotY)
    {
        Matrix result = new Matrix();
        result.setScale(zoomX, zoomY, pivotX, pivotY);
        result.postSkew(angleOfSkewX, 0f);
        result.postRotate(angle, pivotX, pivotY);
        result.postTranslate(dx, dy);
        return new com.evnenor.core.types.EE4AMatrix(result);
    }

    public static com.evnenor.core.types.EE4AMatrix createMatrix(com.evnenor.core.types.MCTransform transform)
    {
        return compose(transform);
    }

    public static com.evnenor.core.types.EE4AMatrix compose(com.evnenor.core.types.MCTransform transform)
    {
        if (transform == null)
            return new com.evnenor.core.types.EE4AMatrix();
        return createMatrix(transform.mXTranslation, transform.mYTranslation, transform.mScaleX, transform.mScaleY,
                transform.mRotation, transform.mSkewX, 0f, 0f);
    }

    public static com.evnenor.core.types.EE4AMatrix compose(float dx, float dy, float zoomX, float zoomY, float rotation)
    {
        return createMatrix(dx, dy, zoomX, zoomY, rotation);
    }

    public static com.evnenor.core.types.EE4AMatrix composeWithTranslationAndScale(float dx, float dy, float zoomX, float zoomY, float rotation)
    {
        return createMatrix(dx, dy, zoomX, zoomY, rotation);
    }

    public static com.evnenor.core.types.EE4AMatrix GetMatrixFromMCTransform(com.evnenor.core.types.MCTransform transform)
    {
        return compose(transform);
    }

    /**
     * Splits the matrix into translation, scale, rotation and X skew, as toMCTransform does for
     * the legacy matrix; compose builds the matrix back.
     */
    public static com.evnenor.core.types.MCTransform decompose(com.evnenor.core.types.EE4AMatrix matrix)
    {
        Matrix m = androidMatrix(matrix);
        return new com.evnenor.core.types.MCTransform(
                MatrixHelperKt.getTranslateX(m),
                MatrixHelperKt.getTranslateY(m),
                MatrixHelperKt.getScaleX(m),
                MatrixHelperKt.getScaleY(m),
                MatrixHelperKt.getRotationDegrees(m),
                MatrixHelperKt.getSkewX(m));
    }

    public static com.evnenor.core.types.MCTransform toTransform(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return decompose(matrix);
    }

    public static com.evnenor.core.types.MCTransform getTransform(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return decompose(matrix);
    }

    public static com.evnenor.core.types.MCTransform GetMCTransformFromMatrix(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return decompose(matrix);
    }

    /**
     * A new matrix with the inverse; the given matrix is left unchanged. A matrix that can't be
     * inverted gives an unchanged copy.
     */
    public static com.evnenor.core.types.EE4AMatrix invert(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return matrix != null ? matrix.invert() : new com.evnenor.core.types.EE4AMatrix();
    }

    public static com.evnenor.core.types.EE4AMatrix inverse(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return invert(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix inverted(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return invert(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix getInverted(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return invert(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix getInvertedMatrix(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return invert(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix getInverse(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return invert(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix copyMatrix(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return new com.evnenor.core.types.EE4AMatrix(matrix);
    }

    public static float getTranslateX(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return MatrixHelperKt.getTranslateX(androidMatrix(matrix));
    }

    public static float getTranslationX(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return getTranslateX(matrix);
    }

    public static float getScaleX(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return MatrixHelperKt.getScaleX(androidMatrix(matrix));
    }

    /** The rotation in degrees. */
    public static float getRotation(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return MatrixHelperKt.getRotationDegrees(androidMatrix(matrix));
    }

    /** The nine values of the matrix, row by row. */
    public static float[] getMatrixValues(com.evnenor.core.types.EE4AMatrix matrix)
    {
        float[] values = new float[9];
        androidMatrix(matrix).getValues(values);
        return values;
    }

    /** False when a value isn't a finite number or the matrix can't be inverted. */
    public static boolean isValid(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return new MCAffineTransform(matrix).isValid();
    }

    public static Matrix toAndroidMatrix(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return androidMatrix(matrix);
    }

    /** The affine part of the matrix; the inverse of toMatrix. */
    public static MCAffineTransform toAffineTransform(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return new MCAffineTransform(matrix);
    }

    public static MCAffineTransform serialize(com.evnenor.core.types.EE4AMatrix matrix)
    {
        return toAffineTransform(matrix);
    }

    public static com.evnenor.core.types.EE4AMatrix fromAffineTransform(MCAffineTransform transform)
    {
        return toMatrix(transform);
    }

    public static com.evnenor.core.types.EE4AMatrix toEE4AMatrix(MCAffineTransform transform)
    {
        return toMatrix(transform);
    }

    /**
     * The matrix that maps a size onto the target rect, centred in it; see fitMatrix.
     */
    public static com.evnenor.core.types.EE4AMatrix createFitMatrix(PointF size, RectF targetRect, float containerImagesFactor, boolean preserveAspectRatio)
    {
        return new com.evnenor.core.types.EE4AMatrix(fitMatrix(size, targetRect, containerImagesFactor, preserveAspectRatio).getMatrix());
    }

    public static com.evnenor.core.types.EE4AMatrix getFitMatrix(PointF size, RectF targetRect, float containerImagesFactor, boolean preserveAspectRatio)
    {
        return createFitMatrix(size, targetRect, containerImagesFactor, preserveAspectRatio);
    }

    public static PointF mapPoint(com.evnenor.core.types.EE4AMatrix matrix, PointF point)
    {
        return MatrixHelperKt.mapPoint(androidMatrix(matrix), point);
    }

    /** The point first and the matrix second: the same mapping in place. */
    public static PointF mapPoint(PointF point, com.evnenor.core.types.EE4AMatrix matrix)
    {
        return mapPoint(matrix, point);
    }

    /** Maps the model point in place and returns it. */
    public static MCPoint mapPoint(com.evnenor.core.types.EE4AMatrix matrix, MCPoint point)
    {
        float[] pts = {point.mX, point.mY};
        androidMatrix(matrix).mapPoints(pts);
        point.mX = pts[0];
        point.mY = pts[1];
        return point;
    }

    /** Maps the point in place. */
    public static void transformPoint(com.evnenor.core.types.EE4AMatrix matrix, MCPoint point)
    {
        mapPoint(matrix, point);
    }
}
