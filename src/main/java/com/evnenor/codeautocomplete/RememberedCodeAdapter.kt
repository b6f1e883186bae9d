/*
 * Feeds remembered codes to an autocomplete dropdown. The filter ignores the typed text and always
 * offers every stored entry. Each row shows the code, its localized type label, its name and a
 * thumbnail loaded with Coil.
 */
package com.evnenor.codeautocomplete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import coil3.request.CachePolicy
import com.evnenor.evnenor.R
import com.evnenor.utility.CoilUtility

/**
 * items is also the list ArrayAdapter holds, so clear() and add() on the adapter change items
 * itself.
 */
class RememberedCodeAdapter(context: Context, private val layoutResId: Int, private val items: MutableList<RememberedCodeEntry>)
    : ArrayAdapter<RememberedCodeEntry>(context, layoutResId, items) {

    /**
     * -1 means unset; getView fills it on first use.
     */
    private var placeholderResId: Int = -1

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RememberedCodeEntry = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getFilter(): Filter = codeFilter

    private val codeFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as RememberedCodeEntry).code
        }

        // The copy matters because publishResults clears items; if values held items itself, the
        // refill loop would iterate an already emptied list.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                values = ArrayList(items)
                count = items.size
            }
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults?) {
            clear()
            // A null or empty result leaves the dropdown empty.
            if (results != null && results.count > 0) {
                (results.values as ArrayList<*>).forEach {
                    add(it as RememberedCodeEntry)
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: LayoutInflater.from(context).inflate(layoutResId, parent, false)
        val code = items[position]

        view.findViewById<TextView>(R.id.k4).text = code.code
        view.findViewById<TextView>(R.id.p4).text = context.getString(code.codeType.stringResId)
        view.findViewById<TextView>(R.id.zl).text = code.name

        if(placeholderResId == -1) {
            placeholderResId = R.drawable.g
        }
        val imageView = view.findViewById<ImageView>(R.id.Ws)
        // The network cache policy is disabled. The target size comes from two dimension resources
        // and may be inexact, and the placeholder shows until the image arrives.
        CoilUtility.requestBuilder(context, code.thumbnailUrl)
            .setNetworkCachePolicy(CachePolicy.DISABLED)
            .setSizeResources(R.dimen.i1, R.dimen.h1)
            .setInexact()
            .setPlaceholderResource(placeholderResId)
            .into(imageView)

        return view
    }
}
