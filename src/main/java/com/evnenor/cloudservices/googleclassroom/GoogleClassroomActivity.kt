/*
 * Opens a Google Classroom share page for a file link in a Custom Tab, then closes itself. The
 * link and an optional title come from the intent's "filePath" and "title" extras, or from saved
 * state when the activity is recreated, and onSaveInstanceState writes them back under the same
 * keys.
 */
package com.evnenor.cloudservices.googleclassroom

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

class GoogleClassroomActivity : AppCompatActivity() {
    private var filePath: String? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath")
            title = savedInstanceState.getString("title")
        } else {
            filePath = intent.getStringExtra("filePath")
            title = intent.getStringExtra("title")
        }

        // Without a link there is nothing to share, so the activity closes without opening
        // anything.
        if (filePath == null) {
            finish()
            return
        }

        val sb = StringBuilder().apply {
            append("https://classroom.google.com/share?url=")
            append(filePath)
            title?.let {
                append("&title=${it}")
            }
        }

        launchUrl(sb.toString())
    }

    private fun launchUrl(url: String) {
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(this, Uri.parse(url))
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("filePath", filePath)
        outState.putString("title", title)
    }
}
