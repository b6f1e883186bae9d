/*
 * Lists cached projects, showing each project's uuid and last access time. Each row also holds a
 * nested list of its asset entries. The three delete callbacks are handed down to every new row:
 * project deletion goes to the row itself, and entry and file deletion go to the row's nested
 * adapter.
 */
package com.valteTra.assetsCache

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.collab.assetscache.AssetEntry
import com.evnenor.collab.assetscache.MemoryCache
import com.evnenor.evnenor.databinding.DebugAssetsCacheProjectEntryBinding

internal class CacheEntriesAdapter : RecyclerView.Adapter<ProjectEntryViewHolder>()
{
    inner class DeleteListenerAdapter(
        val listener: DeleteProjectListener?): IDeleteListener
    {
        override fun delete(position: Int)
        {
            listener?.delete()
        }
    }

    var projects: ArrayList<MemoryCache>? = null

    var deleteProjectCallback: DeleteProjectListener? = null
    var deleteEntryCallback: DeleteEntryListener? = null
    var deleteFileCallback: DeleteFileListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): ProjectEntryViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DebugAssetsCacheProjectEntryBinding.inflate(
            inflater,
            parent,
            false)
        // The callbacks are copied at creation time, so they must be set before the RecyclerView
        // creates its first rows.
        return ProjectEntryViewHolder(binding).also {
            it.deleteListener = DeleteListenerAdapter(deleteProjectCallback)
            it.assetsAdapter.entryDeleteCallback = deleteEntryCallback
            it.assetsAdapter.fileDeleteCallback = deleteFileCallback
        }
    }

    override fun getItemCount(): Int
    {
        return projects?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: ProjectEntryViewHolder,
        position: Int)
    {
        val project = projects?.get(position) ?: return
        holder.binding.projectUuid.text = project.projectUuid.toString()
        val lastAccess = holder.dateFormat.format(project.date)
        holder.binding.lastAccess.text = lastAccess

        // Copied into a new list sorted by asset type, so the nested list shows entries grouped by
        // type.
        val entries: ArrayList<AssetEntry> = ArrayList(
                project.assets.values.sortedBy { it.type })
        holder.assetsAdapter.entries = entries

        // Finishing the bind is posted to the item view, so it runs later rather than inside this
        // call.
        holder.itemView.post(BindRunnable(holder))
    }
}
