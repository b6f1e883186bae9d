/*
 * Permission levels, each able to name a drawable state attribute through IDrawableState.
 */
package com.evnenor.portal.webservice;

import com.evnenor.evnenor.R;

import com.evnenor.gui.IDrawableState;

public enum SharePermissionType implements IDrawableState
{
    ENABLED,
    DISABLED,
    VIEW(R.attr.state_download),
    EDIT(R.attr.state_edit),
    WATCH(R.attr.state_view);


    private final int mAssociatedStateId;

    SharePermissionType(final int associatedStateId)
    {
        mAssociatedStateId = associatedStateId;
    }

    /**
     * Used by ENABLED and DISABLED, so getStateId returns -1 for them, meaning no attribute.
     */
    SharePermissionType()
    {
        this(-1);
    }

    @Override
    public int getStateId()
    {
        return mAssociatedStateId;
    }
}
