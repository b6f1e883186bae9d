package com.evnenor.utility;

import android.graphics.PointF;
import android.graphics.RectF;

import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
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

    public static EE4AMatrix createMatrix(float dx, float dy, float zoomX, float zoomY, float rotation)
    {
        return buildMatrix(dx, dy, zoomX, zoomY, rotation, 0f, 0f, 0f);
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
            EE4AMatrix tempMatrix = createMatrix(0, 0, scaleFactor, scaleFactor, 0);
            PointF tempCenterPoint = new PointF(size.x / 2f, size.y / 2f);

            mapPoint(tempMatrix, tempCenterPoint);

            // tempCenterPoint now holds the new coordinates of the centerPoint of bitmap, so these coordinates are used to translate the image to target rect(image should be centered on the target rect)
            float dx = -(tempCenterPoint.x - targetRect.centerX());
            float dy = -(tempCenterPoint.y - targetRect.centerY());

            return createMatrix(dx, dy, scaleFactor, scaleFactor, 0);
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
}
