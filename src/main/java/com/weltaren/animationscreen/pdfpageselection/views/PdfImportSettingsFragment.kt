/*
 * Shows a PDF's pages as a horizontal row of selectable thumbnails, where the user picks pages, an
 * import mode and a lock-pages switch before importing. Launch arguments supply the path, the
 * import details, the new-project flag and whether separate-slides mode is hidden. That hidden
 * flag decides which stored preference holds the mode. The view model is shared with the activity
 * and carries the mode, the switch state and the final page data as events; its mode observer
 * writes each change back to preferences. Each selection or mode change runs updateControls, which
 * sets control states and the count text, then refreshPageData, which decides whether insertion is
 * allowed.
 */
package com.weltaren.animationscreen.pdfpageselection.views

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PdfImportSettingsLayoutBinding
import com.evnenor.persistentparams.ApplicationPreferences
import com.google.android.material.materialswitch.MaterialSwitch
import com.weltaren.animationscreen.pdfpageselection.adapters.PdfThumbnailAdapter
import com.evnenor.pdfimporter.enums.PdfImportDetails
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.model.PdfPagesData
import com.weltaren.animationscreen.pdfpageselection.model.PdfThumbnailAdapterObject
import com.weltaren.animationscreen.pdfpageselection.thumbnailsrenderer.IPdfThumbnailRenderer
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.common.storage.fileutils.resolveFileFromUri as getFileFromUri
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
internal class PdfImportSettingsFragment : Hilt_PdfImportSettingsFragment() {

    /**
     * Set only between onCreateView and onDestroyView; code that may run after the view is gone
     * reads this nullable field instead of binding.
     */
    private var _binding: PdfImportSettingsLayoutBinding? = null
    /**
     * Scoped to the activity, so the mode dialog and the caller see the same events as this
     * fragment.
     */
    private val viewModelLazy: PdfPageSelectionViewModel by activityViewModels()

    // Screen width in dp below which the compact constraint arrangement is used
    private val breakpointWidthDp = 530
    
    @Inject
    lateinit var pdfPagesRenderer: IPdfThumbnailRenderer

    /**
     * Casts the shared instance to the interface that the rest of the fragment uses.
     */
    private val viewModel
        get() = viewModelLazy as IPdfPageSelectionViewModel

    /**
     * Prefers the mode already held by the view model and falls back to the stored preference,
     * using the placeholder preference when separate slides are hidden.
     */
    private val currentMode: PdfImportMode
        get() {
            val mode = viewModel.importModeEvent.value
            if (mode == null) {
                return if (isSeparateSlidesHidden) {
                    ApplicationPreferences.getInstance().pdfImportModeForPlaceHolder
                } else {
                    ApplicationPreferences.getInstance().pdfImportMode

                }
            }
            return mode
        }

    private val path: String?
        get() {
            val arguments = arguments
            return if (arguments != null && arguments.containsKey(PATH_KEY))
                arguments.getString(PATH_KEY)
            else
                null
        }

    /**
     * An absent key or a null string gives SlideNormal; a string that names no constant makes
     * Enum.valueOf throw IllegalArgumentException.
     */
    private val importDetails: PdfImportDetails
        get() {
            val arguments = arguments
            return if (arguments != null && arguments.containsKey(IMPORT_DETAILS)) {
                arguments.getString(IMPORT_DETAILS)?.let { PdfImportDetails.valueOf(it) }
                    ?: PdfImportDetails.SlideNormal
            } else {
                PdfImportDetails.SlideNormal
            }
        }
    private val isNewProject: Boolean
        get() {
            val arguments = arguments
            return arguments?.getBoolean(IS_NEW_PROJECT) ?: false
        }

    private val isSeparateSlidesHidden: Boolean
        get() {
            val arguments = arguments
            return if (arguments != null && arguments.containsKey(HIDE_SEPARATE_SLIDES_MODE_KEY)) {
                arguments.getBoolean(HIDE_SEPARATE_SLIDES_MODE_KEY)
            } else false
        }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: PdfImportSettingsLayoutBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PdfImportSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Closes the thumbnail renderer; the bitmap cache is cleared only if a binding is still held
     * at this point.
     */
    override fun onDetach() {
        super.onDetach()
        pdfPagesRenderer.close()
        val adapter = _binding?.pagesList?.adapter as? PdfThumbnailAdapter
        adapter?.clearBitmapCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        observeImportMode()
        showFileName()
        // Picks the same preference as currentMode's fallback, so the first mode shown matches
        // what was last saved for this variant.
        val mode = if (isSeparateSlidesHidden) {
            ApplicationPreferences.getInstance().pdfImportModeForPlaceHolder
        } else {
            ApplicationPreferences.getInstance().pdfImportMode
        }
        // The observer registered just above gets this value only once the view lifecycle is
        // started, and then runs updateImportMode again with isInit false.
        setImportModeValue(mode)
        // Must run before updateImportMode, because updateControls casts the list's adapter to
        // PdfThumbnailAdapter and would fail on a missing adapter.
        setupThumbnailList()

        updateImportMode(mode)
        // The switch listener posts to newProjectEvent only when this call changes the checked
        // state.
        setLockPagesChecked(ApplicationPreferences.getInstance().pdfImportLockPages)

        applyLayoutForConfiguration(binding.progressLayout, resources.configuration)
    }

    private fun bindClickListeners() {
        val binding = this.binding

        // firstButton and requestClose post the same close event that a successful import posts.
        binding.firstButton.setOnClickListener { requestClose() }
        binding.thirdButton.setOnClickListener { importSelectedPages() }
        binding.optionsLayout.setOnClickListener { showImportModeDialog(it) }
        // confirmButton runs clearSelection, which selects every page; secondButton runs
        // selectAllThumbnails, which deselects every page.
        binding.confirmButton.setOnClickListener { clearSelection() }
        binding.secondButton.setOnClickListener { selectAllThumbnails() }
        binding.toggleSwitch.setOnCheckedChangeListener { _, _ ->
            saveLockPagesPreference(binding.toggleSwitch)
        }
    }

    private fun observeImportMode() {
        viewModel.importModeEvent.observe(viewLifecycleOwner) {
            if (isSeparateSlidesHidden) {
                ApplicationPreferences.getInstance().pdfImportModeForPlaceHolder = it
            } else {
                ApplicationPreferences.getInstance().pdfImportMode = it
            }
            // Passes isInit false, so the partial-selection message is skipped and the view
            // model's confirmSelection decides the message.
            updateImportMode(it, false)
        }
    }

    /**
     * Disabled views are also dimmed to half opacity, so the visual state follows the enabled
     * state.
     */
    private fun setViewEnabled(view: View, enable: Boolean) {
        view.isEnabled = enable
        if (enable) {
            view.alpha = 1f
        } else {
            view.alpha = 0.5f
        }
    }

    private fun setImportModeValue(mode: PdfImportMode) {
        viewModel.importModeEvent.value = mode
    }

    private fun saveLockPagesPreference(view: MaterialSwitch) {
        ApplicationPreferences.getInstance().pdfImportLockPages = view.isChecked
        // The switch's checked state is what importSelectedPages later reads as newProject;
        // postValue delivers it on the main thread later, not at once.
        viewModel.newProjectEvent.postValue(view.isChecked)
    }

    private fun setLockPagesChecked(pdfSettingsLockPages: Boolean) {
        binding.toggleSwitch.isChecked = pdfSettingsLockPages
    }

    /**
     * Starts from a clone of the container's current constraints and changes only the anchors of
     * p6 and ej, leaving every other view as laid out.
     */
    private fun applyLayoutForConfiguration(mainContainer: ConstraintLayout, newConfig: Configuration) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mainContainer)

        // For example, a width of 411dp uses the first arrangement and 600dp the second; exactly
        // 530dp counts as wide.
        if (newConfig.screenWidthDp < breakpointWidthDp) {
            constraintSet.clear(R.id.p6, ConstraintSet.START)
            constraintSet.connect(
                R.id.p6, ConstraintSet.END, R.id.gj, ConstraintSet.END, 0
            )
            constraintSet.connect(
                R.id.p6, ConstraintSet.TOP, R.id.Eo, ConstraintSet.TOP, 0
            )
            // Both vertical anchors of ej are cleared first, so an anchor left by the other
            // arrangement on an earlier call cannot remain.
            constraintSet.clear(R.id.ej, ConstraintSet.TOP)
            constraintSet.clear(R.id.ej, ConstraintSet.BOTTOM)
            constraintSet.connect(
                R.id.ej, ConstraintSet.TOP, R.id.p6, ConstraintSet.BOTTOM, 0
            )
        } else {
            // Clearing END here undoes the END link set by the narrow branch when the width grows
            // past the breakpoint.
            constraintSet.clear(R.id.p6, ConstraintSet.END)
            constraintSet.connect(
                R.id.p6, ConstraintSet.START, R.id.Eo, ConstraintSet.START, 0
            )
            constraintSet.connect(
                R.id.p6, ConstraintSet.TOP, R.id.Eo, ConstraintSet.BOTTOM, 0
            )
            constraintSet.clear(R.id.ej, ConstraintSet.TOP)
            constraintSet.clear(R.id.ej, ConstraintSet.BOTTOM)
            constraintSet.connect(
                R.id.ej, ConstraintSet.TOP, R.id.Eo, ConstraintSet.TOP, 0
            )
            constraintSet.connect(
                R.id.ej, ConstraintSet.BOTTOM, R.id.p6, ConstraintSet.BOTTOM, 0
            )
        }

        constraintSet.applyTo(mainContainer)
    }

    /**
     * Reapplies the arrangement on rotation or resize when the activity handles configuration
     * changes itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLayoutForConfiguration(binding.progressLayout, newConfig)
    }

    private fun setupThumbnailList() {
        val pagesList = binding.pagesList
        pagesList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The callback refreshes the controls whenever the adapter invokes it, always with isInit
        // false.
        val dummyAdapter =
            PdfThumbnailAdapter(context, pdfPagesRenderer) {
                updateControls(false)
            }
        binding.pagesList.adapter = dummyAdapter

        var filePath = path
        if (filePath != null) {
            // Strings containing "content" are treated as content URIs and resolved to a local
            // file; if that returns null, the raw string is passed to the renderer unchanged.
            if (filePath.contains("content")) {
                val file = getFileFromUri(Uri.parse(filePath))
                if (file != null) {
                    filePath = file.path
                }
            }

            // openDocument returns the page count; one item is added for each page, with its
            // initial selection taken from isSelectionValid for the current mode and the
            // new-project flag.
            val pageCount = pdfPagesRenderer.openDocument(filePath, lifecycleScope)
            for (i in 0 until pageCount) {
                dummyAdapter.addItem(
                    PdfThumbnailAdapterObject(
                        i,
                        viewModel.isSelectionValid(i, isNewProject, currentMode)
                    )
                )
            }
        }
    }

    /**
     * Decides the warning text and whether insertion is enabled; it runs after updateControls has
     * set the buttons, so its setting of thirdButton wins.
     */
    private fun refreshPageData(isInit: Boolean, mode: PdfImportMode) {
        val adapter = binding.pagesList.adapter as PdfThumbnailAdapter
        val selectedPages = adapter.getSelectedPages()
        val selectionCount = selectedPages.size

        val pageCount = adapter.itemCount

        // On the first pass with only part of the pages selected, the zb text is shown; insertion
        // stays enabled if at least one page is selected.
        if (isInit && selectionCount < pageCount) {

            showMessage(resources.getString(R.string.zb), selectionCount > 0)

        } else {
            // Otherwise the view model validates the count for this mode; insertion is enabled
            // only when it returns no message and at least one page is selected.
            viewModel.confirmSelection(selectionCount, isNewProject, mode) { message ->
                showMessage(
                    message,
                    message == null && selectionCount > 0
                )
            }
        }
    }

    /**
     * A null message hides the text completely instead of showing an empty line.
     */
    private fun showMessage(message: String?, enableInsert: Boolean) {

        binding.detailText.text = message ?: ""

        binding.detailText.visibility =
            if (message == null) View.GONE else View.VISIBLE

        setViewEnabled(binding.thirdButton, enableInsert)
    }

    /**
     * With pageCount 10, a selection of 3 enables every control, 0 disables secondButton, the
     * switch, thirdButton and the options, and 10 disables only confirmButton.
     */
    private fun updateControls(isInit: Boolean, mode: PdfImportMode = currentMode) {
        val pdfPagesList = binding.pagesList
        val adapter = pdfPagesList.adapter as PdfThumbnailAdapter
        val selectionCount = adapter.getSelectedPages().size
        val pageCount = adapter.itemCount

        // With zero pages, the range 1 until 0 is empty, so the zero-selection branch applies.
        if (selectionCount in 1 until pageCount) {
            setViewEnabled(binding.confirmButton, true)
            setViewEnabled(binding.secondButton, true)
            setViewEnabled(binding.pdfSwitchLayout, true)
            setViewEnabled(binding.thirdButton, true)
            setViewEnabled(binding.optionsLayout, true)
        } else if (selectionCount == 0) {
            setViewEnabled(binding.confirmButton, true)
            setViewEnabled(binding.secondButton, false)
            setViewEnabled(binding.pdfSwitchLayout, false)
            setViewEnabled(binding.thirdButton, false)
            setViewEnabled(binding.optionsLayout, true)
        } else if (selectionCount == pageCount) {
            setViewEnabled(binding.confirmButton, false)
            setViewEnabled(binding.secondButton, true)
            setViewEnabled(binding.pdfSwitchLayout, true)
            setViewEnabled(binding.thirdButton, true)
            setViewEnabled(binding.optionsLayout, true)
        }

        // The Bb string receives the selected count and the total page count as strings, in that
        // order.
        binding.summaryText.text = pdfPagesList.resources.getString(
            R.string.Bb,
            selectionCount.toString(),
            pageCount.toString()
        )
        refreshPageData(isInit, mode)
    }

    private fun showFileName() {
        val pdfPath = path
        if (pdfPath != null) {
            val filename = if (pdfPath.contains("content")) {
                Uri.decode(pdfPath).substringAfterLast('/')
            } else File(pdfPath).name
            binding.fileNameText.text = filename
        }
    }

    private fun requestClose() {
        viewModel.importEvent.postValue(true)
    }

    /**
     * Stops with no import if the path, the mode or newProjectEvent has no value yet.
     */
    private fun importSelectedPages() {
        val importPath = path ?: return
        val adapter = binding.pagesList.adapter as PdfThumbnailAdapter
        val selectedPages = adapter.getSelectedPages()
        val mode = viewModel.importModeEvent.value ?: return
        val newProject = viewModel.newProjectEvent.value ?: return
        val result = PdfPagesData(
            importPath,
            selectedPages,
            mode,
            newProject,
            importDetails
        )

        // Page data and the close event are posted only when validatePages reports that the slide
        // limit is not exceeded; otherwise nothing is posted here.
        viewModel.validatePages(result) { isSlideLimitExceeded ->
            if (!isSlideLimitExceeded) {
                viewModel.pagesEvent.postValue(result)
                viewModel.importEvent.postValue(true)
            }
        }
    }

    /**
     * Deselects every thumbnail, then refreshes the controls.
     */
    private fun selectAllThumbnails() {
        val pdfPagesList = binding.pagesList
        val adapter = pdfPagesList.adapter as PdfThumbnailAdapter
        adapter.deselectAll()
        updateControls(false)
    }

    /**
     * Selects every thumbnail, then refreshes the controls.
     */
    private fun clearSelection() {
        val pdfPagesList = binding.pagesList
        val adapter = pdfPagesList.adapter as PdfThumbnailAdapter
        adapter.selectAll()
        updateControls(false)
    }

    /**
     * Marks the options row selected while the dialog is open and hands the dialog this fragment's
     * arguments, so it reads the same keys, such as the hidden separate-slides flag.
     */
    private fun showImportModeDialog(view: View) {
        binding.optionsLayout.isSelected = true
        PdfImportModeDialog.show(parentFragmentManager, view).also {
            // Uses the nullable binding because the dialog may be dismissed after this fragment's
            // view is destroyed.
            it.setDismissListener { _binding?.optionsLayout?.isSelected = false }
            it.arguments = arguments
        }.also {
            // Runs right after the dialog is shown, not after a choice; a chosen mode comes back
            // through the importModeEvent observer.
            updateControls(false)
        }
    }

    private fun updateImportMode(mode: PdfImportMode, isInit: Boolean = true) {
        // Returns without effect when no view exists, since everything below touches the binding.
        if (_binding == null) {
            return
        }
        binding.titleText.setText(mode.stringId)
        binding.optionsLayout.contentDescription = getString(mode.stringId)

        // The when is an expression over the enum, so adding a PdfImportMode constant breaks
        // compilation until it gets an icon here.
        val iconId = when (mode) {
            PdfImportMode.Grid -> R.drawable.s0
            PdfImportMode.Stacked -> R.drawable.v0
            PdfImportMode.Horizontal -> R.drawable.t0
            PdfImportMode.Vertical -> R.drawable.w0
            PdfImportMode.SeparateSlides -> R.drawable.u0
        }
        binding.iconImage.setImageResource(iconId)
        updateControls(isInit, mode)
    }

    companion object {

        private const val PATH_KEY = "PathKey"
        private const val IMPORT_DETAILS = "PdfImportDetails"
        private const val HIDE_SEPARATE_SLIDES_MODE_KEY = "HideSeparateSlidesModeKey"
        private const val IS_NEW_PROJECT = "IsNewProject"
    }
}
