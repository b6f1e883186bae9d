/*
 * Overlays a puppet with its dashed red outline path and takes over its touches. Events from
 * pointer id 0 are copied, mapped through the inverse of the owner's matrix and dispatched to the
 * owner's view. A DOWN or UP outside the owner's path sets finished, shares the owner and
 * deselects; after that, and after detach, every touch is swallowed.
 */
package com.evnenor.core.puppets.drawingpuppet;

import com.evnenor.persistentparams.ApplicationPreferences;

import scene.SceneObject;

import com.evnenor.core.puppets.DrawingPuppet;
import puppet.ControlGestureListener;

import commands.ShareCommand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.R;

import model.DrawingHost;
import model.EditorManager;
import model.ProjectImpl;

import util.PathUtils;

import java.lang.ref.WeakReference;

import gestures.TwoFingerGestureDetector;

import res.ResourceColors;

import com.evnenor.core.Project;

public class MCDrawingPuppetControlView extends View
{
	public Path path = null;
	public Paint paint = null;
	
	/**
	 * Counts events that landed outside the owner's path in a row; forwarding stops once it passes
	 * 1.
	 */
	public int outsideTouchCount = 0;
	public WeakReference<DrawingPuppet> ownerRef = null;
	/**
	 * Once true, onTouchEvent returns true at once and does nothing else.
	 */
	public boolean finished = false;
	public TwoFingerGestureDetector twoFingerGesture = null;
	/**
	 * While true, events return false unhandled until an ACTION_UP clears it.
	 */
	public boolean ignoreTouches = false;
	public MCDrawingPuppetControlView(Context context, Path path_, DrawingPuppet owner)
	{
		super(context);
		path = path_;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		paint.setColor(ResourceColors.getColor(context, R.color.Drawing_lonelyRed));
		paint.setStrokeWidth(4);
		// Draws 10-pixel dashes separated by 10-pixel gaps.
		DashPathEffect dash = new DashPathEffect(new float[]{10,10,10,10}, 0);
		paint.setPathEffect(dash);

		ownerRef = new WeakReference<DrawingPuppet>(owner);
		
		// The detector exists only when the "TwoFingersMove" preference is true, which is the
		// default; otherwise it stays null.
		if (ApplicationPreferences.getInstance().getPreferences().getBoolean("TwoFingersMove", true))
		{
			twoFingerGesture = new TwoFingerGestureDetector(new ControlGestureListener(this));
		}
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		finished = true;
		
		super.onDetachedFromWindow();
		if (ownerRef != null)
		{
			ownerRef.clear();
			ownerRef = null;
		}
		twoFingerGesture = null;
	}
	
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (path != null)
		{
			canvas.drawPath(path, paint);
		}
	}

    @SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (finished) return true;
		
		if (twoFingerGesture != null)
		{
			// The detector sees each event, even ones later dropped by ignoreTouches or the
			// pointer filter.
			twoFingerGesture.onTouch(this, event);
		}
		
		// If reading the pointer id throws, pid keeps this non-zero value, so the event is
		// consumed and dropped.
		int pid = Integer.MIN_VALUE;
		int action = event.getActionMasked();
		
		if (ignoreTouches)
		{
			if (action == MotionEvent.ACTION_UP)
			{
				ignoreTouches = false;
			}
			return false;
		}
		
		float x = event.getX();
		float y = event.getY();
		boolean outside = false;
		switch (action)
		{
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN:
				// Falls through so DOWN events get the same handling after the counter is reset.
				outsideTouchCount = 0;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
			{
				try
				{
					int index = event.getActionIndex();
					pid = event.getPointerId(index);
				}
				catch (Exception e)
				{
				}
				
				// only the first pointer is handled
				if (pid != 0)
				{
					return true;
				}
				
				// a DOWN or UP outside the path ends the control, other actions outside are forwarded as UP
				if (!PathUtils.containsPoint(ownerRef.get().getView(), x, y))
				{
					// Example: a DOWN outside ends the control. A MOVE outside becomes an UP and
					// sets the count to 1, so the stroke ends. A second outside MOVE makes the
					// count 2 and is not forwarded.
					if (action == MotionEvent.ACTION_DOWN ||
                            action == MotionEvent.ACTION_UP)
                    {
                        outside = true;
						action = MotionEvent.ACTION_DOWN;
					}
					else
					{
						action = MotionEvent.ACTION_UP;
					}
					
					outsideTouchCount++;
				}
				else
				{
					// coming back inside restarts the gesture
					if (outsideTouchCount > 0)
					{
						// Example: after one outside MOVE (count 1), the next MOVE inside is sent
						// as DOWN so the owner starts a new gesture.
						action = MotionEvent.ACTION_DOWN;
					}
					outsideTouchCount = 0;
				}
			}
			break;
		}
		
		if (outside)
		{
			// Marks the view finished before sharing, so later touches are ignored.
			finished = true;
			shareObject( EditorManager.getInstance().getCurrentProject(), ownerRef.get());

			EditorManager.getInstance().deselect( 1 );
		}
		else
		{
			if (outsideTouchCount<=1)
			{
				// The copy carries the rewritten action and the transformed coordinates, and it is
				// recycled after dispatch.
				MotionEvent copy = MotionEvent.obtain(event);
				copy.setAction(action);
				
				Matrix matrix = new Matrix();
				ownerRef.get().getMatrix().matrix.invert(matrix);
				copy.transform(matrix);
				
				ownerRef.get().getView().dispatchTouchEvent(copy);
				copy.recycle();
			}
		}
			
		return true;
	}
	public final void shareObject(Project drawingPuppet,  SceneObject owner)
	{
		// The owner is shared only when PathUtils.canShare allows it. The casts expect a
		// ProjectImpl and a DrawingHost, and the command refers to the owner by its mUniqueID.
		if (PathUtils.canShare(owner))
		{
			ShareCommand share = new ShareCommand(((ProjectImpl)drawingPuppet).handle , true);	
			share.setObject((DrawingHost)owner);
			share.setReference(new ShareCommand.ObjectReference(((DrawingHost)owner).mUniqueID));					
			share.execute();				


		}
	}
	/**
	 * Empties the path and invalidates even when path is null, so onDraw repaints.
	 */
	public void clearPath()
	{
		if (path != null)
		{
			path.reset();
		}
		invalidate();
	}
}
