/*
 * Klipy GIF screen. It requests a Klipy search client, shows a logo in place of the header title
 * and starts with a search for "nature" as soon as its view exists. A load-state listener on the
 * adapter then chooses, on every paging update, between the result list, a no-results message and
 * the error view.
 */
package com.evnenor.externalmediasearch.klipy

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.evnenor.evnenor.R
import com.evnenor.externalmediasearch.ExternalMediaContentBaseAdapter
import com.evnenor.externalmediasearch.ExternalMediaContentFragment
import com.evnenor.externalmediasearch.ExternalMediaType

class KlipyExternalMediaContentFragment : ExternalMediaContentFragment() {
    private val logTag = "TenorExternalMediaContentFragment"

    companion object {
        /**
         * A failed refresh goes to showNoResults. Otherwise the no-results message appears only
         * once refresh is idle, append has reached the end of pagination and the adapter holds
         * zero items.
         */
        private fun bindLoadStates(fragment: KlipyExternalMediaContentFragment, loadState: CombinedLoadStates) {
            val shouldShowLoadMessage = loadState.source.refresh is LoadState.Error
            if (shouldShowLoadMessage) {
                fragment.showNoResults()
            } else {
                val loadStateNotLoading = loadState.source.refresh is LoadState.NotLoading
                val shouldShowNoResultsMessage =
                    loadStateNotLoading && loadState.append.endOfPaginationReached && fragment.contentAdapter.itemCount == 0

                val binding = fragment.requireBinding
                // isInvisible keeps the list's layout space while the message is shown. The
                // message text is set on every update, even while it is hidden.
                binding.mediaList.isInvisible = shouldShowNoResultsMessage
                binding.messageTextView.isVisible = shouldShowNoResultsMessage
                binding.messageTextView.text = fragment.getString(R.string.K6, fragment.searchQuery)
            }
        }
    }

    override fun setupViews() {
        viewModel.createSearchClient(ExternalMediaType.Klipy)
    }

    override fun onViewsReady() {
        val binding = requireBinding
        binding.headerBinding.titleText.isVisible = false
        binding.headerBinding.logoImage.isVisible = true
        binding.headerBinding.logoImage.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.x0
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding
        binding.searchInputLayout.placeholderText = getString(R.string.O6)

        search("nature")

        //show no results message
        contentAdapter.addLoadStateListener { combinedLoadStates -> bindLoadStates(this, combinedLoadStates) }
    }

    override fun createContentAdapter(): ExternalMediaContentBaseAdapter {
        return KlipyExternalMediaContentAdapter(viewModel)
    }
}
