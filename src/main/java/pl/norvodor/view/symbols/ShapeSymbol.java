/*
 * Draws a straight stroke between the two hint points, shifted by the given position, and leaves
 * the shared paint in fill style for the next caller.
 */
package pl.norvodor.view.symbols;

import android.graphics.Canvas;
import android.graphics.Paint;

import pl.norvodor.nativeapi.types.MCCustomDrawingHints;
import pl.norvodor.nativeapi.types.MCMEPoint;

public class ShapeSymbol {

	private ShapeSymbol() {}
	
	public static void drawLineSymbol(Canvas canvas, Paint paint, MCCustomDrawingHints hints, MCMEPoint position) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(TextSymbol.baseTextSize*0.08333f);
		// Save and restore undo the translation, so later calls keep their own origin.
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.drawLine(hints.lineStart.x, hints.lineStart.y, hints.lineEnd.x, hints.lineEnd.y, paint);
		canvas.restore();
		paint.setStyle(Paint.Style.FILL);
	}

}
