/*
 * Renders an Android View into a new ARGB_8888 Bitmap, either at the view's own size with the
 * static captureView or scaled to a given width and height with captureScaled. Both assert the
 * main thread and draw through a Canvas whose matrix comes from an EE4AMatrix. Both return null
 * for a null view or when creating or drawing the bitmap throws.
 */
package com.evnenor.core.services.videoexportservice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.types.EE4AMatrix;

public abstract class ScreenCapture {

    /**
     *
     * @param view
     *            {@link View} that should be captured
     * @return bitmap
     */
    public static Bitmap captureView(View view) {
        // Drawing a view has to happen on the thread that assertOnMainThread expects.
        DebugExceptionsUtility.assertOnMainThread();

        Bitmap b = null;
        if (view == null) {
            return null;
        } else {

            try {
                // A view not yet laid out has width or height 0, which makes createBitmap throw;
                // the catch turns that into null.
                b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);

                EE4AMatrix m = new EE4AMatrix();
                Canvas c = new Canvas(b);
                c.setMatrix(m.getMatrix());
                view.draw(c);
            } catch (Exception e) {
                b = null;
            }
            return b;
        }
    }

    public Bitmap captureScaled(View view, float w, float h)
    {
        DebugExceptionsUtility.assertOnMainThread();

        Bitmap b = null;
        if (view == null || !(w > 0.0f && h > 0.0f))
        {
            return b;
        } else
        {
            // The scale factors map the view onto the target, e.g. a 200x100 view drawn into
            // 100x50 gives 0.5 and 0.5; the check above also rejects NaN sizes, since comparisons
            // with NaN are false.
            float padw = w / view.getWidth();
            float padh = h / view.getHeight();

            EE4AMatrix m = new EE4AMatrix();
            m.setScale(padw, padh);
            try
            {
                // Fractional sizes are truncated, e.g. 99.7 becomes 99, while the scale used the
                // unrounded value.
                b = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                c.setMatrix(m.getMatrix());

                view.draw(c);
            } catch (Exception e)
            {
                b = null;
            }

            return b;
        }
    }
}
