/*
 * A ConstraintLayout whose drawable state also carries state ids supplied by IDrawableState
 * objects, at most one per IDrawableState class. setDrawableState stores or replaces an entry and
 * calls refreshDrawableState, which makes the framework call onCreateDrawableState, where the ids
 * are merged into the array.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConstraintLayoutCS extends ConstraintLayout implements ICustomStatableView
{
    public final List<IDrawableState> drawableStates = new ArrayList<>();

    public ConstraintLayoutCS(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ConstraintLayoutCS(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ConstraintLayoutCS(Context context)
    {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // The list is null when this runs from the superclass constructor, before field
        // initializers; with no extra states the default array is returned.
        if ((drawableStates == null) || (drawableStates.isEmpty()))
        {
            return (super.onCreateDrawableState(extraSpace));
        }

        // One extra slot is reserved for each stored state so the merges below have room.
        int[] newDrawableState = super.onCreateDrawableState(extraSpace + drawableStates.size());

        for(IDrawableState state: drawableStates)
            View.mergeDrawableStates(newDrawableState, new int[] { state.getStateId() });

        return(newDrawableState);
    }

    public void setDrawableState(IDrawableState drawableState)
    {
        for(Iterator<IDrawableState> itr = drawableStates.iterator(); itr.hasNext();)
        {
            IDrawableState curState = itr.next();

            // Entries are matched by runtime class, so setting a second instance of one class
            // replaces the first.
            if ((curState.getClass().equals(drawableState.getClass())))
                itr.remove();
        }

        drawableStates.add(drawableState);
        refreshDrawableState();
    }
}
