/*
 * A drawing surface view that keeps an off-screen ARGB bitmap, paints pen, highlighter and eraser
 * strokes into it and shows the stroke in progress on top of it in onDraw. Touch input goes
 * through handleTouch into beginStroke, appendToStroke and finishStroke, which feed a LineStroke
 * built with the callback as its host. The LineDrawer-style calls startLine, extendLine and
 * endLine, the replay methods and the temporary-stroke methods draw through the shared path, paint
 * and lastX/lastY. A path is opened by startPath, grown by extendStroke and committed to the
 * bitmap by drawTo. The dirty-rectangle helpers limit redraws to the area a stroke touched.
 */
package com.evnenor.core.puppets.drawingpuppet;

import com.evnenor.persistentparams.ApplicationPreferences;

import com.evnenor.core.puppets.DrawingPuppet;

import Qb.DrawingInputHandler;
import Qb.LineDrawer;
import Qb.DrawingLine;
import Qb.LineType;
import Qb.DrawingLineOption;
import Qb.DrawingMode;
import Qb.DrawingPoint;

import Sc.LineStroke;

import Sb.PuppetListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.types.MCPoint;

import gb.DrawingHost;

import gc.ClipRegion;

import hc.PathUtils;

import java.util.List;

import s.ResourceColors;

/**
 * Only the Context-taking constructor exists, and the callback must also be a DrawingPuppet and a
 * DrawingHost, because several methods cast it to those types.
 */
@SuppressLint("ViewConstructor")
public class MCDrawingView extends View implements LineDrawer, PuppetListener, DrawingInputHandler
{
	public Paint bitmapPaint;

	public List<DrawingLine> lineDataList;

	public boolean interactionEnabled;

	public interface DrawingCallback {
	}

	public Paint selectionPaint;

	public Canvas bitmapCanvas;

	/**
	 * Last point accepted into strokePath; it is the control point of the next quadratic segment
	 * and the end point used when a path is committed.
	 */
	public float lastX;

	public float lastY;

	public Bitmap underlayingBitmap;

	//store temporary drawn (or erased) path
	public Path strokePath;

	public Paint strokePaint;

	/**
	 * Colour handed to LineStroke in beginStroke; it can differ from strokePaint's colour, because
	 * setColor adds highlighter alpha here only.
	 */
	public int strokeColor;

	public int fillColor;

	/**
	 * Width handed to LineStroke in beginStroke; setStrokeWidth changes this but not strokePaint.
	 */
	public float baseStrokeWidth;

	/**
	 * Set by beginTempStroke and cleared by restoreTempStroke, so a restore without a matching
	 * begin does nothing.
	 */
	public boolean tempStrokeActive;

	public DrawingMode drawingMode;

	//true once the path has been extended past its starting point
	public boolean pathOpen;

	public DrawingCallback callback = null;

	/**
	 * Also serves handleTouch, which stores the mode here before a stylus eraser takes over, so a
	 * temporary stroke and a stylus eraser stroke share it.
	 */
	public Paint savedPaint = null;

	public DrawingMode savedMode = DrawingMode.eDrawingMode_Invalid;

	/**
	 * Current shadow blur radius from updateShadow, between 0 and 0.7; expandDirtyRect adds it to
	 * the redraw margin.
	 */
	public float shadowRadius = 0;

	/**
	 * Largest shadow radius seen since resetStrokeState; computeDirtyBounds uses it as padding.
	 */
	public float shadowMargin = 0;

	public float peakStrokeWidth = 0;

	/**
	 * Running bounds, in view pixels, of the line being drawn through startLine and extendLine.
	 */
	public Rect dirtyRect = new Rect();

	public Context context = null;

	public LineStroke currentStroke;

	public DrawingPoint lastPoint;

	/**
	 * Count of accepted points since the last startPath; extendStroke commits the path every 150.
	 */
	public int pointCount = 0;

	/**
	 * The view is unusable for drawing until onSizeChanged creates the bitmap and its canvas.
	 */
	public MCDrawingView(Context _context, List<DrawingLine> _lineDataList, boolean interactionEnabled)
	{
		super(_context);

		context = _context;
		this.strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);

		strokePath = new Path();
		// A copy of the stroke paint, so bitmap drawing keeps anti-aliasing and dithering, with
		// filtering for the scaled bitmap.
		bitmapPaint = new Paint(strokePaint);
		bitmapPaint.setFilterBitmap(true);

		pathOpen = false;

		lineDataList = _lineDataList;
		this.interactionEnabled = interactionEnabled;

		// A fresh Paint has width 0, so the shadow radius starts at 0 here.
		updateShadow();

		dirtyRect.left = dirtyRect.top = dirtyRect.right = 0;

		selectionPaint = new Paint();
		selectionPaint.setAntiAlias(true);
		selectionPaint.setDither(true);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeJoin(Paint.Join.ROUND);
		selectionPaint.setStrokeCap(Paint.Cap.ROUND);
		selectionPaint.setColor(ResourceColors.getColor(context, R.color.selected_item_color));
		selectionPaint.setStrokeWidth(4);
	}

	/**
	 * CLEAR transfer mode makes the path remove pixels from the bitmap instead of painting them,
	 * and the shadow is dropped so it doesn't widen the erased band.
	 */
	public void useEraser(float startWidth)
	{
		setMode(DrawingMode.eDrawingMode_Erasing);
		setPaintXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		disableShadow();
		setStrokeWidth(startWidth);
	}

	public void useHighlighter(float startWidth)
	{
		setMode(DrawingMode.eDrawingMode_Highlighter);
		setPaintXfermode(null);
		// Resetting before updateShadow lets shadowMargin and the peak width start again from the
		// new tool.
		resetStrokeState();
		updateShadow();
		setVisibility(View.VISIBLE);
		invalidate();
		setStrokeWidth(startWidth);
	}

	public void useDrawingPen(float startWidth)
	{
		setMode(DrawingMode.eDrawingMode_Drawing);
		setPaintXfermode(null);
		resetStrokeState();
		updateShadow();
		setVisibility(View.VISIBLE);
		invalidate();
		setStrokeWidth(startWidth);
	}

	/**
	 * If a stroke is still open, it is first closed at the new down point, so the LineStroke never
	 * holds two open lines.
	 */
	public void beginStroke(float x, float y)
	{
		if (!strokePath.isEmpty() && null != currentStroke)
		{
			currentStroke.finishLine(new LineStroke.StrokePoint(x, y, -1, -1, new MCPoint(), DrawingLineOption.DrawingLineOptionNone));
			currentStroke = null;
		}

		// Modes other than the three tools give MCLineTypeInvalid.
		LineType lineType = LineType.MCLineTypeInvalid;

		switch (drawingMode)
		{
			case eDrawingMode_Drawing:
				lineType = LineType.MCLineTypePen;
				break;
			case eDrawingMode_Highlighter:
				lineType = LineType.MCLineTypeHighlighter;
				break;
			case eDrawingMode_Erasing:
				lineType = LineType.MCLineTypeEraser;
				break;
			default:
				break;
		}

		// Casts the callback, so this fails with ClassCastException if the callback isn't a
		// DrawingHost.
		currentStroke = new LineStroke(((DrawingHost)callback), true);
		currentStroke.setStyle(new LineStroke.StrokePoint(baseStrokeWidth, strokeColor, lineType, DrawingLineOption.DrawingLineOptionNone));
		currentStroke.beginLine();
		currentStroke.addPoint(new LineStroke.StrokePoint(x, y, -1, -1, new MCPoint(), DrawingLineOption.DrawingLineOptionNone));
	}

	/**
	 * Needs a LineStroke from beginStroke; after finishStroke it is null and this call would
	 * throw.
	 */
	public void appendToStroke(float x, float y, float minWidth, float maxWidth, MCPoint bounds)
	{
		currentStroke.addPoint(new LineStroke.StrokePoint(x, y, minWidth, maxWidth, bounds, DrawingLineOption.DrawingLineOptionNone));
	}

	/**
	 * Dropping the stroke here means each stroke must start again with beginStroke.
	 */
	public void finishStroke(float x, float y, float minWidth, float maxWidth, MCPoint bounds)
	{
		currentStroke.finishLine(new LineStroke.StrokePoint(x, y, minWidth, maxWidth, bounds, DrawingLineOption.DrawingLineOptionNone));
		currentStroke = null;
	}

	public void stopStroke()
	{
		if (null != currentStroke && !currentStroke.isStopped())
		{
			currentStroke.setActive(false);
		}
	}

	/**
	 * Commits the live path to the bitmap and empties it. When the path was never extended, a tiny
	 * curve from (x-1,y-1) to (x+1,y+1) is added so a single tap still leaves a dot with round
	 * caps.
	 */
	public final void drawTo(float x, float y)
	{
		if (!pathOpen)
		{
			strokePath.moveTo(x, y);
			strokePath.quadTo(x - 1, y - 1, x + 1, y + 1);
		}

		if (!strokePath.isEmpty())
		{
			strokePath.lineTo(x, y);
			bitmapCanvas.drawPath(strokePath, strokePaint);
			strokePath.reset();
		}
	}

	/**
	 * Smooths input by ending each quadratic segment at the midpoint of the last and new point,
	 * with the last point as control. Moves under 2 px on both axes are dropped: with lastX 10, an
	 * x of 11 and a y change of 1 add nothing.
	 */
	public void extendStroke(float x, float y)
	{
		int minFilterDiff = 2;
		int nPoints = 150;
		float dx = Math.abs(x - this.lastX);
		float dy = Math.abs(y - this.lastY);
		if (dx >= minFilterDiff || dy >= minFilterDiff)
		{
			pointCount++;

			strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
			pathOpen = true;
			// Every 150 accepted points the path is committed and restarted at the current point,
			// keeping the live path that onDraw redraws short; the dirty rectangle restarts there
			// too.
			if (pointCount % nPoints == 0)
			{
				strokePath.lineTo(x, y);
				bitmapCanvas.drawPath(strokePath, strokePaint);
				strokePath.reset();
				startPath(x, y);
				dirtyRect.left = dirtyRect.right = (int) x;
				dirtyRect.top = dirtyRect.bottom = (int) y;
			}
		}
	}

	/**
	 * Opens a new path and clears pathOpen, so drawTo can tell whether anything was added after
	 * the start point.
	 */
	public void startPath(float x, float y)
	{
		pointCount = 0;
		strokePath.reset();
		strokePath.moveTo(x, y);
		lastX = x;
		lastY = y;
		pathOpen = false;
	}

	/**
	 * The line must hold at least one point. Each point is scaled through the callback, which must
	 * be a DrawingPuppet.
	 */
	public void replayStrokes(DrawingLine line)
	{
		// Copy of the paint as it was before the replay; assigning it back at the end restores the
		// colour, width, transfer mode and shadow the replay changed.
		final Paint tmpPaint = new Paint(strokePaint);

		final List<DrawingPoint> usPoints = line.points;
		DrawingPoint unscaledP = usPoints.get(0);
		DrawingPoint p = ((DrawingPuppet)callback).scalePoint(unscaledP);
		startPath(p.x, p.y);

		strokePaint.setColor(line.color);
		strokePaint.setStrokeWidth(line.width);

        if (line.lineType == LineType.MCLineTypeEraser)
        {
            setPaintXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            disableShadow();
        }
        else
        {
            setPaintXfermode(null);
            updateShadow();
        }

        // The first point already opened the path, so extension starts from the second.
        for (int i=1; i< usPoints.size(); i++)
        {
            unscaledP = usPoints.get(i);
            p = ((DrawingPuppet)callback).scalePoint(unscaledP);

            extendStroke(p.x, p.y);
        }

		// The replayed line is committed ending at the last point extendStroke accepted, so points
		// dropped by its 2 px filter don't appear.
		drawTo(lastX, lastY);
		strokePaint = tmpPaint;
	}

	/**
	 * Draws with a copy of the paint, so the caller's paint and mode, saved here, come back
	 * untouched in restoreTempStroke.
	 */
	public void beginTempStroke(DrawingPoint point, LineType lineType, int color, float width)
	{
		savedPaint = strokePaint;
		savedMode = drawingMode;
		Paint temporaryPaint = new Paint(strokePaint);
		temporaryPaint.setStrokeWidth(width);
		strokePaint = temporaryPaint;
		if (lineType == LineType.MCLineTypeEraser)
		{
			temporaryPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			disableShadow();
			drawingMode = DrawingMode.eDrawingMode_Erasing;
		}
		else
		{
			// Pen and pencil map to drawing mode, and every other non-eraser type to highlighter.
			drawingMode = lineType == LineType.MCLineTypePen ||
					lineType == LineType.MCLineTypePencil ?
					DrawingMode.eDrawingMode_Drawing :
					DrawingMode.eDrawingMode_Highlighter;
			temporaryPaint.setXfermode(null);
			updateShadow();
		}

		// setColor uses the mode chosen above, so a highlighter colour gets alpha in strokeColor,
		// while the paint gets the colour as given on the next line.
		setColor(color);
		strokePaint.setColor(color);
		updateShadow();
		// updateShadow just re-applied a shadow, so for the eraser it is cleared again.
		if (lineType == LineType.MCLineTypeEraser)
		{
			temporaryPaint.setShadowLayer(0, 0, 0, getColor());
		}

		startPath(point.x, point.y);
		tempStrokeActive = true;
	}

	public void continueTempStroke(DrawingPoint point, LineType lineType)
	{
		extendStroke(point.x, point.y);
		invalidate();
		// In erasing mode onDraw doesn't draw the live path, so erasing shows only by drawing the
		// path into the bitmap on each move.
		if (lineType == LineType.MCLineTypeEraser)
		{
			bitmapCanvas.drawPath(strokePath, this.strokePaint);
		}
	}

	/**
	 * Commits the path at the last accepted point before the saved paint returns, so the stroke is
	 * drawn with its own paint.
	 */
	public void restoreTempStroke()
	{
		if (!tempStrokeActive)
		{
			return;
		}

		tempStrokeActive = false;

		drawTo(lastX, lastY);
		strokePaint = savedPaint;
		drawingMode = savedMode;
	}

	public void clearDrawing()
	{
		if (null != bitmapCanvas && null != strokePath)
		{
			// CLEAR mode sets every bitmap pixel to transparent; postInvalidate lets this run off
			// the UI thread.
			bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			strokePath.reset();
			postInvalidate();
		}
	}

	/**
	 * Unlike drawTo, this leaves the path in place, so onDraw and later commits still draw it.
	 */
	public void flushPath()
	{
		if (null != bitmapCanvas && null != strokePath && null != strokePaint && !strokePath.isEmpty())
		{
			strokePath.lineTo(lastX, lastY);
			bitmapCanvas.drawPath(strokePath, this.strokePaint);
		}
	}

	public void disableShadow()
	{
		strokePaint.setShadowLayer(0, 0, 0, getColor());
	}

	public int getColor()
	{
		return strokePaint.getColor();
	}

	public int getFillColor()
	{
		return fillColor;
	}

	public DrawingMode getMode()
	{
		return drawingMode;
	}

	public float getStrokeWidth()
	{
		return strokePaint.getStrokeWidth();
	}

	public Bitmap getUnderlayingBitmap()
	{
		return underlayingBitmap;
	}

	public void resetStrokeState()
	{
		shadowMargin = 0;
		peakStrokeWidth = 0;
	}

	/**
	 * The shadow radius is 20% of the paint width, capped at 0.7: a width of 2 gives 0.4, a width
	 * of 10 gives 0.7. shadowMargin only grows until resetStrokeState.
	 */
	public void updateShadow()
	{
		float shadowDeviationPercent = 0.2f;
		float maxShadowRadius = 0.7f;
		shadowRadius = strokePaint.getStrokeWidth() * shadowDeviationPercent;
		shadowRadius = shadowRadius > maxShadowRadius ? maxShadowRadius : shadowRadius;

		strokePaint.setShadowLayer(shadowRadius, 0, 0, getColor());

		shadowMargin = shadowMargin < shadowRadius ? shadowRadius : shadowMargin;
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Nothing is drawn before onSizeChanged has created the bitmap.
		if (null != underlayingBitmap && null != bitmapPaint && null != strokePath && null != strokePaint)
		{
			canvas.drawBitmap(underlayingBitmap, 0, 0, bitmapPaint);
			// An erasing path would only paint over the bitmap here, since the view canvas does
			// not clear the bitmap's pixels, so the eraser is applied to the bitmap instead.
			if (drawingMode != DrawingMode.eDrawingMode_Erasing)
			{
				canvas.drawPath(strokePath, this.strokePaint);
			}
		}
	}

	/**
	 * Each size change starts a new, empty bitmap, so earlier drawing is lost. The callback is
	 * notified after the canvas exists so it can draw into it. A zero width or height makes
	 * createBitmap throw.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (null != underlayingBitmap)
		{
			underlayingBitmap.recycle();
			underlayingBitmap = null;
		}

		underlayingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(underlayingBitmap);

		if (null != callback)
		{
			((DrawingPuppet)callback).onCanvasCreated();
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Before the first onSizeChanged there is nowhere to draw, so events are swallowed.
		if (null == bitmapCanvas)
		{
			return true;
		}

		boolean handled = false;

		if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER ||
				event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE ||
				event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)
		{
			// With stylus mode or the wrist guard on, finger and mouse input is consumed without
			// drawing. Otherwise it reaches handleTouch, and if that declines the event goes to
			// the View default.
			boolean fingerNotAllowed = ApplicationPreferences.getInstance().getStylusMode() ||
					ApplicationPreferences.getInstance().getSPenWristGuard();
			if (fingerNotAllowed || handleTouch(event))
			{
				handled = true;
			}
		}
		else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS ||
				event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER)
		{
			handled = handleTouch(event);
		}
		else
		{
			// Other tool types are consumed and ignored.
			handled = true;
		}

		if (!handled)
		{
			return super.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * Returns -1 when reading the pointer id throws, which the callers treat like any pointer
	 * other than the first.
	 */
	public final int getPointerIdSafe(final MotionEvent event)
	{
		try
		{
			return event.getPointerId(event.getActionIndex());
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	public final boolean handleTouch(final MotionEvent event)
	{
		// Returning false hands the event back to onTouchEvent, which passes it to the View
		// default.
		if (!interactionEnabled)
		{
			return false;
		}

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// We only care for first pointer
				if (getPointerIdSafe(event) != 0)
				{
					return true;
				}

				// A stylus eraser end switches the tool for this stroke only; the previous mode is
				// kept so the up event can restore it.
				if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER)
				{
					savedMode = drawingMode;
					useEraser(ApplicationPreferences.getInstance().getEraseToolPenWidth());
				}

				beginStroke(event.getX(), event.getY());
			}
			break;
			case MotionEvent.ACTION_MOVE:
			{
				// We only care for first pointer
				if (getPointerIdSafe(event) != 0)
				{
					return true;
				}
				appendToStroke(event.getX(), event.getY(), -1, -1, new MCPoint());
			}
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// Cancel is treated like lift, so a cancelled gesture still finishes its stroke.
			case MotionEvent.ACTION_CANCEL:
			{
				// We only care for first pointer
				if (getPointerIdSafe(event) != 0)
				{
					return true;
				}

				finishStroke(event.getX(), event.getY(), -1, -1, new MCPoint());

				if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER)
				{
					// Only pen and highlighter are restored, each with its width from preferences;
					// any other saved mode leaves the eraser on.
					switch (savedMode)
					{
						case eDrawingMode_Highlighter:
							useHighlighter(ApplicationPreferences.getInstance().getHighlightToolPenWidth());
							break;
						case eDrawingMode_Drawing:
							useDrawingPen(ApplicationPreferences.getInstance().getPenWidth());
							break;
						default:
							break;
					}
				}

			}
			break;
		}

		return true;
	}

	public void setColor(int _color)
	{
		// Highlighter colours get alpha (int)(255 × 0.5) = 127 with the colour channels unchanged.
		// The colour goes to strokeColor only, not the paint.
		if (drawingMode != DrawingMode.eDrawingMode_Highlighter)
		{
			strokeColor = _color;
		}
		else
		{
			// apply alpha to drawing color
			float alphaF = 0.5f;
			int a = (int)(Math.min(255, 255 * alphaF));
			int r = Color.red(_color);
			int g = Color.green(_color);
			int b = Color.blue(_color);

			strokeColor = Color.argb(a, r, g, b);
		}
		updateShadow();
	}

	public void setFillColor(int color)
	{
		this.fillColor = color;
	}

	public void setInteractionEnabled(boolean enabled)
	{
		interactionEnabled = enabled;
	}

	public void setItsMCCurrentDrawingPuppet(DrawingCallback callback1)
	{
		this.callback = callback1;
	}

	public void setLineDataList(List<DrawingLine> linesDataList)
	{
		lineDataList = linesDataList;
	}

	public void setMode(DrawingMode Mode)
	{
		drawingMode = Mode;
	}

	public void setPaintXfermode(PorterDuffXfermode mode)
	{
		strokePaint.setXfermode(mode);
	}

	/**
	 * Tracks the largest width since resetStrokeState; the paint width is set elsewhere.
	 */
	public void setStrokeWidth(float _strokeWidth)
	{
		baseStrokeWidth = _strokeWidth;
		float orgW = peakStrokeWidth;
		peakStrokeWidth = orgW < _strokeWidth ? _strokeWidth : orgW;
	}

	/**
	 * The dirty rectangle is reset to the start point, so each line's redraw area grows from
	 * there.
	 */
	@Override
	public void startLine(DrawingPoint point)
	{
		dirtyRect.left = (int) point.x;
		dirtyRect.top = (int) point.y;
		dirtyRect.right = (int) point.x;
		dirtyRect.bottom = (int) point.y;

		startPath(point.x, point.y);
		if (drawingMode == DrawingMode.eDrawingMode_Erasing)
		{
			bitmapCanvas.drawPath(strokePath, this.strokePaint);
		}

		Rect refreshRect = expandDirtyRect((int) point.x, (int) point.y);
		invalidate(refreshRect.left, refreshRect.top, refreshRect.right, refreshRect.bottom);

		lastPoint = point;
	}

	@Override
	public void extendLine(DrawingPoint point)
	{
		extendStroke(point.x, point.y);
		if (drawingMode == DrawingMode.eDrawingMode_Erasing)
		{
			bitmapCanvas.drawPath(strokePath, this.strokePaint);
		}
		Rect refreshRect = expandDirtyRect((int) point.x, (int) point.y);
		invalidate(refreshRect.left, refreshRect.top, refreshRect.right, refreshRect.bottom);
		lastPoint = point;
	}

	@Override
	public void endLine()
	{
		if (null == lastPoint)
		{
			return;
		}

		drawTo(lastPoint.x, lastPoint.y);

		Rect refreshRect = expandDirtyRect((int) lastPoint.x, (int) lastPoint.y);
		invalidate(refreshRect.left, refreshRect.top, refreshRect.right, refreshRect.bottom);

		lastPoint = null;
	}

	/**
	 * Chooses the tool by line type, with pen for unknown types. The colour is set straight on the
	 * paint, so no highlighter alpha is added. updateShadow runs again after the width change
	 * because the radius depends on the width.
	 */
	@Override
	public void drawLine(DrawingLine line)
	{
		switch (line.lineType)
		{
			case MCLineTypeEraser:
				useEraser(line.width);
				break;
			case MCLineTypePen:
				useDrawingPen(line.width);
				break;
			case MCLineTypeHighlighter:
				useHighlighter(line.width);
				break;
			default:
				useDrawingPen(line.width);
		}

		pointCount = 0;
		strokePaint.setColor(line.color);
		updateShadow();
		strokePaint.setStrokeWidth(line.width);
		updateShadow();
	}

	public void replayLine(DrawingLine line)
	{
		if (null != line)
		{
			replayStrokes(line);
		}
	}

	/**
	 * Bounds of all pen, highlighter and pencil points, seeded from the first point of the first
	 * line whatever its type; that line must have a point. Points x 10 to 50 with lineW 4 and
	 * shadowMargin 0.7 give an offset of 2.35, so left 7.65 and right 52.35. Only left and top are
	 * clamped at 0. An empty or null list gives an all-zero rectangle.
	 */
	public RectF computeDirtyBounds(float lineW)
	{
		RectF outputRect = new RectF();

		if (null == lineDataList || lineDataList.isEmpty())
		{
			return outputRect;
		}

		PointF p1 = new PointF();
		PointF p2 = new PointF();
		float lineOffset = (lineW + shadowMargin) / 2;

		p1.x = lineDataList.get(0).points.get(0).x;
		p1.y = lineDataList.get(0).points.get(0).y;
		p2.x = lineDataList.get(0).points.get(0).x;
		p2.y = lineDataList.get(0).points.get(0).y;

		for (DrawingLine line : lineDataList)
		{
			if (line.lineType == LineType.MCLineTypePen ||
					line.lineType == LineType.MCLineTypeHighlighter ||
					line.lineType == LineType.MCLineTypePencil)
			{
				for (DrawingPoint pt : line.points)
				{
					p1.x = p1.x > pt.x ? pt.x : p1.x;
					p1.y = p1.y > pt.y ? pt.y : p1.y;
					p2.x = p2.x < pt.x ? pt.x : p2.x;
					p2.y = p2.y < pt.y ? pt.y : p2.y;
				}
			}
		}

		outputRect.left = p1.x;
		outputRect.top = p1.y;
		outputRect.right = p2.x;
		outputRect.bottom = p2.y;

		outputRect.left -= lineOffset;
		outputRect.top -= lineOffset;
		outputRect.right += lineOffset;
		outputRect.bottom += lineOffset;

		outputRect.left = outputRect.left < 0 ? 0 : outputRect.left;
		outputRect.top = outputRect.top < 0 ? 0 : outputRect.top;

		return outputRect;
	}

	/**
	 * The view can't draw after this, since later dirty-rectangle or canvas use would hit null
	 * fields.
	 */
	public void release()
	{
		lineDataList = null;
		bitmapCanvas = null;
		if (null != underlayingBitmap)
		{
			underlayingBitmap = null;
		}

		callback = null;
		dirtyRect = null;
		context = null;
	}

	/**
	 * Grows the running dirty rectangle to include (x, y) and returns a padded copy for
	 * invalidate. A single point is widened by 3 px on the left and top, and this widening stays
	 * in dirtyRect. Padding is half the paint width plus the shadow radius, truncated to int by
	 * the compound assignment. For start (10,20), width 4 and radius 0.7: pad 2.7, result left 4,
	 * top 14, right 12, bottom 22.
	 */
	public Rect expandDirtyRect(int x, int y)
	{
		Rect resultRect = new Rect();

		dirtyRect.left = dirtyRect.left > x ? x : dirtyRect.left;
		dirtyRect.top = dirtyRect.top > y ? y : dirtyRect.top;

		dirtyRect.right = dirtyRect.right >= x ? dirtyRect.right : x;
		dirtyRect.bottom = dirtyRect.bottom >= y ? dirtyRect.bottom : y;

		float strokeWidth = strokePaint.getStrokeWidth() / 2 + shadowRadius;
		if (dirtyRect.left == dirtyRect.right && dirtyRect.top == dirtyRect.bottom)
		{
			int boxW = 3;
			dirtyRect.left -= boxW;
			dirtyRect.top -= boxW;
		}

		resultRect.left = dirtyRect.left;
		resultRect.top = dirtyRect.top;
		resultRect.right = dirtyRect.right;
		resultRect.bottom = dirtyRect.bottom;

		resultRect.left -= strokeWidth;
		resultRect.top -= strokeWidth;
		resultRect.right += strokeWidth;
		resultRect.bottom += strokeWidth;

		resultRect.left = resultRect.left < 0 ? 0 : resultRect.left;
		resultRect.top = resultRect.top < 0 ? 0 : resultRect.top;

		// Right and bottom past the bitmap size are pulled in to size - 1; the bitmap must already
		// exist.
		resultRect.right = resultRect.right > underlayingBitmap.getWidth() ? underlayingBitmap.getWidth() - 1 : resultRect.right;
		resultRect.bottom = resultRect.bottom > underlayingBitmap.getHeight() ? underlayingBitmap.getHeight() - 1 : resultRect.bottom;

		return resultRect;
	}

	/**
	 * Builds a closed four-sided path from the view's corners in parent coordinates, each passed
	 * through PathUtils.mapPoint with the region. The corners are read back from the same PointF
	 * objects after the calls. A null region gives null.
	 */
	public Path buildClipPath(final ClipRegion regionD)
	{
		if (null == regionD)
		{
			return null;
		}

		final PointF pointA = new PointF(getLeft(), getTop());
		final PointF pointB = new PointF(getLeft() + getWidth(), getTop());
		final PointF pointC = new PointF(getLeft() + getWidth(), getTop() + getHeight());
		final PointF pointD = new PointF(getLeft(), getTop() + getHeight());

		PathUtils.mapPoint(regionD, pointA);
		PathUtils.mapPoint(regionD, pointB);
		PathUtils.mapPoint(regionD, pointC);
		PathUtils.mapPoint(regionD, pointD);

		Path path = new Path();
		path.moveTo(pointA.x, pointA.y);
		path.lineTo(pointB.x, pointB.y);
		path.lineTo(pointC.x, pointC.y);
		path.lineTo(pointD.x, pointD.y);
		path.lineTo(pointA.x, pointA.y);
		path.close();

		return path;
	}
}
