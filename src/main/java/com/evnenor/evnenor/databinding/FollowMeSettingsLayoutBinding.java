/*
 * Holds a ScrollView root and one CustomSwitchWidget, both fixed at construction. getRoot returns
 * the ScrollView, and the switch is reached through its public field.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.CustomSwitchWidget;

public final class FollowMeSettingsLayoutBinding implements ViewBinding {

    public final ScrollView root;
    public final CustomSwitchWidget switchWidget;

    public FollowMeSettingsLayoutBinding(ScrollView root, CustomSwitchWidget switchWidget) {
        this.root = root;
        this.switchWidget = switchWidget;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
