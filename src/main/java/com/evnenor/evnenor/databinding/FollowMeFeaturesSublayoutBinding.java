/*
 * Holds a LinearLayout root and two CustomSwitchWidget references, all set by the constructor and
 * never changed. getRoot returns that root, and callers reach the two switches through the public
 * final fields.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.CustomSwitchWidget;

public final class FollowMeFeaturesSublayoutBinding implements ViewBinding {

    public final LinearLayout root;
    public final CustomSwitchWidget firstSwitch;
    public final CustomSwitchWidget secondSwitch;

    public FollowMeFeaturesSublayoutBinding(LinearLayout root, CustomSwitchWidget firstSwitch, CustomSwitchWidget secondSwitch) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
