/*
 * Declares the events and requests that a web-tool screen uses to talk to its view model. The view
 * model publishes toolbar, navigation, visibility, state, loading, progress, title and URL changes
 * as LiveEvents. The screen calls saveSnapshot and the close, back and reload requests.
 */
package com.evnenor.tools.webpuppettool

import android.graphics.Bitmap
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.gui.activities.LiveEvent

interface IEditWebPuppetViewModel {
    val toolbarEvent: LiveEvent<Boolean>
    val navigationEvent: LiveEvent<NavigationState>
    val visibilityEvent: LiveEvent<Boolean>
    val stateEvent: LiveEvent<Boolean>

    val loadingEvent: LiveEvent<String>
    val progressEvent: LiveEvent<Int>
    val titleEvent: LiveEvent<String?>
    val urlEvent: LiveEvent<String?>

    fun saveSnapshot(
        bitmap: Bitmap?,
        puppet: IWebPuppet,
    )

    fun requestClose()
    fun requestBack()
    fun requestReload()

    /**
     * Carries both navigation flags in one event, so observers update back and forward buttons
     * together.
     */
    class NavigationState(
        val canGoBack: Boolean,
        val canGoForward: Boolean,
    )
}
