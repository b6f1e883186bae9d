/*
 * Turns touch and stylus input into strokes, and drives the view's drawingEngine both for live
 * lines and for lines replayed from stored points. Touch events pass through onTouchEvent into
 * handleStylusEvent. That method picks a DrawingLineOption from the tool type and drawing mode,
 * derives pressure, tilt and orientation for each event, and feeds beginStroke, continueStroke and
 * endStroke on a LineStroke. The LineDrawer callbacks (beginLineAt, updateLinePoint, endInput),
 * startLine and replayLine instead hand points to drawingEngine through queueEvent. The pointX,
 * pointY and moved fields track whether a line left its start, so finishLine can give a stationary
 * tap a visible length. Mode, line type, color, width and line option are shared fields, read both
 * by the caller and inside queued runnables. startLine is undone by restoreLineState.
 */
package com.evnenor.core.puppets.drawingpuppet;

import touch.TouchConfig;
import touch.TouchRegistry;

import render.DrawingRenderer;

import com.evnenor.core.puppets.DrawingPuppet;

import drawing.DrawingInputHandler;
import drawing.DrawingLine;
import drawing.DrawingLineOption;
import drawing.DrawingMode;
import drawing.DrawingPoint;
import com.evnenor.core.puppets.drawingpuppet.DrawingType;
import drawing.LineDrawer;
import drawing.LineType;
import drawing.PencilHardness;

import layers.PuppetLayer;

import events.PuppetListener;

import strokes.LineStroke;

import settings.DrawingPreferences;

import hosts.DrawingHost;

import geometry.ClipRegion;

import util.PathUtils;

import res.ResourceColors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.types.MCPoint;
import com.evnenor.core.opengl.GLTextureView;

import java.util.List;

/**
 * The object stored in puppetListener is cast here to DrawingPuppet, DrawingHost and PuppetLayer,
 * so whatever is passed to setItsMCCurrentDrawingPuppet must be all three.
 */
@SuppressLint("ViewConstructor")
public class OpenGLDrawingView extends GLTextureView implements
		DrawingRenderer.RendererListener,
		LineDrawer,
		PuppetListener,
		DrawingInputHandler
{
	/**
	 * Declares no methods; it only types the puppetListener field, which is cast to concrete types
	 * wherever it is used.
	 */
	public interface DrawingPuppetCallback {}


	public        Context			context;

	/**
	 * Width used by beginStroke for non-eraser lines and by beginLineAt; startLine and replayLine
	 * overwrite it inside their queued runnables.
	 */
	public        float				strokeWidth;
	/**
	 * ARGB color; setColor stores it with alpha 127 when the mode is highlighter.
	 */
	public        int				color;
	public        int				fillColor;
	/**
	 * Anchor of the current line; setCurrentPoint always replaces it, setPointIfMoved only after a
	 * move of at least 2 px on an axis.
	 */
	public        float				pointX, pointY;
	/**
	 * False after setCurrentPoint and true once setPointIfMoved accepts a point; finishLine reads
	 * it to decide whether to add a dot segment.
	 */
	public        boolean			moved;

	public        boolean			interactionEnabled;
	/**
	 * Decides the LineType of new strokes through toLineType.
	 */
	public        DrawingMode       drawingMode = DrawingMode.eDrawingMode_Invalid;
	public DrawingPuppetCallback puppetListener = null;
	/** Type of current line and the type restored after a replayed line */
	public LineType lineType = LineType.MCLineTypeInvalid, previousLineType = lineType;
	/**
	 * True between startLine and restoreLineState, and during a replay; restoreLineState does
	 * nothing while it is false.
	 */
	public        boolean			lineInProgress;
	/**
	 * Saved by a stylus-eraser down, startLine and replayLine so the earlier mode can be put back.
	 */
	public        DrawingMode       previousMode  = DrawingMode.eDrawingMode_Invalid;

	/**
	 * Set by beginStroke and cleared by endStroke.
	 */
	public LineStroke currentStroke;

	public boolean orientationEnabled = false;
	/**
	 * Recomputed on every down event and copied into each StrokePoint.
	 */
	public DrawingLineOption lineOption = DrawingLineOption.DrawingLineOptionNone;
	public boolean  stylusInput   = false;
	public PencilHardness pencilHardness = PencilHardness.PencilHardnessB2;
	public DrawingType drawingType = DrawingType.Pen;
	public boolean  preserveContext;
	/**
	 * Last computed pressure, in [-1, 1] as produced by computePressure.
	 */
	public float	 pressure	  = -1f;
	/**
	 * Altitude-based tilt, or -1 when the line option does not use altitude.
	 */
	public float	 tilt		  = -1f;
	public MCPoint orientationPoint = new MCPoint();

	/**
	 * preserveContext is only stored here and later handed to setRenderer in
	 * onSurfaceTextureAvailable; the view is also registered with TouchRegistry.
	 */
	public OpenGLDrawingView(final Context context, boolean preserveContext) 
	{
		super(context);

		this.context = context;
		moved = false;
		interactionEnabled = true;

	    Paint brush = new Paint();
	    brush.setAntiAlias(true);
	    brush.setDither(true);
	    brush.setStyle(Paint.Style.STROKE);
	    brush.setStrokeJoin(Paint.Join.ROUND);
	    brush.setStrokeCap(Paint.Cap.ROUND);
	    brush.setColor(ResourceColors.getColor(this.context, 2131099937));
	    brush.setStrokeWidth(4);

	    this.preserveContext = preserveContext;

	    TouchConfig config = TouchConfig.create(context, 1007);
	    TouchRegistry.INSTANCE.register(this, config);
	}

	/**
	 * getLineType() is read when the queued runnable runs, so a line type changed before then is
	 * the one sent with the width.
	 */
	private void setOpenGLStrokeWidth(float width)
	{
		queueEvent(() -> drawingEngine.setDrawingProperties(getLineType().getNativeType(), width));
	}

	/**
	 * 实现了DrawingRenderer.RendererListener的方法
	 */
	@Override
	public void onRendererReady() {
		// Read once into a local so the null test and the cast use the same value even if detach
		// clears the field.
		DrawingPuppetCallback listener = puppetListener;

		if(listener != null) {
			DrawingPuppet drawingPuppet = (DrawingPuppet)listener;
			drawingPuppet.onDrawingViewReady();
		}
	}

	/**
	 * 实现了LineDrawer的方法
	 */
	@Override
	public void endInput() {
		// finishLine is queued rather than run directly, so it follows any point updates queued
		// before it.
		queueEvent(() -> finishLine());

		requestRender();

	}

	/*
	  Override the touch method to handle the stylus specific touch/pressure events.
	*/
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// A tool type matching none of the branches leaves this true, so the event is consumed
		// without drawing.
		boolean actionHandled = true;

		if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER || event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)
		{
			// When either preference is set, the short-circuit below consumes finger, mouse and
			// unknown events without passing them to handleStylusEvent.
			boolean useFinger = DrawingPreferences.getInstance().isStylusOnlyMode() || DrawingPreferences.getInstance().isFingerDrawingLocked();
			stylusInput = false;

			if (useFinger || handleStylusEvent(event)) {
				actionHandled = true;
			} else {
				actionHandled = false;
			}
		} else if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS || event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
			stylusInput = true;
			if (handleStylusEvent(event)) {
				actionHandled = true;
			} else {
				actionHandled = false;
			}
		}

		// handleStylusEvent returns false only when interaction is disabled, so only then does the
		// base view get the event.
		boolean scrollHandled = actionHandled || super.onTouchEvent(event);
		return scrollHandled;
	}

	/**
	 * Pointer 0 alone draws; events for other pointers are consumed but ignored.
	 */
	public final boolean handleStylusEvent(MotionEvent event)
	{
		if (!interactionEnabled)
			return false;

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// A secondary pointer, or -1 from a failed lookup, ends handling here.
				if (getPointerIdSafe(event) != 0)
					return true;

				// A stylus eraser end switches to erasing just for this stroke; the mode saved
				// here is restored on up.
				if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
					previousMode = drawingMode;
					startErasing(DrawingPreferences.getInstance().getEraserWidth());
				}

				float xAlt   = event.getAxisValue(MotionEvent.AXIS_TILT);
				// π/2 minus |orientation|, so a value at or below 1e-6 means the orientation is
				// ±π/2.
				float xOrient = 1.5707964f - Math.abs(event.getOrientation());

				// No tilt reported and the orientation is zero or a right angle
				boolean inEdgeCase = xAlt == 0.f && (event.getOrientation() == 0 || xOrient <= 1e-06f);
				boolean isStylus = stylusInput;
				LineType localLineType = toLineType(drawingMode);

				// Decision table, for example: stylus pen with pressure sensitivity on gives
				// UseForce; stylus eraser outside the edge case with a pencil drawing type gives
				// UseAltitudeAngleAndNormal; pencil mode overrides everything, giving
				// UseForceAltitudeAngleAndNormal for a stylus outside the edge case and UseForce
				// otherwise, fingers included.
				lineOption = DrawingLineOption.DrawingLineOptionNone;

				if (isStylus) {
					if (localLineType.equals(LineType.MCLineTypeEraser)) {
						if (!inEdgeCase) {
							lineOption = DrawingLineOption.DrawingLineOptionUseAltitudeAngle;
							if (drawingType == DrawingType.Pencil) {
								lineOption = DrawingLineOption.DrawingLineOptionUseAltitudeAngleAndNormal;
							}
						}
					}
					else if (!DrawingPreferences.getInstance().isPressureSensitivityDisabled()) {
						lineOption = DrawingLineOption.DrawingLineOptionUseForce;
					}
				}

				if (localLineType == LineType.MCLineTypePencil) {
					if (isStylus && !inEdgeCase) {
						lineOption =  DrawingLineOption.DrawingLineOptionUseForceAltitudeAngleAndNormal;
					} else {
						lineOption = DrawingLineOption.DrawingLineOptionUseForce;
					}
				}

				// computePressure reads the lineType field and the lineOption just chosen, not
				// localLineType.
				pressure = computePressure(event.getPressure());
				// For example, an AXIS_TILT of 0 gives a tilt of about 1.5708.
				tilt = usesAltitude(lineOption) ? orientationToTilt(event.getAxisValue(MotionEvent.AXIS_TILT)) : -1f;
				orientationEnabled = lineOption.equals(DrawingLineOption.DrawingLineOptionUseForceAltitudeAngleAndNormal)
						|| lineOption.equals(DrawingLineOption.DrawingLineOptionUseAltitudeAngleAndNormal);
				orientationPoint = orientationEnabled ? orientationToPoint(event.getOrientation()) : new MCPoint();


				// beginStroke picks up the pressure, tilt and orientationPoint fields set just
				// above.
				beginStroke(event.getX(), event.getY());
			}
			break;
			case MotionEvent.ACTION_MOVE:
			{
				if (getPointerIdSafe(event) != 0)
					return true;

				{
					// Each move sample recomputes the three values with the option fixed at down
					// time.
					pressure = computePressure(event.getPressure());
					tilt = usesAltitude(lineOption) ? orientationToTilt(event.getAxisValue(MotionEvent.AXIS_TILT)) : -1f;
					orientationPoint = orientationEnabled ? orientationToPoint(event.getOrientation()) : new MCPoint();

					continueStroke(event.getX(), event.getY(), pressure, tilt, orientationPoint);
				}
			}
			break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				if (getPointerIdSafe(event) != 0)
					return true;

				pressure = computePressure(event.getPressure());
				tilt = usesAltitude(lineOption) ? orientationToTilt(event.getAxisValue(MotionEvent.AXIS_TILT)) : -1f;
				orientationPoint = orientationEnabled ? orientationToPoint(event.getOrientation()) : new MCPoint();

				// Up and cancel are treated alike: the stroke is finished at the last position.
				endStroke(event.getX(), event.getY(), pressure, tilt, orientationPoint);

				// Widths come from preferences, not from the width in use before erasing; previous
				// modes of erasing or invalid match no case and leave the view in erasing mode.
				if (event.getToolType(0) == MotionEvent.TOOL_TYPE_ERASER) {
						// Restore the tool that was active before the stylus eraser
						switch (previousMode)
						{
							case eDrawingMode_Drawing: startDrawing(DrawingPreferences.getInstance().getPenWidth()); break;
							case eDrawingMode_Highlighter: startHighlighter(DrawingPreferences.getInstance().getHighlighterWidth()); break;
							case eDrawingMode_Pencil: startPencil(DrawingPreferences.getInstance().getPenWidth()); break;
						}
					}
			}
			break;

			default:
			{
			}
		}

		return true;
	}

	/**
	 * Any exception from the lookup yields -1, which callers treat as a non-primary pointer.
	 */
	public static int getPointerIdSafe(MotionEvent event) {
		try {
			return event.getPointerId(event.getActionIndex());
		} catch (Exception ignore) {
			return -1;
		}
	}

	/**
	 * The three tool setters differ only in mode and drawingType; startErasing alone leaves
	 * visibility and drawingType unchanged.
	 */
	public void startDrawing(float lineWidth)
	{
		setMode(DrawingMode.eDrawingMode_Drawing);
		setStrokeWidth(lineWidth);
		setVisibility(View.VISIBLE);
		drawingType = DrawingType.Pen;
	}

	public void startErasing(float toolWidth)
	{
		setMode(DrawingMode.eDrawingMode_Erasing);
		setStrokeWidth(toolWidth);
	}

	public void startHighlighter(float lineWidth)
	{
		setMode(DrawingMode.eDrawingMode_Highlighter);
		setStrokeWidth(lineWidth);
		setVisibility(View.VISIBLE);
		drawingType = DrawingType.Pen;
	}

	public void startPencil(float lineWidth)
	{
		setMode(DrawingMode.eDrawingMode_Pencil);
		setStrokeWidth(lineWidth);
		setVisibility(View.VISIBLE);
		drawingType = DrawingType.Pencil;
	}

	/**
	 * Invalid and any unlisted mode map to MCLineTypeInvalid.
	 */
	public final LineType toLineType(DrawingMode drawingMode)
	{
		LineType lineType = LineType.MCLineTypeInvalid;

		switch (drawingMode)
		{
			case eDrawingMode_Drawing:
				lineType = LineType.MCLineTypePen;
				break;
			case eDrawingMode_Erasing:
				lineType = LineType.MCLineTypeEraser;
				break;
			case eDrawingMode_Highlighter:
				lineType = LineType.MCLineTypeHighlighter;
				break;
			case eDrawingMode_Pencil:
				lineType = LineType.MCLineTypePencil;
				break;

		}
		return lineType;
	}

	/**
	 * True for the two options that carry force.
	 */
	public final boolean usesForce(DrawingLineOption lineOption) {
		return lineOption.equals(DrawingLineOption.DrawingLineOptionUseForce) ||
				lineOption.equals(DrawingLineOption.DrawingLineOptionUseForceAltitudeAngleAndNormal);
	}

	/**
	 * True for the three options that carry an altitude angle.
	 */
	public final boolean usesAltitude(DrawingLineOption lineOption) {
		return lineOption.equals(DrawingLineOption.DrawingLineOptionUseAltitudeAngle) ||
				lineOption.equals(DrawingLineOption.DrawingLineOptionUseAltitudeAngleAndNormal) ||
				lineOption.equals(DrawingLineOption.DrawingLineOptionUseForceAltitudeAngleAndNormal);


	}

	/**
	 * Returns a value in [-1, 1]: fingers with the pencil give -0.9; a stylus with sensitivity off
	 * gives -0.9 for pencil or -1; force options map raw pressure 0..1 to -1..1; anything else
	 * gives -1.
	 */
	public final float computePressure(float pressure) {
		float baseline;
		if(!stylusInput && lineType == LineType.MCLineTypePencil) { //using fingers with pencil tool
			baseline = -0.9f;
		} else if (stylusInput && DrawingPreferences.getInstance().isPressureSensitivityDisabled()) {
			baseline = lineType.equals(LineType.MCLineTypePencil)? -0.9f : -1.0f;

		} else if (usesForce(lineOption)) {
			baseline = (pressure * 2f) - 1f;
		} else {
			baseline = -1f;
		}

		float hardnessPressure = 0f;
		if (lineType.equals(LineType.MCLineTypePencil)) {

			switch (pencilHardness) {
				case PencilHardnessH: hardnessPressure = 0f;break;

				case PencilHardnessB2: hardnessPressure = 0.25f;break;

				case PencilHardnessB3: hardnessPressure = 0.5f;break;
				case PencilHardnessB4: hardnessPressure = 1f;break;
				default:
					hardnessPressure = 0f;
			}
			// Maps H, B2, B3 and B4 to -1, -0.5, 0 and 1 as a floor. For example, a B3 pencil at
			// raw pressure 0.3 gives a baseline of -0.4, raised to 0; B4 always yields 1.
			hardnessPressure = (hardnessPressure-0.5f) * 2.0f;
			baseline = Math.max(hardnessPressure, baseline);
		}

		return baseline;
	}

	/**
	 * |cos(o+π/2)| equals |sin o| and |sin(o+π/2)| equals |cos o|, so both components lie in [0,
	 * 1]; an orientation of 0 gives (0, 1).
	 */
	public final MCPoint orientationToPoint(float orientation) {
		float angle = (float)Math.abs(Math.cos(orientation + Math.PI/2));
		float angle2 = (float)Math.abs(Math.sin(orientation + Math.PI/2));

		return new MCPoint(angle,angle2);
	}

	/**
	 * For example, an altitude of 0.5 gives about 1.0708.
	 */
	public final float orientationToTilt(float altitude) {
		return (float)(Math.PI/2.0 - altitude);
	}

	/**
	 * Finishes the stroke.
	 */
	public void endStroke(final float x, final float y, float pressure, float tilt, MCPoint orientation) {
		// Clearing the field makes a second up without a new down do nothing.
		if(currentStroke != null) {
			currentStroke.finish(new LineStroke.StrokePoint(x, y, pressure, tilt, orientation, lineOption));
			currentStroke = null;
		}
	}

	/**
	 * Continues the stroke.
	 */
	public void continueStroke(float x, float y, float pressure, float tilt, MCPoint orientation) {
		// Needs a stroke opened by beginStroke.
		currentStroke.addPoint(new LineStroke.StrokePoint(x, y, pressure, tilt, orientation, lineOption));
	}

	/**
	 * Begins the stroke.
	 */
	public void beginStroke(float x, float y) {
		// For an eraser the preference width replaces strokeWidth and a stylus scales it by 0.3; a
		// preference of 20 gives 6.
		LineType lineType = toLineType(drawingMode);
		float width = strokeWidth;
		if (lineType.equals(LineType.MCLineTypeEraser)) {
			width = DrawingPreferences.getInstance().getEraserWidth();
			if (stylusInput)
				width *= 0.3f;
		}

		// The style point is set and begin() called before the first position is added.
		currentStroke = new LineStroke((DrawingHost)puppetListener, true);
		currentStroke.setStyle(new LineStroke.StrokePoint(width, color, lineType, lineOption));
		currentStroke.begin();

		currentStroke.addPoint(new LineStroke.StrokePoint(x, y, pressure, tilt, orientationPoint, lineOption));
	}

	public void queueLinePoint(final DrawingPoint point) {
		// Deferred through queueEvent because addLinePoint calls drawingEngine directly.
		queueEvent(() -> addLinePoint(point));
	}

	public void setInteractionEnabled(boolean on) {
		interactionEnabled = on;
	}

	public void setMode(DrawingMode mode) {
		drawingMode = mode;
	}

	public DrawingMode getMode() {
		return drawingMode;
	}

	public void setStrokeWidth(float lineWidth) {
		strokeWidth = lineWidth;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setColor(int color) {

		// Depends on the mode at call time, so it must follow startHighlighter; 0xFFFF0000 becomes
		// 0x7FFF0000.
		if (drawingMode == DrawingMode.eDrawingMode_Highlighter ) {
			this.color = Color.argb( 127, Color.red(color), Color.green(color), Color.blue(color) );
		} else
			this.color = color;

	}

	public int getColor() {
		return color;
	}

	public void setFillColor(int color) {
		fillColor = color;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setItsMCCurrentDrawingPuppet(DrawingPuppetCallback delegate) {
		puppetListener = delegate;
	}

	@Override
	public void beginLineAt(final DrawingPoint point) {
		// Resets moved. The erasing flag and color are captured now, while strokeWidth and
		// lineOption are read when the runnable runs; the color goes out unqueued because the
		// runnable is already queued.
		this.setCurrentPoint(point.x,point.y, point.pressure,point.tilt, point.orientation);
		final boolean erasing = drawingMode == DrawingMode.eDrawingMode_Erasing;
		final int currentColor = color;

		queueEvent(() -> {
			drawingEngine.setDrawingProperties(getLineType().getNativeType(), strokeWidth);
			setColorOnRenderer(currentColor, false);
			drawingEngine.lineStarted(erasing, usesForce(lineOption), usesAltitude(lineOption));
		});

		requestRender();
	}

	/**
	 * Saves the mode and line type for restoreLineState, then maps the type to a mode; the width
	 * and color fields change only when the queued runnable runs.
	 */
	public void startLine(final DrawingPoint point, final LineType type, final int lineColor, final float width, final DrawingLineOption option) {
		previousMode = drawingMode;
		previousLineType = lineType;
		lineType = type;

		switch (type)
		{
			case MCLineTypeEraser:
				drawingMode = DrawingMode.eDrawingMode_Erasing;
				break;
			case MCLineTypePen:
				drawingMode = DrawingMode.eDrawingMode_Drawing;
				break;
			case MCLineTypeHighlighter:
				drawingMode = DrawingMode.eDrawingMode_Highlighter;
				break;
			case MCLineTypePencil:
				drawingMode = DrawingMode.eDrawingMode_Pencil;
				break;
			default:
				drawingMode = DrawingMode.eDrawingMode_Invalid;
				break;
		}

		setCurrentPoint(point.x, point.y, point.pressure, point.tilt, point.orientation);

		queueEvent(() -> {
			boolean erasing = type.equals(LineType.MCLineTypeEraser);
			strokeWidth = width;
			drawingEngine.setDrawingProperties(type.getNativeType(), strokeWidth);
			color = lineColor;

			if (!erasing) {
				// Unpacks ARGB into 0..1 channels; the unsigned shift keeps alpha positive, so
				// 0x80FF8000 gives r 1, g about 0.502, b 0 and a about 0.502.
				drawingEngine.setColor(
						((lineColor >> 16) & 0xFF) / 255.f,
						((lineColor >> 8) & 0xFF) / 255.f,
						(lineColor & 0xFF) / 255.f,
						(lineColor >>> 24) / 255.f
				);
			}

			drawingEngine.lineStarted(erasing, usesForce(option), usesAltitude(option));
		});

		lineInProgress = true;
	}

	/**
	 * The line end is queued while the mode and type are restored at once.
	 */
	public void restoreLineState() {
		if (lineInProgress) {
			queueEvent(() -> finishLine());

			drawingMode = previousMode;
			lineType = previousLineType;
			lineInProgress = false;
		}
	}

	/**
	 * Calls the engine directly, so it runs only from a queued runnable (queueLinePoint,
	 * replayLine); a null orientation is sent as {0, 0}.
	 */
	public void addLinePoint(final DrawingPoint point) {
		final float[] orientation = point.orientation != null ? point.orientation.toArray() : new float[]{0,0};

		setPointIfMoved(point.x, point.y, point.pressure, point.tilt, point.orientation);

		drawingEngine.lineMoved(point.x, point.y, point.pressure, point.tilt, orientation);
	}

	/**
	 * Closes the stroke only if it exists and is still open.
	 */
	public void finishStroke() {
		if(currentStroke != null && !currentStroke.isClosed()) {
			currentStroke.close(false);
		}
	}

	@Override
	public void reset()
	{
	}

	/**
	 * drawFrame is queued behind any pending engine work.
	 */
	public void renderFrame() {
		queueEvent(() -> getRenderer().drawFrame());
	}

	/**
	 * Maps the view's four corners, in parent coordinates from getLeft and getTop, through the
	 * clip region into a closed quadrilateral; a null region gives null.
	 */
	public Path createViewBoundsPath(ClipRegion clipRegion)
	{
		if (clipRegion == null) {
			return null;
		}

		PointF topLeft = new PointF(getLeft(), getTop());
		PointF topRight = new PointF(getLeft() + getWidth(), getTop());
		PointF bottomRight = new PointF(getLeft() + getWidth(), getTop() + getHeight());
		PointF bottomLeft = new PointF(getLeft(), getTop() + getHeight());

		PathUtils.mapPoint(clipRegion, topLeft);
		PathUtils.mapPoint(clipRegion, topRight);
		PathUtils.mapPoint(clipRegion, bottomRight);
		PathUtils.mapPoint(clipRegion, bottomLeft);

		Path path = new Path();

		path.moveTo(topLeft.x, topLeft.y);
		path.lineTo(topRight.x, topRight.y);
		path.lineTo(bottomRight.x, bottomRight.y);
		path.lineTo(bottomLeft.x, bottomLeft.y);
		path.lineTo(topLeft.x, topLeft.y);
		path.close();

		return path;
	}

	@Override
	public void applyLine(DrawingLine line)
	{
		// The start* call sets the mode before setColor, so a highlighter line gets alpha 127 in
		// the color field, while setColorOnRenderer sends line.color unchanged.
		lineType = line.lineType;

		switch (lineType) {
			case MCLineTypePen:
				startDrawing(line.strokeWidth);
				break;
			case MCLineTypeEraser:
				startErasing(line.strokeWidth);
				break;
			case MCLineTypeHighlighter:
				startHighlighter(line.strokeWidth);
				break;
			case MCLineTypePencil:
				startPencil(line.strokeWidth);
				break;
			default:
				startDrawing(line.strokeWidth);
				break;
		}

		setColor(line.color);
		setStrokeWidth(line.strokeWidth);
		setColorOnRenderer(line.color, true);
		setOpenGLStrokeWidth(line.strokeWidth);
		setLineOption(line.option);
	}

	@Override
	public void updateLinePoint(final DrawingPoint point) {
		// Copied into finals so the queued runnable uses this point's values.
		final float x = point.x;
		final float y = point.y;
		final float pressure = point.pressure;
		final float tilt = point.tilt;
		final MCPoint orientation = point.orientation;


		// The anchor moves only past the 2 px threshold, but the engine still receives every
		// point.
		setPointIfMoved(x,y,pressure,tilt, orientation);
		queueEvent(() -> {
			float[] orientationFloats = orientation != null ? orientation.toArray() : new float[]{0,0};
			drawingEngine.lineMoved(x, y, pressure, tilt, orientationFloats);
		});
		requestRender();
	}

	@Override
	public void runDeferred() {
		DrawingPuppetCallback listener = puppetListener;

		if(listener != null) {
			DrawingPuppet drawingPuppet = (DrawingPuppet)listener;
			Runnable deferredAction = drawingPuppet.deferredAction;
			if (deferredAction != null) {
				deferredAction.run();
				drawingPuppet.deferredAction = null;
			}
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) 
	{
		// Installs the renderer with this view as listener, then tells glThread the surface exists
		// before giving it the size.
		setRenderer(new DrawingRenderer(drawingEngine, this), preserveContext);

		// This function is called always when a SurfaceTexture is ready
		// It needs to be called in order to finish setup the surface

	    GLTextureView.GLThread listener = glThread;

	    if (listener != null && surface != null) 
	    {
	      listener.onSurfaceCreated();

	      GLTextureView.GLThread currentListener = glThread;
	      if (currentListener != null) 
	      {
	        currentListener.onWindowResize(width, height);
	      }
	    }

		((PuppetLayer)puppetListener).onDrawingSurfaceReady();

		// The width is reset from preferences: highlighter width in highlighter mode, pen width
		// otherwise.
		if( drawingMode == DrawingMode.eDrawingMode_Highlighter ) {
			setStrokeWidth(DrawingPreferences.getInstance().getHighlighterWidth());
		} else {
			setStrokeWidth(DrawingPreferences.getInstance().getPenWidth());
			}

		{
			// The puppet's startAction is run once and cleared.
			Runnable deferredAction = puppetListener != null? ((DrawingPuppet)puppetListener).startAction : null;
			if (deferredAction != null) {
				deferredAction.run();
				((DrawingPuppet)puppetListener).startAction = null;
			}
		}

		// Flushes the pending line writer only if the committer is not done.
		if(puppetListener != null && ((DrawingPuppet)puppetListener).pendingWriter != null && !((DrawingPuppet)puppetListener).lineCommitter.done) {
			((DrawingPuppet)puppetListener).lineCommitter.writer.flush(false);
		}
	}

	/**
	 * A null line is ignored.
	 */
	public void replayLineIfPresent(DrawingLine line) {
		if(line == null) {
			return;
		}

		replayLine(line);
	}

	/**
	 * The whole replay runs in one queued runnable; mode, color and width are saved first and
	 * restored at the end.
	 */
	public void replayLine(final DrawingLine line) {
		queueEvent(() -> {
			previousMode = drawingMode;
			final int savedColor = color;
			final float savedStrokeWidth = strokeWidth;
			final boolean erasing;

			switch (line.lineType)
			{
				case MCLineTypeEraser: {
					drawingMode = DrawingMode.eDrawingMode_Erasing;
					erasing = true;
				} break;

				case MCLineTypePencil: {
					drawingMode = DrawingMode.eDrawingMode_Pencil;
					erasing = false;
				} break;

				case MCLineTypeHighlighter: {
					drawingMode = DrawingMode.eDrawingMode_Highlighter;
					erasing = false;
				} break;

				case MCLineTypePen: {
					drawingMode = DrawingMode.eDrawingMode_Drawing;
					erasing = false;
				} break;

				default: {
					erasing = false;
					drawingMode = DrawingMode.eDrawingMode_Invalid;
				} break;
			}

			drawingEngine.setDrawingProperties(line.lineType.getNativeType(), line.strokeWidth);

			if (!erasing) {
				// This local shadows the color field, which still holds the saved value at this
				// point.
				int color = line.color;
				drawingEngine.setColor(
						((color >> 16) & 0xFF) / 255.f,
						((color >> 8) & 0xFF) / 255.f,
						(color & 0xFF) / 255.f,
						(color >>> 24) / 255.f
				);
			}

			List<DrawingPoint> points = line.points;

			// A line with no points still gets lineEnded, but no lineStarted.
			if (!points.isEmpty())
			{
				DrawingPoint firstPoint = points.get(0);
				setCurrentPoint(firstPoint.x,firstPoint.y, firstPoint.pressure,firstPoint.tilt, firstPoint.orientation);

				color = line.color;
				strokeWidth = line.strokeWidth;
				lineOption = line.option;
				drawingEngine.lineStarted(erasing, usesForce(lineOption), usesAltitude(lineOption));
				lineInProgress = true;

				final int size = line.points.size();

				// The first point only set the anchor above, so the engine receives points from
				// index 1.
				for (int i = 1; i < size; ++i)
				{
					addLinePoint(line.points.get(i));
				}
			}
			drawingEngine.lineEnded();
			drawingMode = previousMode;
			color = savedColor;
			strokeWidth = savedStrokeWidth;
			lineInProgress = false;
		});
	}

	public void setLineOption(DrawingLineOption option) {
		lineOption = option;
	}

	public void setPencilHardness(PencilHardness pencilHardness) {
		this.pencilHardness = pencilHardness;
	}



	/**
	 * A stationary line gets two points 1 px either side of the anchor; an anchor of (100, 50)
	 * gives (99, 49) and (101, 51).
	 */
	public final void finishLine() {
		float[] orientationFloats;

		// A line without movement gets a tiny segment so that it stays visible
		if(!moved) {
			orientationFloats = orientationPoint != null ? orientationPoint.toArray() : new float[]{0,0};
			drawingEngine.lineMoved(pointX - 1, pointY - 1, pressure, tilt, orientationFloats);
			drawingEngine.lineMoved(pointX + 1, pointY + 1, pressure, tilt, orientationFloats);
		}
		drawingEngine.lineEnded();
	}

	/**
	 * Threshold of 2 px on either axis: from an anchor of (10, 10), (11, 11) is ignored and (12,
	 * 10) is accepted; moved then stays true until setCurrentPoint.
	 */
	public void setPointIfMoved(float x, float y, float pressure, float tilt, MCPoint orientation) {
		float dx = Math.abs(x - pointX);
		float dy = Math.abs(y - pointY);

		if(dx >= 2 || dy >= 2) {
			pointX = x;
			pointY = y;
			this.pressure = pressure;
			this.tilt = tilt;
			this.orientationPoint = orientation;
			moved = true;
		}
	}

	public void setCurrentPoint(float x, float y, float pressure, float tilt, MCPoint orientation) {
		pointX = x;
		pointY = y;
		this.pressure = pressure;
		this.tilt = tilt;
		moved = false;
		this.orientationPoint = orientation;
	}

	/**
	 * Pass queue as false only from code already running in a queued runnable.
	 */
	public final void setColorOnRenderer(int color, boolean queue) {
		final float r = ((color >> 16) & 0xFF) / 255.f;
		final float g = ((color >> 8) & 0xFF) / 255.f;
		final float b = (color & 0xFF) / 255.f;
		final float a = (color >>> 24) / 255.f;

		Runnable colorRunnable = () -> drawingEngine.setColor(r, g, b, a);

		if (queue) {
			queueEvent(colorRunnable);
		} else {
			colorRunnable.run();
		}
	}

	public LineType getLineType() {
		return lineType;
	}

	public DrawingType getDrawingType() {
		return drawingType;
	}

	/**
	 * After this, onRendererReady and runDeferred skip their puppet calls.
	 */
	public void detach() {
		puppetListener = null;
		context = null;
	}
}
