/*
 * Shows search history strings in a RecyclerView, with a header row at position 0 only when not
 * filtering and the history is non-empty; item rows are shifted by one to make room for it. The
 * view type, item count and bind index all depend on the same `filtering` flag and `items` list,
 * so they must change together through `updateItems`. Row taps and delete taps go to the two
 * callbacks with the row's string.
 */
package com.evnenor.templates.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.gui.views.TintableImageView

class SearchHistoryAdapter(items: List<String>,
                           private val onItemClickListener: (String) -> Unit,
                           private val onDeleteClickListener: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the passed list, so later changes to the caller's list are not shown until
     * `updateItems`.
     */
    private val items: MutableList<String> = mutableListOf()
    var filtering: Boolean = false

    init {
        this.items.addAll(items)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.ho)
        val deleteIcon: TintableImageView = itemView.findViewById(R.id.fo)
        val deleteContainer: View = itemView.findViewById(R.id.go)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Without filtering, position 0 is taken by the header
            val index = if (filtering) position else position - 1
            // For example, with filtering off and three items, position 3 reads items[2].
            val item = items[index]
            holder.titleView.text = item

            // Holders are recycled, so the listener is set again on each bind and captures the
            // string rather than the position.
            holder.itemView.setOnClickListener {
                onItemClickListener(item)
            }

            // Both visibility states are set on every bind so a recycled holder does not keep the
            // previous mode's delete controls.
            holder.deleteIcon.isGone = filtering
            holder.deleteContainer.isGone = filtering
            holder.deleteIcon.setOnClickListener {
                onDeleteClickListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.V2, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.W2, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // A header appears only outside filtering mode.
            position == 0 && !filtering -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun getItemCount(): Int {
        return when {
            // An empty list shows no header either; for example, three items give four rows
            // unfiltered and three filtered.
            items.isEmpty() -> 0
            filtering -> items.size
            else -> items.size + 1
        }
    }

    fun updateItems(items: List<String>, isFiltering: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        filtering = isFiltering
        // A full refresh is used because both the row count and the view types can change with the
        // mode.
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

}
