/*
 * Text view limited to two lines that shows a description of a sharing setting, picked from string
 * resources by a pair of sharing option and permission type.
 */
package com.evnenor.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.evnenor.evnenor.R;
import com.evnenor.portal.webservice.model.enums.GeneralSharingOption;
import com.evnenor.portal.webservice.model.enums.SharePermissionType;
import com.google.android.material.textview.MaterialTextView;

public class SharePermissionSettingTextView extends MaterialTextView {

    public SharePermissionSettingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SharePermissionSettingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SharePermissionSettingTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setMaxLines(2);
    }

    /**
     * The permission type matters only for ANYONE_IN_ORG and ANYONE: VIEW and WATCH have their own
     * strings, and any other type falls to a general one. ONLY_SPECIFIED_USERS ignores it. A
     * sharing option that none of these cases handle leaves the text empty. A null first value
     * throws NullPointerException from the switch, and so does a null second value when the first
     * is ANYONE_IN_ORG or ANYONE.
     */
    public void setPermissionSetting(Pair<GeneralSharingOption, SharePermissionType> settingPair) {

        String newText = "";
        switch (settingPair.first) {
            case ONLY_SPECIFIED_USERS:
                newText = getResources().getString(R.string.ob);
                break;
            case ANYONE_IN_ORG:
                switch (settingPair.second) {
                    case VIEW:
                        newText = getResources().getString(R.string.u);
                        break;
                    case WATCH:
                        newText = getResources().getString(R.string.v);
                        break;
                    default:
                        newText = getResources().getString(R.string.t);
                }
                break;
            case ANYONE:
                switch (settingPair.second) {
                    case VIEW:
                        newText = getResources().getString(R.string.x);
                        break;
                    case WATCH:
                        newText = getResources().getString(R.string.y);
                        break;
                    default:
                        newText = getResources().getString(R.string.w);
                }
                break;
        }
        setText(newText);
    }
}
