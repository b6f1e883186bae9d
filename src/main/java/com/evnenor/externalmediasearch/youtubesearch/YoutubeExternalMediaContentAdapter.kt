/*
 * Shows YouTube search results in a list and sends taps back to the view model. Each row's layout
 * is inflated into a YouTube view holder, whose bind fills the shared fields through the base
 * class and then writes the video's duration into the description view. The duration is parsed
 * from its raw string and reformatted compactly.
 */
package com.evnenor.externalmediasearch.youtubesearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evnenor.evnenor.databinding.YoutubeExternalMediaItemLayoutBinding
import com.evnenor.externalmediasearch.ExternalMediaContentBaseAdapter
import com.evnenor.externalmediasearch.ExternalMediaViewModel
import com.evnenor.externalmediasearch.MediaSearchData
import com.evnenor.utility.TimeUtility

class YoutubeExternalMediaContentAdapter(viewModel : ExternalMediaViewModel) : ExternalMediaContentBaseAdapter(viewModel) {

    override fun onMediaClicked(mediaId: String?) {
        // A null id skips the call, so nothing is added.
        mediaId?.apply {

            viewModel.composeLinkAndAddAsWebPuppet(mediaId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Create a new view, which defines the UI of the list item
        val itemWidth= getItemWidth(parent)
        val binding = YoutubeExternalMediaItemLayoutBinding.inflate(LayoutInflater.from(parent.context))
        // The thumbnail width is 85% of the item width; a 400-pixel item gets a 340-pixel
        // thumbnail.
        val viewsBind = YoutubeViewsToBind(binding.iconView, binding.titleView, binding.descriptionView, (itemWidth * .85).toInt())
        val viewHolder = YoutubeMediaViewHolder(viewsBind, binding.root)

        return viewHolder
    }

    inner class YoutubeViewsToBind(image: ImageView, title: TextView, duration: TextView, thumbanilItemWidth: Int) : ViewsToBind(image, title, thumbanilItemWidth){
        var durationView = duration
    }

    inner class YoutubeMediaViewHolder(allViews: YoutubeViewsToBind, rootView: View) : BaseViewHolder(allViews, rootView) {

        val views = allViews

        override fun bind(data: MediaSearchData) {
            super.bind(data)

            // Every item bound here must be a YoutubeVideoSearchData for this cast to succeed.
            views.durationView.text = TimeUtility.formatTimeCompact(TimeUtility.parseDurationSeconds((data as YoutubeVideoSearchData).duration))
        }
    }
}
