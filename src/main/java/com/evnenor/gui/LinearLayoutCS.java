/*
 * LinearLayout that adds custom states from IDrawableState objects to its drawable state.
 * setDrawableState replaces any state of the same class and triggers refreshDrawableState. The
 * framework then calls onCreateDrawableState, which reserves extra slots and merges in each stored
 * state id.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinearLayoutCS extends LinearLayout implements ICustomStatableView
{
	final private List<IDrawableState> drawableStates = new ArrayList<>();

	public LinearLayoutCS(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public LinearLayoutCS(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LinearLayoutCS(Context context)
	{
		super(context);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace)
	{
		// With no custom states, the framework's state is returned unchanged.
		if(drawableStates.isEmpty())
			return super.onCreateDrawableState(extraSpace);

		// One extra slot is reserved per stored state, and mergeDrawableStates fills these free
		// slots.
		int[] drawableState = super.onCreateDrawableState(extraSpace + drawableStates.size());

		for (IDrawableState drawableState2 : drawableStates)
		{
			int[] stateSet = new int[1];
			stateSet[0] = drawableState2.getStateId();
			mergeDrawableStates(drawableState, stateSet);
		}

		return drawableState;
	}

	public void setDrawableState(IDrawableState drawableState)
	{
		Iterator<IDrawableState> iterator = drawableStates.iterator();
		while (iterator.hasNext())
		{
			IDrawableState existDrawableState = iterator.next();

			// Only an exact class match is replaced, so each class keeps at most one entry.
			if (existDrawableState.getClass().equals(drawableState.getClass()))
			{
				iterator.remove();
			}
		}

		drawableStates.add(drawableState);

		refreshDrawableState();
	}
}
