/*
 * A MaterialTextView that merges extra state ids from IDrawableState objects into its drawable
 * state, keeping at most one per IDrawableState class, with the same logic as ConstraintLayoutCS.
 * setDrawableState replaces any entry of the same class and refreshes, which rebuilds the array
 * through onCreateDrawableState.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomStatableTextView extends MaterialTextView implements ICustomStatableView
{
    public final List<IDrawableState> drawableStates = new ArrayList<>();

    public CustomStatableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomStatableTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CustomStatableTextView(Context context)
    {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // The final list can be null only while the superclass constructor runs, before field
        // initializers.
        if ((drawableStates == null) || (drawableStates.isEmpty()))
        {
            return (super.onCreateDrawableState(extraSpace));
        }

        // One extra slot is reserved per stored state so each merge has room.
        int[] newDrawableState = super.onCreateDrawableState(extraSpace + drawableStates.size());

        for(IDrawableState state: drawableStates)
            View.mergeDrawableStates(newDrawableState, new int[] { state.getStateId() });

        return(newDrawableState);
    }

    public void setDrawableState(IDrawableState drawableState)
    {
        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        for(Iterator<IDrawableState> itr = drawableStates.iterator(); itr.hasNext();)
        {
            IDrawableState curState = itr.next();

            if ((curState.getClass().equals(drawableState.getClass())))
                itr.remove();
        }

        drawableStates.add(drawableState);
        refreshDrawableState();
    }
}
