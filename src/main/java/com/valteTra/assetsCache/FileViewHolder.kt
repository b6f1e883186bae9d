/*
 * Holds one file row, and its delete button passes the row position to the listener that the
 * adapter attaches.
 */
package com.valteTra.assetsCache

import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.databinding.DebugAssetsCacheFileEntryBinding

internal class FileViewHolder(
    val binding: DebugAssetsCacheFileEntryBinding): RecyclerView.ViewHolder(binding.root)
{
    var deleteFileListener: FilesAdapter.DeleteFileListenerAdapter? = null

    init {
        binding.delete.setOnClickListener {
            // The position may be NO_POSITION while the row is detached.
            deleteFileListener?.delete(bindingAdapterPosition)
        }
    }
}
