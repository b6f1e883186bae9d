/*
 * Turns each received broadcast into an intent aimed at HomeScreenActivity that carries the
 * broadcast's extras, then passes it to the supplied callback; a null broadcast intent is ignored.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evnenor.gui.activities.HomeScreenActivity

class DeepLinkBroadcastReceiver(private val setDeeplink: (Intent) -> Unit): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val homeActivityIntent = Intent(context, HomeScreenActivity::class.java)
            homeActivityIntent.putExtras(intent.extras!!)
            setDeeplink.invoke(homeActivityIntent)
        }
    }
}
