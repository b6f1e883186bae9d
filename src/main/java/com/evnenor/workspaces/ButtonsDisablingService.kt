package com.evnenor.workspaces

import android.view.View

/**
 * Manages disabled and enabled state of buttons.
 * A button can be disabled persistently (e.g. according to feature lists); while it is,
 * enable requests do not change it but are remembered and applied once the persistent disabling is lifted.
 */
class ButtonsDisablingService {

    /**
     * A view is enabled only when it is not persistently disabled and was last requested as
     * enabled.
     */
    private inner class StateHolder(var isDisabledPersistently: Boolean, var isEnabledByRequest: Boolean)

    private val holders: HashMap<View, StateHolder> = HashMap()

    /**
     * Disables [view] while [disabledPersistently] is true, otherwise restores the state last requested by [requestEnabled].
     */
    fun setPersistentlyDisabled(view: View, disabledPersistently: Boolean)
    {
        var holder = holders[view]
        if(holder == null)
        {
            // On first sight, the view's current enabled state is taken as the requested state.
            holder = StateHolder(disabledPersistently, view.isEnabled)
            holders[view] = holder
        }
        else holder.isDisabledPersistently = disabledPersistently
        /**
         * Example: persistently disabled false with requested true enables the view; persistently
         * disabled true always disables it.
         */
        view.isEnabled = !disabledPersistently && holder.isEnabledByRequest
    }

    /**
     * Enables or disables [view] unless it is disabled persistently by [setPersistentlyDisabled].
     * The requested state is remembered either way.
     */
    fun requestEnabled(view: View, enabled: Boolean)
    {
        var holder = holders[view]
        if(holder == null)
        {
            // A view first seen here is not persistently disabled.
            holder = StateHolder(false, enabled)
            holders[view] = holder
        }
        if(!holder.isDisabledPersistently) view.isEnabled = enabled
        // Stored even while persistently disabled, so it applies once that is lifted.
        holder.isEnabledByRequest = enabled
    }
}
