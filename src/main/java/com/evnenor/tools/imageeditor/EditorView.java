/*
 * An Android image view that lets the user pan and zoom a bitmap with one or two fingers, cut a
 * rectangle or freehand path selection out of it, and export the result. The image is drawn
 * through imageMatrix, and a mask bitmap of the same size is drawn over it with a DST_OUT paint,
 * so opaque mask pixels hide image pixels. Selections are in view coordinates and are mapped into
 * mask pixels through the inverse of imageMatrix. setImage must run before touch handling, drawing
 * or export do anything. Matrix snapshots and copies of applied selections are pushed onto history
 * as the user acts.
 */
package com.evnenor.tools.imageeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.evnenor.evnenor.R;

import transform.ImageMatrix;

import editor.BoundsPolygon;
import editor.GestureTracker;
import editor.PathSelection;
import editor.RectSelection;

import utils.MatrixUtils;

import java.util.ArrayDeque;
import java.util.Deque;

public class EditorView extends AppCompatImageView
{
	/**
	 * Half the side of the square box each handle oval fills, in view pixels, so each handle is a
	 * 40 by 40 box centred on a corner or edge midpoint of the selection.
	 */
	private static final float HANDLE_RADIUS = 20f;

	/**
	 * Holds the two paints for the boundaries overlay: fill covers the area outside the boundaries
	 * and stroke outlines them. initPaints sets their colours.
	 */
	public static class BoundsPaints
	{
		public final Paint fillPaint;
		public final Paint strokePaint;

		public BoundsPaints()
		{
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);

			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
	}

	public Paint bitmapPaint;
	public Paint dimPaint;
	public Paint cropBorderPaint;

	public Paint handleFillPaint;

	public Paint handleStrokePaint;

	public Paint pathPaint;

	/**
	 * DST_OUT with opaque black clears destination pixels wherever the drawn source is opaque.
	 * Drawing the mask with it erases image pixels, and drawing a shape onto the mask with it
	 * clears mask pixels.
	 */
	public Paint eraserPaint;
	public Paint clearPaint;

	public BoundsPaints boundsPaints;

	/**
	 * maskBitmap always matches the image size and starts fully transparent, and maskCanvas draws
	 * into it. An opaque mask pixel hides the image pixel at the same coordinates.
	 */
	public Bitmap image;
	public Bitmap maskBitmap;
	public Canvas maskCanvas;

	/**
	 * View-coordinate viewport. When empty, export crops to the mask cut-out; when set, export
	 * renders exactly this rectangle and onDraw covers everything outside it.
	 */
	public RectF boundaries;
	/**
	 * Maps image and mask pixel coordinates to view coordinates; selections go the other way
	 * through its inverse.
	 */
	public ImageMatrix imageMatrix;
	/**
	 * Stack, newest first, holding ImageMatrix snapshots, RectF copies and Path copies;
	 * getRegularBitmap treats any non-ImageMatrix entry as a sign that a selection was applied.
	 */
	public Deque<Object> history;

	/**
	 * Four x,y pairs clockwise from top-left in image coordinates; onDraw maps them into
	 * mappedCorners and rebuilds boundsPolygon, which decides whether a touch starts a pan or
	 * zoom.
	 */
	public float[] corners;
	public float[] mappedCorners;
	public BoundsPolygon boundsPolygon;

	public float lastX;
	public float lastY;
	/**
	 * Reset on ACTION_DOWN, raised on every down event and lowered on every up or cancel event.
	 */
	public int pointerCount;
	public boolean drawingPath;
	public boolean rectSelecting;
	/**
	 * Whether the fingers lie inside boundsPolygon; pan and zoom only happen while this is true.
	 */
	public boolean touchInside;
	public boolean needsFit = true;

	/**
	 * Set when the finger count changes; the next ACTION_MOVE records the finger positions and
	 * matrix as the new gesture start, so the image does not jump.
	 */
	public boolean gestureStart = false;
	/**
	 * Set by pan or zoom moves; when the last finger lifts, one matrix snapshot is pushed and this
	 * is cleared.
	 */
	public boolean matrixChanged = false;

	/**
	 * Rect-selection sub-states: resizing draws a new rect from the down point, moving drags the
	 * whole rect, handleDragging moves edges through one handle. Handles are hidden while any of
	 * them is true.
	 */
	public boolean resizing;
	public boolean moving;
	public boolean handleDragging;

	public RectSelection	rectSelection;
	public PathSelection	pathSelection;
	public GestureTracker	gestureTracker;


	/**
	 * Every constructor calls initPaints, so paints, selections and history exist however the view
	 * is created.
	 */
	public EditorView(Context context)
	{
		super(context);
		initPaints();
	}


	public EditorView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}


	public EditorView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPaints();
	}


	/**
	 * Builds the paints from colour resources and creates the empty history, selections and
	 * boundaries that onDraw and onTouchEvent read; it must run before the first draw.
	 */
	public final void initPaints()
	{
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dimPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_50));

		cropBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		cropBorderPaint.setStyle(Paint.Style.STROKE);
		cropBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		cropBorderPaint.setStrokeWidth(3);

		handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handleFillPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

		handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handleStrokePaint.setStyle(Paint.Style.STROKE);
		handleStrokePaint.setColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
		handleStrokePaint.setStrokeWidth(1);

		pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setColor(ContextCompat.getColor(getContext(), R.color.button_pressed_color));
		pathPaint.setStrokeWidth(3);

		eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		eraserPaint.setColor(Color.BLACK);

		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		clearPaint.setColor(Color.WHITE);

		history = new ArrayDeque<>();

		pathSelection = new PathSelection();
		rectSelection = new RectSelection();
		gestureTracker = new GestureTracker();
		boundaries = new RectF();

		boundsPaints = new BoundsPaints();
		boundsPaints.fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.wi_white_transparent));
		boundsPaints.strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.wi_red));
		boundsPaints.strokePaint.setStrokeWidth(3);
	}


	// getters


	public RectF getBoundries()
	{
		// Returns the field itself, so a caller that changes the rectangle changes the view's
		// boundaries.
		return boundaries;
	}


	/**
	 * An empty boundaries rect means no fixed viewport, so the result is cropped to the selection;
	 * otherwise the viewport is rendered as the user sees it.
	 */
	public Bitmap getResultBitmap()
	{
		if(boundaries.isEmpty())
		{
			return getRegularBitmap();
		}
		else
		{
			return getBitmapWithBoundries();
		}
	}


	private Bitmap getBitmapWithBoundries()
	{
		// The size is truncated to whole pixels; for example a 300.7 by 200.2 viewport gives a 300
		// by 200 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(
			(int) boundaries.width(),
			(int) boundaries.height(),
			Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		// Setup transformation matrix for bounded bitmap
		Matrix matrix;
		if(imageMatrix != null)
		{
			matrix = imageMatrix.matrix;
		}
		else
		{
			matrix = null;
		}

		// Drawing uses a copy, so the live imageMatrix is not touched by the export.
		Matrix finalMatrix = new Matrix(matrix);

		// The offscreen layer limits DST_OUT to the image drawn in it; restoreToCount composites
		// the layer into the bitmap.
		int layerId = canvas.saveLayer(0, 0, canvas.getWidth(),
			canvas.getHeight(),
			new Paint(), Canvas.ALL_SAVE_FLAG);

		// A view point at the boundaries' top-left lands at 0,0; with boundaries left 100 and top
		// 50, an image pixel mapped to view 150,80 lands at 50,30.
		canvas.translate(-boundaries.left, -boundaries.top); //move the drawing canvas by the delta between the desired viewport and the origin
		canvas.drawBitmap(image, finalMatrix, bitmapPaint);
		// The mask uses the same matrix as the image, so each mask pixel covers exactly its image
		// pixel.
		canvas.drawBitmap(maskBitmap, finalMatrix, eraserPaint);
		canvas.restoreToCount(layerId);

		return bitmap;
	}


	/**
	 * Exports at source resolution, ignoring imageMatrix. When history holds only matrix
	 * snapshots, the source bitmap itself is returned; otherwise the image is cropped to the
	 * bounding box of the mask's fully transparent pixels.
	 */
	private Bitmap getRegularBitmap()
	{
		if(history != null)
		{
			boolean hasPaths = false;
			for(Object obj : history)
			{
				if(!(obj instanceof ImageMatrix))
				{
					hasPaths = true;
					break;
				}
			}

			// Only matrix changes were made, so the source image is the result
			if(!hasPaths)
			{
				return image;
			}
		}

		Bitmap result = null;
		// An empty array comes back only when there is no mask.
		final int[] opaqueBounds = findOpaqueBounds();

		// The bounds are inclusive, so the size is right minus left plus one; e.g. left 10 and
		// right 50 give a 41-pixel-wide result. If no pixel is transparent, the full mask size is
		// used instead.
		if(opaqueBounds.length == 0)
		{
			return image;
		}
		else if(opaqueBounds[0] >= 0 && opaqueBounds[2] >= 0)
		{
			result = Bitmap.createBitmap(
				opaqueBounds[1] - opaqueBounds[0] + 1,
				opaqueBounds[3] - opaqueBounds[2] + 1,
				Bitmap.Config.ARGB_8888);
		}
		else
		{
			result = Bitmap.createBitmap(
				maskBitmap.getWidth(),
				maskBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);

		// Setup transformation matrix for bounded bitmap
		Matrix finalMatrix = new Matrix();
		// Shifts the bounding box's top-left to the origin; with left 10 and top 20, mask pixel
		// 10,20 lands at 0,0.
		finalMatrix.postTranslate(-opaqueBounds[LEFT_IDX], -opaqueBounds[TOP_IDX]);

		// Same layer use as the view drawing: the mask erases only image pixels inside this layer.
		int layerId = canvas.saveLayer(0, 0, canvas.getWidth(),
			canvas.getHeight(),
			new Paint(), Canvas.ALL_SAVE_FLAG);

		canvas.drawBitmap(image, finalMatrix, bitmapPaint);
		canvas.drawBitmap(maskBitmap, finalMatrix, eraserPaint);
		canvas.restoreToCount(layerId);

		return result;
	}


	/**
	 * Indices into the array from findOpaqueBounds, whose order is left, right, top, bottom,
	 * unlike RectF's left, top, right, bottom.
	 */
	private static final int LEFT_IDX = 0;
	private static final int RIGHT_IDX = 1;
	private static final int TOP_IDX = 2;
	private static final int BOTTOM_IDX = 3;

	/**
	 * @return array with format: {left, right, top, bottom} of the transparent mask pixels
	 */
	public final int[] findOpaqueBounds()
	{
		int[] result = new int[0];

		if(maskBitmap == null)
		{
			return result;
		}

		// Reads every mask pixel as a packed ARGB int in row-major order with the row stride equal
		// to the width; a 4000 by 3000 mask needs 12 million ints.
		int[] pixels = new int[maskBitmap.getHeight() * maskBitmap.getWidth()];

		maskBitmap.getPixels(pixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

		// -1 means value hasn't been set yet
		int left = -1;
		int right = -1;
		int top = -1;
		int bottom = -1;

		// x and y track the column and row of index i, with x wrapping at the width; for width
		// 100, index 250 is x 50, y 2.
		int x = 0;
		int y = 0;

		for(int i = 0; i < pixels.length; i++)
		{
			if(x == maskBitmap.getWidth())
			{
				y++;
				x = 0;
			}

			// Only a pixel whose ARGB value is exactly 0 counts; a partly transparent anti-aliased
			// edge pixel does not.
			if(pixels[i] == 0)
			{
				left = left == -1 ? x : Math.min(left, x);
				right = right == -1 ? x : Math.max(right, x);
				top = top == -1 ? y : Math.min(top, y);
				bottom = bottom == -1 ? y : Math.max(bottom, y);
			}

			x++;
		}

		// When no pixel is 0, all four values stay -1.
		result = new int[]{left, right, top, bottom};

		return result;
	}


	/**
	 * Returns the live matrix, not a copy.
	 */
	public ImageMatrix getResultMatrix()
	{
		return imageMatrix;
	}


	// setters


	public void setImage(Bitmap source)
	{
		// Replaces the matrix, corners and mask together; earlier cut-outs are lost, while history
		// keeps its entries. source must not be null.
		image = source;
		boundsPolygon = new BoundsPolygon();
		imageMatrix = new ImageMatrix();

		// Init corners with source image bounds
		corners = new float[]{
			0, 0,
			source.getWidth(), 0,
			source.getWidth(), source.getHeight(),
			0, source.getHeight()
		};
		mappedCorners = new float[corners.length];
		// Until the first onDraw the polygon holds image coordinates; each draw replaces it with
		// mapped view coordinates.
		boundsPolygon.update(corners);

		// A new ARGB_8888 bitmap is fully transparent, so nothing is hidden until a selection is
		// applied.
		maskBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas(maskBitmap);
		invalidate();
	}


	public void setBoundries(final RectF boundries)
	{
		// A null argument is ignored and the old boundaries stay.
		if(boundries == null)
		{
			return;
		}

		// Moves the image by the new-minus-old origin difference, so it stays put relative to the
		// boundaries. For example, old left 100 and new left 40 translate it by -60. Empty new
		// boundaries do not move the image.
		if(!boundries.isEmpty() && imageMatrix != null)
		{
			// The offset must be taken from the old boundaries before the assignment below
			// replaces them.
			PointF offset = new PointF(
				boundries.left - this.boundaries.left,
				boundries.top - this.boundaries.top
			);

			imageMatrix.translate(offset.x, offset.y);
		}

		// Stores the caller's rectangle itself, not a copy.
		this.boundaries = boundries;
	}


	/**
	 * Fills the whole mask, then clears the selection's area, so only the latest selection stays
	 * visible. Corners then follow the bounding box of the cleared pixels, a history entry is
	 * pushed unless skipped or the selection missed the image, and the rect is reset.
	 */
	public void applyRectSelection(boolean skipHistory)
	{
		rectSelecting = false;
		// An empty rect keeps the caller's choice and changes nothing in the mask.
		boolean skip = skipHistory;
		if(!rectSelection.rect.isEmpty())
		{
			Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setColor(Color.BLACK);

			// Test whether the selection lies on the image at all
			Canvas testCanvas = new Canvas(maskBitmap);
			Matrix inverse = new Matrix();
			imageMatrix.matrix.invert(inverse);
			testCanvas.setMatrix(inverse);

			boolean applied;
			// With the inverse matrix, quickReject is true when the view rect lies fully outside
			// the mask; then nothing is drawn and nothing is recorded.
			if(!testCanvas.quickReject(rectSelection.rect, Canvas.EdgeType.BW))
			{
				// Cover the whole mask, then cut the selection out of it
				int layerId = maskCanvas.saveLayer(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(),
					new Paint(), Canvas.ALL_SAVE_FLAG);
				// The fill is drawn before the matrix is set, so it covers every mask pixel
				// untransformed.
				maskCanvas.drawRect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), fillPaint);
				Matrix maskMatrix = new Matrix();
				imageMatrix.matrix.invert(maskMatrix);
				// The inverse brings view coordinates into mask pixels; with a scale of 2 and a
				// translation of 100,50, view point 300,250 lands on mask pixel 100,100.
				maskCanvas.setMatrix(maskMatrix);
				maskCanvas.drawRect(rectSelection.rect, eraserPaint);
				// Restoring the saveLayer also restores the matrix, so later mask draws start from
				// identity again.
				maskCanvas.restoreToCount(layerId);
				applied = true;
			}
			else
			{
				applied = false;
			}

			skip = !applied || skipHistory;
		}

		// On a fresh 800 by 600 mask every pixel is 0, so the corners span 0,0 to 799,599; after a
		// cut they span the cleared area in image pixels.
		int[] bounds = findOpaqueBounds();

		corners = new float[]{
			bounds[LEFT_IDX], bounds[TOP_IDX],
			bounds[RIGHT_IDX], bounds[TOP_IDX],
			bounds[RIGHT_IDX], bounds[BOTTOM_IDX],
			bounds[LEFT_IDX], bounds[BOTTOM_IDX]
		};

		invalidate();

		if(!skip)
		{
			// A copy is stored because rectSelection.rect is reset right after.
			history.push(new RectF(rectSelection.rect));
		}

		rectSelection.rect = new RectF();
	}


	/**
	 * Same steps as applyRectSelection for the freehand path; eraserPaint keeps the default fill
	 * style, so an open path is filled as if closed.
	 */
	public void applyPathSelection(boolean skipHistory)
	{
		drawingPath = false;

		boolean skip = skipHistory;
		if(!pathSelection.path.isEmpty())
		{
			Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setColor(Color.BLACK);

			// Test whether the selection lies on the image at all
			Canvas testCanvas = new Canvas(maskBitmap);
			Matrix inverse = new Matrix();
			imageMatrix.matrix.invert(inverse);
			testCanvas.setMatrix(inverse);

			boolean applied;
			if(!testCanvas.quickReject(pathSelection.path, Canvas.EdgeType.BW))
			{
				// Cover the whole mask, then cut the selection out of it
				int layerId = maskCanvas.saveLayer(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(),
					new Paint(), Canvas.ALL_SAVE_FLAG);
				maskCanvas.drawRect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), fillPaint);
				Matrix maskMatrix = new Matrix();
				imageMatrix.matrix.invert(maskMatrix);
				maskCanvas.setMatrix(maskMatrix);
				maskCanvas.drawPath(pathSelection.path, eraserPaint);
				maskCanvas.restoreToCount(layerId);
				applied = true;
			}
			else
			{
				applied = false;
			}

			skip = !applied || skipHistory;
		}

		int[] bounds = findOpaqueBounds();

		corners = new float[]{
			bounds[LEFT_IDX], bounds[TOP_IDX],
			bounds[RIGHT_IDX], bounds[TOP_IDX],
			bounds[RIGHT_IDX], bounds[BOTTOM_IDX],
			bounds[LEFT_IDX], bounds[BOTTOM_IDX]
		};

		invalidate();

		if(!skip)
		{
			// A copy is stored so that pathSelection.reset below does not alter the entry.
			history.push(new Path(pathSelection.path));
		}

		pathSelection.reset();
	}


	/**
	 * Drops the unapplied path without touching the mask or history.
	 */
	public void clearPathSelection()
	{
		drawingPath = false;

		pathSelection.reset();
		invalidate();
	}


	/**
	 * Drops the unapplied rect without touching the mask or history.
	 */
	public void clearRectSelection()
	{
		rectSelecting = false;
		resizing = false;

		rectSelection.rect = new RectF();
		invalidate();
	}


	// drawing and events

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.save();

		// Runs once for the first image drawn. Without boundaries, an image larger than the
		// visible area shrinks by the smaller ratio: 4000x3000 in 1080x1600 gives 0.27. One below
		// a fifth of either side grows until its limiting side reaches a fifth: 100x100 in
		// 1000x1500 gives 2.
		if(image != null && needsFit)
		{
			float scale = 1f;

			//fit entire visible portion of viewport
			if(boundaries.isEmpty())
			{
				Rect visibleRect = new Rect();
				getLocalVisibleRect(visibleRect);

				if(image.getWidth() > visibleRect.width() || image.getHeight() > visibleRect.height())
				{
					float scaleX = (float) visibleRect.width() / image.getWidth();
					float scaleY = (float) visibleRect.height() / image.getHeight();
					scale = scaleX < scaleY ? scaleX : scaleY;
					imageMatrix.scale(scale, scale);
				}
				else if(image.getWidth() < (visibleRect.width() / 5) || image.getHeight() < (visibleRect.height() / 5))
				{
					float scaleX = visibleRect.width() / 5f / image.getWidth();
					float scaleY = visibleRect.height() / 5f / image.getHeight();
					scale = scaleX < scaleY ? scaleX : scaleY;
					imageMatrix.scale(scale, scale);
				}

				//center within entire visible portion of viewport
				imageMatrix.translate(
					visibleRect.centerX() - (image.getWidth() * scale) / 2f,
					visibleRect.centerY() - (image.getHeight() * scale) / 2f);

				// push initial state
				history.push(new ImageMatrix(imageMatrix));
			}
			else //fit within viewable area (boundaries)
			{
				// The fitted matrix replaces the current one, and the fitted state becomes a
				// history entry.
				ImageMatrix fitTo = MatrixUtils.fit(new PointF(image.getWidth(), image.getHeight()), boundaries, 1f);
				imageMatrix.matrix.set(fitTo.matrix);

				// push initial state
				history.push(new ImageMatrix(imageMatrix));
			}

			// Cleared so later frames keep the user's transforms instead of refitting.
			needsFit = false;
		}

		if(image != null)
		{
			// The layer stops DST_OUT from erasing the view background drawn by super.onDraw.
			int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
				new Paint(), Canvas.ALL_SAVE_FLAG);

			canvas.drawBitmap(image, imageMatrix.matrix, bitmapPaint);
			canvas.drawBitmap(maskBitmap, imageMatrix.matrix, eraserPaint);
			canvas.restoreToCount(layerId);

			// Refreshing the polygon each frame keeps touch hit-testing in step with the current
			// matrix.
			imageMatrix.matrix.mapPoints(mappedCorners, corners);
			boundsPolygon.update(mappedCorners);
		}

		if(rectSelecting)
		{
			canvas.drawRect(rectSelection.rect, cropBorderPaint);
			canvas.drawRect(rectSelection.rect, dimPaint);

			// handles are shown only while the rect is not being changed
			if(!resizing && !moving && !handleDragging)
			{
				// Handle positions are set in onTouchEvent when a finger lifts after a rect
				// change.
				for(RectF handle : rectSelection.handles)
				{
					canvas.drawOval(handle, handleFillPaint);
					canvas.drawOval(handle, handleStrokePaint);
				}
			}
		}

		if(drawingPath)
		{
			canvas.drawPath(pathSelection.path, pathPaint);
		}

		if(!boundaries.isEmpty())
		{
			// dim everything around the boundaries and outline them
			canvas.drawRect(0, 0, canvas.getWidth(), boundaries.top, boundsPaints.fillPaint);
			canvas.drawRect(boundaries.right, boundaries.top, canvas.getWidth(), boundaries.bottom, boundsPaints.fillPaint);
			canvas.drawRect(0, boundaries.bottom, canvas.getWidth(), canvas.getHeight(), boundsPaints.fillPaint);
			canvas.drawRect(0, boundaries.top, boundaries.left, boundaries.bottom, boundsPaints.fillPaint);
			canvas.drawRect(boundaries, boundsPaints.strokePaint);
		}

		// Matches the save at the start of onDraw.
		canvas.restore();
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are consumed before setImage, so the view keeps receiving the rest of the
		// gesture.
		if(image == null)
		{
			return true;
		}

		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// ACTION_DOWN starts a new gesture and falls through to ACTION_POINTER_DOWN, which
				// raises the count to 1.
				pointerCount = 0;

				if(rectSelecting)
				{
					rectSelection.downY = event.getY();
					rectSelection.downX = event.getX();

					// Handles are checked in index order and the first one under the finger wins
					// when small rects make them overlap.
					if(!handleDragging)
					{
						boolean onHandle = false;
						for(int index = 0; index < rectSelection.handles.length; index++)
						{
							if(rectSelection.handles[index].contains(rectSelection.downX, rectSelection.downY))
							{
								rectSelection.activeHandle = index;
								onHandle = true;
								break;
							}
						}
						handleDragging = onHandle;
					}

					if(!resizing && !handleDragging)
					{
						// The finger's offset from the rect's top-left stays fixed while dragging,
						// so the rect does not jump to the finger.
						if(rectSelection.rect.contains(event.getX(), event.getY()))
						{
							moving = true;
							rectSelection.offsetX = rectSelection.downX - rectSelection.left;
							rectSelection.offsetY = rectSelection.downY - rectSelection.top;
						}
						else
						{
							moving = false;
						}
					}
					else
					{
						moving = false;
					}
				}
				else if(drawingPath)
				{
					pathSelection.path.moveTo(event.getX(), event.getY());
				}

				lastX = event.getX();
				lastY = event.getY();
				// continues with the pointer counting below
			}
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				pointerCount = pointerCount + 1;
				// Only the first and second fingers restart the gesture; further fingers do not.
				if(pointerCount <= 2 && pointerCount > 0)
				{
					gestureStart = true;
				}

				if(pointerCount > 0)
				{
					//There is at least one finger placed on screen - check for touch inside underlying image
					touchInside = isTouchInside(event);
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// On the first move after a finger change, the finger positions and a matrix copy
				// are stored; with one finger both start points are the same.
				if(gestureStart)
				{
					boolean twoFingers = pointerCount == 2;
					gestureTracker.startX1 = gestureTracker.startX2 = event.getX();
					gestureTracker.startY1 = gestureTracker.startY2 = event.getY();
					if(twoFingers)
					{
						gestureTracker.startX2 = event.getX(1);
						gestureTracker.startY2 = event.getY(1);
					}
					gestureTracker.startMatrix.matrix.set(imageMatrix.matrix);
					gestureStart = false;
				}

				float x1 = event.getX(0);
				float y1 = event.getY(0);
				// -1 marks that there is no second pointer.
				float x2 = -1;
				float y2 = -1;
				if(pointerCount == 2)
				{
					x2 = event.getX(1);
					y2 = event.getY(1);
				}

				if(rectSelecting)
				{
					if(resizing) // Drawing a new rect from the down point
					{
						RectSelection selection = rectSelection;
						// Left and top take the smaller of down point and finger; down 200,300
						// with the finger at 150,350 gives rect 150,300,200,350.
						selection.left = x1 >= selection.downX ? selection.downX : x1;
						selection.top = y1 >= selection.downY ? selection.downY : y1;
						selection.rect.set(selection.left, selection.top,
							x1 >= selection.downX ? x1 : selection.downX,
							y1 >= selection.downY ? y1 : selection.downY);
					}
					else if(moving) // Drag whole rect
					{
						RectSelection selection = rectSelection;
						selection.left = x1 - selection.offsetX;
						selection.top = y1 - selection.offsetY;
						selection.rect.offsetTo(selection.left, selection.top);
					}
					else if(handleDragging) // Dragging handle
					{
						RectSelection selection = rectSelection;
						String.valueOf(selection.rect.width());

						// the rect got flipped horizontally - switch to the mirrored handle
						if(selection.rect.width() <= 0)
						{
							int handle = selection.activeHandle;
							if(handle == 0)
							{
								selection.activeHandle = 2;
							}
							else if(handle == 7)
							{
								selection.activeHandle = 3;
							}
							else if(handle == 6)
							{
								selection.activeHandle = 4;
							}
							else if(handle == 2)
							{
								selection.activeHandle = 0;
							}
							else if(handle == 3)
							{
								selection.activeHandle = 7;
							}
							else if(handle == 4)
							{
								selection.activeHandle = 6;
							}
						}

						// the rect got flipped vertically - switch to the mirrored handle
						if(selection.rect.height() <= 0)
						{
							int handle = selection.activeHandle;
							if(handle == 0)
							{
								selection.activeHandle = 6;
							}
							else if(handle == 1)
							{
								selection.activeHandle = 5;
							}
							else if(handle == 2)
							{
								selection.activeHandle = 4;
							}
							else if(handle == 6)
							{
								selection.activeHandle = 0;
							}
							else if(handle == 5)
							{
								selection.activeHandle = 1;
							}
							else if(handle == 4)
							{
								selection.activeHandle = 2;
							}
						}

						// Right and bottom are taken before left and top change, so moving one
						// edge keeps the opposite edge still.
						float right = selection.rect.width() + selection.left;
						float bottom = selection.rect.height() + selection.top;
						int handle = selection.activeHandle;

						// Handles 0, 6, 7 move the left edge, 0, 1, 2 the top, 2, 3, 4 the right
						// and 4, 5, 6 the bottom; handle 3 moves only the right edge.
						selection.left = (handle == 0 || handle == 6 || handle == 7) ? x1 : selection.left;
						selection.top = (handle == 0 || handle == 1 || handle == 2) ? y1 : selection.top;
						float newRight = (handle == 2 || handle == 3 || handle == 4) ? x1 : right;
						float newBottom = (handle == 4 || handle == 5 || handle == 6) ? y1 : bottom;
						selection.rect.set(selection.left, selection.top, newRight, newBottom);
					}
					invalidate();
				}
				else if(drawingPath)
				{
					// The previous point is the control point and the midpoint is the end; last
					// 100,100 and now 120,110 give control 100,100 and end 110,105.
					pathSelection.path.quadTo(lastX, lastY, (event.getX() + lastX) / 2f, (event.getY() + lastY) / 2f);
					invalidate();
				}
				else if(touchInside && pointerCount <= 2 && x1 >= 0 && y1 >= 0) // One or two fingers pressed
				{
					if(pointerCount == 2 && x2 >= 0 && y2 >= 0) // handle two fingers transformations
					{
						float[] destination = {x1, y1, x2, y2};
						float[] source = {gestureTracker.startX1, gestureTracker.startY1, gestureTracker.startX2, gestureTracker.startY2};
						// Two point pairs give a translate, scale and rotate from the start finger
						// positions to the current ones; preConcat applies the start matrix first,
						// so each move rebuilds the transform from the gesture start instead of
						// adding to it.
						imageMatrix.matrix.setPolyToPoly(source, 0, destination, 0, 2);
						imageMatrix.matrix.preConcat(gestureTracker.startMatrix.matrix);
						matrixChanged = true;
					}
					else if(pointerCount == 1) // handle single finger transformations (translation)
					{
						float[] destination = {x1, y1};
						float[] source = {gestureTracker.startX1, gestureTracker.startY1};
						// One point pair gives a pure translation; a finger moving from 100,100 to
						// 130,90 shifts the start matrix by 30,-10.
						imageMatrix.matrix.setPolyToPoly(source, 0, destination, 0, 1);
						imageMatrix.matrix.preConcat(gestureTracker.startMatrix.matrix);
						matrixChanged = true;
					}
					invalidate();
				}

				lastX = event.getX();
				lastY = event.getY();

				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
			{
				pointerCount = pointerCount - 1;
				if(pointerCount <= 2)
				{
					// The remaining fingers restart the gesture, so the next move captures fresh
					// start positions and the image does not jump.
					gestureStart = true;
				}

				// push matrix to current history index
				if(matrixChanged && pointerCount == 0)
				{
					history.push(new ImageMatrix(imageMatrix));
					matrixChanged = false;
				}

				if(pointerCount == 0)
				{
					//no fingers below
					touchInside = false;
				}
				else
				{
					touchInside = isTouchInside(event);
				}

				if(resizing || moving || handleDragging)
				{
					// When a rect change ends, the eight handles are moved to the corners and edge
					// midpoints, clockwise from top-left; with left 100, top 50, width 200 and
					// height 100, handle 3 becomes 280,80 to 320,120.
					resizing = false;
					moving = false;
					handleDragging = false;

					// place the handles at the corners and edge middles of the rect
					RectSelection selection = rectSelection;
					float left = selection.left;
					float top = selection.top;
					float width = selection.rect.width();
					float height = selection.rect.height();

					selection.handles[0].set(left - HANDLE_RADIUS, top - HANDLE_RADIUS,
						left + HANDLE_RADIUS, top + HANDLE_RADIUS);
					selection.handles[1].set(left + width / 2f - HANDLE_RADIUS, top - HANDLE_RADIUS,
						left + width / 2f + HANDLE_RADIUS, top + HANDLE_RADIUS);
					selection.handles[2].set(left + width - HANDLE_RADIUS, top - HANDLE_RADIUS,
						left + width + HANDLE_RADIUS, top + HANDLE_RADIUS);
					selection.handles[3].set(left + width - HANDLE_RADIUS, top + height / 2f - HANDLE_RADIUS,
						left + width + HANDLE_RADIUS, top + height / 2f + HANDLE_RADIUS);
					selection.handles[4].set(left + width - HANDLE_RADIUS, top + height - HANDLE_RADIUS,
						left + width + HANDLE_RADIUS, top + height + HANDLE_RADIUS);
					selection.handles[5].set(left + width / 2f - HANDLE_RADIUS, top + height - HANDLE_RADIUS,
						left + width / 2f + HANDLE_RADIUS, top + height + HANDLE_RADIUS);
					selection.handles[6].set(left - HANDLE_RADIUS, top + height - HANDLE_RADIUS,
						left + HANDLE_RADIUS, top + height + HANDLE_RADIUS);
					selection.handles[7].set(left - HANDLE_RADIUS, top + height / 2f - HANDLE_RADIUS,
						left + HANDLE_RADIUS, top + height / 2f + HANDLE_RADIUS);
					invalidate();
				}

				lastX = event.getX();
				lastY = event.getY();

				break;
			}
		}
		return true;
	}


	/**
	 * True for one finger inside the polygon, or for more than one when the first two are both
	 * inside; any further fingers are not checked, and a count of zero gives false.
	 */
	public final boolean isTouchInside(MotionEvent event)
	{
		return
			(pointerCount == 1 //just one touch event
				&& boundsPolygon.contains(event.getX(), event.getY())) //and it lies within boundaries polygon
				|| //OR
				(pointerCount > 1
					&& //more than one finger touch both events lie within boundaries polygon
					boundsPolygon.contains(event.getX(0), event.getY(0))
					&& boundsPolygon.contains(event.getX(1), event.getY(1)));
	}
}
