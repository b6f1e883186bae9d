/*
 * Lists the asset entries of one cached project, showing each entry's uuid, type and whether its
 * file exists on disk. Each new holder gets adapter wrappers around the current callbacks, which
 * turn a row position into a delete call.
 */
package com.valteTra.assetsCache

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.collab.assetscache.AssetEntry
import com.evnenor.evnenor.databinding.DebugAssetsCacheAssetEntryBinding
import java.io.File

internal class AssetsEntriesAdapter : RecyclerView.Adapter<AssetEntryViewHolder>()
{
    inner class DeleteEntryListenerAdapter(
        val listener: DeleteEntryListener?): IDeleteListener
    {
        // The position is ignored, and the callback takes no argument.
        override fun delete(position: Int)
        {
            listener?.delete()
        }
    }

    inner class DeleteFileListenerAdapter(
        val listener: DeleteFileListener?): IDeleteListener
    {
        override fun delete(position: Int)
        {
            // getOrNull returns null for a stale index or for NO_POSITION (-1), so such a click
            // deletes nothing.
            val entry = entries?.getOrNull(position) ?: return
            listener?.delete(File(entry.path))
        }
    }

    var entries: ArrayList<AssetEntry>? = null

    var entryDeleteCallback: DeleteEntryListener? = null
    var fileDeleteCallback: DeleteFileListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): AssetEntryViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DebugAssetsCacheAssetEntryBinding.inflate(
            inflater,
            parent,
            false)
        val holder = AssetEntryViewHolder(binding)
        // The callbacks are captured when the holder is created, so replacing them later does not
        // reach holders that already exist.
        holder.deleteEntryListener = DeleteEntryListenerAdapter(entryDeleteCallback)
        holder.deleteFileListener = DeleteFileListenerAdapter(fileDeleteCallback)

        return holder
    }

    override fun getItemCount(): Int
    {
        return entries?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: AssetEntryViewHolder,
        position: Int)
    {
        val entry: AssetEntry = entries?.get(position) ?: return
        holder.binding.assetUuid.text = entry.uuid.toString()
        holder.binding.assetType.text = entry.type
        val file = File(entry.path)
        // Each bind checks the disk, so the checkbox reflects the file's state at that moment.
        holder.binding.hasFile.isChecked = file.exists()
    }
}
