/*
 * An image view whose drawable state adds checked and dialogable states, plus one state id per
 * IDrawableState class, so state-list drawables can react to them. Each setter stores its value
 * and calls refreshDrawableState, which leads the framework to rebuild the array through
 * onCreateDrawableState.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnenor.evnenor.R;

import java.util.ArrayList;
import java.util.List;

public class CustomStatableImageView extends AppCompatImageView implements Checkable, ICustomStatableView
{
    public final static int[] checkedStateSet = new int[] { R.attr.f };
    public final static int[] dialogableStateSet = new int[] { R.attr.g };

    public final List<IDrawableState> drawableStates = new ArrayList<>();

    public boolean checked = false;
    public boolean dialogable = false;

    public CustomStatableImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomStatableImageView(Context context)
    {
        this(context, null, 0);
    }

    public CustomStatableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean isDialogable()
    {
        return(dialogable);
    }

    @Override
    public boolean isChecked()
    {
        return(checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // Slots are reserved up front for every possible state, whether or not it is set, so
        // mergeDrawableStates always has room. The null check covers calls from the superclass
        // constructor, before the list field is initialized.
        extraSpace += checkedStateSet.length + dialogableStateSet.length;
        extraSpace += (drawableStates == null) ? 0 : drawableStates.size();

        int drawableState[] = super.onCreateDrawableState(extraSpace);

        if (checked)
            View.mergeDrawableStates(drawableState, checkedStateSet);

        if (dialogable)
            View.mergeDrawableStates(drawableState, dialogableStateSet);

        if (drawableStates != null)
        {
            for(IDrawableState state: drawableStates)
                mergeDrawableStates(drawableState, new int[] { state.getStateId() });
        }

        return(drawableState);
    }

    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;

        refreshDrawableState();
    }

    @Override
    public void toggle()
    {
    }

    public void setDialogable(boolean dialogable)
    {
        this.dialogable = dialogable;

        refreshDrawableState();
    }

    public void setDrawableState(IDrawableState drawableState)
    {
        // Any stored state of the same runtime class is removed first, so setting a second
        // instance of one class replaces the first.
        drawableStates.removeIf(dmodes -> (dmodes.getClass().equals(drawableState.getClass())));

        drawableStates.add(drawableState);

        refreshDrawableState();
    }
}
