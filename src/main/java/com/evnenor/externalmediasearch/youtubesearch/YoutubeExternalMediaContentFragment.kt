/*
 * Adapts the shared external media search screen to YouTube. It asks the view model for a YouTube
 * search client, supplies the YouTube adapter, and sets the YouTube header title and search
 * placeholder. Load errors get extra handling after the base behaviour runs. An HTTP 400 from the
 * Google API is reported as an invalid query that names the current search text, and any other
 * failure shows a generic load-error prompt.
 */
package com.evnenor.externalmediasearch.youtubesearch

import android.os.Bundle
import android.view.View

import androidx.paging.LoadState

import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaContentBaseAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentFragment
import com.evnenor.externalmediasearch.ExternalMediaType
import com.google.api.client.googleapis.json.GoogleJsonResponseException

class YoutubeExternalMediaContentFragment : ExternalMediaContentFragment() {
    val TAG: String = "YoutubeExternalMediaContentFragment"

    override fun setupViews() {
        viewModel.createSearchClient(ExternalMediaType.Youtube);
    }

    override fun showLoadError(errorState: LoadState.Error) {
        super.showLoadError(errorState)

        val binding = requireBinding
        val error = errorState.error
        // A 400 status is a rejected request, so the message blames the query and not a general
        // failure.
        if (error is GoogleJsonResponseException && error.statusCode == 400) {
            binding.messageTextView.visibility = View.VISIBLE
            binding.messageTextView.text = getString(R.string.youtube_search_invalid_query, searchQuery)
        } else {
            binding.messageView.visibility = View.VISIBLE
            binding.promptTextView.visibility = View.VISIBLE
            binding.promptTextView.text = getString(R.string.external_media_load_error)
            // Hiding the message text keeps an earlier invalid-query message from staying next to
            // the generic prompt.
            binding.messageTextView.visibility = View.GONE
        }
    }

    override fun onViewsReady() {
        requireBinding.headerBinding.titleText.setText(R.string.youtube_search_header_title)
    }

    override fun createContentAdapter(): ExternalMediaContentBaseAdapter { return YoutubeExternalMediaContentAdapter(viewModel)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.searchInputLayout.placeholderText = getString(R.string.youtube_search_placeholder)
    }
}
