/*
 * Shows PDF pages as selectable thumbnails in a RecyclerView. Each binding writes the page label
 * and selection styling, then shows the page's bitmap from the LRU cache or asks the renderer for
 * it. The resulting Future is kept on the holder so recycling can cancel it. Clicks on a holder's
 * main container go through ItemClickListener with the holder and this adapter.
 * getSelectedPageIndices reads the selection flags back from items.
 */
package com.evnenor.pdfimporter.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import clicks.ItemClickListener
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.pdfimporter.IPdfThumbnailsRenderer
import com.evnenor.pdfimporter.callbacks.IOnBitmapRenderedListener
import com.evnenor.pdfimporter.model.PdfPageAdapterObject
import com.evnenor.pdfimporter.views.PdfImportSettingsFragmentCreateAndSetAdapterAdapter1
import com.evnenor.utility.LruBitmapMemoryCache
import java.util.concurrent.Future

class PdfThumbnailsAdapter(private val context: Context?, private val selectionListener: PdfImportSettingsFragmentCreateAndSetAdapterAdapter1?, private val renderer: IPdfThumbnailsRenderer?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions here are adapter positions; nothing in this class calls notify after items
     * changes.
     */
    internal val items = arrayListOf<PdfPageAdapterObject>()
    /**
     * Keyed by page number as a string, so page 3 is stored under "3".
     */
    internal val bitmapCache = LruBitmapMemoryCache()

    inner class PdfThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Pending render for this holder, cancelled in onViewRecycled.
        var renderTask: Future<*>? = null
        val thumbnailImage: AppCompatImageView = itemView.findViewById(R.id.thumbnail_image)
        val mainContainer: View = itemView.findViewById(R.id.main_container)
        val pageNumberText: TextView = itemView.findViewById(R.id.page_number)
        val frame: View = itemView.findViewById(R.id.frame)
        val pageNumberContainer: View = itemView.findViewById(R.id.page_number_container)
        var boundPage: PdfPageAdapterObject? = null

        // Selected shows the frame with colorPrimary behind the number; unselected hides the frame
        // with GONE, so it takes no layout space, and uses colorOutline. With a null context only
        // the frame changes.
        fun setSelectedState(selected: Boolean) {
            if (selected) {
                frame.visibility = View.VISIBLE
                context?.let {
                    pageNumberContainer.setBackgroundColor(AppThemeUtility.resolveThemeAttr(it, com.google.android.material.R.attr.colorPrimary))
                }
            } else {
                frame.visibility = View.GONE
                context?.let {
                    pageNumberContainer.setBackgroundColor(AppThemeUtility.resolveThemeAttr(it, com.google.android.material.R.attr.colorOutline))
                }
            }
        }

        init {
            // The listener is attached once, when the holder is created, not on each bind.
            mainContainer.setOnClickListener(ItemClickListener(11, this, this@PdfThumbnailsAdapter))
        }
    }

    /**
     * Returns pageNumber values in items order, for example [0, 2] when pages 0 and 2 of 0, 1, 2
     * are selected.
     */
    fun getSelectedPageIndices(): ArrayList<Int> {
        val arrayList = ArrayList<Int>()

        for (p in items) {
            if (p.isSelected) {
                arrayList.add(p.pageNumber)
            }
        }

        return arrayList
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageAdapterObject: PdfPageAdapterObject = items[position]
        (holder as PdfThumbnailViewHolder).run {
                    // pageNumber is zero-based, so page 0 is labelled "1".
                    pageNumberText.text = (pageAdapterObject.pageNumber + 1).toString()
                    boundPage = pageAdapterObject
                    setSelectedState(pageAdapterObject.isSelected)
                    boundPage?.run {
                        val pageNumber = boundPage?.pageNumber ?: 0
                        // A cache hit shows the bitmap at once; a miss starts a render and keeps
                        // its Future.
                        bitmapCache[pageNumber.toString()]?.let {
                            thumbnailImage.setImageBitmap(it)
                        } ?: run {
                            renderTask = renderer?.renderThumbnail(pageNumber, object : IOnBitmapRenderedListener {
                            })
                        }
                    }
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdf_thumbnail_layout, parent, false)
        return PdfThumbnailViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only PdfThumbnailViewHolder is created in onCreateViewHolder, so the cast holds.
        holder as PdfThumbnailViewHolder
        super.onViewRecycled(holder)
        // Cancelling stops a reused holder from going on rendering a page it no longer shows.
        holder.renderTask?.let { renderer?.cancelRender(it) }
    }

}
