/*
 * Shows RemoteConfigEntry items as cards with a title and a Coil-loaded thumbnail, sized by the
 * RemoteConfigType given at construction. A click hands the entry to the view model, as blog post
 * data when it has a postUrl and as project data otherwise. Keyboard focus and mouse hover share
 * one highlight that raises and enlarges the card. setPosts replaces the whole list and redraws
 * every row.
 */
package com.evnenor.remoteconfig

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil3.ImageLoader
import com.evnenor.evnenor.R
import com.evnenor.utility.CoilUtility

class RemoteConfigAdapter(context: Context,
                                private val placeholderDrawable: Drawable,
                                remoteConfigType: RemoteConfigType,
                                private val remoteConfigViewMode: RemoteConfigViewModel) : RecyclerView.Adapter<RemoteConfigAdapter.ViewHolder>() {
    companion object {
        private val itemLayoutRes = R.layout.o
    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(itemLayoutRes, parent, false)) {
        val titleView: TextView = itemView.findViewById(R.id.o2)
        val imageView: ImageView = itemView.findViewById(R.id.Oj)
        val container: ViewGroup = itemView.findViewById(R.id.Pj)

        init {
            itemView.setOnClickListener {
                // The entry is looked up at click time through bindingAdapterPosition, so it
                // follows the current list contents.
                items[bindingAdapterPosition].run {
                    when {
                        postUrl != null -> remoteConfigViewMode.postBlogPostData(this)
                        else -> remoteConfigViewMode.postProjectData(this)
                    }
                }
            }

            itemView.setOnFocusChangeListener { _, hasFocus ->
                setFocusHighlight(hasFocus)
            }

            itemView.setOnHoverListener { _, event ->
                when (event.actionMasked) {
                    in setOf(MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_EXIT) -> setFocusHighlight(event.actionMasked == MotionEvent.ACTION_HOVER_ENTER)
                }

                // Returning false leaves the hover event unconsumed.
                false
            }
        }

        /**
         * Focused cards get the elevation from dimension L and grow 5 percent; unfocused cards
         * return to 0 elevation and scale 1.
         */
        private fun setFocusHighlight(hasFocus: Boolean) {
            val elevation = itemView.resources.getDimensionPixelSize(R.dimen.L).toFloat()
            itemView.elevation = when {
                hasFocus -> elevation
                else -> 0f
            }

            val scale = when {
                hasFocus -> 1.05f
                else -> 1f
            }

            itemView.scaleX = scale
            itemView.scaleY = scale
        }
    }

    private val items = mutableListOf<RemoteConfigEntry>()

    private val imageLoader: ImageLoader = CoilUtility.getImageLoader(context, true)

    private val imageWidthRes : Int
    private val imageHeightRes : Int

    /**
     * Each RemoteConfigType branch must assign both vals; blog cards use their own height and
     * width pair.
     */
    init {
        when (remoteConfigType) {
            RemoteConfigType.LearnWithExperts, RemoteConfigType.UseCases -> {
                imageHeightRes = R.dimen.h
                imageWidthRes = R.dimen.i
            }
            RemoteConfigType.FromOurBlog  -> {
                imageHeightRes = R.dimen.n0
                imageWidthRes = R.dimen.o0
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title = items[position].title
        val imageUrl = items[position].thumbnailUrl

        holder.itemView.contentDescription = title
        holder.titleView.text = title

        // Dimensions are resolved to pixels per bind, and the same numbers size both the container
        // and the image request.
        val imageWidth = holder.container.resources.getDimensionPixelSize(imageWidthRes)
        val imageHeight = holder.container.resources.getDimensionPixelSize(imageHeightRes)

        holder.container.layoutParams = holder.container.layoutParams.apply {
            width = imageWidth
            height = imageHeight
        }

        // The placeholder shows until the thumbnail arrives.
        CoilUtility.newRequestBuilder(holder.itemView.context, imageLoader, imageUrl)
            .setPlaceholderDrawable(placeholderDrawable)
            .setSize(imageWidth, imageHeight)
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context), parent)
    }

    /**
     * Clears before adding, so duplicates from earlier calls never pile up; notifyDataSetChanged
     * rebinds all rows.
     */
    fun setPosts(postsCollection: Collection<RemoteConfigEntry>) {
        items.clear()
        items.addAll(postsCollection)
        notifyDataSetChanged()
    }
}
