/*
 * Drives EditorView and InstantAlphaView with synthetic single-finger touches on a solid red
 * 100x50 bitmap, then reads back the bitmap they produce. Crop and lasso each need the same order
 * of calls: start the mode, feed in a gesture, then call apply. The results are checked by their
 * size and by sampled pixels, and undo is checked to bring back the full image.
 */
package com.weltaren.animationscreen.tools.imageeditor.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.test.core.app.ApplicationProvider;
import com.evnenor.legacytypes.EE4AMatrix;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The image editor's crop, as ImageEditorDialog drives its EditorView: the image is set, the crop
 * tool started, a rectangle dragged and applied; the result is the dragged part of the image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class EditorViewTest {
    /**
     * Hands the event straight to onTouchEvent, skipping dispatch, and gives it the same down time
     * and event time. Recycling it afterwards returns the event to the pool, so the view must not
     * keep a reference to it.
     */
    private static void touch(EditorView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void cropKeepsTheDraggedRectangle() {
        EditorView view = new EditorView(ApplicationProvider.getApplicationContext());
        // Every pixel is red, so any opaque pixel in a result must be red and any clear pixel was
        // cut away.
        Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImage(image);

        view.startCropMode();
        // The drag spans 60 - 10 = 50 across and 40 - 10 = 30 down, which is the size the crop is
        // expected to keep.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 60, 40);
        touch(view, MotionEvent.ACTION_UP, 60, 40);
        view.applyCrop();

        Bitmap result = view.getResultBitmap();
        assertEquals(50, result.getWidth());
        assertEquals(30, result.getHeight());
        // Both corners of the 50x30 result, (0,0) and (49,29), are sampled to show that the whole
        // rectangle came from the image.
        assertEquals(Color.RED, result.getPixel(0, 0));
        assertEquals(Color.RED, result.getPixel(49, 29));
    }

    @Test
    public void lassoCutsOutAndUndoRestores() {
        EditorView view = new EditorView(ApplicationProvider.getApplicationContext());
        Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setImage(image);

        view.enableLasso();
        // Five points trace the rectangle from (20,10) to (80,40) and back to the start, closing
        // the outline.
        touch(view, MotionEvent.ACTION_DOWN, 20, 10);
        touch(view, MotionEvent.ACTION_MOVE, 80, 10);
        touch(view, MotionEvent.ACTION_MOVE, 80, 40);
        touch(view, MotionEvent.ACTION_MOVE, 20, 40);
        touch(view, MotionEvent.ACTION_MOVE, 20, 10);
        touch(view, MotionEvent.ACTION_UP, 20, 10);
        view.applyLasso();

        Bitmap cut = view.getResultBitmap();
        // the smoothed outline's bounds, with the image left outside the curve cut away
        assertEquals(59, cut.getWidth());
        assertEquals(30, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(30, 15));
        // The bottom corners fall outside the smoothed curve, so they are expected to be clear,
        // while the inner point (30,15) stays red.
        assertEquals(Color.TRANSPARENT, cut.getPixel(0, 29));
        assertEquals(Color.TRANSPARENT, cut.getPixel(58, 29));
        assertTrue(view.canUndo());

        // Undo is expected to return the uncut 100x50 image, not just to remove the transparency.
        view.undo();
        Bitmap restored = view.getResultBitmap();
        assertEquals(100, restored.getWidth());
        assertEquals(50, restored.getHeight());
        assertEquals(Color.RED, restored.getPixel(0, 0));
    }

    @Test
    public void instantAlphaCircleGoesOnReleaseOutsideTheImage() {
        InstantAlphaView view = new InstantAlphaView(ApplicationProvider.getApplicationContext());
        Bitmap image = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        view.setInitialBitmap(image);
        view.setBitmapMatrix(new EE4AMatrix());
        // The view is twice the image's width, so x = 150 lies beside the image while x = 50 lies
        // on it.
        view.layout(0, 0, 200, 100);

        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Only the press lands on the image; the move and the release both happen at x = 150.
            float x = action == MotionEvent.ACTION_DOWN ? 50 : 150;
            MotionEvent event = MotionEvent.obtain(now, now, action, x, 25, 0);
            view.onTouchEvent(event);
            event.recycle();
        }

        Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The checked point is three pixels to the right of where the finger went down.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(53, 25));
    }
}
