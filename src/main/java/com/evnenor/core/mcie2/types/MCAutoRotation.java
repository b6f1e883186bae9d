/*
 * Spins an object continuously around an anchor point at a set velocity, and loads or saves that
 * anchor and velocity as a map. The anchor is kept both as given (mAnchorPoint) and mapped into
 * the object's local space through the inverse of its matrix. Each frame maps it back through the
 * object's current matrix, so the pivot follows the object as it moves. A repeating linear
 * ValueAnimator sweeps 360 degrees in the sign of the velocity, and each update passes only the
 * change since the previous update to rotateBy. A rotation object must be set before setAnchor,
 * initWithAnchor at zero velocity, or a nonzero setVelocity, since those read its matrix without a
 * null check.
 */
package com.evnenor.core.mcie2.types;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import com.evnenor.core.types.EE4AMatrix;

import com.evnenor.utility.MathUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

import MapValueLookup.WorkspaceManager;

public class MCAutoRotation implements IMapObject
{
	/**
	 * Seconds per frame at 60 frames per second; only getDurationFromVelocity reads it.
	 */
	private static final float FRAME_TIME = 1 / 60.f;

	private static final float FULL_SPIN_DEGREES = 360f;

	public static final String JSON_KEY_ANCHOR_POINT = "AnchorPoint";

	public static final String JSON_KEY_VELOCITY = "Velocity";

	private MCPoint mAnchorPoint = new MCPoint();

	/**
	 * Anchor in the object's local coordinates; it stays (0, 0) until setAnchor runs, and
	 * resumeIfPresent treats that value as never set.
	 */
	private final PointF mAnchorPointLocal = new PointF();

	private IAutorotateObject mRotationObject = null;

	private IAutoRotateCallback mCallback = null;

	private float mVelocity;

	/**
	 * Null whenever no spin is running; rotate uses this to choose between building a new animator
	 * and only retiming the running one.
	 */
	private ValueAnimator mRotation = null;

	/**
	 * Set by applyVelocity so that the next update records the animated value without rotating the
	 * object.
	 */
	private boolean mSkipFrame = false;

	public MCAutoRotation(Map<Object, Object> map)
	{
		if (map != null)
		{
			try
			{
				// Any failure here, including a missing key, keeps the default MCPoint.
				Map anchorPointMap = (Map) map.get(JSON_KEY_ANCHOR_POINT);
				mAnchorPoint = new MCPoint(anchorPointMap);
			}
			catch (Exception e)
			{
			}

			try
			{
				// A missing key makes toString throw, so velocity falls back to 0.
				mVelocity = Float.valueOf(map.get(JSON_KEY_VELOCITY).toString());
			}
			catch (Exception e)
			{
				mVelocity = 0.f;
			}
		}
	}

	public MCAutoRotation(Value value)
	{
		if (value != null && value.isMapValue())
		{
			Map<Value, Value> map = value.asMapValue().map();

			Value anchorPointValue = WorkspaceManager.get(JSON_KEY_ANCHOR_POINT, map);
			mAnchorPoint = new MCPoint(anchorPointValue);

			Value velocity = WorkspaceManager.get(JSON_KEY_VELOCITY, map);
			mVelocity = velocity != null ? velocity.asNumberValue().toFloat() : 0.0f;
		}
	}

	public MCAutoRotation(MCAutoRotation rotation)
	{
		// Copies only the velocity; the new instance gets a default anchor and no rotation object.
		mVelocity = rotation.mVelocity;
	}

	public MCAutoRotation(IAutorotateObject rotationObject)
	{
		mRotationObject = rotationObject;
	}

	public PointF getAnchor()
	{
		PointF anchor = new PointF();
		if (mRotationObject != null)
		{
			// Without a rotation object the anchor is (0, 0).
			anchor = transformLocalAnchorToGlobal();
		}

		return anchor;
	}

	private float mapRotation(float rotation)
	{
		// Negative angles are raised by 180, e.g. -30 becomes 150; other angles pass through
		// unchanged.
		float mapped = rotation < 0 ? rotation + 180 : rotation;
		return mapped;
	}

	public MCPoint getAnchorPoint()
	{
		return mAnchorPoint;
	}

	@Override
	public Map<Object, Object> getMap(boolean returnNaNValues)
	{
		// The saved anchor is the stored anchor mapped through the screen matrix, not the local
		// anchor.
		MCPoint anchorPoint = getModelAnchorPoint();

		HashMap<Object, Object> map = new HashMap<Object, Object>();
		Map anchorPointMap = anchorPoint.getMap(returnNaNValues);

		map.put(JSON_KEY_VELOCITY, mVelocity);
		map.put(JSON_KEY_ANCHOR_POINT, anchorPointMap);

		return map;
	}

	public float getVelocity()
	{
		return mVelocity;
	}

	public void initWithAnchor(float anchorX, float anchorY)
	{
		// Acts only while stopped (zero velocity). The stored anchor wins unless it is exactly (0,
		// 0), e.g. stored (0, 0) with arguments (100, 50) gives (100, 50).
		if (!isVelocityValid())
		{
			PointF newAnchorPoint = new PointF();
			if (mAnchorPoint.mX == 0 && mAnchorPoint.mY == 0)
			{
				newAnchorPoint.set(anchorX, anchorY);
			}
			else
			{
				newAnchorPoint.set(mAnchorPoint.mX, mAnchorPoint.mY);
			}

			setAnchor(newAnchorPoint);
		}
	}

	private boolean isVelocityValid()
	{
		return mVelocity != 0.f;
	}

	public void pause()
	{
		stopAnimation();

		if (mCallback != null)
		{
			mCallback.onPause();
		}
	}

	public void resumeIfPresent()
	{
		if (isVelocityValid() && mRotationObject != null)
		{
			EE4AMatrix transform = mRotationObject.getMatrix();

			// A local anchor still at (0, 0) means setAnchor never ran for this object, e.g. after
			// loading, so it is derived from the stored anchor now.
			if (MathUtility.isCloseTo(mAnchorPointLocal.x, 0, 1e-08f)
					&& MathUtility.isCloseTo(mAnchorPointLocal.y, 0, 1e-08f))
			{
				setAnchor(new PointF(mAnchorPoint.mX, mAnchorPoint.mY));
			}

			float rotation = MatrixUtility.getRotation(transform);
			rotate(rotation);

			if (mCallback != null)
			{
				mCallback.onResume();
			}
		}
	}

	public void setAnchor(PointF anchor)
	{
		mAnchorPoint.mX = anchor.x;
		mAnchorPoint.mY = anchor.y;

		// Mapping through the inverse gives the local point that transformLocalAnchorToGlobal maps
		// back to this anchor while the matrix is unchanged.
		EE4AMatrix invertedMatrix = MatrixUtility.invert(mRotationObject.getMatrix());

		PointF anchor2 = new PointF(anchor.x, anchor.y);
		MatrixUtility.mapPoint(invertedMatrix, anchor2);
		mAnchorPointLocal.set(anchor2.x, anchor2.y);
	}

	public void setRotateCallback(IAutoRotateCallback callback)
	{
		mCallback = callback;
	}

	public void setRotationObject(IAutorotateObject object)
	{
		mRotationObject = object;
	}

	public void setVelocity(float velocity)
	{
		// A sign change needs an animator sweeping the other way, so the old one is dropped; with
		// the same sign, rotate only retimes it. E.g. 1 to 2 keeps the animator and halves its
		// duration, 1 to -1 rebuilds it, and 1 to 0 stops it.
		if (Math.signum(velocity) != Math.signum(mVelocity))
		{
			stopAnimation();
		}

		mVelocity = velocity;

		if (isVelocityValid())
		{
			float rotation = MatrixUtility.getRotation(mRotationObject.getMatrix());
			rotate(rotation);
		}
		else
		{
			// onStopped fires here even if no animator was running.
			stopAnimation();
			if (mCallback != null)
			{
				mCallback.onStopped();
			}
		}
	}

	public void transformAndApplyIfPresent()
	{
		if (isVelocityValid())
		{
			resumeIfPresent();
		}
	}

	private void applyVelocity()
	{
		int duration = getDurationFromVelocity();
		mRotation.setDuration(duration);

		// The first update after a start still has previousValue at 0, so it would rotate by the
		// whole starting angle, e.g. 30 degrees at once. Skipping one update avoids that, and
		// after a retime it avoids applying any jump in the animated value.
		mSkipFrame = true;
	}

	private int getDurationFromVelocity()
	{
		// One full rotation has 360 degrees, so how much full rotations can we make per second?
		float absVelocity = Math.abs(mVelocity);
		double framesPerSecond = absVelocity / FRAME_TIME;
		// Traced: velocity 1 gives 60, then 2π / 60 ≈ 0.1047, so each sweep lasts 104 ms; velocity
		// 2 gives 52 ms.
		double timePerFrame = 2 * Math.PI / framesPerSecond;
		double duration = timePerFrame * 1000;
		return (int) duration;
	}

	private MCPoint getModelAnchorPoint()
	{
		EE4AMatrix modelMatrix = ScreenTransformUtility.getScreenMatrix();
		MCPoint result = new MCPoint(mAnchorPoint.mX, mAnchorPoint.mY);
		PointF mapped = MatrixUtility.mapPoint(modelMatrix, new PointF(result.mX, result.mY));
		result.set(mapped.x, mapped.y);
		return result;
	}

	private PointF transformLocalAnchorToGlobal()
	{
		EE4AMatrix transformMatrix = mRotationObject.getMatrix();

		PointF globalAnchor = new PointF(mAnchorPointLocal.x, mAnchorPointLocal.y);
		// Uses the object's current matrix, so the anchor follows any move or scale of the object
		// made since setAnchor.
		MatrixUtility.mapPoint(transformMatrix, globalAnchor);

		return globalAnchor;
	}

	private void rotate(float initialRotation)
	{
		if (mRotationObject != null)
		{
			if (mRotation == null)
			{
				float rotation = mapRotation(initialRotation);
				startRotation(rotation);
			}
			else
			{
				applyVelocity();
			}
		}
	}

	private void startRotation(float initialRotation)
	{
		// setFrameDelay is static, so this sets the delay for every ValueAnimator in the process,
		// here 1000 / 15 = 66 ms.
		ValueAnimator.setFrameDelay(1000 / 15);

		// E.g. a starting angle of 30 with a negative velocity sweeps from 30 to -330.
		mRotation = ValueAnimator.ofFloat(initialRotation, initialRotation + FULL_SPIN_DEGREES * Math.signum(mVelocity));
		mRotation.setInterpolator(new LinearInterpolator());

		// We rotate the whatever as long as it have some velocity
		mRotation.setRepeatCount(ValueAnimator.INFINITE);
		mRotation.setRepeatMode(ValueAnimator.RESTART);

		applyVelocity();

		mRotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			private float previousValue;

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				// Stops instead of rotating if the animator was dropped or setRotationObject(null)
				// was called.
				if (mRotation == null || mRotationObject == null)
				{
					stopAnimation();
					return;
				}

				float currentValue = (float) animation.getAnimatedValue();

				if (!mSkipFrame)
				{
					float angle = currentValue - previousValue;
					// Recomputed every frame from the object's current matrix.
					PointF anchor = getAnchor();
					boolean success = mRotationObject.rotateBy(angle, anchor.x, anchor.y);

					if (!success)
					{
						// A refused rotation stops the spin and reports onPause; the velocity is
						// kept, so resumeIfPresent can start it again.
						pause();
					}
					else
					{
						if (mCallback != null)
						{
							mCallback.onUpdate();
						}
					}
				}

				// Runs for skipped frames too, so the next change is measured from this value.
				mSkipFrame = false;
				previousValue = currentValue;
			}
		});

		mRotation.start();
		if (mCallback != null)
		{
			mCallback.onStarted();
		}
	}

	private void stopAnimation()
	{
		if (mRotation != null)
		{
			// Listeners go first because end() jumps to the final value and would otherwise
			// deliver one more update that rotates the object by that jump.
			mRotation.removeAllUpdateListeners();
			mRotation.end();
			mRotation = null;
		}
	}

	/**
	 * onStarted follows a new animator start, onPause comes from pause (including a refused
	 * rotateBy), onResume from resumeIfPresent, onUpdate after each applied frame, and onStopped
	 * when velocity is set to zero.
	 */
	public interface IAutoRotateCallback
	{
		void onStarted();

		void onPause();

		void onResume();

		void onUpdate();

		void onStopped();
	}

	/**
	 * rotateBy returns false to refuse a step, which pauses the spin.
	 */
	public interface IAutorotateObject
	{
		public EE4AMatrix getMatrix();

		public boolean rotateBy(float angle, float anchorX, float anchorY);
	}
}
