/*
 * Wraps one android.graphics.Matrix and forwards each call to it, returning its success flags
 * unchanged. getMatrix and the public field expose that same instance, so edits made through them
 * change this wrapper. equals compares the nine values within a tolerance.
 */
package com.evnenor.legacytypes;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evnenor.utility.MathUtility;

public class EE4AMatrix
{
  public final Matrix matrix;

  public EE4AMatrix() {
    this.matrix = new Matrix();
  }

  public EE4AMatrix(EE4AMatrix other) {
    // A null source is handed to Matrix's copy constructor instead of being dereferenced.
    Matrix otherMatrix = other != null ? other.getMatrix() : null;
    this.matrix = new Matrix(otherMatrix);
  }

  public Matrix getMatrix() { return matrix; }

  public boolean invert(EE4AMatrix other) {
    // Writes this matrix's inverse into other and returns false, leaving other untouched, when
    // this matrix is singular.
    return matrix.invert(other.getMatrix());
  }

  public void mapPoint(PointF point) {
    // Matrix maps only float arrays, so the point is packed into a two-element array and written
    // back in place.
    float[] pts = { point.x, point.y };
    matrix.mapPoints(pts);
    point.set(pts[0], pts[1]);
  }

  public void mapPoints(float[] pts1, float[] pts2) {
    // The platform treats the first array as the destination, so pts1 receives the mapped points
    // of pts2.
    matrix.mapPoints(pts1, pts2);
  }

  public boolean mapRect(RectF ee4aDest) {
    return matrix.mapRect(ee4aDest);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EE4AMatrix)) { return false; }
    float[] vectorA = new float[9];
    matrix.getValues(vectorA);
    float[] vectorB = new float[9];
    ((EE4AMatrix)obj).matrix.getValues(vectorB);
    for (int i = 0; i < 9; i++)
    {
      // Values closer than EPSILON count as equal, so rounding noise from concatenation does not
      // break equality.
      if (!MathUtility.isCloseTo(vectorA[i], vectorB[i], MathUtility.EPSILON)) { return false; }
    }
    return true;
  }

  public boolean postConcat(EE4AMatrix ee4aPrev) {
    // The argument's transform applies after this one's; preConcat applies it before.
    return matrix.postConcat(ee4aPrev.getMatrix());
  }

  public void postRotateAround(float degrees, float px, float py)
  {
    matrix.postRotate(degrees, px, py);
  }

  public boolean postRotate(float degrees) {
    return matrix.postRotate(degrees);
  }

  public boolean postTranslate(float dx, float dy) {
    return matrix.postTranslate(dx, dy);
  }

  public void preConcat(EE4AMatrix ee4aMatrix) {
    matrix.preConcat(ee4aMatrix.getMatrix());
  }

  public void set(EE4AMatrix ee4aMatrix) {
    matrix.set(ee4aMatrix.getMatrix());
  }

  public boolean setPolyToPoly(float[] src, int srcIndex, float[] dst, int dstIndex, int pointCount) {
    return matrix.setPolyToPoly(src, srcIndex, dst, dstIndex, pointCount);
  }

  public void setRotateAround(float degrees, float px, float py)
  {
    matrix.setRotate(degrees, px, py);
  }

  public void setScale(float sx, float sy, float px, float py) {
    matrix.setScale(sx, sy, px, py);
  }

  public void setSkew(float kx, float ky) {
    matrix.setSkew(kx, ky);
  }

  public void setTranslate(float dx, float dy) {
    matrix.setTranslate(dx, dy);
  }

  @Override
  public String toString() {
    return matrix.toString();
  }

}
