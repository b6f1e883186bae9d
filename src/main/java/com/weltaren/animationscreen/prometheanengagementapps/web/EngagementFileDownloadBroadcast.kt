/*
 * A receiver that reports whether one DownloadManager download succeeded, by querying that
 * download's status row when a broadcast carries its id. Broadcasts without an intent or for other
 * ids are ignored and leave it registered. The first matching broadcast invokes the callback and
 * then unregisters the receiver.
 */
package com.weltaren.animationscreen.prometheanengagementapps.web

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class EngagementFileDownloadBroadcast(
        private val downloadId: Long,
        private val callback: (Boolean) -> Unit
): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val id = intent?.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID,
            -1
        ) ?: return

        if (downloadId != id) { return }

        //get download result
        val query = DownloadManager.Query().apply { setFilterById(id) }
        val mgr = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The result is true only when a row exists, has a status column and that status equals 8;
        // a null cursor, no row or no column gives false.
        val result = mgr.query(query)?.let { cursor ->
            cursor.use {
                if (it.moveToFirst()) {
                    val index =
                        it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (index != -1) {
                        when (it.getInt(index)) {
                            8 -> { true }
                            else -> { false }
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        } ?: false

        callback(result)
        context.unregisterReceiver(this)
    }
}
