package com.valteTra.assetsCache

/**
 * Posted by CacheEntriesAdapter after a project row is bound: redraws the row's inner list with
 * the asset entries just handed to its adapter.
 */
internal class BindRunnable(private val holder: ProjectEntryViewHolder) : Runnable
{
    override fun run()
    {
        holder.assetsAdapter.notifyDataSetChanged()
    }
}
