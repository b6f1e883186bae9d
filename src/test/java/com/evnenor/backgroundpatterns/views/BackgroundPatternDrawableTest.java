/*
 * Renders BackgroundPatternDrawable into a 400×400 bitmap for three patterns on one template and
 * samples pixels that lie on or off the expected lines. The horizontal-lines pattern should mark
 * only rows, the grid should mark columns as well, and the none pattern should leave only the fill
 * colour.
 */
package com.evnenor.backgroundpatterns.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.core.types.BackgroundPattern;
import com.evnenor.core.types.MCColor;
import com.evnenor.core.types.MCMetadata;
import com.evnenor.core.types.MCTemplate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A slide's background as the pattern picker's preview builds it: the template's colour fills the
 * slide and its pattern is drawn over it at the unzoomed spacing (a line every 100 px).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class BackgroundPatternDrawableTest {
    private static Bitmap draw(MCTemplate template) {
        // ARGB_8888 gives full colour values from getPixel, so a pixel can be compared exactly
        // with Color.YELLOW.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // The drawable draws straight onto a Canvas that wraps the bitmap, so no view or layout
        // pass is needed.
        new BackgroundPatternDrawable(ApplicationProvider.getApplicationContext(), template,
                new MCMetadata((java.util.Map<Object, Object>) null), null, false).draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A hairline falls between two pixel rows: the green line shows half-blended over yellow. */
    private static boolean onLine(int pixel) {
        // Worked numbers: yellow is (FF,FF,00) and green is (00,FF,00). A half-blended pixel keeps
        // green at FF and has red near 0x80, which is below 0xC0. Plain yellow has red at FF, so
        // it fails this test.
        return Color.green(pixel) == 0xFF && Color.red(pixel) < 0xC0;
    }

    @Test
    public void colourAndPatternLinesAreDrawn() {
        MCTemplate template = new MCTemplate();
        template.setBackgroundColor(new MCColor(Color.YELLOW));
        template.setBackgroundPatternColor(new MCColor(Color.GREEN));

        template.setBackgroundPattern(BackgroundPattern.BackgroundPatternHorizontalLines);
        Bitmap lines = draw(template);
        // (50,50) lies between lines, so it keeps the pure background colour.
        assertEquals(Color.YELLOW, lines.getPixel(50, 50));
        // Row 100 is the first line at 100 px spacing. Row 200 sampled at x 350 shows that the
        // lines run across the full width.
        assertTrue(onLine(lines.getPixel(50, 100)));
        assertTrue(onLine(lines.getPixel(350, 200)));
        // Column 100 at row 50 stays yellow, which shows the horizontal pattern draws no vertical
        // lines.
        assertEquals(Color.YELLOW, lines.getPixel(100, 50));

        template.setBackgroundPattern(BackgroundPattern.BackgroundPatternGrid);
        Bitmap grid = draw(template);
        // In the grid, column 100 is on a line even at row 50, and row 300 is on a line at column
        // 50.
        assertTrue(onLine(grid.getPixel(100, 50)));
        assertTrue(onLine(grid.getPixel(50, 300)));
        // (150,150) is in the middle of a grid cell, so no line touches it.
        assertEquals(Color.YELLOW, grid.getPixel(150, 150));

        template.setBackgroundPattern(BackgroundPattern.BackgroundPatternNone);
        // The same template object is reused. With no pattern, (100,100), where two grid lines
        // would cross, shows only the fill.
        assertEquals(Color.YELLOW, draw(template).getPixel(100, 100));
    }
}
