/*
 * Concrete media adapter: each holder inflates the item layout and gets a column width for image
 * sizing, and each click on an item with a URL asks the view model to download that image.
 */
package com.evnenor.externalmediasearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.databinding.ExternalMediaItemLayoutBinding
import java.util.Objects

open class ExternalMediaContentAdapter(
    viewModel: ExternalMediaViewModel,
) : ExternalMediaContentBaseAdapter(viewModel) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ExternalMediaItemLayoutBinding.inflate(LayoutInflater.from(parent.context))

        // The width is measured from the parent RecyclerView at creation time; a result of 0 makes
        // bind skip pre-sizing the image.
        return ExternalMediaViewHolder(
            ViewsToBind(
                Objects.requireNonNull(binding.image),
                Objects.requireNonNull(binding.title),
                getItemWidth(parent)
            ),
            Objects.requireNonNull(binding.root)
        )
    }

    override fun onMediaClicked(mediaUrl: String?) {
        // Items without a media URL are ignored on click.
        mediaUrl?.let {
            viewModel.downloadImage(mediaUrl)
        }
    }

    /**
     * Adds nothing to BaseViewHolder; it exists so the base holder can be instantiated.
     */
    inner class ExternalMediaViewHolder(
        allView: ViewsToBind,
        rootView: View
    ) : BaseViewHolder(allView, rootView)
}
