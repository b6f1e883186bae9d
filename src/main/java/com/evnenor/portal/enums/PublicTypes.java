package com.evnenor.portal.enums;

import com.evnenor.evnenor.R;

import com.evnenor.gui.views.BaseBarElement;

/**
 * Three visibility levels, private, unlisted and public, each tied to a string resource that is
 * returned through the BaseBarElement getResId contract.
 */
public enum PublicTypes implements BaseBarElement {
    PRIVATE(R.string.popup_youtube_category_private_textView_content),
    UNLISTED(R.string.popup_youtube_category_unlisted_textView_content),
    PUBLIC(R.string.popup_youtube_category_public_textView_content);

    private int restId;

    PublicTypes(int type) {
        restId = type;
    }

    @Override
    public int getResId() {
        return restId;
    }
}
