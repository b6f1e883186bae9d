/*
 * Lists files by name for the debug assets cache screen. Each holder gets a
 * `DeleteFileListenerAdapter` that turns the row position into the `File` at that index and hands
 * it to `deleteFileCallback`.
 */
package com.valteTra.assetsCache

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.databinding.DebugAssetsCacheFileEntryBinding
import java.io.File

internal class FilesAdapter : RecyclerView.Adapter<FileViewHolder>() {
    /**
     * This is read when a holder is created, so set it before rows are inflated; holders made
     * earlier keep the old value.
     */
    var deleteFileCallback: IDeleteFileListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(DebugAssetsCacheFileEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            deleteFileListener = DeleteFileListenerAdapter(deleteFileCallback)
        }
    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        files?.get(position)?.let { file ->
            holder.binding.name.text = file.name
        }
    }
    /**
     * A null list shows zero rows; assigning here does not notify the adapter.
     */
    var files: ArrayList<File>? = null
    override fun getItemCount(): Int {
        return files?.size ?: 0
    }

    // Hands the adapter's delete callback on to each file row.
    inner class DeleteFileListenerAdapter(val callback: IDeleteFileListener?) : IDeleteListener
    {
        override fun delete(position: Int)
        {
            // A null list or an out-of-range position, such as -1, returns without calling the
            // callback.
            val file = files?.getOrNull(position) ?: return
            callback?.delete(file)
        }
    }

}
