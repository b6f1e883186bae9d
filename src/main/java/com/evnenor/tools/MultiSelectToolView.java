/*
 * Draws a dashed rubber-band rectangle over its parent and turns touches into puppet selection. A
 * touch that stays within a density-scaled threshold counts as a tap and reports the first
 * unlocked puppet under the finger. A touch that moves farther becomes a drag, whose normalized
 * rectangle is handed to SelectionUtils to collect puppets, and the result goes to the listener.
 * isSelecting and isDragging carry the gesture from down to up, and onDraw paints the rectangle
 * only during a drag.
 */
package com.evnenor.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import lc.SelectionListener;

import r7.SelectionUtils;

import w6.Puppet;

public class MultiSelectToolView extends View
{
    /**
     * Dashed outline of the selection box, configured in init.
     */
    public Paint selectionStrokePaint = new Paint();
    /**
     * Fill drawn under the outline, and its color comes only from setSelectionRectColors.
     */
    public Paint selectionFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path selectionPath = new Path();
    public RectF selectionRect = new RectF();
    /**
     * The distance in pixels a touch must move before it counts as a drag.
     */
    public int dragThreshold;
    public Point touchStartPoint = new Point();
    /**
     * isSelecting is true from the first down to the end of the gesture, and isDragging is true
     * once movement exceeds dragThreshold.
     */
    public boolean isSelecting = false;
    public boolean isDragging = false;

    /**
     * Must be set before any gesture ends, because both the tap path and the rectangle path read
     * this list.
     */
    public List< Puppet > puppets;

    /** notified of the puppets picked by a tap or by the selection rect */
    public SelectionListener selectionListener;

    public MultiSelectToolView( Context context ) {
        super( context );
        init( context );
    }

    public MultiSelectToolView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        init( context );
    }

    public MultiSelectToolView( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    public final void init( Context context ) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        this.setLayoutParams( layoutParams );
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // The threshold is 15 dp in pixels, for example 30 px at density 2.
        dragThreshold = Math.round( 15 * density );
        selectionStrokePaint.setAntiAlias( true );
        selectionStrokePaint.setDither( true );
        selectionStrokePaint.setStyle( Paint.Style.STROKE );
        selectionStrokePaint.setStrokeJoin( Paint.Join.ROUND );
        selectionStrokePaint.setStrokeCap( Paint.Cap.ROUND );
        selectionStrokePaint.setStrokeWidth( 2 * density );
        int dashOn = Math.round( 7 * density );
        int dashOff = Math.round( 10 * density );
        // The dash pattern is 7 dp on and 10 dp off, for example 21 px and 30 px at density 3,
        // starting with no phase offset.
        DashPathEffect effect = new DashPathEffect( new float[]{dashOn, dashOff}, 0 );
        selectionStrokePaint.setPathEffect( effect );
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach stops callbacks after removal, and a re-attached view
        // needs setSelectionListener again.
        selectionListener = null;
    }

    @Override
    public void onDraw( Canvas canvas ) {
        // A plain tap never draws, because the box appears only after the drag threshold is
        // crossed.
        if ( isSelecting && isDragging ) {
            canvas.drawRect( selectionRect, selectionFillPaint );
            canvas.drawPath( selectionPath, selectionStrokePaint );
        }
    }

    @Override public boolean onTouchEvent( MotionEvent event ) {
        int x = Math.round( event.getX() );
        int y = Math.round( event.getY() );
        if ( event.getActionMasked() == MotionEvent.ACTION_DOWN
            || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ) {
            // A second finger landing mid-gesture is ignored, so the original start point is kept.
            if ( isSelecting == false ) {
                isSelecting = true;
                isDragging = false;
                touchStartPoint.set( x, y );
                selectionRect.set( x, y, x, y );
                selectionPath.reset();
            }
            return true;
        }
        else if ( event.getActionMasked() == MotionEvent.ACTION_UP
            || event.getActionMasked() == MotionEvent.ACTION_CANCEL
            || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ) {
            // Without a drag the gesture is treated as a tap at the release point.
            if ( isDragging == false ) {
                // test for selection on single tap
                Puppet selectedPuppet = null;
                // The list order decides priority, so the earliest unlocked puppet that contains
                // the point wins.
                for ( Puppet puppet : puppets ) {
                    if ( puppet.isLocked() == false ) {
                        if ( puppet.containsPoint( x, y ) ) {
                            // first selectable puppet at the point specified
                            selectedPuppet = puppet;
                            break;
                        }
                    }
                }
                if ( selectedPuppet != null && selectionListener != null ) {
                    selectionListener.onPuppetSelected( selectedPuppet );
                }
            }
            else {
                // The normalized drag rectangle goes to SelectionUtils, and its result is reported
                // even when no puppet falls inside.
                List< Puppet > selectionObjects = SelectionUtils.getPuppetsInRect( selectionRect, puppets );
                if ( selectionListener != null ) {
                    selectionListener.onPuppetsSelected( selectionObjects );
                }
            }
            // isDragging is left as is here, and the next down event resets it.
            isSelecting = false;
            selectionRect.setEmpty();
            // This redraw erases the box, because onDraw now skips drawing.
            invalidate();
            return true;
        }
        else if ( event.getActionMasked() == MotionEvent.ACTION_MOVE ) {
            if ( isDragging == false ) {
                // if selection box is big enough start drawing
                if ( Math.abs( selectionRect.left - x ) > dragThreshold
                    || Math.abs( selectionRect.top - y ) > dragThreshold ) {
                    isDragging = true;
                }
            }
            if ( isDragging == true ) {
                //swap to make selection possible from any direction
                float left;
                float right;
                float top;
                float bottom;
                // Start and current points are ordered so left is at most right and top is at most
                // bottom, whichever way the finger moves.
                if ( x > touchStartPoint.x ) {
                    left = touchStartPoint.x;
                    right = x;
                }
                else {
                    left = x;
                    right = touchStartPoint.x;
                }
                if ( y > touchStartPoint.y ) {
                    top = touchStartPoint.y;
                    bottom = y;
                }
                else {
                    top = y;
                    bottom = touchStartPoint.y;
                }
                selectionRect.set( left, top, right, bottom );
                selectionPath.reset();
                // The outline is traced as a closed path rather than drawn with drawRect so the
                // dash effect runs along its edges.
                selectionPath.moveTo( selectionRect.left, selectionRect.top );
                selectionPath.lineTo( selectionRect.left, selectionRect.bottom );
                selectionPath.lineTo( selectionRect.right, selectionRect.bottom );
                selectionPath.lineTo( selectionRect.right, selectionRect.top );
                selectionPath.lineTo( selectionRect.left, selectionRect.top );
                invalidate();
            }
            return true;
        }
        // All other actions are consumed too, so touches never pass through to views below.
        return true;
    }

    public void setSelectionRectColors( int strokeColor, int fillColor ) {
        selectionStrokePaint.setColor( strokeColor );
        selectionFillPaint.setColor( fillColor );
    }

    public void setPuppetsCollection( List< Puppet > pCollection ) {
        this.puppets = pCollection;
    }

    public void setSelectionListener( SelectionListener selectionListener ) {
        this.selectionListener = selectionListener;
    }
}
