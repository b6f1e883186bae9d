/*
 * A view that strokes each Path in its paths list with one shared 2-pixel anti-aliased grey paint
 * on every draw.
 */
package com.evnenor.core.puppets.audiopuppet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

public class AudioPuppetWaveGraphView extends View {
    public final Paint paint;
    public ArrayList<Path> paths = null;

    public AudioPuppetWaveGraphView(Context context) {
        super (context);
        paths = new ArrayList<Path>();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF696969);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paths are drawn in list order, so later paths are painted over earlier ones; an empty
        // list draws nothing.
        for (Path p : paths) {
            canvas.drawPath(p, paint);
        }
    }
}
