/*
 * Copies a received broadcast's extras into an intent for the home screen activity and stores it
 * on the main activity, calling handlePendingIntent at once only when the activity interface
 * provider reports attached.
 */
package com.evnenor.deeplinking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.gui.activities.HomeScreenActivity
import com.evnenor.core.activities.MainActivity

class DeepLinkBroadcastReceiver() : BroadcastReceiver() {

    var mainActivity: MainActivity? = null

    /**
     * The no-argument constructor leaves mainActivity null, so onReceive then stores nothing.
     */
    constructor(mainActivity: MainActivity?) : this() {
        this.mainActivity = mainActivity
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Hands the received link's extras to the main activity as a pending home screen intent
        intent?.let {
            val homeScreenIntent = Intent(context, HomeScreenActivity::class.java)
            // Throws if the broadcast carries no extras.
            val bundle = it.extras!!
            homeScreenIntent.putExtras(bundle)

            mainActivity?.let { activity ->
                DeepLinkWarningDialog.deepLinkIgnored = false
                activity.deepLinkIntent = homeScreenIntent
                if (ActivityInterfaceProvider.getInstance().attached) {
                    activity.handlePendingIntent()
                }
            }
        }

    }
}
