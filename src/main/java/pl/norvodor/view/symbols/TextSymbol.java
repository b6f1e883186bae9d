/*
 * Draws and measures single glyphs with a shared Paint, choosing the text size from baseTextSize
 * and the script level. drawSymbol and measureSymbol make the same size choice, so a glyph is
 * drawn at the size it was measured at. Bracket shapes are reset to level 0 and then enlarged by
 * fitTextSize until they cover the preferred height or width in the hints. Both methods leave the
 * paint at the chosen size.
 */
package pl.norvodor.view.symbols;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import pl.norvodor.nativeapi.types.MCCustomDrawingHints;
import pl.norvodor.nativeapi.types.MCElementMeasurement;
import pl.norvodor.nativeapi.types.MCMEPoint;
import pl.norvodor.nativeapi.types.MCMEShapeType;

public class TextSymbol {
	
	/**
	 * Read on every draw and measure, so every glyph size follows its current value.
	 */
	public static float baseTextSize;
	
	private TextSymbol() {}
	
	public static void drawSymbol(Canvas canvas, Paint paint, String unicodeText, int shapeTypeIndex, int scriptLevel, MCCustomDrawingHints hints, MCMEPoint pos) {
		boolean parenthesis;
		// Brackets and absolute value bars stretch to enclose their content, so they ignore the
		// script level and are fitted to the hints instead.
		switch(MCMEShapeType.values()[shapeTypeIndex]) {
		case MCMEShapeTypeSymbolRoundLeftParenthesis:
		case MCMEShapeTypeSymbolRoundRightParenthesis:
		case MCMEShapeTypeSymbolSquaredLeftParenthesis:
		case MCMEShapeTypeSymbolSquaredRightParenthesis:
		case MCMEShapeTypeSymbolLeftBrace:
		case MCMEShapeTypeSymbolRightBrace:
		case MCMEShapeTypeSymbolAbsoluteValue:
			parenthesis = true;
			break;
		default:
			parenthesis = false;
		}
		if(parenthesis) {
			scriptLevel = 0;
		}
		if(scriptLevel > 3) {
			scriptLevel = 3;
		}
		// For example, base 24 at level 2 gives 18; level 5 is clamped to 3 and gives 15.
		paint.setTextSize(baseTextSize + (scriptLevel * -3));
		Rect bounds = new Rect();
		// GET TEXT BOUNDS
		paint.getTextBounds(unicodeText, 0, unicodeText.length(), bounds);
		// GET FIT TEXT SIZE
		if(parenthesis) {
			fitTextSize(paint, bounds, unicodeText, hints);
			// Bounds are read again because fitting changed the paint's size.
			paint.getTextBounds(unicodeText, 0, unicodeText.length(), bounds);
		}
		// DRAW TEXT
		float x = pos.x;
		// Lifts the baseline by the ink below it, so the glyph's bottom rests on pos.y. For
		// example, bounds.bottom 4 draws with the baseline 4 units up.
		float y = pos.y - Math.abs(bounds.bottom);
		canvas.drawText(unicodeText, x, y, paint);
	}
	
	public static MCElementMeasurement measureSymbol(Paint paint, String unicodeText, int shapeTypeIndex, int scriptLevel, MCCustomDrawingHints hints) {
		MCElementMeasurement measurement = new MCElementMeasurement();
		boolean parenthesis;
		switch(MCMEShapeType.values()[shapeTypeIndex]) {
		case MCMEShapeTypeSymbolRoundLeftParenthesis:
		case MCMEShapeTypeSymbolRoundRightParenthesis:
		case MCMEShapeTypeSymbolSquaredLeftParenthesis:
		case MCMEShapeTypeSymbolSquaredRightParenthesis:
		case MCMEShapeTypeSymbolLeftBrace:
		case MCMEShapeTypeSymbolRightBrace:
		case MCMEShapeTypeSymbolAbsoluteValue:
			parenthesis = true;
			break;
		default:
			parenthesis = false;
		}
		if(parenthesis) {
			scriptLevel = 0;
		}
		if(scriptLevel > 3) {
			scriptLevel = 3;
		}
		paint.setTextSize(baseTextSize + (scriptLevel * -3));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		Rect bounds = new Rect();
		// GET TEXT BOUNDS
		paint.getTextBounds(unicodeText, 0, unicodeText.length(), bounds);
		// GET FIT TEXT SIZE MEASUREMENT
		if(parenthesis) {
			fitTextSize(paint, bounds, unicodeText, hints);
			metrics = paint.getFontMetrics();
			paint.getTextBounds(unicodeText, 0, unicodeText.length(), bounds);
		}
		// PASS MEASUREMENTS
		measurement.ascending = Math.abs(metrics.ascent);
		measurement.descending = Math.abs(metrics.descent);
		measurement.used_ascending = Math.abs(bounds.top);
		measurement.used_descending = Math.abs(bounds.bottom);
		// bounds.right rather than width(), so the left bearing is included in the advance.
		measurement.width = bounds.right;
		return measurement;
	}
	
	/**
	 * Grows the paint's size in steps of 5 from its current value until the glyph covers the
	 * preferred height and width, stopping at 30 times the start size. A dimension counts only if
	 * its preference exceeds 0.1. The result is the last size tried plus 6: with no preferences
	 * the loop is skipped, so 20 becomes 26; with start 20 and the height first met at 35, the
	 * result is 41. The rect is left holding the bounds at the last size tried.
	 */
	public static void fitTextSize(Paint paint, Rect rect, String text, MCCustomDrawingHints hints) {
		
		boolean height = false;
		boolean width = false;
		
		if (hints.preferredHeight > 0.1f) height = true;
		if (hints.preferredWidth > 0.1f) width = true;

		float _max = paint.getTextSize()*30;
		float i = paint.getTextSize();
		
		// Sizes are tried on a copy, so the caller's paint changes only once, at the end.
		Paint p2 = new Paint(paint);
		p2.setTextSize(paint.getTextSize());
		
		while((width || height) && i < _max) {
			p2.setTextSize(i);
			Paint.FontMetrics metrics2 = p2.getFontMetrics();
			p2.getTextBounds(text, 0, text.length(), rect);
			// Each side takes the smaller of the font metric and the glyph's own ink, so the glyph
			// counts only as tall as both allow.
			float ascending = Math.min(Math.abs(metrics2.ascent),Math.abs(rect.top));
			float descending = Math.min(Math.abs(metrics2.descent),Math.abs(rect.bottom));
			float preferredHeight = ascending+descending;
			// The flags are recomputed every pass, so the loop ends once both dimensions are
			// covered; a preference of 0 is met on the first pass.
			height = preferredHeight < hints.preferredHeight;
			width = rect.right < hints.preferredWidth;
			i+=5;
		}
		paint.setTextSize(p2.getTextSize()+6);
	}

}
