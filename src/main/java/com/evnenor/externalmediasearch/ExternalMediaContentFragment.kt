/*
 * Provides a base fragment that searches an external media source and shows paged results in a
 * staggered grid. Subclasses supply extra view setup and the adapter, while onViewCreated gets the
 * activity-scoped view model and wires the header, search field, clear button and load-state
 * collector. A query goes from the editor action through search and searchImages into
 * viewModel.searchMedia, and each emitted page stream is submitted to contentAdapter. searchJob is
 * shared by startSearchTimeout, resetSearchState and the load-state collector, and shows the
 * no-results state if loading has not ended within the timeout. binding is non-null only between
 * onCreateView and onDestroyView, so most UI methods check it first.
 */
package com.evnenor.externalmediasearch

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ExternalMediaFragmentLayoutBinding
import com.evnenor.externalmediasearch.googlecustomsearch.GoogleSearchExternalMediaContentFragment
import com.evnenor.externalmediasearch.klipy.KlipyExternalMediaContentFragment
import com.evnenor.externalmediasearch.unsplash.UnsplashExternalMediaContentFragment
import com.evnenor.externalmediasearch.youtubesearch.YoutubeExternalMediaContentFragment
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.IInsertObjectDialogController
import com.evnenor.gui.fragments.InsertObjectFragment
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.NetworkConnectionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

abstract class ExternalMediaContentFragment: InsertObjectFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run after teardown checks it
     * for null instead of using requireBinding.
     */
    private var binding: ExternalMediaFragmentLayoutBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val requireBinding get() = binding!!

    lateinit var viewModel: ExternalMediaViewModel

    lateinit var contentAdapter: ExternalMediaContentBaseAdapter

    /**
     * The pending timeout coroutine. Every new timeout cancels the previous one first, so at most
     * one is pending.
     */
    private var searchJob: Job? = null

    /**
     * Written only inside this class, by search, and readable by subclasses.
     */
    var searchQuery: String = ""
        private set

    private val searchEditText
        get() = requireBinding.searchInputLayout.editText!!


    /**
     * Does nothing without a view or network. Gaining focus reveals the clear button and opens the
     * keyboard, and losing focus changes nothing here.
     */
    private fun onSearchFocusChanged(hasFocus: Boolean) {
        if (binding == null) return

        if (!NetworkConnectionStatus.isConnectedToNetwork()) return

        if (hasFocus) {
            requireBinding.actionButton.visibility = View.VISIBLE

            AndroidUtility.showKeyboard(searchEditText)
        }
    }

    abstract fun setupViews()

    abstract fun createContentAdapter(): ExternalMediaContentBaseAdapter

    fun showNoResults() {
        val screenBinding = binding ?: return

        // Reset runs first because it makes the prompt visible, and the next lines hide it again,
        // leaving only the message text.
        resetSearchState()

        with(screenBinding) {
            promptView.visibility = View.GONE
            mediaList.visibility = View.GONE
            messageTextView.visibility = View.VISIBLE
            messageTextView.setText(R.string.Q6)
        }
    }

    /**
     * Base behaviour hides the spinner and makes the list INVISIBLE, so it keeps its layout space.
     * Subclasses may override this to present the error.
     */
    open fun showLoadError(errorState: LoadState.Error) {
        with(requireBinding) {
            progressIndicator.visibility = View.GONE
            mediaList.visibility = View.INVISIBLE
        }
    }

    /**
     * Ignored once the view is gone. Otherwise it clears the previous UI and any pending timeout
     * before recording the query and loading.
     */
    fun search(query: String) {
        binding?.let {
            resetSearchState()

            searchQuery = query

            searchImages(query)
        }
    }

    fun searchImages(query: String) {
        // A detached fragment or an offline device falls straight to the no-results state without
        // touching the view model.
        if (!isAdded || !NetworkConnectionStatus.isConnectedToNetwork()) {
            showNoResults()
            return
        }

        // Collection runs on IO and submits each PagingData to the adapter there, while the
        // visibility changes are posted to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.searchMedia(query).collect {
                launch(Dispatchers.Main) {
                    binding?.promptView?.visibility = View.GONE
                    binding?.mediaList?.visibility = View.VISIBLE
                }

                contentAdapter.submitData(it)
            }
        }

        // The load-state collector cancels this timeout once refresh leaves Loading; otherwise
        // showNoResults runs after SEARCH_TIMEOUT.
        startSearchTimeout()
    }

    abstract fun onViewsReady()

    // Shows the "no results" state when the search takes longer than SEARCH_TIMEOUT.
    fun startSearchTimeout() {
        searchJob?.cancel()

        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(SEARCH_TIMEOUT)

            // showNoResults changes views, so it is switched to Main after the delay on IO.
            launch(Dispatchers.Main) {
                showNoResults()
            }
        }
    }

    /**
     * For example, a screenWidthDp of 600 (above 470) gives the fixed width R.dimen.c0 and two
     * columns, while 400 gives MATCH_PARENT and one column. If the root has no layout params yet,
     * this throws.
     */
    fun updateLayoutForScreen(configuration: Configuration){
        val root = requireBinding.root
        root.layoutParams?.let { param ->
            param.width = if (configuration.screenWidthDp > 470)
                resources.getDimensionPixelSize(R.dimen.c0)
            else
                ViewGroup.LayoutParams.MATCH_PARENT
            root.layoutParams = param

            val spanCount = if (configuration.screenWidthDp > 470) 2 else 1
            (requireBinding.mediaList.layoutManager as? StaggeredGridLayoutManager)?.spanCount =
                spanCount
        } ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes can arrive while no view exists.
        if (binding != null) {
            updateLayoutForScreen(newConfig)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExternalMediaFragmentLayoutBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so fragments in that activity share one ExternalMediaViewModel
        // instance.
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[ExternalMediaViewModel::class.java]
        setupViews()

        viewModel.downloading.observe(viewLifecycleOwner) { downloading: Boolean? ->
            binding?.let { it.progressIndicator.visibility = if (downloading == true) View.VISIBLE else View.GONE }
        }

        val adjustedMedia = requireBinding
        updateLayoutForScreen(resources.configuration)

        if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) {
            adjustedMedia.overlayView.visibility = View.VISIBLE
        } else {
            adjustedMedia.overlayView.visibility = View.GONE
        }

        adjustedMedia.headerBinding.hintView.visibility = View.INVISIBLE

        adjustedMedia.headerBinding.webSearchButton.setOnClickListener {
            dialogController.showMode(IInsertObjectDialogController.Mode.WebMediaSearch, true, false)
        }

        // contentAdapter is not assigned until later in this method, so an onViewsReady override
        // must not read it.
        onViewsReady()

        searchEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                onSearchFocusChanged(
                    hasFocus
                )
            }

        // Treats either the IME search action or an Enter key event as a submit. It returns true
        // for every action, so the listener always reports the event as handled.
        searchEditText.setOnEditorActionListener { textView: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                search(textView.text.toString())
            }
            true
        }

        // Hides itself and empties the field, and resetSearchState also cancels the timeout and
        // hides the keyboard.
        adjustedMedia.actionButton.setOnClickListener {
            adjustedMedia.actionButton.visibility = View.GONE
            searchEditText.text.clear()
            resetSearchState()
        }

        (adjustedMedia.mediaList.layoutManager!! as StaggeredGridLayoutManager).gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE

        adjustedMedia.mediaList.itemAnimator = null

        contentAdapter = createContentAdapter()

        adjustedMedia.mediaList.adapter = contentAdapter

        // Runs in the fragment's lifecycleScope and writes to the binding captured in
        // adjustedMedia instead of re-reading binding.
        lifecycleScope.launch {
            contentAdapter.loadStateFlow.collect {
                val isLoading = it.refresh is LoadState.Loading

                adjustedMedia.progressIndicator.visibility =
                    if (isLoading) View.VISIBLE else View.GONE

                // Both NotLoading and Error end the refresh, so either one cancels the timeout.
                if (!isLoading) {
                    searchJob?.cancel()
                }

                if (it.refresh is LoadState.Error) {
                    showLoadError(it.refresh as LoadState.Error)
                } else {
                    with(adjustedMedia) {
                        messageView.visibility = View.GONE
                        promptTextView.visibility = View.GONE
                        messageTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun resetSearchState() {
        binding?.let { bind ->
            with(bind) {
                promptView.visibility = View.VISIBLE
                messageTextView.visibility = View.GONE
                messageView.visibility = View.GONE
                promptTextView.visibility = View.GONE
                progressIndicator.visibility = View.GONE
            }
            // Calls collectFrom on the adapter with the fragment lifecycle. The timeout below is
            // cancelled even when there is no view.
            contentAdapter.collectFrom(lifecycle)
            searchEditText.clearFocus()
            AndroidUtility.hideKeyboard(searchEditText)
        }

        searchJob?.cancel()
    }

    companion object {
        /**
         * Twenty seconds before a search with no finished load shows no results.
         */
        private val SEARCH_TIMEOUT = 20.toDuration(DurationUnit.SECONDS)

        /**
         * Maps each of the four supported ExternalMediaType values to its concrete fragment. Any
         * other value throws IllegalArgumentException.
         */
        fun createFragment(mediaType: ExternalMediaType): ExternalMediaContentFragment {
            return when (mediaType) {
                ExternalMediaType.GoogleCustomSearch -> GoogleSearchExternalMediaContentFragment()
                ExternalMediaType.Unsplash -> UnsplashExternalMediaContentFragment()
                ExternalMediaType.Youtube -> YoutubeExternalMediaContentFragment()
                ExternalMediaType.Klipy -> KlipyExternalMediaContentFragment()
                else -> throw IllegalArgumentException("Not supported mediaType: &mediaType")
            }
        }
    }
}
