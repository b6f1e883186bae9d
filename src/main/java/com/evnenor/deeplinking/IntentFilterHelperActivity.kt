package com.evnenor.deeplinking

import android.content.Intent
import android.os.Bundle
import com.evnenor.gui.activities.HomeScreenActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives files that other apps open or share with this one: the view or share intent is
 * turned into file paths by IntentFilterService, and the home screen opens them.
 */
@AndroidEntryPoint
class IntentFilterHelperActivity : Hilt_IntentFilterHelperActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val service = IntentFilterService(this)
        val paths = when (intent?.action) {
            Intent.ACTION_VIEW -> service.parseViewUri(intent.data)
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> service.parseShareIntent(intent)
            else -> ArrayList()
        }
        if (paths.isNotEmpty()) {
            val homeScreenIntent = Intent(this, HomeScreenActivity::class.java)
            homeScreenIntent.putStringArrayListExtra("ExternalFilesPaths", paths)
            homeScreenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(homeScreenIntent)
        }
        finish()
    }
}
