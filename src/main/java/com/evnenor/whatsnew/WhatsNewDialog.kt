/*
 * Shows a rounded dialog that lists changelog entries in a RecyclerView and sizes itself to the
 * screen width. After the view is created, a background coroutine does one of two things: it loads
 * a changelog that is already cached, or it asks WhatsNewViewModel to download one, passing a
 * temporary cache file. Each liveEvent emission runs the same load. fetchWhatsNewData reads the
 * entries off the main thread, then either builds the adapter or dismisses the dialog.
 * contentAdapter is only assigned there, so onConfigurationChanged checks that it is initialized
 * first.
 */
package com.evnenor.whatsnew

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.util.TypedValueCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.WhatsNewDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.ICacheStoreManager
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WhatsNewDialog : RoundedBaseDialog() {
    private lateinit var contentAdapter: WhatsNewAdapter

    /**
     * Resolved once, when the dialog is constructed, through the Hilt entry point on the
     * application, so it does not need the fragment to be attached.
     */
    private val cacheDirectory: File =
        EntryPointAccessors
            .fromApplication(ExplainApplication.getInstance(), InjectionEntryPoint::class.java)
            .cacheStoreManager
            .getTemporaryFile("WhatsNew")

    /**
     * Casts the base class's binding. It is valid only after onCreateView assigns it, and the cast
     * throws if binding is null.
     */
    private val viewBinding get() = binding as WhatsNewDialogLayoutBinding

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val what = WhatsNewDialog()
            what.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            // Any exception from show is printed and swallowed, so callers never see it and the
            // dialog simply does not appear.
            try {
                what.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skips the rebind if the dialog is detached or no data has loaded yet. Otherwise it
        // reattaches the adapter with a fresh layout manager and redraws every row.
        if (isAdded && ::contentAdapter.isInitialized) {
            viewBinding.recyclerView.apply {
                adapter = contentAdapter
                layoutManager = LinearLayoutManager(requireContext())
            }
            contentAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before super.onCreateView runs, so binding is already set while the base class
        // builds its view.
        binding = WhatsNewDialogLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setDismissOnOutsideTouch(true)
        horizontalMargin = R.dimen.O2
        // dismissButton scrolls the list back to the top rather than closing the dialog; only
        // closeImage dismisses it.
        viewBinding.dismissButton.setOnClickListener { viewBinding.recyclerView.smoothScrollToPosition(0) }
        viewBinding.closeImage.setOnClickListener { dismiss() }
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Visible only while the list can still scroll upward, that is, while it is not at
                // its first row.
                viewBinding.dismissButton.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
            }
        })
        TooltipCompat.setTooltipWithDefaults(
            viewBinding.closeImage,
            getString(R.string.o8)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel by viewModels<WhatsNewViewModel> { ViewModelFactory.getInstance() }
        viewModel.liveEvent.observe(viewLifecycleOwner) {
            fetchWhatsNewData(viewModel)
        }
        // If no cache exists but a context does, the download starts; if neither holds, nothing
        // loads until liveEvent emits.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            when {
                viewModel.hasCachedChangelog() -> if (isAdded) fetchWhatsNewData(viewModel)
                context != null -> viewModel.downloadChangelog(cacheDirectory)
            }
        }
    }

    override fun getDialogHeight() = WindowManager.LayoutParams.WRAP_CONTENT
    override fun getDialogWidth() =
        ScreenUtility.getContentSize(requireActivity()).width.toInt().let { screenWidth ->
            val dialogMaxWidth = TypedValueCompat.dpToPx(
                700f,
                resources.displayMetrics
            )
            val dialogMinWidth = TypedValueCompat.dpToPx(
                500f,
                resources.displayMetrics
            )
            // With a density of 2.0, the bounds are 1400px and 1000px. A 1200px screen gets
            // dimension J, and a 900px screen uses its full width.
            when {
                screenWidth >= dialogMaxWidth -> resources.getDimensionPixelSize(R.dimen.w0)
                screenWidth >= dialogMinWidth -> resources.getDimensionPixelSize(R.dimen.J)
                else -> screenWidth
            }
        }

    private fun fetchWhatsNewData(viewModel: WhatsNewViewModel) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val whatsNewData = viewModel.getCachedChangelog()
            // Switches to the view model scope's context before touching views. An empty list or a
            // destroyed view dismisses the dialog instead.
            withContext(viewModel.viewModelScope.coroutineContext) {
                if (binding != null && whatsNewData.isNotEmpty()) {
                    contentAdapter = WhatsNewAdapter()
                    contentAdapter.setItems(whatsNewData)
                    viewBinding.recyclerView.adapter = contentAdapter
                } else {
                    dismiss()
                }
            }
        }
    }
}
