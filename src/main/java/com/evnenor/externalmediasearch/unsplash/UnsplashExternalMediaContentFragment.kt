/*
 * Shows Unsplash photo search results in the shared external media screen. The base fragment's
 * hooks register an Unsplash search client on the view model and set the title. A first search for
 * "mountains" then runs, and the adapter's load states decide whether the list or a no-results
 * message is visible.
 */
package com.evnenor.externalmediasearch.unsplash

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaContentAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentBaseAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentFragment
import com.evnenor.externalmediasearch.ExternalMediaType

class UnsplashExternalMediaContentFragment: ExternalMediaContentFragment() {
    private val tag = "UnsplashExternalMediaContentFragment"

    // ExternalMediaContentFragment override
    override fun setupViews() {
        viewModel.createSearchClient(ExternalMediaType.Unsplash)
    }

    // ExternalMediaContentFragment override
    override fun onViewsReady() {
        requireBinding.headerBinding.titleText.setText(R.string.external_media_unsplash_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        search("mountains")

        contentAdapter.addLoadStateListener {
            updateLoadStates(it)
        }
    }

    // ExternalMediaContentFragment override
    override fun createContentAdapter(): ExternalMediaContentBaseAdapter {
        return ExternalMediaContentAdapter(viewModel)
    }

    private fun updateLoadStates(states: CombinedLoadStates){
        // A failed first load shows the no-results view and skips the visibility logic below.
        if(states.source.refresh is LoadState.Error){
            showNoResults()
            return
        }

        // Results count as empty only once the first load has finished, appending has reached its
        // end and no item has arrived; a load still in progress keeps the list shown.
        val noResultsFound = states.source.refresh is LoadState.NotLoading && states.append.endOfPaginationReached && contentAdapter.itemCount == 0
        val binding = requireBinding
        // INVISIBLE keeps the list's layout space while the message is shown.
        binding.mediaList.visibility = if (noResultsFound) View.INVISIBLE else View.VISIBLE
        binding.messageTextView.visibility = if (noResultsFound) View.VISIBLE else View.GONE
        binding.messageTextView.text = getString(R.string.external_media_search_no_results, searchQuery)
    }

    companion object {}
}
