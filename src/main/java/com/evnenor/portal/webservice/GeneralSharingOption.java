/*
 * Sharing scopes, each tied to a theme attribute that getStateId hands to drawable-state code
 * through IDrawableState.
 */
package com.evnenor.portal.webservice;

import com.evnenor.evnenor.R;

import com.evnenor.gui.IDrawableState;

public enum GeneralSharingOption implements IDrawableState
{
    ANYONE(R.attr.state_anyone),
    ANYONE_IN_ORG(R.attr.state_anyone_org),
    ONLY_SPECIFIED_USERS(R.attr.state_only_specified);

    private final int mDrawableStateId;

    /**
     * Stores the attribute id given in the constant's declaration.
     */
    GeneralSharingOption(int drawableStateId)
    {
        mDrawableStateId = drawableStateId;
    }

    @Override
    public int getStateId()
    {
        return mDrawableStateId;
    }
}
