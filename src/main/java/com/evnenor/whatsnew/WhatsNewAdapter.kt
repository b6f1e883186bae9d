/*
 * Shows one row per WhatsNewData entry. Each row's title is the entry's "yyyy-MM-dd" date shown as
 * a month and year in the view's locale. Each row's nested list gets its own WhatsNewItemAdapter,
 * filled with that entry's items. setItems replaces the whole backing list and triggers a full
 * rebind, so callers pass the complete set every time.
 */
package com.evnenor.whatsnew

import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.databinding.WhatsNewAdapterLayoutBinding
import java.util.Locale

class WhatsNewAdapter() : RecyclerView.Adapter<WhatsNewAdapter.ViewHolder>() {

    /**
     * The adapter owns this list and only setItems changes it, so getItemCount and
     * onBindViewHolder always read the same contents.
     */
    private val items = arrayListOf<WhatsNewData>()

    inner class ViewHolder(binding: WhatsNewAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val titleView = binding.titleView
        val itemsRecyclerView = binding.itemsRecyclerView
    }

    // Turns a "yyyy-MM-dd" date into a month and year title with a capitalised first letter.
    fun stringFromDate(date: String, locale: Locale): String {
        // Parsing uses a fixed English locale so the numeric input reads the same on every device;
        // input that does not match the pattern makes parse throw.
        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)
        // Only the output follows the display locale, and "LLLL" selects the standalone month
        // name.
        return SimpleDateFormat("LLLL yyyy", locale).format(parsedDate).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(locale) else it.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return ViewHolder(WhatsNewAdapterLayoutBinding.inflate(layoutInflater, parent, false))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The first locale in the view's configuration decides the month name and capitalisation.
        val locale = holder.titleView.resources.configuration.locales[0]

        holder.titleView.text = stringFromDate(date = items[position].date, locale = locale)

        // A new child adapter is made on every bind, so a recycled holder never keeps items from
        // the position it showed before.
        val childAdapter = WhatsNewItemAdapter()
        holder.itemsRecyclerView.adapter = childAdapter

        childAdapter.submitItems(items[position].itemsList)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(itemsCollection: Collection<WhatsNewData>) {

        items.clear()
        items.addAll(elements = itemsCollection)
        notifyDataSetChanged()
    }
}
