/*
 * Holds one asset entry row and routes its two delete buttons to listeners that the adapter
 * attaches.
 */
package com.valteTra.assetsCache

import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.databinding.DebugAssetsCacheAssetEntryBinding

internal class AssetEntryViewHolder(
    val binding: DebugAssetsCacheAssetEntryBinding): RecyclerView.ViewHolder(binding.root)
{
    var deleteEntryListener: AssetsEntriesAdapter.DeleteEntryListenerAdapter? = null
    var deleteFileListener: AssetsEntriesAdapter.DeleteFileListenerAdapter? = null

    init {
        binding.delete.setOnClickListener {
            // bindingAdapterPosition can be NO_POSITION while the row is detached or being
            // changed, so listeners must tolerate that value.
            deleteEntryListener?.delete(bindingAdapterPosition)
        }

        binding.deleteFile.setOnClickListener {
            deleteFileListener?.delete(bindingAdapterPosition)
        }
    }
}
