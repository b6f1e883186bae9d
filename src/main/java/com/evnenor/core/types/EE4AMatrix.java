/*
 * Wraps an Android Matrix and forwards each transform, mapping and setter call to it, adding
 * mapping for the app's MCPoint and MCRect types and an equality check with a tolerance. One
 * Matrix is created per instance and kept for its lifetime, and setters change it in place, so an
 * instance passed around is shared unless it is copied with the copy constructor or set. Pre-calls
 * apply the new step before the existing transform and post-calls apply it after.
 */
package com.evnenor.core.types;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evnenor.utility.MathUtility;

public class EE4AMatrix 
{
	/**
	 * These are indexes into the nine-value array used by getValues and setValues, in row-major
	 * 3x3 order: row 0 is scale X, skew X, translate X (0, 1, 2), row 1 is skew Y, scale Y,
	 * translate Y (3, 4, 5), and row 2 holds the perspective terms (6, 7, 8).
	 */
	public static final int MPERSP_0 = 6;
	public static final int MPERSP_1 = 7;
	public static final int MPERSP_2 = 8;
	public static final int MSCALE_X = 0;
	public static final int MSCALE_Y = 4;
	public static final int MSKEW_X = 1;
	public static final int MSKEW_Y = 3;
	public static final int MTRANS_X = 2;
	public static final int MTRANS_Y = 5;
	private final Matrix mMatrix;
	
	public EE4AMatrix()
	{
		mMatrix = new Matrix();
	}

	public EE4AMatrix(EE4AMatrix source)
	{
		Matrix sourceMatrix = source != null ? source.getMatrix() : null;

		mMatrix = new Matrix(sourceMatrix);
	}

	public EE4AMatrix(Matrix source)
	{
		mMatrix = new Matrix(source);
	}

	/**
	 * Returns the live backing matrix, not a copy, so changes made through it change this object.
	 */
	public Matrix getMatrix()
	{
		return mMatrix;
	}

	/**
	 * Writes this matrix's inverse into other and leaves this one as it is; the result is false
	 * when no inverse exists.
	 */
	public boolean invert(EE4AMatrix other)
	{
		return mMatrix.invert(other.getMatrix());
	}

	public void mapPoint(MCPoint point)
	{
		float[] v = new float[2];
		v[0] = point.mX;
		v[1] = point.mY;
		mMatrix.mapPoints(v);
		point.set(v[0], v[1]);
	}

	public void mapPoint(PointF point)
	{
		float[] v = new float[2];
		v[0] = point.x;
		v[1] = point.y;
		mMatrix.mapPoints(v);
		point.set(v[0], v[1]);
	}

	public void mapPoints(float[] v)
	{
		mMatrix.mapPoints(v);
	}

	public void mapPoints(float[] dst, float[] src)
	{
		mMatrix.mapPoints(dst, src);
	}

	/**
	 * Maps the rect's corners and writes the bounding box back into rect as a top-left point plus
	 * a size; the result is true only when the mapped rect stays axis-aligned, so a 45 degree
	 * rotation gives false.
	 */
	public boolean mapRect(MCRect rect)
	{
		RectF dstRectF = rect.toRectF();
		
		boolean result = mMatrix.mapRect(dstRectF);
		
		rect.mPoint.mX = dstRectF.left;
		rect.mPoint.mY = dstRectF.top;
		rect.mSize.mWidth = dstRectF.width();
		rect.mSize.mHeight = dstRectF.height();
		
		return result;
	}

	public boolean mapRect(RectF rect)
	{
		return mMatrix.mapRect(rect);
	}

	public boolean postConcat(EE4AMatrix other)
	{
		return mMatrix.postConcat(other.getMatrix());
	}
	
	public boolean postConcat(Matrix matrix)
	{
		return mMatrix.postConcat(matrix);
	}

	public void postRotate(float degrees, float px, float py)
	{
		mMatrix.postRotate(degrees, px, py);
	}
	
	public boolean postRotate(float degrees)
	{
		return mMatrix.postRotate(degrees);
	}

	public boolean postScale(float sx, float sy, float px, float py)
	{
		return mMatrix.postScale(sx, sy, px, py);
	}

	public boolean postScale(float sx, float sy)
	{
		return mMatrix.postScale(sx, sy);
	}

	public boolean postSkew(float kx, float ky)
	{
		return mMatrix.postSkew(kx, ky);
	}

	public boolean postTranslate(float dx, float dy)
	{
		return mMatrix.postTranslate(dx, dy);
	}

	public void preConcat(EE4AMatrix other)
	{
		mMatrix.preConcat(other.getMatrix());
	}

	public boolean preRotate(float degrees, float px, float py)
	{
		return mMatrix.preRotate(degrees, px, py);
	}
	
	public boolean preRotate(float degrees)
	{
		return mMatrix.preRotate(degrees);
	}
	
	public boolean preScale(float sx, float sy)
	{
		return mMatrix.preScale(sx, sy);
	}

	/**
	 * With setScale(2, 2) in place, preTranslate(10, 0) moves (1, 0) to (22, 0) because the shift
	 * happens first, while postTranslate(10, 0) would move it to (12, 0).
	 */
	public boolean preTranslate(float dx, float dy)
	{
		return mMatrix.preTranslate(dx, dy);
	}

	public void set(EE4AMatrix other)
	{
		mMatrix.set(other.getMatrix());
	}
	
	public void set(Matrix other)
	{
		mMatrix.set(other);
	}

	public boolean setPolyToPoly(float[] src, int srcIndex, float[] dst, int dstIndex, int pointCount)
	{
		return mMatrix.setPolyToPoly(src, srcIndex, dst, dstIndex, pointCount);
	}

	public void setRotate(float degrees, float px, float py)
	{
		mMatrix.setRotate(degrees, px, py);
	}
	
	public void setRotate(float degrees)
	{
		mMatrix.setRotate(degrees);
	}
	
	public void setScale(float sx, float sy, float px, float py)
	{
		mMatrix.setScale(sx, sy, px, py);
	}

	public void setScale(float sx, float sy)
	{
		mMatrix.setScale(sx, sy);
	}

	public void setSkew(float kx, float ky)
	{
		mMatrix.setSkew(kx, ky);
	}
	public void setTranslate(float dx, float dy)
	{
		mMatrix.setTranslate(dx, dy);
	}

	public void setValues(float[] values)
	{
		mMatrix.setValues(values);
	}

	/**
	 * Inverts a copy in place and wraps it, so this matrix is left untouched.
	 */
	public EE4AMatrix invert()
	{
		Matrix invertedMatrix = new Matrix(this.mMatrix);
		
		invertedMatrix.invert(invertedMatrix);
		
		return new EE4AMatrix(invertedMatrix);
	}

	public boolean isIdentity()
	{
		return mMatrix.isIdentity();
	}

	/**
	 * Any object that is not an EE4AMatrix, null included, is unequal; otherwise the nine values
	 * are compared pair by pair through MathUtility.isCloseTo with a 0.001 tolerance, stopping at
	 * the first pair that differs.
	 */
	@Override
	public boolean equals(Object o) 
	{
		if(!(o instanceof EE4AMatrix))
		{
			return false;
		}
		
		float[] first = new float[9];
		mMatrix.getValues(first);
		
		float[] second = new float[9];
		((EE4AMatrix)o).mMatrix.getValues(second);

		for(int i = 0; i < first.length; i++)
		{
			if(!MathUtility.isCloseTo(
					first[i],
					second[i],
					0.001f)
				)
			{
				return false;
			}
		}
		
		return true;
	}
	
	public void getValues(float[] values)
	{
		mMatrix.getValues(values);
	}
	
	@Override
	public String toString()
	{
		return mMatrix.toString();
	}
}
