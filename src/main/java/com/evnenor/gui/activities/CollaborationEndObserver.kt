/*
 * A one-shot observer that ends the collaboration and asks the activity to quit when the event
 * carries true.
 */
package com.evnenor.gui.activities

import androidx.lifecycle.Observer
import com.evnenor.core.activities.MainActivity

internal class CollaborationEndObserver(
    private val activity: MainActivity,
    private val liveEvent: LiveEvent<Boolean>,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Removal happens first, so even a false value detaches the observer and never acts again.
        liveEvent.removeObserver(this)
        if (value) {
            with(activity) {
                collaborationViewModel.controller?.finish()
                onQuitRequested()
            }
        }
    }
}
