/*
 * Shows a list of formatting options, each as a titled row with a checkbox. Items carry a title,
 * an action value and a mutable selected flag. A click flows from onClick to getItem, then to
 * toggle, which changes the shared item objects and redraws the list, and finally to the
 * registered listener. Subclasses override bind and toggle, and read the private item list through
 * itemsOf.
 */
package com.weltaren.animationscreen.tools.texttool.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.tools.texttool.model.enums.TextFormatType

open class FormattingOptionsAdapter : RecyclerView.Adapter<FormattingOptionsAdapter.FormattingViewHolder>() {

    /**
     * The action is kept in the row label's tag and compared by equality in toggle.
     */
    open class Item<T>(
        val title : String,
        val action: Any?
    ) {
        /**
         * Written by toggle and read by bind. The list holds the caller's own Item objects, so the
         * caller sees these changes too.
         */
        var selected: Boolean = false
    }

    open inner class FormattingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val label: TextView = itemView.findViewById(R.id.Gg)
        val checkBox: CheckBox = itemView.findViewById(R.id.dt)
        val divider: View = itemView.findViewById(R.id.Ko)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * With five items, only the row bound at position 4 hides its divider.
         */
        fun hideDividerIfLast(){
            if (itemsOf(this@FormattingOptionsAdapter).size - 1 == bindingAdapterPosition && divider.visibility != View.INVISIBLE)  {
                divider.visibility = View.INVISIBLE
            }
        }

        open fun bind(value: Item<*>) {
            label.text = value.title
            label.tag = value.action
            checkBox.isChecked = value.selected
            hideDividerIfLast()
        }

        /**
         * For example, clicking Superscript while Subscript is checked leaves only Superscript
         * checked. Clicking a checked Superscript unchecks it and leaves Subscript unchecked.
         */
        open fun toggle(value: Item<*>) {
            value.selected = !value.selected
            // Superscript and subscript exclude each other
            var action: Any? = null
            if (value.action == TextFormatType.Superscript) {
                action = TextFormatType.Subscript
            } else if (value.action == TextFormatType.Subscript) {
                action = TextFormatType.Superscript
            }
            if (action != null) {
                itemsOf(this@FormattingOptionsAdapter).forEach {
                    if (it.action == action) {
                        it.selected = false
                    }
                }
            }
            // The other script option's row may have changed, so every row is redrawn.
            notifyDataSetChanged()
        }

        override fun onClick(v: View) {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val item = getItem(bindingAdapterPosition)
            toggle(item)
            // The listener runs after toggle, so it sees the item's updated selected flag.
            clickListener?.invoke(v, item)
        }
    }

    private var clickListener: ((View, Item<*>) -> Unit)? = null

    companion object {
        /**
         * Gives code outside this class, such as a subclass's view holder, read access to the
         * private item list.
         */
        fun itemsOf(adapter: FormattingOptionsAdapter): List<Item<*>> {
            return adapter.items
        }
    }

    private var items: List<Item<*>> = emptyList()

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: FormattingViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormattingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.T0, parent, false)
        // Plain option rows take no space for the image view that AlignmentsAdapter fills in.
        itemView.findViewById<View>(R.id.Gb).visibility = View.GONE
        return FormattingViewHolder(itemView)
    }

    /**
     * The list is stored as given, without copying, and all rows are redrawn.
     */
    fun setItems(elements: List<Item<*>>) {
        items = elements
        notifyDataSetChanged()
    }

    fun setClickListener(listener: ((View, Item<*>) -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
