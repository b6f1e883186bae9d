/*
 * Records the native math editor's drawing requests as deferred calls and replays them onto a
 * Canvas. clearNativeDisplay empties the list, drawShape and drawText append to it, and drawCalls
 * paints the entries in insertion order. redrawNativeDisplay only asks the view callback to
 * invalidate. One Paint serves both measuring and drawing, so each branch sets the style, size and
 * color it needs, and most branches put style and color back afterwards. Text sizes come from
 * TextSymbol.baseTextSize, reduced by 3 for each script level up to level 3.
 */
package pl.norvodor.view.symbols;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import pl.norvodor.R;
import pl.norvodor.callback.MathDisplayCallback;
import pl.norvodor.extras.FontCache;
import pl.norvodor.nativeapi.MathEditorWrapper;
import pl.norvodor.nativeapi.types.MCCustomDrawingHints;
import pl.norvodor.nativeapi.types.MCElementMeasurement;
import pl.norvodor.nativeapi.types.MCMEPoint;
import pl.norvodor.nativeapi.types.MCMEShapeType;

public class SymbolDrawer implements MathDisplayCallback {
	
	/**
	 * Holds what is needed to paint one recorded request later. Position is kept as the same point
	 * object that was passed in.
	 */
	public abstract class DrawingCall {
		public final int scriptLevel;
		public final MCMEPoint position;
		public DrawingCall(int scriptLevel, MCMEPoint position) {
			this.scriptLevel = scriptLevel;
			this.position = position;
		}
		public abstract void draw(Canvas canvas);
	}
	
	/**
	 * Paints one shape request. The shape index selects the MCMEShapeType constant by ordinal, so
	 * it must lie within values().
	 */
	public class ShapeDrawingCall extends DrawingCall {
		public final int shapeTypeIndex;
		public final MCCustomDrawingHints hints;
		public ShapeDrawingCall(int shapeTypeIndex, int scriptLevel, MCCustomDrawingHints hints, MCMEPoint position) {
			super(scriptLevel, position);
			this.shapeTypeIndex = shapeTypeIndex;
			this.hints = hints;
		}
		@Override
		public final void draw(Canvas canvas) {
			// The cursor is checked against the callback on every replay, so hiding it needs no
			// change to the recorded list.
			if ((MCMEShapeType.values()[shapeTypeIndex] == MCMEShapeType.MCMEShapeTypeCursor) && !SymbolDrawer.this.callback.isCursorVisible()) return;
			switch(MCMEShapeType.values()[shapeTypeIndex]) {
			case MCMEShapeTypeVector: {
				canvas.save();
				canvas.translate(position.x, position.y);
				float preferredWidth = hints.preferredWidth;
				// The arrow glyph is sized at 5.5 only to measure it and to draw it, so the
				// caller's text size is saved here and restored after each use.
				float temp = paint.getTextSize();
				float size = 5.5f;
				paint.setTextSize(size);
				Rect bounds = new Rect();
				paint.getTextBounds("▶", 0, 1, bounds);
				// Raises the arrow so its lowest ink sits on the position. For example,
				// bounds.bottom 2 gives a baseline 2 units up.
				float set = -(float)Math.ceil(Math.abs(bounds.bottom));
				float lineWidth = TextSymbol.baseTextSize/16f;
				paint.setTextSize(temp);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(lineWidth);
				// The shaft runs from the origin to 1 unit past where the arrow glyph starts, so
				// it meets the head without a gap.
				canvas.drawLine(0, set-1.375f, preferredWidth-bounds.width()+1, set-1.375f, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(size);
				canvas.drawText("▶", preferredWidth-bounds.width(), set, paint);
				paint.setTextSize(temp);
				canvas.restore();
				break;
			}
			case MCMEShapeTypeLine: {
				ShapeSymbol.drawLineSymbol(canvas, paint, hints, position);
				break;
			}
			case MCMEShapeTypeDebugLine: {
				// Same stroke as a line, but in gray; the caller's color is saved and restored.
				int color = paint.getColor();
				paint.setColor(Color.GRAY);
				ShapeSymbol.drawLineSymbol(canvas, paint, hints, position);
				paint.setColor(color);
				break;
			}
			// Outlines the box upward from the baseline point: the top edge is at y minus height
			// and the bottom edge at y.
			case MCMEShapeTypeStubBox: {
				float x = position.x;
				float y = position.y;
				float w = hints.width;
				float h = hints.height;
				int color = paint.getColor();
				paint.setColor(Color.GRAY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(TextSymbol.baseTextSize*0.041667f);
				canvas.drawRect(x, y-h, x+w, y, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				break;
			}
			case MCMEShapeTypeOverlineVinculum:
			case MCMEShapeTypeUnderlineVinculum: {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(TextSymbol.baseTextSize/16f);
				canvas.save();
				canvas.translate(position.x, position.y);
				// Vinculum bars are centred on the position, so half the preferred width goes to
				// each side.
				float width = hints.preferredWidth/2f;
				canvas.drawLine(-width, 0, width, 0, paint);
				canvas.restore();
				paint.setStyle(Paint.Style.FILL);
				break;
			}
			case MCMEShapeTypeFractionBar: {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(TextSymbol.baseTextSize/16f);
				canvas.save();
				canvas.translate(position.x, position.y);
				// Unlike the vinculum, a fraction bar starts at the position and runs right for
				// the full hint width.
				canvas.drawLine(0, 0, hints.width, 0, paint);
				canvas.restore();
				paint.setStyle(Paint.Style.FILL);
				break;
			}
			case MCMEShapeTypeDebugBox: {
				float x = position.x;
				float y = position.y;
				float w = hints.width;
				float h = hints.height;
				int color = paint.getColor();
				paint.setColor(Color.GRAY);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(TextSymbol.baseTextSize*0.041667f);
				canvas.drawRect(x, y-h, x+w, y, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				break;
			}
			// A symbol space takes up room in the layout but draws nothing.
			case MCMEShapeTypeSymbolSpace: break;
			case MCMEShapeTypeCursor: {
				// Levels above 3 share the level 3 cursor proportions.
				int level = scriptLevel;
				if(level > 3) {
					level = 3;
				}
				// Cursor length scales from the glyph metrics in the hints: 0.85 of the ascent
				// above the baseline, and 0.10 of the descent below it (0.20 at level 2). For
				// example, ascending 20 and descending 5 at level 1 give a line from y -17 to y
				// +0.5.
				float w = 1;
				float div = 1;
				switch(level) {
				case 0:
				case 1:
					w = 0.85f;
					div = 0.10f;
					break;
				case 2:
					w = 0.85f;
					div = 0.20f;
					break;
				case 3:
					w = 0.85f;
					div = 0.10f;
					break;
				}
				w *= hints.ascending;
				div *= hints.descending;
				int color = paint.getColor();
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.RED);
				// The stroke is at least a fixed fraction of the base text size, even when the
				// hint width is smaller.
				paint.setStrokeWidth(Math.max(hints.width, TextSymbol.baseTextSize*0.08333f));
				canvas.save();
				canvas.translate(position.x, position.y);
				canvas.drawLine(0, -w, 0, div, paint);
				canvas.restore();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				break;
			}
			case MCMEShapeTypeSymbolDecimalSeparator:
				// The separator comes from the default locale's number format and falls back to
				// '.' when that format is not a DecimalFormat.
				NumberFormat formatter = NumberFormat.getInstance();
				char separator = '.';
				if(formatter instanceof DecimalFormat) {
					DecimalFormat decimalFormatter = (DecimalFormat) formatter;
					DecimalFormatSymbols symbols = decimalFormatter.getDecimalFormatSymbols();
					separator = symbols.getDecimalSeparator();
				}
				TextSymbol.drawSymbol(canvas, paint, Character.toString(separator), shapeTypeIndex, scriptLevel, hints, position);
				break;
			default:
				// Other shapes are drawn as the single character that the native side reports for
				// the index, cast to char.
				TextSymbol.drawSymbol(canvas, paint, Character.toString((char) MathEditorWrapper.getUnicodeValue(shapeTypeIndex)), shapeTypeIndex, scriptLevel, hints, position);
				break;
			}
		}
	}
	
	public class TextDrawingCall extends DrawingCall {
		public final String text;
		public TextDrawingCall(String text, int scriptLevel, MCMEPoint position) {
			super(scriptLevel, position);
			this.text = text;
		}
		@Override
		public final void draw(Canvas canvas) {
			int level = scriptLevel;
			if(level > 3) {
				level = 3;
			}
			// For example, with baseTextSize 24, level 5 is clamped to 3 and gives size 15. The
			// new size stays on the shared paint afterwards.
			paint.setTextSize(TextSymbol.baseTextSize - (level * 3));
			canvas.drawText(text, position.x, position.y, paint);
		}
	}
	
	/**
	 * Shared by all recorded calls and all measure methods; its text size and style change with
	 * every call.
	 */
	public final Paint paint;
	/**
	 * The recorded calls, replayed by drawCalls and emptied by clearNativeDisplay.
	 */
	public final ArrayList<DrawingCall> drawingCalls;
	public final MathViewCallback callback;
	
	public static interface MathViewCallback {
		/**
		 * Invalidates (redraws) MathView.
		 */
		public void invalidate();
		/**
		 * Read while replaying to decide whether a cursor shape is painted.
		 */
		public boolean isCursorVisible();
	}
	
	/**
	 * Font resource loaded into the paint, so measurement and drawing use the same typeface.
	 */
	public static final int fontId = R.font.latinmodern_math;
	
	public SymbolDrawer(Context context, MathViewCallback callback) {
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setTypeface(FontCache.loadTypeface(fontId, context));
		this.callback = callback;
		this.drawingCalls = new ArrayList<>();
	}
	
	/**
	 * Paints the entries in the order they were recorded, so later entries draw over earlier ones.
	 */
	public final void drawCalls(Canvas canvas) {
		for (DrawingCall call : drawingCalls) {
			call.draw(canvas);
		}
	}

	@Override
	public final void clearNativeDisplay() {
		drawingCalls.clear();
	}

	@Override
	public final void drawShape(int shapeTypeIndex, int scriptLevel, MCCustomDrawingHints hints, MCMEPoint point) {
		drawingCalls.add(new ShapeDrawingCall(shapeTypeIndex, scriptLevel, hints, point));
	}

	@Override
	public final void drawText(String text, int scriptLevel, MCMEPoint point) {
		drawingCalls.add(new TextDrawingCall(text, scriptLevel, point));
	}

	@Override
	public final MCElementMeasurement measureShapeElement(int shapeTypeIndex, int scriptLevel, MCCustomDrawingHints hints) {
		String unicodeText;
		// Measurement follows the same cases as drawing, so the sizes reported to the native side
		// match what draw produces.
		switch(MCMEShapeType.values()[shapeTypeIndex]) {
		case MCMEShapeTypeVector: {
			MCElementMeasurement measurement = new MCElementMeasurement();
			// This matches the fixed arrow size used when drawing. The size is not restored here,
			// but later measure or draw code sets its own size.
			float size = 5.5f;
			paint.setTextSize(size);
			Rect bounds = new Rect();
			paint.getTextBounds("▶", 0, 1, bounds);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			measurement.ascending = Math.abs(metrics.ascent);
			measurement.descending = Math.abs(metrics.descent);
			measurement.used_ascending = Math.abs(bounds.top);
			// The used descent is 2.5 times the arrow's ink below the baseline, leaving room for
			// the shaft drawn lower down. For example, bounds.bottom 2 reports 5.
			measurement.used_descending = Math.abs(bounds.bottom)*(1+(1.5f));
			// The width is whatever the native side asked for, not the glyph width, since the
			// shaft stretches to fill it.
			measurement.width = hints.preferredWidth;
			return measurement;
		}
		case MCMEShapeTypeSymbolDecimalSeparator: {
			NumberFormat formatter = NumberFormat.getInstance();
			char separator = '.';
			if(formatter instanceof DecimalFormat) {
				DecimalFormat decimalFormatter = (DecimalFormat) formatter;
				DecimalFormatSymbols symbols = decimalFormatter.getDecimalFormatSymbols();
				separator = symbols.getDecimalSeparator();
			}
			unicodeText = Character.toString(separator);
			break;
		}
		default:
			unicodeText = Character.toString((char) MathEditorWrapper.getUnicodeValue(shapeTypeIndex));
			break;
		}
		// A space is measured as "o", so it gets the bounds of a visible glyph rather than empty
		// ones.
		return TextSymbol.measureSymbol(paint, unicodeText.equals(" ") ? "o" : unicodeText, shapeTypeIndex, scriptLevel, hints);
	}

	@Override
	public final MCElementMeasurement measureTextElement(String text, int scriptLevel) {
		// Plain text goes through the symbol path with shape index 0 and a fresh hints object.
		return TextSymbol.measureSymbol(paint, text, 0, scriptLevel, new MCCustomDrawingHints());
	}
	
	/**
	 * Requests MathView redrawing.
	 * @see SymbolDrawer.MathViewCallback
	 */
	@Override
	public final void redrawNativeDisplay() {
		// Without a callback there is no view to invalidate, so this fails straight away.
		if(callback == null) {
			throw new NullPointerException("Invalidate View Callback not set!");
		}
		callback.invalidate();
	}
}
