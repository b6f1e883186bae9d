/*
 * Shows formatting items as rows with an icon and keeps a single choice. Its view holder reuses
 * the base row binding, adds the item's image, and replaces the base toggle. The base click
 * handler calls that toggle and then the shared click listener.
 */
package com.weltaren.animationscreen.tools.texttool.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnenor.evnenor.R

class AlignmentsAdapter : FormattingOptionsAdapter() {

    class AlignmentItem<T>(
        title : String,
        action: Any?,
        val imageResId: Int
    ) : Item<T>(title, action)

    inner class AlignmentsViewHolder(itemView: View) : FormattingViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.Gb)!!

        /**
         * Any item given to this adapter must be an AlignmentItem, or the cast below throws
         * ClassCastException.
         */
        override fun bind(value: Item<*>) {
            super.bind(value)
            icon.setImageResource((value as AlignmentItem<*>).imageResId)
        }

        // Only one alignment can be selected at a time
        override fun toggle(value: Item<*>) {
            value.selected = true
            itemsOf(this@AlignmentsAdapter).forEach {
                if (it !== value) {
                    it.selected = false
                }
            }
            // A click can change any row's checkbox, so every row is redrawn.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormattingViewHolder {
        // Uses the same row layout as the base adapter but keeps the image view that the base
        // hides.
        return AlignmentsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.T0, parent, false
            )
        )
    }
}
