/*
 * Paged grid adapter for media search results. PagingDataAdapter diffs items with COMPARATOR, and
 * onBindViewHolder hands each loaded item to its holder's bind. bind sizes the image from the
 * thumbnail's aspect ratio and the column width, then loads the thumbnail through Coil using that
 * size and the thumbnail URL as cache key. It shows the HTML title and routes clicks to the
 * subclass's onMediaClicked.
 */
package com.evnenor.externalmediasearch

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil3.memory.MemoryCache
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.CoilUtility

abstract class ExternalMediaContentBaseAdapter(
    val viewModel: ExternalMediaViewModel,
) : PagingDataAdapter<MediaSearchData, ExternalMediaContentBaseAdapter.BaseViewHolder>(COMPARATOR) {

    /**
     * Example: a grid 1080 px wide with 20 px start and end padding and 3 spans gives 1040 / 3 =
     * 346 px (integer division). Any other parent or layout manager yields 0.
     */
    fun getItemWidth(rv: ViewGroup): Int {
        val recyclerView = rv as? RecyclerView ?: return 0
        val layoutManager =
            recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return 0

        val rvWidth = recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
        return rvWidth / layoutManager.spanCount
    }

    /**
     * Subclasses decide what a click does; the URL may be null.
     */
    abstract fun onMediaClicked(mediaUrl: String?)

    /**
     * Holds a holder's image and title views plus the column width; a width of 0 means the image
     * is not pre-sized.
     */
    open class ViewsToBind(
        private val image: ImageView,
        private val title: TextView,
        private val thumbnailWidth: Int
    ) {

        fun getImage(): ImageView {
            return image
        }

        fun getThumbnailWidth(): Int {
            return thumbnailWidth
        }

        fun getTitle(): TextView {
            return title
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem returns null for placeholders, which are left unbound.
        getItem(position)?.let { mediaItem ->
            holder.bind(mediaItem)
        }
    }

    abstract inner class BaseViewHolder(val viewsToBind: ViewsToBind, rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        open fun bind(mediaItem: MediaSearchData) {
            val context = viewsToBind.getTitle().context

            // When the image size is known before loading, the item is sized up front so the
            // layout does not move while the image loads.
            val shouldCalculateImageSize = mediaItem.getThumbnailWidth() != null &&
                    mediaItem.getThumbnailHeight() != null &&
                    viewsToBind.getThumbnailWidth() > 0
            if (shouldCalculateImageSize) {
                val imageLayoutParams = viewsToBind.getImage().layoutParams

                val newWidth = viewsToBind.getThumbnailWidth()
                // Example: a 400 x 300 thumbnail in a 346 px column gives 346 * 0.75 = 259.5,
                // truncated to 259 px by toInt.
                val newHeight = newWidth * (mediaItem.getThumbnailHeight()!!.toFloat() /
                        mediaItem.getThumbnailWidth()!!)
                imageLayoutParams.width = newWidth
                imageLayoutParams.height = newHeight.toInt()

                viewsToBind.getImage().layoutParams = imageLayoutParams
            }

            val builder = CoilUtility.newRequestBuilder(
                context, CoilUtility.getImageLoader(context),
                mediaItem.getThumbnailUrl()
            )

            // The request size is read from the image's current layout params: the values just set
            // when pre-sizing ran, otherwise whatever the params already held.
            builder
                .setSize(
                    viewsToBind.getImage().layoutParams.width,
                    viewsToBind.getImage().layoutParams.height
                )
                .setCacheKey(MemoryCache.Key(mediaItem.getThumbnailUrl() ?: ""))
                .setMemoryCacheKey(mediaItem.getThumbnailUrl() ?: "")
                .into(viewsToBind.getImage())

            // The title is parsed as HTML. When no title is present, the title, content
            // description and tooltip are cleared so recycled holders show nothing stale.
            if (mediaItem.getTitle() != null) {
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
                val text = Html.fromHtml(mediaItem.getTitle(), 0)
                viewsToBind.getTitle().visibility = View.VISIBLE
                viewsToBind.getTitle().text = text

                itemView.contentDescription = text
                TooltipCompat.setTooltipWithDefaults(itemView, text)
            } else {
                viewsToBind.getTitle().visibility = View.GONE
                viewsToBind.getTitle().text = null

                itemView.contentDescription = null
                TooltipCompat.setTooltipWithDefaults(itemView, "")
            }

            // The listener is reset on every bind so it captures the item currently shown by this
            // recycled holder.
            itemView.setOnClickListener { view -> onItemClicked(this@ExternalMediaContentBaseAdapter, mediaItem, view) }
        }

        fun onItemClicked(
            externalMediaContentAdapter: ExternalMediaContentBaseAdapter,
            mediaItem: MediaSearchData?,
            view: View?,
        ) {
            // bind always passes its non-null item here, so the assertion holds for clicks routed
            // from bind.
            externalMediaContentAdapter.onMediaClicked(mediaItem!!.mediaUrl)
        }
    }

    companion object {
        /**
         * Both checks use full equality across all five MediaSearchData fields, so any field
         * change makes DiffUtil treat the entry as a different item rather than an updated one.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<MediaSearchData>() {
            override fun areItemsTheSame(oldItem: MediaSearchData, newItem: MediaSearchData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MediaSearchData, newItem: MediaSearchData): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun collectFrom(lifecycle: Lifecycle) {
        // Replaces the adapter's contents with empty paging data bound to the given lifecycle,
        // clearing the displayed results.
        submitData(lifecycle, PagingData.empty())
    }
}
