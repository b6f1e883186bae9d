/*
 * Lists the project's slides as thumbnails in a dialog and lets a tap or a typed number change the
 * current slide. The list and its adapter are built in onCreateView and onViewCreated, read the
 * slide store for the count and current index, and are dropped in onDestroyView. The host passes
 * playback state and disabled features through setters and calls updateControls or updateSlides to
 * rebind the rows; a tap that passes those checks is forwarded to the shared view model.
 */
package com.weltaren.animationscreen.slidesorter.views

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SlidesorterDialogLayoutBinding
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition
import com.evnenor.workspaces.ProjectEditingFeature
import com.weltaren.animationscreen.slidesorter.adapters.SlideSorterAdapter
import com.weltaren.animationscreen.slidesorter.viewmodels.ISlideSorterViewModel
import com.weltaren.animationscreen.slidesorter.viewmodels.SlideSorterViewModel
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The editor's slide sorter: a list of slide thumbnails anchored to the toolbar's slide counter.
 * Tapping a slide makes it current, unless slide navigation is disabled or the project is playing
 * or recording.
 */
@AndroidEntryPoint
class SorterCustomDialog : Hilt_SorterCustomDialog(), SlideSorterAdapter.SlideInteractionListener {

    lateinit var whiteboardSdk: IWhiteboardSdk
    /**
     * Must be assigned before the view is created, since onViewCreated hands it to the adapter and
     * reads its current index.
     */
    lateinit var slides: ISlides
    lateinit var collaboration: ICollaboration
    lateinit var featureAccessProvider: IFeatureAccessProvider

    private val viewModel: ISlideSorterViewModel by activityViewModels<SlideSorterViewModel>()

    var slideSorterAdapter: SlideSorterAdapter? = null

    private var slidesList: RecyclerView? = null
    private var isRecordingOrPlaying = false
    private var viewOnlyMode = false
    private var disabledFeatures: List<ProjectEditingFeature> = emptyList()

    /**
     * Only stores the flags; rows are not rebound until updateControls is called.
     */
    fun setPlaybackState(isRecordingOrPlaying: Boolean, viewOnlyMode: Boolean) {
        this.isRecordingOrPlaying = isRecordingOrPlaying
        this.viewOnlyMode = viewOnlyMode
    }

    fun setDisabledFeatures(features: List<ProjectEditingFeature>) {
        disabledFeatures = features
    }

    /**
     * Rebinds the shown slides after the playback state or the disabled features changed, so each row's recording
     * details are current once a recording stops.
     */
    fun updateControls() {
        slideSorterAdapter?.notifyDataSetChanged()
    }

    /**
     * Rebinds the shown slides after slides were added, removed or changed.
     */
    fun updateSlides() {
        slideSorterAdapter?.notifyDataSetChanged()
    }

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Resolves the theme attribute with references followed and returns its data field; if the
     * theme lacks the attribute, the TypedValue keeps its default data of 0.
     */
    override fun getDefaultWidth(): Int {
        val value = TypedValue()
        requireContext().theme.resolveAttribute(com.google.android.material.R.attr.o, value, true)
        return value.data
    }

    override fun getArrowPosition(): ArrowPosition = ArrowPosition.BOTTOM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The list is created in code; its id lets Android save and restore its scroll state with
        // the view hierarchy.
        val list = RecyclerView(inflater.context).apply {
            id = R.id.slide_sorter_recycler_view
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
        }
        slidesList = list
        // The binding's root is a LinearLayout holding only this list.
        viewBinding = SlidesorterDialogLayoutBinding().apply {
            rootView = LinearLayout(inflater.context).apply { addView(list) }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts at the store's current index, and the list scrolls there so the
        // current slide is visible on open.
        slideSorterAdapter = SlideSorterAdapter(requireContext()).apply {
            setSlides(this@SorterCustomDialog.slides)
            setListener(this@SorterCustomDialog)
            setCurrentIndex(slides.store.value.currentIndex)
        }
        slidesList?.adapter = slideSorterAdapter
        slidesList?.scrollToPosition(slides.store.value.currentIndex)

        // Both collections run in the view's lifecycle scope, so they stop when the view is
        // destroyed and start again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.slideIds.collect(ThumbnailsChangeCollector(this@SorterCustomDialog))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the highlight in step with slide changes made outside this dialog; only the
            // second component, the current index, is used.
            SlideNumberFlow(slides.store).collect { (_, currentIndex) ->
                slideSorterAdapter?.setCurrentIndex(currentIndex)
            }
        }
    }

    override fun onSlideClicked(position: Int) {
        // A blocked tap changes neither the slide nor the highlight.
        if (isRecordingOrPlaying || ProjectEditingFeature.SlideNavigation in disabledFeatures) {
            return
        }
        viewModel.changeToIndex(position)
        // The highlight moves at once instead of waiting for the store to report the new index.
        slideSorterAdapter?.setCurrentIndex(position)
    }

    override fun provideBitmap(slideId: String): Bitmap? = viewModel.getThumbnail(slideId)

    /**
     * Moves to the typed slide number, counted from 1 and kept within the project's slides, and
     * shows the number actually used.
     */
    fun applySlideNumber(slideNumber: Int, view: RecyclerView, editText: EditText) {
        // With no slides nothing happens; coerceIn(1, 0) would throw, as its minimum would exceed
        // its maximum.
        val count = slides.store.value.count
        if (count == 0) {
            return
        }
        // Example: with 5 slides, 9 becomes 5 and index 4, and 0 becomes 1 and index 0. The scroll
        // and the text still update when onSlideClicked declines the tap.
        val number = slideNumber.coerceIn(1, count)
        onSlideClicked(number - 1)
        view.scrollToPosition(number - 1)
        editText.setText(number.toString())
        editText.setSelection(editText.text.length)
    }

    override fun onDestroyView() {
        // Detaching the adapter and dropping both references lets the view be freed while the
        // dialog lives on; updateControls and updateSlides then do nothing until a new view is
        // made.
        slidesList?.adapter = null
        slidesList = null
        slideSorterAdapter = null
        super.onDestroyView()
    }
}
