/*
 * Helpers for sending a link to Google Classroom: one decides whether the in-app share activity is
 * needed, the other shares through the installed Classroom app or else the web share page in a
 * Custom Tab.
 */
package com.evnenor.cloudservices.googleclassroom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Returns null when the Classroom app is among the installed packages, otherwise an intent for
 * GoogleClassroomActivity carrying the link as "filePath".
 */
fun buildClassroomShareIntent(activity: Activity, url: String): Intent? {
    val containsClassroom = activity.packageManager.getInstalledPackages(0).find {
        it.packageName == "com.google.android.apps.classroom"
    } != null
    return if (containsClassroom) {
        null
    } else {
        return Intent(activity, GoogleClassroomActivity::class.java)
            .putExtra("filePath", url)
    }
}

fun shareToClassroom(activity: Activity, link: String, projectName: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        setPackage("com.google.android.apps.classroom")
    }
    // A null result means no Classroom activity handles ACTION_SEND, so the web share page with
    // the link and the project name as title is opened instead.
    val info = activity.packageManager.resolveActivity(sendIntent, 0)
    if (info != null) {
        sendIntent.setClassName(
            "com.google.android.apps.classroom",
            info.activityInfo.name
        )
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            link
        )
        activity.startActivity(sendIntent)
    } else {
        val sb = StringBuilder().apply {
            append("https://classroom.google.com/share?url=")
            append(link)
            append("&title=")
            append(projectName)
        }
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(activity, Uri.parse(sb.toString()))
    }
}
