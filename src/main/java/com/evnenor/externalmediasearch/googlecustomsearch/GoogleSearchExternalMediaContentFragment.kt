/*
 * Google Custom Search screen on top of ExternalMediaContentFragment. It asks the view model for a
 * GoogleCustomSearch client during setup, sets the header title and supplies the plain
 * ExternalMediaContentAdapter. Load errors get extra handling after the base class has shown its
 * own error state.
 */
package com.evnenor.externalmediasearch.googlecustomsearch

import android.view.View
import androidx.paging.LoadState
import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaContentAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentBaseAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentFragment
import com.evnenor.externalmediasearch.ExternalMediaType

class GoogleSearchExternalMediaContentFragment : ExternalMediaContentFragment() {
    private val logTag = "GoogleSearchExternalMediaContentFragment"

    override fun setupViews() {
        viewModel.createSearchClient(ExternalMediaType.GoogleCustomSearch)
    }

    override fun onViewsReady() {
        requireBinding.headerBinding.titleText.setText(R.string.R6)
    }

    override fun showLoadError(errorState: LoadState.Error) {
        super.showLoadError(errorState)
        val binding = requireBinding

        // A NullPointerException shows the message text naming the search query. Any other error
        // shows the message view with a prompt and hides that text.
        if (errorState.error is NullPointerException) {
            binding.messageTextView.visibility = View.VISIBLE
            binding.messageTextView.text = getString(R.string.K6, searchQuery)
        } else {
            binding.messageView.visibility = View.VISIBLE
            binding.promptTextView.visibility = View.VISIBLE
            binding.promptTextView.text = getString(R.string.y8)
            binding.messageTextView.visibility = View.GONE
        }
    }

    override fun createContentAdapter(): ExternalMediaContentBaseAdapter {
        return ExternalMediaContentAdapter(viewModel)
    }
}
