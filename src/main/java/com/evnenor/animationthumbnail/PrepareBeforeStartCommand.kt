/*
 * Execution is delegated to the activity's playRecording. A null activity means the callback is
 * never invoked.
 */
package com.evnenor.animationthumbnail

import com.evnenor.core.activities.MainActivity

internal class PrepareBeforeStartCommand(
    private val activity: MainActivity?
) : ICommand {
    override fun execute(callback: () -> Unit) {
        activity?.playRecording(callback)
    }

    override fun abort() {}
}
