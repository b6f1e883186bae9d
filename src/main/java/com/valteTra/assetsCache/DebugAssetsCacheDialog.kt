/*
 * Shows a full-screen debug view of the asset cache with two lists: cached projects with their
 * entries, and files. onCreateView inflates the binding, lets the base dialog build its view, and
 * then wires both RecyclerViews. After that it starts a background load whose callback receives
 * the view and both adapters. Deleting a project or an entry just dismisses the dialog, and
 * deleting a file removes it from disk. The persistent cache must already exist when the dialog is
 * constructed.
 */
package com.valteTra.assetsCache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import launchers.CacheContentsLoader
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.DebugAssetsCacheDatabaseEntriesBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog

class DebugAssetsCacheDialog: RoundedBaseDialog(),
    RoundedBaseDialog.RoundedBaseDialogListener
{
    companion object

    val assetsCache: DebugAssetsCache

    val entriesBinding: DebugAssetsCacheDatabaseEntriesBinding
        get()
        {
            return viewBinding as DebugAssetsCacheDatabaseEntriesBinding
        }

    init {
        // The !! throws if no persistent cache exists, so the dialog cannot be built before the
        // cache is set up.
        val persistentCache = AssetsCacheSingleton.getPersistentCache()!!
        assetsCache = DebugAssetsCache(persistentCache)
    }

    override fun getDialogWidth(): Int
    {
        return -1
    }

    override fun getDialogHeight(): Int
    {
        return -1
    }

    override fun onPositiveClicked()
    {
        dismiss()
    }

    override fun onNegativeClicked()
    {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val binding = DebugAssetsCacheDatabaseEntriesBinding
            .inflate(inflater, container, false)
        // Stored before calling super, because entriesBinding reads the binding back from
        // viewBinding by casting it.
        viewBinding = binding
        val v: View? = super.onCreateView(inflater, container, savedInstanceState)
        setPositiveButtonVisible(true)
        setPositiveButtonText(AppResources.string.general_message_close)
        buttonListener = this

        // If the base class returns no view, no adapters are attached and no load starts.
        if (v != null) {
            val entryAdapter = CacheEntriesAdapter()
            entryAdapter.deleteProjectCallback = DeleteProjectListener(this)
            entryAdapter.deleteEntryCallback = DeleteEntryListener(this)
            entryAdapter.deleteFileCallback = DeleteFileListener()
            val binding = entriesBinding;
            binding.entries.adapter = entryAdapter
            // Both lists use a one-column vertical staggered grid. Each list's columnWidth is also
            // set from a shared dimension.
            val entriesLayout = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            binding.entries.setLayoutManager(entriesLayout)
            binding.entries.layoutManager = entriesLayout
            binding.entries.columnWidth = binding.entries.resources.getDimensionPixelSize(
                AppResources.dimen.debug_assets_cache_entry_width)

            val fileAdapter = FilesAdapter()
            fileAdapter.deleteFileCallback = DeleteFileListener()
            binding.files.adapter = fileAdapter
            val filesLayout = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
            binding.files.setLayoutManager(filesLayout)
            binding.files.layoutManager = filesLayout
            binding.files.columnWidth = binding.files.resources.getDimensionPixelSize(
                AppResources.dimen.debug_assets_cache_entry_width)

            val callback = LoadCallback(
                this,
                v,
                fileAdapter,
                entryAdapter)
            // Loading runs on the cache's executor rather than on the UI thread. The results reach
            // the adapters through LoadCallback.
            assetsCache.executor.execute(CacheContentsLoader(1, assetsCache, callback))
        }
        return v
    }

    override fun applyFullWidth()
    {
        // Full width is treated like fixed width, which then clears both margins.
        applyFixedWidth()
    }

    override fun applyFixedWidth()
    {
        super.applyFixedWidth()
        setHorizontalMargin(AppResources.dimen.zero)
        setVerticalMargin(AppResources.dimen.zero)
    }
}
