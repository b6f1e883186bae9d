/*
 * Listens for DownloadManager completion broadcasts and reports, through a DownloadResultCallback,
 * whether one specific download succeeded. The owner registers it; it queries DownloadManager for
 * the finished id, reduces the row to a success flag, then unregisters itself.
 */
package com.evnenor.tools.engagementapps.web

import callbacks.DownloadResultCallback
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor

class EngagementFileDownloadBroadcast(
    private val downloadId: Long,
    private val callback: DownloadResultCallback
) : BroadcastReceiver() {

    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        val referenceId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: return
        // Broadcasts for other download ids are ignored and leave the receiver registered, so it
        // reacts only to its own download.
        if (downloadId == referenceId) {
            val query = DownloadManager.Query().setFilterById(referenceId)
            val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor: Cursor? = manager.query(query)
            // Starts as failed, so a null cursor, an empty result or a missing status column all
            // report false.
            var status = DownloadManager.STATUS_FAILED
            cursor?.use {
                if (it.moveToFirst()) {
                    val statusIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (statusIndex != -1) {
                        status = it.getInt(statusIndex)
                    }
                }
            }
            callback.invoke(status == DownloadManager.STATUS_SUCCESSFUL)
            context.unregisterReceiver(this)
        }
    }
}
