/*
 * Moves a puppet at a constant velocity every display frame: startScrolling schedules a
 * Choreographer callback on the main thread, and each doFrame hands the distance for the elapsed
 * time to the puppet's onPinch and reposts itself until paused.
 */
package com.evnenor.core.puppets;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public class InfiniteScrollManager implements Choreographer.FrameCallback {
    public final NewGraphicPuppet puppet;
    public double velocityX = 0;
    public double velocityY = 0;
    public long lastFrameTime;
    public boolean paused = false;

    public InfiniteScrollManager(NewGraphicPuppet puppet) {
        this.puppet = puppet;
    }

    public final void startScrolling() {
        if (Looper.myLooper() != Looper.getMainLooper())
            new Handler(Looper.getMainLooper()).post(new ScheduleFrameRunnable(this));
        else
            scheduleFrame(); }

    public final void scheduleFrame() {  Choreographer choreographer = Choreographer.getInstance();
        // Removing first keeps at most one callback pending; nothing is posted when both
        // velocities are zero or scrolling is paused.
        choreographer.removeFrameCallback(this);
        if ((velocityX != 0.0D || velocityY != 0.0D) && !paused) {
            lastFrameTime = System.nanoTime();
            choreographer.postFrameCallback(this);
        }
    }
    @Override
    public final void doFrame(long frameTimeNanos) {
        // elapsed time measured in frames of 1/30 s
        double elapsedFrames = ((frameTimeNanos - lastFrameTime) / 3.3333333E07);
        // Example: 66,666,666 ns since the last frame is 2 frames, so a velocityX of 5 moves 10.
        double deltaX = (velocityX * elapsedFrames);
        double deltaY = (velocityY * elapsedFrames);
        puppet.onPinch(deltaX, deltaY);
        lastFrameTime = frameTimeNanos;
        if (!paused) {
            Choreographer choreographer = Choreographer.getInstance();
            choreographer.postFrameCallback(this);
        }
    }


}
