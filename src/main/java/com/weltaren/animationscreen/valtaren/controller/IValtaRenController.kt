/*
 * Contract for setting up an activity, with a callback that toggles the TryItNow UI.
 */
package com.weltaren.animationscreen.valtaren.controller

import androidx.fragment.app.FragmentActivity

interface IValtaRenController {

    fun initialize(activity: FragmentActivity, onSetUiForTryItNowMode: (enabled: Boolean) -> Unit)
}
