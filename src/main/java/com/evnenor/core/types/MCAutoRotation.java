/*
 * Spins an object without end about an anchor point, driven by a repeating linear ValueAnimator
 * that covers one full turn, with the velocity's sign setting the direction and its size the
 * duration of a turn. On each frame the change in animated angle is handed to the rotation
 * object's rotateBy, and the optional callback hears of starts, updates, pauses, resumes and
 * stops. Velocity and anchor can be read from a plain map or a MessagePack value and written back
 * out through getMap.
 */
package com.evnenor.core.types;

import MapValueLookup.WorkspaceManager;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

public class MCAutoRotation implements IMapObject
{
	private static final float FULL_SPIN_DEGREES = 360;
	private static final float FRAME_TIME = 1f / 60;
	public static final String JSON_KEY_VELOCITY = "Velocity";
	public static final String JSON_KEY_ANCHOR_POINT = "AnchorPoint";
	private MCPoint mAnchorPoint = new MCPoint();
	private float mVelocity;
	private IAutorotateObject mRotationObject = null;
	private IAutoRotateCallback mCallback = null;
	private ValueAnimator mRotation = null;
	private boolean mSkipFrame = false;
	private boolean mChangingTransformation = false;

	public MCAutoRotation(IAutorotateObject rotationObject)
	{
		this.mRotationObject = rotationObject;
	}

	/**
	 * Copies only the velocity and a separate anchor point; the copy has no rotation object or
	 * callback, so resumeIfPresent does nothing until setRotationObject is called.
	 */
	public MCAutoRotation(MCAutoRotation source)
	{
		mVelocity = source.mVelocity;
		mAnchorPoint = source.getAnchorPoint();
	}

	/**
	 * A missing or unreadable anchor falls back to a new MCPoint and a bad velocity falls back to
	 * 0; going through toString lets both numbers and numeric strings be read.
	 */
	public MCAutoRotation(Map<Object, Object> json)
	{
		if (json != null)
		{
			try
			{
				Map<Object, Object> map = (Map<Object, Object>) json.get(JSON_KEY_ANCHOR_POINT);
				mAnchorPoint = new MCPoint(map);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				mAnchorPoint = new MCPoint();
			}

			try
			{
				String veloSrc = json.get(JSON_KEY_VELOCITY).toString();
				mVelocity = Float.valueOf(veloSrc);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				mVelocity = 0;
			}
		}
	}

	public MCAutoRotation(Value json)
	{
		if (json != null && json.isMapValue())
		{
			Map<Value, Value> map = json.asMapValue().map();

			Value value = WorkspaceManager.get(JSON_KEY_ANCHOR_POINT, map);
			mAnchorPoint = new MCPoint(value);

			Value veloSrc = WorkspaceManager.get(JSON_KEY_VELOCITY, map);
			mVelocity = (veloSrc != null) ? veloSrc.asNumberValue().toFloat() : 0;
		}
	}

	private boolean isVelocityValid()
	{
		return mVelocity != 0;
	}

	/**
	 * Returns animation duration for a full turn
	 *
	 * @return animation duration in milliseconds for a full turn at the pre-set velocity
	 */
	private int getDurationFromVelocity()
	{
		// Velocity is taken per 1/60 s frame: 0.1 gives 0.1 / (1/60) = 6 per second, 2π / 6 ≈
		// 1.047, so one 360 degree turn lasts 1047 ms; the sign is dropped because the animator's
		// end value sets the direction.
		return (int) (2 * Math.PI / (Math.abs(mVelocity) / FRAME_TIME) * 1000);
	}

	private float mapRotation(float rotation)
	{
		// Negative angles are shifted by 180, so -30 becomes 150, while non-negative angles pass
		// through unchanged.
		if (rotation < 0)
		{
			return 180f + rotation;
		}
		return rotation;
	}

	private void applyVelocity()
	{
		mRotation.setDuration(getDurationFromVelocity());
		// A new duration moves the animated value for the same elapsed time, so the next frame
		// only records its value instead of rotating by that jump; this also keeps the very first
		// frame from measuring against a lastValue of 0.
		this.mSkipFrame = true;
	}

	/**
	 * Stops the animator but keeps the velocity, so resumeIfPresent can restart from the object's
	 * current angle.
	 */
	public void pause()
	{
		stopAnimation();
		if (mCallback != null)
		{
			mCallback.onPause();
		}
	}

	public void transformAndApplyIfPresent()
	{
		if (isVelocityValid())
		{
			resumeIfPresent();
		}
	}

	public void resumeIfPresent()
	{
		if (isVelocityValid() && mRotationObject != null)
		{
			float startingAngle = MatrixUtility.getRotation(mRotationObject.getPrsMatrix());
			rotate(startingAngle);
			if (mCallback != null)
			{
				mCallback.onResume();
			}
		}
	}

	private void startRotation(float startFrom)
	{
		// setFrameDelay is static, so this delay is not tied to this one animator.
		ValueAnimator.setFrameDelay(66);
		// Runs from the start angle through one full turn in the velocity's direction, for example
		// 30 to 390 for a positive velocity or 30 to -330 for a negative one.
		mRotation = ValueAnimator.ofFloat(startFrom, startFrom + Math.signum(mVelocity) * FULL_SPIN_DEGREES);
		mRotation.setInterpolator(new LinearInterpolator());
		mRotation.setRepeatCount(ValueAnimator.INFINITE);
		mRotation.setRepeatMode(ValueAnimator.RESTART);
		//set velocity
		applyVelocity();
		mRotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			public float lastValue;

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				if (mRotation == null || mRotationObject == null)
				{
					stopAnimation();
					return;
				}

				Float value = (Float) animation.getAnimatedValue();
				if (!mSkipFrame)
				{
					float delta = value - lastValue;
					MCPoint anchor = getAnchorPoint();
					// The flag is true only while rotateBy runs, so isChangingTransformation
					// reports true during that call alone.
					mChangingTransformation = true;
					// A false result means the object did not change, so the spin is paused and
					// onPause fires instead of onUpdate.
					if (!mRotationObject.rotateBy(delta, anchor.mX, anchor.mY))
					{
						pause();
					}
					else if (mCallback != null)
					{
						mCallback.onUpdate();
					}
					mChangingTransformation = false;
				}
				mSkipFrame = false;
				lastValue = value;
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
			// Listeners are removed before end() because end() jumps to the final value and fires
			// one more update, which would otherwise rotate the object a last time.
			mRotation.removeAllUpdateListeners();
			mRotation.end();
			mRotation = null;
		}
	}

	private void rotate(float startingAngle)
	{
		if (mRotationObject != null)
		{
			// An existing animator already runs in the right direction, since setVelocity discards
			// it on any sign change, so only its duration needs updating.
			if (mRotation == null)
			{
				startRotation(mapRotation(startingAngle));
			}
			else
			{
				applyVelocity();
			}
		}
	}

	public boolean isChangingTransformation()
	{
		return mChangingTransformation;
	}

	/**
	 * The stored anchor stays as it was set; only this copy is mapped through the screen matrix,
	 * for getMap.
	 */
	private MCPoint getModelAnchorPoint()
	{
		EE4AMatrix screenTransform = ScreenTransformUtility.getScreenMatrix();
		MCPoint modelAnchorPoint = new MCPoint(mAnchorPoint.mX, mAnchorPoint.mY);
		MatrixUtility.transformPoint(screenTransform, modelAnchorPoint);
		return modelAnchorPoint;
	}

	public void setAnchor(MCPoint anchor)
	{
		mAnchorPoint.mX = anchor.mX;
		mAnchorPoint.mY = anchor.mY;
	}

	public void setRotateCallback(IAutoRotateCallback callback)
	{
		this.mCallback = callback;
	}

	public float getVelocity()
	{
		return mVelocity;
	}

	public MCPoint getAnchorPoint()
	{
		return new MCPoint(mAnchorPoint.mX, mAnchorPoint.mY);
	}

	public void setRotationObject(IAutorotateObject rotationObject)
	{
		this.mRotationObject = rotationObject;
	}

	/**
	 * Any sign change, including a change to or from zero, discards the animator so that a new one
	 * is built with the new direction; a non-zero velocity needs the rotation object to be set,
	 * because its matrix supplies the start angle.
	 */
	public void setVelocity(float velocity)
	{
		if (Math.signum(velocity) != Math.signum(mVelocity))
		{
			stopAnimation();
		}
		this.mVelocity = velocity;
		if (isVelocityValid())
		{
			float matrixValue = MatrixUtility.getRotation(mRotationObject.getPrsMatrix());
			rotate(matrixValue);
		}
		else
		{
			stopAnimation();
			if (mCallback != null)
			{
				mCallback.onStopped();
			}
		}
	}

	@Override public Map<Object, Object> getMap(boolean asMessagePack)
	{
		MCPoint modelPoint = getModelAnchorPoint();
		Map<Object, Object> map = new HashMap<>();
		Map<Object, Object> pointMap = modelPoint.getMap(asMessagePack);
		map.put(JSON_KEY_VELOCITY, mVelocity);
		map.put(JSON_KEY_ANCHOR_POINT, pointMap);
		return map;
	}

	public interface IAutorotateObject
	{
		/**
		 * Rotates the rotation object
		 *
		 * @param angleDelta   Angle the root object is rotated by
		 * @param rotationValX X of the rotation pivot
		 * @param rotationValY Y of the rotation pivot
		 * @return true if changed
		 */
		boolean rotateBy(float angleDelta, float rotationValX, float rotationValY);

		EE4AMatrix getPrsMatrix();
	}

	public interface IAutoRotateCallback
	{
		/**
		 * Called when the rotation animation has been started
		 */
		void onStarted();

		/**
		 * Called a object has been transformed according to rotation velocity
		 */
		void onUpdate();

		/**
		 * Called when the object has been paused
		 */
		void onPause();

		/**
		 * Called if rotation has been resumed for paused object
		 */
		void onResume();

		/**
		 * Called when rotation has been stopped (velocity set to zero)
		 */
		void onStopped();
	}

}
