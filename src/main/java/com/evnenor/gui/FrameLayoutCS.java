/*
 * FrameLayout that adds custom states from IDrawableState objects to its drawable state, so
 * state-based drawables can react to them. setDrawableState keeps at most one state per class and
 * calls refreshDrawableState. The framework then calls onCreateDrawableState, which asks super for
 * extra slots and merges each state id into them.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FrameLayoutCS extends FrameLayout implements ICustomStatableView
{
	final private List<IDrawableState> drawableStates = new ArrayList<>();

	public FrameLayoutCS(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public FrameLayoutCS(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FrameLayoutCS(Context context)
	{
		super(context);
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace)
	{
		// The super constructor asks for the state (for a background given in the layout) before
		// the list exists.
		if(drawableStates == null || drawableStates.isEmpty())
			return super.onCreateDrawableState(extraSpace);

		// One extra slot is reserved per custom state, because mergeDrawableStates writes into the
		// unused tail of the array.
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
			// The match is on the exact class, so a subclass instance counts as a different state
			// and is kept alongside.
			if (existDrawableState.getClass().equals(drawableState.getClass()))
			{
				iterator.remove();
			}
		}
		drawableStates.add(drawableState);
		refreshDrawableState();
	}
}
