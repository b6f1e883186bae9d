/*
 * Shows one step of a video tip sequence as an anchored popup: it reads a VideoTipData from its
 * arguments, loops the tip's raw video, fills in the title and description, and offers Close,
 * Previous, Next and an info link. Its position in the sequence comes from the activity-scoped
 * VideoTipViewModel, whose index and count LiveData drive the step label, the visible buttons and
 * the layout. Close, Previous and Next each disable the controls and report elapsed time to
 * analytics before dismissing. Previous and Next then ask the view model to move, while any other
 * dismissal with shouldFinish still true ends the sequence through viewModel.finish().
 */
package com.evnenor.videotips

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.VideoTipPopupBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.remoteconfig.BlogPostDialog
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoTipDialog : Hilt_VideoTipDialog() {

    companion object {
        /**
         * Stores the tip as a Serializable argument under "TipData", which onViewCreated reads
         * back, then shows the dialog untagged on the given manager.
         */
        fun show(fm: FragmentManager, tipData: VideoTipData): VideoTipDialog {
            val dialog = VideoTipDialog()
            dialog.arguments = Bundle().apply {
                putSerializable("TipData", tipData)
            }
            dialog.show(fm, null)
            return dialog
        }
    }

    private lateinit var tipData: VideoTipData
    /**
     * Resource entry name of the tip's video, sent with every analytics event.
     */
    private lateinit var tipId: String
    private lateinit var viewModel: VideoTipViewModel
    /**
     * Injected; onDismiss reads its store to decide whether the anchor stays selected.
     */
    @Inject
    lateinit var recording: IRecording
    /**
     * If this is still true at dismissal, onDismiss calls viewModel.finish() and clears the flag
     * so the call happens once. Previous, Next and configuration changes clear it beforehand so
     * the sequence survives that dismiss.
     */
    private var shouldFinish = true
    /**
     * One-based step number for the "x/y" label and analytics. It stays 1 until the index LiveData
     * delivers a value.
     */
    private var currentIndex = 1
    private var totalCount = 1

    /**
     * Taken when the fragment object is constructed, so the elapsed times reported to analytics
     * include setup and the enter animation.
     */
    private val startTime: Long = System.currentTimeMillis()

    // Observer for index changes
    private val indexObserver = Observer<Int> { index ->
        onIndexChanged(index)
    }

    /**
     * Only count changes redraw the UI. The view model posts the index before the count, so
     * updateUi already sees the new currentIndex.
     */
    private val countObserver = Observer<Int> { count ->
        onCountChanged(count)
    }

    private fun onIndexChanged(index: Int) {
        // The view model posts a zero-based index: 0 becomes step 1, and 5 becomes step 6.
        currentIndex = index.plus(1)
    }

    private fun onCountChanged(count: Int) {
        totalCount = count
        updateUi()
    }

    override fun getEnterAnimationRes(): Int {
        return R.anim.N
    }

    override fun getLayoutId(): Int {
        return R.layout.W3
    }

    override fun getContentWidth(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        // Falls back to LEFT when called before onViewCreated has read the arguments.
        if (::tipData.isInitialized) {
            return tipData.arrowPosition
        }
        return CustomBaseDialogLayout.ArrowPosition.LEFT
    }

    override fun getViewBinding(): VideoTipPopupBinding {
        return (viewBinding as VideoTipPopupBinding)
    }

    /**
     * The binding is inflated without a parent and stored before super.onCreateView runs, so
     * getViewBinding() can cast it from here on.
     */
    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set binding
        viewBinding = VideoTipPopupBinding.inflate(inflater, null, false)

        // Set window color
        setBackgroundColor2(requireContext().getColor(com.evnenor.evnenor.R.color.I))

        // Do the rest
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so successive tip dialogs in the same activity share one
        // VideoTipViewModel and its tip position.
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(
                VideoTipViewModel::class.java
            )

        // Attach index observer
        viewModel.indexData.observe(viewLifecycleOwner, indexObserver);
        // Both observers are tied to viewLifecycleOwner. dismissAnimated also removes them
        // explicitly, so a dialog that is leaving ignores the next tip's index and count.
        viewModel.countData.observe(viewLifecycleOwner, countObserver);

        val args = arguments
        if (args != null) {
            // Set data
            tipData = BundleCompat.getSerializable(
                args,
                "TipData",
                VideoTipData::class.java
            )!!

            // Arrow placement follows the tip data once it has been read.
            applyArrowPosition(getArrowPosition())
        }

        // Load video
        val binding = getViewBinding()
        val video = binding.videoView

        // Setup video and start playing
        val path = "rawresource://" + video.context.packageName + "/" + tipData.videoRes
        video.setVideoURI(path)
        video.setLooping(true)
        video.start()

        // Setup text contents
        binding.textThird.text = getString(tipData.titleRes)
        binding.textFirst.text = getString(tipData.descriptionRes)

        // Force scroll to top
        binding.scrollContent.scrollTo(0, 0)

        if (!tipData.hasArrow) {
            dialogLayout?.hideArrow()
        }

        tipId = resources.getResourceEntryName(tipData.videoRes)

        bindListeners()
        // The anchor is marked selected while the popup is open; onDismiss clears this in every
        // case but one.
        anchorView?.setSelected(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A dialog with no anchor view is dismissed straight away.
        if (anchorView == null) {
            dismiss()
        }
    }

    /**
     * Observers are removed before goNext or goPrevious moves the view model, so this dialog does
     * not relabel itself with the new step while it animates out.
     */
    override fun dismissAnimated() {
        // Remove observer first
        viewModel.indexData.removeObserver(indexObserver)
        viewModel.countData.removeObserver(countObserver)
        disableControls()
        super.dismissAnimated()
    }

    /**
     * Checks viewBinding because it is also reached from onConfigurationChanged and
     * dismissAnimated, not only from button handlers. Hiding the video keeps it from showing
     * during the exit.
     */
    private fun disableControls() {
        if (viewBinding != null) {
            val binding = getViewBinding()
            binding.buttonSecond.isEnabled = false
            binding.buttonFirst.isEnabled = false
            binding.buttonThird.isEnabled = false
            binding.videoView.visibility = View.INVISIBLE
        }
    }

    /**
     * On a configuration change the popup closes without ending the sequence. emitCurrentTip then
     * reposts the tip the service is still on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        disableControls()
        // Skip finish() on dismiss
        shouldFinish = false
        dismiss()
        viewModel.emitCurrentTip()
    }

    override fun onResume() {
        super.onResume()
        // Start playback
        if (viewBinding != null) {
            getViewBinding().videoView.start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val isRecording = recording.store.value.isRecording;
        // The selected state is reset unless the anchor is R.id.Im and recording is in progress.
        // For example, an anchor with id R.id.Im while not recording is reset, an anchor with any
        // other id is always reset, and a null anchor makes the call a no-op.
        if (anchorView?.id != null
            && anchorView?.id == R.id.Im && !isRecording
            || anchorView?.id != R.id.Im
        ) {
            // Reset selected state
            anchorView?.setSelected(false)
        }

        // Pauses the video on every dismissal.
        if (viewBinding != null) {
            getViewBinding().videoView.pause()
        }

        // Runs only for dismissals not started by Previous, Next or a configuration change.
        if (shouldFinish) {
            // Set finished flag
            shouldFinish = false
            // Finish workflow
            viewModel.finish()
        }

        // Recorded on every dismissal, whichever path closed the dialog.
        ApplicationPreferences.getInstance().markInspectorStraightenTipShown()

        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        if (viewBinding != null) {
            getViewBinding().videoView.setShowThumbnail(false)
        }
    }

    /**
     * Close dismisses with shouldFinish still true, so onDismiss ends the sequence.
     */
    private fun close() {
        // Reset states
        disableControls()
        // Send analytics event for close
        val elapsed: Float = (System.currentTimeMillis() - startTime) / 1000f
        AnalyticsUtility.notifyTipDismissed("Close", currentIndex, tipId, elapsed)
        dismissAnimated()
    }

    /**
     * shouldFinish is cleared before dismissAnimated so the dismiss that follows keeps the sequence
     * going instead of resetting it.
     */
    private fun goPrevious() {
        // Reset states
        disableControls()
        // Set finished flag
        shouldFinish = false
        // Send analytics event for previous
        val elapsed: Float = (System.currentTimeMillis() - startTime) / 1000f
        AnalyticsUtility.notifyTipDismissed("Previous", currentIndex, tipId, elapsed)
        dismissAnimated()
        // Get previous tip
        viewModel.previousTip()
    }

    /**
     * Mirrors goPrevious. The next tip is requested only after dismissAnimated has detached this
     * dialog's observers.
     */
    private fun goNext() {
        // Disable controls.
        disableControls()
        // Set finished flag
        shouldFinish = false
        // Send analytics event for next
        val elapsed: Float = (System.currentTimeMillis() - startTime) / 1000f
        AnalyticsUtility.notifyTipDismissed("Next", currentIndex, tipId, elapsed)
        dismissAnimated()
        // Get next tip
        viewModel.nextTip()
    }

    /**
     * The two checks are independent. With a single tip at step 1 both run: Previous is hidden,
     * both layout changes apply and Close gets R.string.o8. Otherwise Next and the label are
     * shown, for example step 2 of 6 reads "2/6", and Close gets R.string.L1.
     */
    private fun updateUi() {
        if (viewBinding != null) {
            val binding = getViewBinding()
            if (currentIndex == 1) {
                binding.buttonSecond.visibility = View.GONE
                applyFirstTipLayout()
            }
            if (totalCount == 1) {
                binding.buttonSecond.visibility = View.GONE
                binding.buttonFirst.visibility = View.GONE
                binding.textSecond.visibility = View.GONE
                binding.buttonThird.text = getString(R.string.o8)
                applyLastTipLayout()

            } else {
                binding.buttonFirst.visibility = View.VISIBLE
                binding.textSecond.visibility = View.VISIBLE
                // Set label
                binding.textSecond.text = "$currentIndex/$totalCount"
                // Set close button text
                binding.buttonThird.text = getString(R.string.L1)
            }
        }
    }

    /**
     * Cloning first keeps every other view's current constraints. R.id.Jt is then reattached below
     * R.id.Mt and to the parent's start, end and bottom. Finally textFirst's left and right
     * margins are zeroed, keeping its top and bottom margins.
     */
    private fun applyLastTipLayout() {
        val constraintSet = ConstraintSet()
        val constraintLayout = getViewBinding().constraintContainer;
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            R.id.Jt,
            ConstraintSet.TOP,
            R.id.Mt,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            R.id.Jt,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )

        constraintSet.connect(
            R.id.Jt,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            R.id.Jt,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        constraintSet.applyTo(constraintLayout)

        val params = getViewBinding().textFirst.layoutParams as ConstraintLayout.LayoutParams

        params.setMargins(0, params.topMargin, 0, params.bottomMargin); //left, top, right, bottom
        getViewBinding().textFirst.layoutParams = params;

    }

    /**
     * Places R.id.rh under R.id.Jt, aligned to Jt's start and end and pinned to the parent's
     * bottom. It then zeroes buttonFirst's left and right margins.
     */
    private fun applyFirstTipLayout() {
        val constraintSet = ConstraintSet()
        val constraintLayout = getViewBinding().constraintContainer;
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            R.id.rh,
            ConstraintSet.TOP,
            R.id.Jt,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            R.id.rh,
            ConstraintSet.START,
            R.id.Jt,
            ConstraintSet.START
        )

        constraintSet.connect(
            R.id.rh,
            ConstraintSet.END,
            R.id.Jt,
            ConstraintSet.END
        )
        constraintSet.connect(
            R.id.rh,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        constraintSet.applyTo(constraintLayout)

        val params = getViewBinding().buttonFirst.layoutParams as ConstraintLayout.LayoutParams

        params.setMargins(0, params.topMargin, 0, params.bottomMargin); //left, top, right, bottom
        getViewBinding().buttonFirst.layoutParams = params;

    }

    /**
     * buttonThird closes, buttonSecond goes back, buttonFirst goes forward and buttonFourth opens
     * the tip's link.
     */
    private fun bindListeners() {
        getViewBinding().apply {
            buttonThird.setOnClickListener { onCloseButtonClicked(it) }
            buttonSecond.setOnClickListener { onPreviousClicked(it) }
            buttonFirst.setOnClickListener { onNextClicked(it) }
            buttonFourth.setOnClickListener { onInfoClicked(it) }
        }
    }

    private fun onCloseButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        close()
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        goNext()
    }

    private fun onPreviousClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        goPrevious()
    }

    private fun onInfoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The info button does nothing for tips with an empty link.
        if (tipData.link.isNotEmpty()) {
            BlogPostDialog.show(parentFragmentManager, tipData.link)
        }
    }
}
