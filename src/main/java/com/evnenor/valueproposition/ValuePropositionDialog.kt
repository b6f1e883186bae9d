/*
 * A full-screen dialog that cannot be cancelled and shows three pages in a ViewPager2 that wraps
 * around, plus buttons leading to sign-in, join, try-it-now and preferences screens. In
 * onViewCreated it wires the buttons, observes activity-scoped view models, builds the pager and
 * jumps to a start page chosen by TryItNowViewModel. The layout sits inside a plain FrameLayout so
 * that, after a configuration change, the binding can be re-inflated and the pager rebuilt without
 * recreating the fragment. Refresh, welcome and close events dismiss the dialog, and a
 * storage-permission event advances to the next page.
 */
package com.evnenor.valueproposition

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.content.res.Configuration
import android.app.Dialog
import android.graphics.Paint
import android.widget.FrameLayout

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.ErrorData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ValuePropositionDialogBinding
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.HomePageJoinDialog
import com.evnenor.loginflow.fragments.SignInAndUpDialog
import com.evnenor.preferences.AppPreferencesDialog
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.utility.AndroidUtility
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import com.evnenor.gui.dialogs.DialogFactory

class ValuePropositionDialog: AppCompatDialogFragment() {

    companion object {
        const val underlineFlag = Paint.UNDERLINE_TEXT_FLAG
        @JvmStatic
        fun show(fragmentManager: FragmentManager): ValuePropositionDialog {
            return showIn(fragmentManager)
        }

        fun showIn(fragmentManager: FragmentManager): ValuePropositionDialog {
            val dialog = ValuePropositionDialog()
            // The style must be set before show so that it is in place when onCreateDialog builds
            // the dialog with the fragment's theme.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    /**
     * Assigned in onCreateView; inflateBinding replaces its only child when content is refreshed.
     */
    private lateinit var dialogContainer: FrameLayout
    private var binding: ValuePropositionDialogBinding? = null
    /**
     * Main-thread handler used only to delay refreshContent; each configuration change clears its
     * queue first.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun showSignIn() {
        if(activity != null){
            SignInAndUpDialog.show(parentFragmentManager, null)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view. HomeScreenViewModel and
     * TryItNowViewModel come from the shared factory, and BiDirectionalSsoViewModel from the
     * default provider.
     */
    private fun observeViewModels() {
        val homeViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).
        get(HomeScreenViewModel::class.java)
        homeViewModel.getRefreshEvent().observe(viewLifecycleOwner) {
            resetAndDismiss()
        }

        val tryItNowViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).get(TryItNowViewModel::class.java)
        tryItNowViewModel.welcomeDialogEvent.observe(viewLifecycleOwner) {
            resetAndDismiss()
        }
        // Undoes what openTryItNow set up: re-enables its buttons and hides the progress
        // indicator. Safe calls make this a no-op once the view is gone.
        tryItNowViewModel.errorEvent.observe(viewLifecycleOwner) {
            showError(it)
            setButtonsEnabled(true)
            binding?.progressIndicator?.visibility = View.GONE
        }
        // Advances one page and wraps after the third. For example, from page 2, (2+1)%3 is 0, so
        // the pager jumps to 0 without animation; from page 0 the index is 1 and the scroll is
        // smooth.
        tryItNowViewModel.storagePermissionEvent.observe(viewLifecycleOwner) {
            if (isAdded) {
                val binding = getBinding()
                val currentItem = binding.pager.currentItem
                val index = (currentItem + 1) % 3
                setPage(index, smough = index != 0)
            }
        }

        val biSsoViewModel = ViewModelProvider(requireActivity()).get(BiDirectionalSsoViewModel::class.java)
        biSsoViewModel.closeEvent.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    private fun bindClickListeners() {
        val binding = getBinding()
        binding.backButton.setOnClickListener { showSignIn() }
        binding.nextButton.setOnClickListener { openJoin() }
        binding.getStartedButton.setOnClickListener { openTryItNow() }
        binding.skipButton.setOnClickListener { openPreferences() }
    }

    /**
     * A null error is ignored, so only a real ErrorData opens the error dialog.
     */
    private fun showError(error: ErrorData?) {
        if (error != null) {
            DialogFactory.showErrorDialog(requireActivity().supportFragmentManager, error)
        }
    }

    /**
     * Page animations are cancelled before the dismiss; the isAdded check skips the dismiss when
     * the fragment is already detached.
     */
    private fun resetAndDismiss() {
        refreshPages()
        if (isAdded) {
            dismiss()
        }
    }

    /**
     * Assumes setupPager has set the adapter, and throws through getBinding if the view has been
     * destroyed.
     */
    private fun refreshPages() {
        (getBinding().pager.adapter as ValuePropositionFragmentStateAdapter).cancelAnimations()
    }

    private fun setButtonsEnabled(enable: Boolean) {
        binding?.let {
            it.getStartedButton.isEnabled = enable
            it.backButton.isEnabled = enable
            it.nextButton.isEnabled = enable
        }
    }

    protected fun getViewModelFactory() = ViewModelFactory.getInstance()

    /**
     * Throws when binding is null, that is, before onCreateView or after onDestroyView; callers
     * that may run later use binding?. instead.
     */
    private fun getBinding(): ValuePropositionDialogBinding {
        return binding!!
    }

    /**
     * The index is stored under "VideoIndex", which the page fragment reads to pick its title and
     * animation.
     */
    private fun createPageFragment(index: Int): Fragment {
        return ValuePropositionPageFragment().apply {
            val bundle = Bundle()
            bundle.putInt("VideoIndex", index)
            arguments = bundle
        }
    }

    /**
     * The start page comes from TryItNowViewModel.pickRandomIndex and is not clamped here.
     */
    private fun getStartPosition(): Int {
        val tryItNowViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).get(TryItNowViewModel::class.java)
        return tryItNowViewModel.pickRandomIndex()
    }

    /**
     * The old views are discarded, so the new binding needs its click listeners and the underline
     * on the next button applied again.
     */
    private fun inflateBinding() {
        dialogContainer.removeAllViews()
        binding = ValuePropositionDialogBinding.inflate(layoutInflater)
        dialogContainer.addView(getBinding().root)
        bindClickListeners()
        // The OR keeps the existing paint flags and only adds underlining.
        getBinding().nextButton.paintFlags = binding!!.nextButton.paintFlags or underlineFlag
    }

    /**
     * Builds a fresh adapter with exactly three pages, indices 0 to 2, matching the three entries
     * in each of the page fragment's resource arrays.
     */
    private fun setupPager() {
        val adapter = ValuePropositionFragmentStateAdapter(this)
        (0..<3).map { adapter.addPage(createPageFragment(it)) }

        getBinding().pager.adapter = adapter

        // Jumps between the first and last page when scrolling goes idle on an edge, so paging
        // appears endless.
        val listener = CircularViewPagerHandler(getBinding().pager)
        getBinding().pager.registerOnPageChangeCallback(listener)
    }

    private fun openPreferences() {
        AppPreferencesDialog.showAppPreferences(parentFragmentManager)
    }

    /**
     * Opening the join dialog also asks HomeScreenViewModel to create a project.
     */
    private fun openJoin() {
        HomePageJoinDialog.showJoinDialog(parentFragmentManager)
        refreshHome()
    }

    /**
     * Disables the buttons and replaces any earlier projectOpenedEvent observer owned by this
     * fragment. The observer is tied to the fragment lifecycle, not the view, so binding is
     * null-checked inside.
     */
    private fun openTryItNow() {
        setButtonsEnabled(false)
        val tryItNowViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).get(TryItNowViewModel::class.java)
        tryItNowViewModel.projectOpenedEvent.removeObservers(this)
        tryItNowViewModel.projectOpenedEvent.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // Does nothing if the fragment has already left its activity.
                val context = getActivity() ?: return
                // On true the observer removes itself so it runs once, shows progress, records the
                // current page as the selection, and opens that page's project from the app
                // assets. On false the buttons are re-enabled.
                if (value) {
                    if (binding != null) {
                        getBinding().let {
                            it.progressIndicator.visibility = View.VISIBLE
                            tryItNowViewModel.projectOpenedEvent.removeObserver(this)
                            tryItNowViewModel.selectedIndex = it.pager.currentItem
                            tryItNowViewModel.openProject(context.assets, it.pager.currentItem)
                        }
                        refreshPages()
                    }
                } else {
                    setButtonsEnabled(true)
                }
            }
        })
        // The project request is made only after the observer is registered.
        refreshHome()
    }

    private fun refreshHome() {
        val homeViewModel = ViewModelProvider(requireActivity(), getViewModelFactory()).
        get(HomeScreenViewModel::class.java)
        homeViewModel.requestCreateProject()
    }

    /**
     * smough is passed through as the pager's smoothScroll flag.
     */
    private fun setPage(currentPosition: Int, smough: Boolean) {
        getBinding().pager.setCurrentItem(currentPosition, smough)
    }

    fun onReady() {

    }

    /**
     * Clearing all pending callbacks means that several quick configuration changes lead to a
     * single refresh, 300 ms after the last one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ refreshContent() }, 300)
    }

    /**
     * The delayed call may run after the fragment is detached, so it rebuilds only while still
     * added.
     */
    private fun refreshContent() {
        if (isAdded) {
            // Animations of the old pages are cancelled before their views are replaced.
            refreshPages()
            inflateBinding()
            setupPager()
        }
    }

    /**
     * Builds the dialog without a title bar and passes back presses on to the activity, so back
     * never closes this dialog directly.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, R.style.b)

        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        dialog.onBackPressedDispatcher.addCallback {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return dialog
    }

    /**
     * The binding root goes inside a separate FrameLayout, which is returned as the fragment view
     * so inflateBinding can swap the content later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ValuePropositionDialogBinding.inflate(inflater, container, false)
        dialogContainer = FrameLayout(requireActivity())
        dialogContainer.addView(getBinding().root)
        return dialogContainer
    }

    /**
     * Once binding is null, getBinding throws, while the binding?. paths do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * In multi-window mode the status bar is hidden again and FLAG_NOT_FOCUSABLE is cleared so the
     * window can take focus.
     */
    override fun onResume() {
        super.onResume()
        if (AndroidUtility.isMultiWindowMode()) {
            AndroidUtility.hideStatusBar(dialog?.window)
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        activity?.findViewById<View>(R.id.sb)?.visibility = View.GONE
    }

    /**
     * Order matters: setupPager must run before setPage because setCurrentItem needs the adapter,
     * and isCancelable is false so touches outside and back presses do not dismiss.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        getBinding().nextButton.paintFlags = binding!!.nextButton.paintFlags or underlineFlag
        bindClickListeners()
        onReady()
        observeViewModels()
        setupPager()
        setPage(getStartPosition(), smough = false)
    }
}
