/*
 * Lists font sizes as plain numbers and tracks one selected row by position. It works the same way
 * as the font list: a click passes the row's view and position to the listener. The highlight
 * moves only through selectPosition, and setSizes redraws all rows without resetting
 * selectedPosition.
 */
package com.weltaren.animationscreen.tools.texttool.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R

class FontsSizeAdapter : RecyclerView.Adapter<FontsSizeAdapter.FontSizeViewHolder>() {

    inner class FontSizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val label: TextView = itemView.findViewById(R.id.Ig)!!

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(value: Int, select: Boolean) {
            // Shows the bare number with no unit; for example, 24 is shown as "24".
            label.text = value.toString()
            itemView.isSelected = select
        }

        override fun onClick(v: View) {
            // The position can be NO_POSITION during layout changes; such a click is ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            clickListener?.invoke(v, bindingAdapterPosition)
        }
    }

    private var clickListener: ((View, Int) -> Unit)? = null

    /**
     * -1 means that no size is selected. After setSizes, the value keeps pointing at the same
     * index in the new list.
     */
    var selectedPosition: Int = -1

    private var sizes: List<Int> = emptyList()

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getSize(position: Int) = sizes[position]

    override fun onBindViewHolder(holder: FontSizeViewHolder, position: Int) {
        holder.bind(sizes[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSizeViewHolder {
        return FontSizeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.p3, parent, false
            )
        )
    }

    /**
     * Rebinds only the previously selected row and the new one, so only those two change their
     * highlight.
     */
    fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    fun setSizes(fontsSizes: List<Int>) {
        this.sizes = fontsSizes
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ((View, Int) -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return sizes.size
    }
}
