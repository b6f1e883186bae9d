/*
 * Builds the home screen's learn page. It inflates a view binding, wires focus and hover
 * highlighting and click handlers, and fills a horizontal list of blog posts. The binding is torn
 * down in onDestroyView. Posts come from RemoteConfigViewModel: refreshFromOurBlog runs on a
 * background thread and either shows cached entries through runOnUiThread or asks the view model
 * to download into cacheDir, and a true loadedEvent triggers another refresh. When failureState
 * turns true, a download starts only after HomeScreenViewModel's blankProjectsLiveData reports
 * false. Links go through openUrl, which picks a dialog based on network status.
 */
package com.evnenor.gui.fragments

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.HomeScreenLearnPageLayoutBinding
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.ContextMenuDialog
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog
import com.evnenor.gui.views.SpacingItemDecoration
import com.evnenor.gui.views.TitleBarState
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.remoteconfig.BlogPostDialog
import com.evnenor.remoteconfig.RemoteConfigAdapter
import com.evnenor.remoteconfig.RemoteConfigEntry
import com.evnenor.remoteconfig.RemoteConfigType
import com.evnenor.remoteconfig.RemoteConfigViewModel
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.WebUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.ICacheStoreManager

import dagger.hilt.android.EntryPointAccessors

import kotlin.concurrent.thread
import kotlin.math.max

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class LearnPageFragment : HomeScreenPageFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on being inside
     * that window.
     */
    private var binding: HomeScreenLearnPageLayoutBinding? = null
    private lateinit var remoteConfigViewModel: RemoteConfigViewModel
    /**
     * Last list read from the cache by populateFromOurBlog; onRemoteConfigEntry acts only once
     * this is set, even to an empty list.
     */
    private var fromOurBlogPosts: List<RemoteConfigEntry>? = null
    private val cacheName = "RemoteConfig"
    /**
     * Resolved through the Hilt entry point when the fragment object is constructed, so the
     * application instance must already exist; every downloadConfig call writes to this same file.
     */
    private val cacheDir = EntryPointAccessors
        .fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        .cacheStoreManager
        .getTemporaryFile(cacheName)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = HomeScreenLearnPageLayoutBinding.inflate(inflater, container, false)
        binding!!.also {
            OverScrollDecoratorHelper.setUpOverScroll(it.scrollView)
            it.scrollView.scrollListener = scrollListener

            // Focus and hover both go through applyFocusElevation, so keyboard focus and mouse
            // hover give the same raised look.
            it.secondCard.setOnFocusChangeListener { v, hasFocus -> applyFocusElevation(v, hasFocus) }
            it.secondCard.setOnHoverListener { v, event -> onHoverChanged(v, event) }

            it.firstCard.setOnFocusChangeListener { v, hasFocus -> applyFocusElevation(v, hasFocus) }
            it.firstCard.setOnHoverListener { v, event -> onHoverChanged(v, event) }

            TooltipCompat.setTooltip(it.bannerImage, getString(R.string.k2))

            // OR-ing adds the underline while keeping the button's other paint flags.
            it.secondButton.paintFlags = it.secondButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.thirdButton.paintFlags = it.thirdButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.firstButton.paintFlags = it.firstButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // Acts only when a display cutout is reported: the right margin becomes the larger of
            // the cutout's right safe inset and R.dimen.I, e.g. inset 80px and dimension 24px give
            // 80px. The insets are returned unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it.bannerImage) { view, windowInsets ->
                windowInsets.displayCutout?.let { insets ->
                    val cutout = insets.safeInsetRight
                    val padding = max(cutout, resources.getDimensionPixelSize(R.dimen.I))

                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = padding
                    view.layoutParams = params
                }
                windowInsets
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before binding is nulled because scrollListener dereferences binding with !! and
        // would throw on a late scroll event.
        binding!!.scrollView.scrollListener = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()

        // Must run before setupRecyclerView, whose background refresh reads the lateinit
        // remoteConfigViewModel and would throw if it were still unset.
        setupViewModels()

        setupRecyclerView()
    }

    private fun setupClickListeners() {
        binding!!.also {
            it.secondCard.setOnClickListener(::openHelpCenter)

            it.firstCard.setOnClickListener(::openUdemyCourses)
            it.secondButton.setOnClickListener(::openHelpArticle)
            it.thirdButton.setOnClickListener(::openWebPage)
            it.firstButton.setOnClickListener(::openLocalizedHelp)
            it.bannerImage.setOnClickListener(::showContextMenu)
        }
    }

    private fun setupViewModels() {
        remoteConfigViewModel = ViewModelProvider(
            requireActivity(), ViewModelFactory.getInstance()
        ).get(RemoteConfigViewModel::class.java)
        // Tied to viewLifecycleOwner so these observers stop when the view and its binding are
        // destroyed.
        remoteConfigViewModel.blogPostData.observe(viewLifecycleOwner) {
            onRemoteConfigEntry(it)
        }
        remoteConfigViewModel.failureState.observe(viewLifecycleOwner) {
            onViewModelReadyChanged(it)
        }
        remoteConfigViewModel.loadedEvent.observe(viewLifecycleOwner) {
            // Only a true value causes a refresh; null and false are ignored by
            // onRefreshRequested.
            onRefreshRequested(it as Boolean?)
        }
    }

    /**
     * Receives failureState values; only true starts the wait for a connection, and nothing
     * happens if the fragment is detached.
     */
    private fun onViewModelReadyChanged(isReady: Boolean?) {
        if (isReady == true) {
            if (activity != null) {
                val viewModel = ViewModelProvider(
                    requireActivity(),
                    ViewModelFactory.getInstance()
                ).get(HomeScreenViewModel::class.java)

                // An anonymous object is used rather than a lambda so that this names the observer
                // and it can remove itself after the first false; true values leave it registered.
                viewModel.blankProjectsLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                    override fun onChanged(isDisconnected: Boolean) {
                        if (false == isDisconnected) {
                            remoteConfigViewModel.downloadConfig(cacheDir)
                            viewModel.blankProjectsLiveData.removeObserver(this)
                        }
                    }
                })
            }
        }
    }

    fun setupRecyclerView() {
        binding!!.also {
            OverScrollDecoratorHelper.setUpOverScroll(it.lessonList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL)

            // Both the adapter and setupViewModels use requireActivity() as owner, so they share
            // one RemoteConfigViewModel instance.
            val iconDrawable = it.iconImage.drawable
            val viewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()
            ).get(RemoteConfigViewModel::class.java)

            it.lessonList.setAdapter(
                RemoteConfigAdapter(requireContext(), iconDrawable, RemoteConfigType.FromOurBlog, viewModel)
            )

            val spacing =
                resources.getDimensionPixelSize(R.dimen.g)
            it.lessonList.addItemDecoration(SpacingItemDecoration(spacing))

            // Runs after the adapter is attached, so the cast to RemoteConfigAdapter in
            // loadBlogPosts holds.
            refreshFromOurBlog()
        }
    }

    private fun refreshFromOurBlog() {
        binding?.also {
            // A new thread is started on each call, so the cache check and read happen off the
            // main thread; nothing starts when the view is already gone.
            thread {
                it.loadBlogPosts()
            }
        }
    }

    // Gets cached posts or downloads them
    private fun HomeScreenLearnPageLayoutBinding.loadBlogPosts() {
        // A valid cache is shown directly; otherwise a download starts, but only while the
        // fragment is still attached to a context.
        if (remoteConfigViewModel.isCacheValid()) {
            populateFromOurBlog(
                lessonList,
                lessonList.adapter as RemoteConfigAdapter
            )
        } else if (context != null) {
            remoteConfigViewModel.downloadConfig(cacheDir)
        }
    }

    // Gets the posts from cache and shows them
    fun populateFromOurBlog(
        fromOurBlogRecycler: RecyclerView,
        blogPostsAdapter: RemoteConfigAdapter
    ) {
        val configs = remoteConfigViewModel.getCachedConfigs(RemoteConfigType.FromOurBlog)
        // Called off the main thread, so the UI update is posted to it. With an empty list nothing
        // is posted and the loading indicator stays visible.
        if (configs.isNotEmpty() && isAdded) {
            requireActivity().runOnUiThread {
                showBlogPosts(blogPostsAdapter, configs, fromOurBlogRecycler)
            }
        }
        // Cache the result
        fromOurBlogPosts = configs
    }

    private fun showBlogPosts(
        blogPostsAdapter: RemoteConfigAdapter,
        configs: List<RemoteConfigEntry>,
        fromOurBlogRecycler: RecyclerView
    ) {
        // Checked again because the fragment may detach between posting and running this block.
        if (isAdded && binding != null) {
            blogPostsAdapter.setPosts(configs)
            fromOurBlogRecycler.visibility = View.VISIBLE
            binding!!.loadingIndicator.visibility = View.GONE
        }
    }

    /**
     * Enter raises the view and exit lowers it; other hover actions change nothing. Returning
     * false leaves the event unconsumed.
     */
    fun onHoverChanged(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_EXIT -> applyFocusElevation(view, event.actionMasked == MotionEvent.ACTION_HOVER_ENTER)
        }

        return false
    }

    fun applyFocusElevation(view: View, hasFocus: Boolean) {
        // Focused views get elevation R.dimen.L and scale 1.05, so a 200px card draws at 210px;
        // unfocused views return to elevation 0 and scale 1.0.
        val focusElevation = view.resources.getDimensionPixelSize(R.dimen.L).toFloat()

        view.elevation = if (hasFocus) focusElevation else 0f
        view.scaleX = if (hasFocus) 1.05f else 1.0f
        view.scaleY = if (hasFocus) 1.05f else 1.0f
    }

    /**
     * y is the new vertical offset. Any y above 0 switches the title bar state. The description
     * fades in once y passes 60% of the title height, e.g. y above 60 for a 100px title. A new
     * animation starts on every scroll callback.
     */
    private val scrollListener = OnScrollChangedListener { _, _, y, _, _ ->
        binding!!.also {
            it.contentFrame.setDrawableState(if (y > 0) TitleBarState.Scrolled else TitleBarState.NotScrolled)
            val visible = y > it.titleText.height * 0.6
            it.descriptionText.animate().alpha(if (visible) 1f else 0f).start()
        }
    }

    fun openUrl(url: String) {
        // Connectivity is checked at click time; with no network, the no-connection dialog is
        // shown instead.
        if (NetworkConnectionStatus.isConnectedToNetwork()) {
            BlogPostDialog.show(parentFragmentManager, url)
        } else {
            FeatureNoInternetConnectionDialog.show(parentFragmentManager)
        }
    }

    companion object {}

    private fun onRemoteConfigEntry(config: RemoteConfigEntry?) {
        // Needs the fragment to be visible and the blog list to have been read at least once;
        // postUrl must be non-null at this point.
        if (isVisible && config != null && fromOurBlogPosts != null) {
            openUrl(config.postUrl!!)
        }
    }

    private fun onRefreshRequested(refresh: Boolean?) {
        if (refresh == true) {
            refreshFromOurBlog()
        }
    }

    private fun openHelpCenter(view: View) {
        openUrl("https://helpdesk.example/hc/en-us")
    }

    private fun openUdemyCourses(view: View) {
        openUrl("https://www.udemy.com/sample-academy/")
    }

    private fun openHelpArticle(view: View) {
        openUrl("https://help.example/hc/en-us/articles/9209348147474")
    }

    private fun openWebPage(view: View) {
        // Opens no URL; hands the context to WebUtility.sendFeedbackEmail.
        WebUtility.sendFeedbackEmail(requireContext())
    }

    private fun openLocalizedHelp(view: View) {
        // Taken from a string resource, so the address can differ by locale.
        val url = getString(R.string.hc)
        openUrl(url)
    }

    private fun showContextMenu(view: View) {
        // Make image stay in selected state while our menu is open
        view.isSelected = true

        val menuDialog = ContextMenuDialog(false)
        // Shown full-screen without a title bar and anchored to the banner image.
        menuDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        menuDialog.setAnchorView(view)
        // Undoes the isSelected set above, so the banner stays highlighted exactly while the menu
        // is open.
        menuDialog.setDismissListener { dialog -> onContextMenuDismissed(view, dialog) }

        menuDialog.show(parentFragmentManager, null)
    }

    private fun onContextMenuDismissed(view: View, dialog1: DialogInterface) {
        view.isSelected = false
    }

}
