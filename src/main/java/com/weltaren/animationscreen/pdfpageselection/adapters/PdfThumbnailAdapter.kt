/*
 * Lists PDF pages as selectable thumbnails in a RecyclerView. Binding a row first looks for a
 * cached bitmap keyed by the page object's hash code, otherwise asks the renderer, caching the
 * result and posting it to the image view when it arrives. A row's render job is cancelled when
 * the row is recycled. Selection lives on the page objects themselves, so row clicks, selectAll,
 * deselectAll and getSelectedPages all work on the one shared item list.
 */
package com.weltaren.animationscreen.pdfpageselection.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.utility.LruBitmapMemoryCache
import com.weltaren.animationscreen.pdfpageselection.model.PdfThumbnailAdapterObject
import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.IPdfThumbnailRenderer
import kotlinx.coroutines.Job

class PdfThumbnailAdapter(
    private val context: Context?,
    private val thumbnailRenderer: IPdfThumbnailRenderer?,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<PdfThumbnailAdapter.PdfThumbnailViewHolder>() {

    private val itemsList = mutableListOf<PdfThumbnailAdapterObject>()
    /**
     * Keeps rendered thumbnails for reuse when rows are rebound; emptied by clearBitmapCache.
     */
    private val bitmapCache = LruBitmapMemoryCache()
    private val logTag: String = "PdfThumbnailsAdapter"

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(pageObject: PdfThumbnailAdapterObject) {
        // Each addition refreshes the whole list, so adding pages one by one rebinds every visible
        // row each time.
        itemsList.add(pageObject)
        notifyDataSetChanged()
    }

    fun clearBitmapCache() {
        bitmapCache.clearCache()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfThumbnailViewHolder {
        val viewThumbnail = LayoutInflater.from(parent.context).inflate(
            R.layout.l2,
            parent, false
        )
        return PdfThumbnailViewHolder(viewThumbnail)
    }

    override fun onBindViewHolder(holder: PdfThumbnailViewHolder, position: Int) {
        // bind sets boundPage to the model, so the block below runs on every bind.
        holder.bind(itemsList[position])
        holder.boundPage?.let { pageObject ->
            val cacheKey = pageObject.hashCode().toString()
            // The key is the page object's hashCode as text, the same key cacheAndShowBitmap
            // stores under.
            bitmapCache.getBitmap(cacheKey)?.let {
                showBitmap(holder, it)
            } ?: run {
                // The job is kept on the holder so onViewRecycled can cancel it; a null bitmap
                // from the renderer leaves the image untouched.
                holder.thumbnailJob = thumbnailRenderer?.renderPage(pageObject.pageNumber) {
                    it?.let { bitmap -> cacheAndShowBitmap(pageObject, holder, bitmap) }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }


    override fun onViewRecycled(holder: PdfThumbnailViewHolder) {
        super.onViewRecycled(holder)
        // Cancels the render started by this row's latest bind that missed the cache.
        thumbnailRenderer?.cancelJob(holder.thumbnailJob)
    }

    private fun showBitmap(
        holder: PdfThumbnailViewHolder,
        bitmap: Bitmap
    ) {
        holder.thumbnailView.setImageBitmap(bitmap)
    }

    private fun cacheAndShowBitmap(
        pageObject: PdfThumbnailAdapterObject,
        holder: PdfThumbnailViewHolder,
        bitmap: Bitmap
    ) {
        bitmapCache.putBitmap(pageObject.hashCode().toString(), bitmap)
        // The bitmap is cached right away, but the image update is queued on the view's UI thread
        // through post.
        holder.thumbnailView.post {
            showBitmap(holder, bitmap)
        }
    }

    fun deselectAll() {
        itemsList.forEach {
            it.isSelected = false
        }
        // Only flags change, so a full rebind redraws each row's selection state.
        notifyDataSetChanged()
    }

    fun selectAll() {
        itemsList.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }

    /**
     * Returns zero-based page numbers of selected items in list order; empty when nothing is
     * selected.
     */
    fun getSelectedPages(): List<Int> {
        return ArrayList<Int>().apply {
            itemsList.forEach {
                if(it.isSelected) {
                    add(it.pageNumber)
                }
            }
        }
    }

    inner class PdfThumbnailViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each lookup uses !!, so a layout lacking any of these ids throws when the holder is
         * created.
         */
        val thumbnailView: AppCompatImageView =
            itemView.findViewById(R.id.Zs)!!
        private val selectView: View = itemView.findViewById(R.id.Se)!!
        private val pageNumberView: TextView = itemView.findViewById(R.id.ui)!!

        private val checkMarkView: View = itemView.findViewById(R.id.M9)!!

        private val backgroundView: View = itemView.findViewById(R.id.vi)!!

        /**
         * Set by bind; while null, clicks do nothing.
         */
        var boundPage: PdfThumbnailAdapterObject? = null

        /**
         * Latest render job for this row, cancelled in onViewRecycled.
         */
        var thumbnailJob: Job? = null

        init {
            selectView.setOnClickListener {
                onItemClicked(this@PdfThumbnailViewHolder, this@PdfThumbnailAdapter, it)
            }
        }

        private fun onItemClicked(
            viewHolder: PdfThumbnailViewHolder,
            adapter: PdfThumbnailAdapter,
            view: View
        ) {
            // Flips the page object's own flag, redraws just this row, then reports the row's
            // adapter position to onItemClick.
            val page = viewHolder.boundPage ?: return
            page.isSelected = !page.isSelected
            updateSelection(page.isSelected)
            adapter.onItemClick(viewHolder.bindingAdapterPosition)
        }

        fun bind(model: PdfThumbnailAdapterObject) {
            // Page numbers are zero-based, so page 0 is labelled 1.
            val text = (model.pageNumber + 1).toString()
            pageNumberView.text = text

            boundPage = model
            updateSelection(model.isSelected)
        }

        /**
         * Selected rows show the check mark over the theme's colorPrimary; unselected rows hide it
         * and use another theme colour. With no context the background is left as it was.
         */
        fun updateSelection(isSelected: Boolean) {
            if (isSelected) {
                checkMarkView.visibility = View.VISIBLE
                context?.let {
                    backgroundView.setBackgroundColor(AppThemeUtility.resolveThemeAttr(it, android.R.attr.colorPrimary))
                }
            } else {
                checkMarkView.visibility = View.GONE
                context?.let {
                    backgroundView.setBackgroundColor(
                        AppThemeUtility.resolveThemeAttr(it, com.google.android.material.R.attr.m)
                    )
                }
            }
        }
    }
}
