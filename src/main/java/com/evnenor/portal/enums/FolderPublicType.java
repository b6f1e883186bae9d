package com.evnenor.portal.enums;

import com.evnenor.evnenor.R;

import com.evnenor.gui.views.BaseBarElement;

/**
 * Two folder sharing choices, each holding a string resource id that it returns through the
 * BaseBarElement getResId contract.
 */
public enum FolderPublicType implements BaseBarElement {
    PRIVATE(R.string.private_type),
    SHARED(R.string.shared_type);

    private int resId;

    FolderPublicType(int type) {
        resId = type;
    }

    @Override
    public int getResId() {
        return resId;
    }
}
