/*
 * Lists the cut-out modes, each with a value code and a toolbar icon; fromInt maps a code back to
 * its mode and returns None for unknown codes.
 */
package com.evnenor.tools.cutouttool;

import androidx.annotation.DrawableRes;

import com.evnenor.evnenor.R;

public enum CutOutType
{
    Rect(0, R.drawable.static_bar_cutout_tool_icon),
    Free(1, R.drawable.cutout_tool_lasso_icon),
    Knife(2, R.drawable.cutout_tool_scalpel),
    None(3, R.drawable.static_bar_cutout_tool_icon);

    private final int mValue;
    private final int mToolbarIconId;

    CutOutType(int newValue, @DrawableRes int toolbarIconId)
    {
        this.mValue = newValue;
        this.mToolbarIconId = toolbarIconId;
    }

    public static CutOutType fromInt(int value)
    {
        for (CutOutType type : values())
        {
            // getValue returns a boxed Integer, which is unboxed here, so the codes compare as
            // numbers.
            if (type.getValue() == value)
            {
                return type;
            }
        }
        return None;
    }

    public Integer getValue()
    {
        return mValue;
    }

    public @DrawableRes int getToolbarIconId()
    {
        return mToolbarIconId;
    }

}
