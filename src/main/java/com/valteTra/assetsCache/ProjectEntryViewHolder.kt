/*
 * Holds one project row of the debug assets cache: a nested list of asset entries shown by its own
 * `AssetsEntriesAdapter`, and a delete button. On a click, the button checks that the first entry
 * has a project UUID and then passes this holder's adapter position to `deleteListener`. That
 * listener is `lateinit`, so it must be set before any click.
 */
package com.valteTra.assetsCache

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.databinding.DebugAssetsCacheProjectEntryBinding
import java.text.SimpleDateFormat
import java.util.Locale

internal class ProjectEntryViewHolder(val binding: DebugAssetsCacheProjectEntryBinding) : RecyclerView.ViewHolder(binding.root) {

    internal val assetsAdapter = AssetsEntriesAdapter()
    val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
    /**
     * Reading this before `setDeleteListener` throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var deleteListener: CacheEntriesAdapter.DeleteListenerAdapter

    init {
        binding.recyclerView.apply {
            adapter = assetsAdapter
            layoutManager = LinearLayoutManager(itemView.context)
        }
        binding.delete.setOnClickListener {
            // Null entries or a null `projectUuid` throw `IllegalStateException`, and an empty
            // list makes `first()` throw, so the delete call runs only when the first entry has a
            // UUID.
            assetsAdapter.entries?.first()?.projectUuid ?: throw IllegalStateException("Delete failed - there is missing entry for deletion.")
            deleteListener.delete(bindingAdapterPosition)
        }
    }

    fun getAssetsAdapter() : AssetsEntriesAdapter {
        return assetsAdapter
    }
    fun getDeleteListener() : CacheEntriesAdapter.DeleteListenerAdapter {
        return deleteListener
    }
    fun setDeleteListener(deleteListener: CacheEntriesAdapter.DeleteListenerAdapter) {
        this.deleteListener = deleteListener
    }
}
