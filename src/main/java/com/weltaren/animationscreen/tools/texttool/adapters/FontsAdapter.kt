/*
 * Lists font choices. Each row shows the font's display name drawn in its own typeface and style.
 * One selected row is tracked by position. A click only passes the row's view and position to the
 * registered listener. The highlight moves only when selectPosition is called. setFonts replaces
 * the list and redraws every row but keeps selectedPosition as it is.
 */
package com.weltaren.animationscreen.tools.texttool.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.tools.texttool.model.FontsDefinitions

class FontsAdapter : RecyclerView.Adapter<FontsAdapter.FontViewHolder>() {

    class FontSettings(
        val font: FontsDefinitions,
        val typeface: Typeface?,
        val fontStyle: Int
    )

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val label = itemView.findViewById<TextView>(R.id.Ig)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(fontSettings: FontSettings, select: Boolean) {
            label.apply {
                text = fontSettings.font.fontDisplayName
                // With a null typeface, TextView falls back to the default family in the given
                // style.
                setTypeface(fontSettings.typeface, fontSettings.fontStyle)
            }

            // Lets the row's state-dependent styling show which font is chosen.
            itemView.isSelected = select
        }

        override fun onClick(v: View) {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed or
            // rebound; such a click is ignored.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            clickListener?.invoke(v, bindingAdapterPosition)
        }
    }

    private var clickListener: ((View, Int) -> Unit)? = null

    /**
     * -1 means that no row is selected, which is the starting state.
     */
    var selectedPosition: Int = -1

    /**
     * Assigning this directly, unlike setFonts, does not refresh the displayed rows.
     */
    internal var fonts: List<FontSettings> = emptyList()

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getFont(position: Int) : FontSettings{
        return fonts[position]
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        holder.bind(fonts[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        return FontViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.p3, parent, false))
    }

    /**
     * Only the old and new rows are rebound. For example, moving from 1 to 3 redraws rows 1 and 3.
     * Selecting the current position notifies that row twice.
     */
    fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }

    fun setFonts(fonts: List<FontSettings>) {
        this.fonts = fonts
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ((View, Int) -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return fonts.size
    }
}
