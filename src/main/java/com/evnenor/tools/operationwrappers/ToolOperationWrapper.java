/*
 * Abstract base for tool operations that track one continuous operation and a list of pointer ids
 * over a set of puppets on a slide. getState and getPointerIds both read the same items list, and
 * reset finishes an unfinished current operation before dropping it.
 */
package com.evnenor.tools.operationwrappers;

import android.view.MotionEvent;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.operations.OperationContinuous;
import com.evnenor.persistentparams.ApplicationPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolOperationWrapper implements IToolOperation
{
    public final List puppets;
    public OperationContinuous currentOperation;
    public final ISlide slide;
    public final ApplicationPreferences preferences;

    public final ArrayList<Integer> items;

    public int stepIndex = 0;

    public ToolOperationWrapper(ISlide slide, List puppets, ApplicationPreferences preferences)
    {
        this.slide = slide;
        this.puppets = puppets;
        this.preferences = preferences;

        this.items = new ArrayList<>();
    }

    /**
     * A finished scroll is handled the same way as a cancelled touch.
     */
    public void onScrollFinished(MotionEvent motionEvent)
    {
        onTouchCancel(motionEvent);

    }

    /**
     * puppets must be non-empty and hold an IGraphicPuppet first, or get or the cast throws.
     */
    @Override
    public IGraphicPuppet getPuppet()
    {
        // single puppet operations will return puppet from first
        return (IGraphicPuppet) puppets.get(0);
    }

    @Override
    public final int getState(){
        return items.size();
    }

    @Override
    public final ArrayList getPointerIds() {
        // The live items list is returned, so changes made through it also change getState.
        return this.items;
    }

    @Override
    public void reset()
    {
        if (currentOperation != null)
        {
            if (!currentOperation.isFinished())
            {
                currentOperation.finish();
            }
            currentOperation = null;
        }
    }
}
