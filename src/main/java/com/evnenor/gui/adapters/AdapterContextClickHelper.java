/*
 * Turns context clicks on RecyclerView item views into callbacks that carry the item position and
 * a window-relative point. attachTo gives each view its own HoverListener, which keeps the last
 * pointer location converted from view coordinates to window coordinates. The context-click
 * handler reads that point and forwards it to the listener only after a hover has been seen on the
 * view.
 */
package com.evnenor.gui.adapters;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.utility.ViewUtility;

public class AdapterContextClickHelper
{
    public interface IOnClickListener
    {
        boolean onContextClick(View view, int position, int x, int y);
    }

    public static class HoverListener implements View.OnHoverListener
    {
        public final PointF hoverPoint;
        public final Rect hoverBounds;
        public boolean hovering;

        public HoverListener()
        {
            hoverPoint = new PointF();
            hoverBounds = new Rect();
        }

        public PointF getHoverPoint()
        {
            return hoverPoint;
        }

        public boolean isHovering()
        {
            return hovering;
        }

        public final void updateHoverPoint(View view, MotionEvent event)
        {
            ViewUtility.getRectInWindow(view, hoverBounds);
            if (!hoverBounds.isEmpty())
            {
                // Event coordinates are relative to the view, so adding the view's window left and
                // top gives window coordinates. For example, bounds at left 100 and top 40 with an
                // event at (12, 8) give (112, 48). An empty rect leaves the previous point
                // unchanged.
                hoverPoint.set(hoverBounds.left + event.getX(), hoverBounds.top + event.getY());
            }
        }

        @Override
        public boolean onHover(View view, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_HOVER_MOVE:
                case MotionEvent.ACTION_HOVER_ENTER:
                    updateHoverPoint(view, event);
                    hovering = true;
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    // Exit updates the point but leaves hovering true, so a later context click
                    // still reports the last known position.
                    updateHoverPoint(view, event);
                    break;
            }
            // Never consume the hover event
            return false;
        }
    }

    public IOnClickListener listener;

    public void setListener(IOnClickListener listener)
    {
        this.listener = listener;
    }

    public void attachTo(RecyclerView.ViewHolder viewHolder, View view)
    {
        view.setFocusable(true);

        final HoverListener hoverListener = new HoverListener();
        view.setOnHoverListener(hoverListener);
        view.setOnContextClickListener(clickedView -> handleContextClick(hoverListener, viewHolder, clickedView));
    }

    public final boolean handleContextClick(HoverListener hoverListener, RecyclerView.ViewHolder viewHolder, View view)
    {
        // Without a recorded hover there is no point to report, so false is returned and the click
        // is not consumed.
        if (listener != null && hoverListener.isHovering())
        {
            return listener.onContextClick(view, viewHolder.getBindingAdapterPosition(),
                    (int)hoverListener.getHoverPoint().x, (int)hoverListener.getHoverPoint().y);
        }
        return false;
    }
}
