package com.evnenor.portal.enums;

import com.evnenor.evnenor.R;

import m9.e;

/**
 * Each constant carries a string resource for its display label.
 */
public enum FolderPublicType implements e {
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
