/*
 * Image view that paints a rendered text bitmap from srcRect into destRect, optionally with an
 * overlay bitmap on top, and turns long presses into text selection. Every touch goes to a
 * GestureDetector. Only onLongPress acts: it drives the host's TextPuppetView through select,
 * sync, redraw and a zero-length drag, then opens the selection menu. The bitmaps and rectangles
 * are public fields that other code fills before drawing.
 */
package com.evnenor.tools.texttool.views;

import serializers.ProjectSerializer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.gui.puppets.TextPuppetView;

public class RtfDrawingView extends AppCompatImageView {

    public final Paint paint = new Paint();
    public Bitmap bitmap;
    public Rect srcRect;
    public RectF destRect;
    public Bitmap overlayBitmap;
    public RectF overlayRect;
    public Rect overlaySrcRect;
    public final GestureDetector gestureDetector;
    /**
     * Its puppetView must be a TextPuppetView, because onLongPress casts it and would throw on any
     * other type.
     */
    public final ProjectSerializer host;

    public RtfDrawingView(Activity context, ProjectSerializer host) {
        super(context);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        gestureDetector  = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Returning true for the down event keeps the detector receiving the rest of the
                // gesture, which a long press needs in order to be detected.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                TextPuppetView view = (TextPuppetView) RtfDrawingView.this.host.puppetView;
                // Skipped after the puppet view has been moved, so a press that ended a drag does
                // not also start a selection.
                if (!view.moveDone) {
                    motionEvent.transform(new EE4AMatrix().getMatrix());
                    // Coordinates are read from the pointer that caused this event, not always
                    // from the first pointer.
                    float left = motionEvent.getX(motionEvent.getActionIndex());
                    float top = motionEvent.getY(motionEvent.getActionIndex());
                    DebugExceptionsUtility.debugBreakpoint();
                    view.touchActive = true;
                    // Selecting at the point and syncing to the model both happen before the
                    // redraw, so the render shows the new selection.
                    view.carotaWrapper.selectAt(left, top);
                    view.syncSelectionToModel();
                    view.viewModel.resetFormatting();
                    view.invalidateRender(false);
                    // Dragging and ending at the same point closes the selection gesture without
                    // widening it beyond what selectAt chose.
                    view.dragSelection(left, top);
                    view.endDrag(left, top);
                    view.showSelectionMenu(true);
                }
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        this.host = host;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing custom is drawn until a bitmap is set, and the overlay is drawn only on top of a
        // base bitmap.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);
            if (overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, overlaySrcRect, overlayRect, paint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether the view consumes the
        // event.
        return gestureDetector.onTouchEvent(event);
    }

 }
