/*
 * Lists the text context-menu actions, each tied to an Android string resource for its label;
 * FromInteger turns a position 0 to 2 into an option.
 */
package com.evnenor.tools.texttool.model.enums;

import com.evnenor.evnenor.R;

public enum TextContextOptionsType {
    Copy(0, R.string.popup_inspectorWatch_copy_text),
    Paste(1, R.string.popup_inspectorWatch_paste),
    SelectAll(2, R.string.common_message_select_all);

    private final int mResurseId;

    TextContextOptionsType(int value, int resourceId) {
        mResurseId = resourceId;
    }

    /**
     * Returns null for any other value, so callers must check the result before calling
     * getResourceId on it.
     */
    public static TextContextOptionsType FromInteger(int value) {
        switch (value) {
            case 0:
                return TextContextOptionsType.Copy;
            case 1:
                return TextContextOptionsType.Paste;
            case 2:
                return TextContextOptionsType.SelectAll;
        }
        return null;
    }

    public int getResourceId() {
        return mResurseId;
    }
}
