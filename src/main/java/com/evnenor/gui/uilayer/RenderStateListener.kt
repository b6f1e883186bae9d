package com.evnenor.gui.uilayer

import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi
import com.evnenor.core.activities.MainActivity

/**
 * Back callback of a dialog layer (API 33 and above): the layer itself never closes on back, so the
 * back press is handed to the activity below it.
 */
@RequiresApi(33)
internal class RenderStateListener(
    private val dialog: UILayerDialog,
    private val activity: MainActivity
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        activity.onBackPressed()
    }
}
