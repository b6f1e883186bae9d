/*
 * Forwards a storage access framework file choice to a callback exactly once.
 */
package com.evnenor.gui.activities

import android.net.Uri
import com.evnenor.core.activities.MainActivity
import com.evnenor.utility.LambdaP

internal class ExternalFileChoiceListener(
    private val activity: MainActivity,
    private val callback: LambdaP<Uri?>,
) : MainActivity.ISAFChoiceListener {
    override fun onFileChosen(file: Uri?) {
        // Unregistering before invoking means a callback that starts another choice does not reach
        // this listener again. The Uri may be null.
        activity.onResumeListeners.remove(this)
        callback.invoke(file)
    }
}
