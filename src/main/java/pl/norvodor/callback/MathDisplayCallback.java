/*
 * Display surface for a math renderer: clear or redraw the whole display, draw text or a shape at
 * an MCMEPoint, and measure the same text or shape inputs, which returns an MCElementMeasurement
 * without a point.
 */
package pl.norvodor.callback;

import pl.norvodor.nativeapi.types.MCCustomDrawingHints;
import pl.norvodor.nativeapi.types.MCElementMeasurement;
import pl.norvodor.nativeapi.types.MCMEPoint;

public interface MathDisplayCallback {
    void clearNativeDisplay();
    void redrawNativeDisplay();
    void drawText(String textDataPointer, int state, MCMEPoint point);
    void drawShape(int elementType, int relationFlag, MCCustomDrawingHints customDrawingHints, MCMEPoint point);
    MCElementMeasurement measureTextElement(String textDataPointer, int state);
    MCElementMeasurement measureShapeElement(int elementType, int relationFlag, MCCustomDrawingHints customDrawingHints);
}
