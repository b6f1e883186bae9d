/*
 * Maps the title bar's scrolled or not-scrolled condition to a drawable state id.
 */
package com.evnenor.gui.views

import androidx.annotation.AttrRes
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.IDrawableState

enum class TitleBarState(@AttrRes val attrRes: Int) : IDrawableState {
    Scrolled(AppResources.attr.state_scrolled),
    /**
     * The negated attribute follows Android's convention for a state that must be absent.
     */
    NotScrolled(-AppResources.attr.state_scrolled);

    override fun getStateId(): Int
        = attrRes
}
