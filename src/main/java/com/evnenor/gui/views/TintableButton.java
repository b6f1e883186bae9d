/*
 * A MaterialButton that adds its own drawable states and re-applies text, background and
 * compound-drawable tints from a helper whenever its drawable state changes. The state set gets
 * DIALOGABLE_STATE while dialogable is true, plus one state id for each IDrawableState held, and
 * setDrawableState keeps at most one of these per concrete class.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ICustomStatableView;
import com.evnenor.gui.IDrawableState;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class TintableButton extends MaterialButton implements ICustomStatableView
{
    public static final int[] DIALOGABLE_STATE = {R.attr.g};

    public TintableTextViewHelper tintHelper;

    public final List<IDrawableState> drawableStates = new ArrayList<>();

    public boolean dialogable = false;

    public TintableButton(Context context)
    {
        super(context);
        initHelper(context, null, R.style.e);
    }

    public TintableButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initHelper(context, attrs, defStyle);
    }

    public TintableButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHelper(context, attrs, R.style.e);
    }

    /**
     * Loads the tint attributes; the constructors that receive no style pass R.style.e as the
     * default.
     */
    private void initHelper(Context context, AttributeSet attrs, int defStyleAttr)
    {
        tintHelper = new TintableTextViewHelper();
        tintHelper.loadAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged()
    {
        super.drawableStateChanged();

        // this can be called from the super constructor, before tintHelper is created
        if(tintHelper != null) {
            tintHelper.applyTextTint(this);
            tintHelper.applyBackgroundTint(this);
            tintHelper.applyCompoundTint(this);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // Reserves room for one dialogable entry and for each held state, e.g. extraSpace + 1 + 2
        // with two states. drawableStates is checked for null because the super constructor can
        // call this before field initializers have run.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + DIALOGABLE_STATE.length + (drawableStates == null ? 0 : drawableStates.size()));

        if (dialogable)
        {
            mergeDrawableStates(drawableState, DIALOGABLE_STATE);
        }

        if (drawableStates != null)
        {
            for (IDrawableState drawableState1 : drawableStates)
            {
                mergeDrawableStates(drawableState, new int[]{drawableState1.getStateId()});
            }
        }

        return drawableState;
    }

    public void setDialogable(boolean dialogable)
    {
        this.dialogable = dialogable;

        // Rebuilds the state set so the dialogable state and its tints take effect at once.
        refreshDrawableState();
    }

    @Override
    public void setDrawableState(final IDrawableState drawableState)
    {
        // remove previously added drawable states of the same class (removeIf is Android API 24+)
        drawableStates.removeIf(createdDrawableStateClassInstance -> createdDrawableStateClassInstance.getClass().equals(drawableState.getClass()));

        // The new state is added after any instance of its class has been removed; refreshing then
        // rebuilds the state set and triggers the tint update.
        drawableStates.add(drawableState);

        refreshDrawableState();
    }
}
