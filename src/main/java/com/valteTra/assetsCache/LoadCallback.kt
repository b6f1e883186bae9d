package com.valteTra.assetsCache

import android.view.View
import com.evnenor.collab.assetscache.MemoryCache
import java.io.File

/**
 * Receives what the debug assets cache loaded on its thread; on the dialog's view it fills the
 * project and file lists and hides the progress view.
 */
internal class LoadCallback(
    private val dialog: DebugAssetsCacheDialog,
    private val view: View,
    private val filesAdapter: FilesAdapter,
    private val entriesAdapter: CacheEntriesAdapter
) {
    fun onLoaded(projects: ArrayList<MemoryCache>, files: ArrayList<File>) {
        view.post {
            entriesAdapter.projects = projects
            entriesAdapter.notifyDataSetChanged()
            filesAdapter.files = files
            filesAdapter.notifyDataSetChanged()
            dialog.entriesBinding.progress.visibility = View.GONE
        }
    }
}
