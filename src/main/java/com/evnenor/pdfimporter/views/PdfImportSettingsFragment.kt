/*
 * Shows a settings screen for importing pages of a PDF. It opens the file through a shared view
 * model, lists one thumbnail entry per page in a horizontal list, and lets the user choose pages,
 * a layout mode and a lock flag. Buttons don't act directly: each one publishes a bundle under one
 * fragment result key, and the host decides what happens next. The import mode lives in the view
 * model's event, which is seeded from preferences when the view is created and observed to refresh
 * the label, icon and selection controls. updateSelectionUi turns the current selection into
 * button states and a limit message, and the constraints switch between a narrow and a wide
 * arrangement whenever the configuration changes.
 */
package com.evnenor.pdfimporter.views

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PdfImportSettingsLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.pdfimporter.adapters.PdfThumbnailsAdapter
import com.evnenor.pdfimporter.callbacks.IOnPdfThumbnailClickedListener
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.pdfimporter.model.PdfPageAdapterObject
import com.evnenor.pdfimporter.viewmodels.IPdfImportViewModel
import com.evnenor.pdfimporter.viewmodels.PdfImportViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.FileUtility

import java.io.File

class PdfImportSettingsFragment : Fragment() {

    /**
     * Scoped to the hosting activity and assigned in onViewCreated; if there is no activity it
     * stays null and every later ?. call on it does nothing.
     */
    private var viewModel: IPdfImportViewModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so each !! use assumes the view
     * currently exists.
     */
    private var binding: PdfImportSettingsLayoutBinding? = null

    /**
     * True only when the arguments exist and hold this key set to true; missing arguments or a
     * missing key give false. Decides which preference supplies the default mode.
     */
    private val isSeparateSlidesHidden: Boolean
        get() {
            val arguments = arguments
            return arguments != null && arguments.containsKey("HideSeparateSlidesModeKey") && arguments.getBoolean(
                "HideSeparateSlidesModeKey"
            )
        }

    /**
     * Prefers the value already held in the view model event; otherwise reads preferences, where
     * the placeholder mode is stored as a name that valueOf parses and rejects with
     * IllegalArgumentException if it matches no constant.
     */
    private val importMode: PdfImportMode
        get() {
            val modeEvent = viewModel?.getImportModeEvent()

            return modeEvent?.value
                ?: if (isSeparateSlidesHidden) {
                    PdfImportMode.valueOf(ApplicationPreferences.getInstance().pdfImportModeForPlaceHolder)
                } else {
                    ApplicationPreferences.getInstance().pdfImportMode
                }
        }

    /**
     * Null when there are no arguments or the key is absent; otherwise either a content URI string
     * or a file system path, and both forms are handled below.
     */
    private val sourcePath: String?
        get() {
            val arguments = arguments
            return if (arguments != null && arguments.containsKey("PathKey")) {
                arguments.getString("PathKey")
            } else {
                null
            }
        }

    /**
     * The screen width may have crossed the compact threshold, so the narrow or wide constraints
     * are chosen again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding!!.apply {
            applyLayoutConstraints(pdfImportSettingsContainer, newConfig)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.pdf_import_settings_layout, container, false).also {
            binding = PdfImportSettingsLayoutBinding.bind(it)
        }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no views after they are destroyed; later
        // callbacks must use ?. or run only while the view exists.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the renderer that openPdf used and evicts the thumbnail bitmaps held by the
        // adapter's cache.
        viewModel?.releaseRenderer()

        (binding?.pagesList?.adapter as? PdfThumbnailsAdapter)?.apply {
            bitmapCache.cache.evictAll()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            // Every listener here sends a bundle with different keys under the same result key;
            // close sends only the close key with an empty value.
            close.setOnClickListener { setFragmentResult(KeyResult, bundleOf(KeyClose to "")) }
            // The selected indices are null if the adapter isn't a PdfThumbnailsAdapter; the mode
            // is the effective one from the getter, so the host receives the event value or its
            // preference fallback.
            insert.setOnClickListener {
                setFragmentResult(
                    KeyResult,
                    bundleOf(
                        KeyInsert to (pagesList.adapter as? PdfThumbnailsAdapter)?.getSelectedPageIndices(),
                        KeyImportMode to this@PdfImportSettingsFragment.importMode,
                        KeyPdfPath to sourcePath,
                        KeyLocked to lock.isChecked
                    )
                )
            }
            // No chooser opens here; the host is asked to show one and gets the path and current
            // selection back along with the request.
            importModeContainer.setOnClickListener {
                setFragmentResult(
                    KeyResult,
                    bundleOf(
                        KeyShowImportModeChooser to true,
                        KeyPdfPath to sourcePath,
                        KeySelectedPageIndices to (pagesList.adapter as? PdfThumbnailsAdapter)?.getSelectedPageIndices()
                    )
                )
            }
            selectAll.setOnClickListener { (pagesList.adapter as? PdfThumbnailsAdapter)?.selectAll() }
            deselectAll.setOnClickListener { (pagesList.adapter as? PdfThumbnailsAdapter)?.deselectAll() }

            // The lock state is persisted right away, and the limit message and button states are
            // recomputed with the new value.
            lock.setOnCheckedChangeListener { _, isLocked ->
                ApplicationPreferences.getInstance().pdfImportLockPages = isLocked
                updateSelectionUi(this@PdfImportSettingsFragment.importMode, isLocked)
            }

            activity?.let {
                viewModel = ViewModelProvider(it, ViewModelFactory.getInstance())[PdfImportViewModel::class.java]
            }

            viewModel?.getImportModeEvent()?.apply {
                // Each mode delivered by the event refreshes the label and icon using the switch's
                // current lock state.
                observe(viewLifecycleOwner) { mode -> updateImportMode(mode, lock.isChecked) }
            }

            sourcePath?.apply {
                if (startsWith("content")) {
                    val wholeUri = Uri.decode(this)

                    pdfName.text = wholeUri.substringAfterLast('/', wholeUri)
                } else {
                    pdfName.text = File(this).name
                }
            }

            // Same fallback as the importMode getter but ignoring the event, so each new view
            // replaces whatever the shared event held with the stored preference.
            val modeValue = if (isSeparateSlidesHidden) {
                PdfImportMode
                    .valueOf(
                        ApplicationPreferences
                            .getInstance()
                            .pdfImportModeForPlaceHolder
                    )
            } else {
                ApplicationPreferences
                    .getInstance()
                    .pdfImportMode
            }

            // Writing the event also notifies the observer registered above.
            viewModel?.getImportModeEvent()?.value = modeValue

            pagesList.layoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false
            )
            // The click listener passed here overrides no members.
            val adapter = PdfThumbnailsAdapter(
                context,
                object : IOnPdfThumbnailClickedListener {},
                viewModel?.getThumbnailsRenderer()
            )
            pagesList.adapter = adapter

            sourcePath?.apply {
                // A content URI is resolved to a local file when possible, otherwise it is used as is
                val pdfPath = if (startsWith("content")) {
                    FileUtility.uriToFileOrNull(toUri())?.path ?: this
                } else {
                    this
                }

                // openPdf returns the page count; without a view model this is 0 and the list
                // stays empty.
                val pageCount = viewModel?.openPdf(pdfPath) ?: 0
                // One item per page, in order 0..pageCount-1, each enabled only if the view model
                // says that index is within the page limit for this mode and the new-project flag;
                // for 3 pages, items 0, 1 and 2 are added.
                repeat(pageCount) { pageIndex ->
                    val isEnabled = viewModel?.isWithinPageLimit(
                        pageIndex,
                        arguments?.getBoolean("IsNewProject") ?: false,
                        this@PdfImportSettingsFragment.importMode
                    ) ?: false

                    adapter.items.add(PdfPageAdapterObject(pageIndex, isEnabled))
                    adapter.notifyDataSetChanged()
                }
            }

            updateImportMode(modeValue, true)

            // Setting isChecked fires the change listener only when the value differs from the
            // switch's current state; the listener then writes the same value back and recomputes
            // the selection UI with the real lock state.
            lock.isChecked = ApplicationPreferences.getInstance().pdfImportLockPages
            applyLayoutConstraints(pdfImportSettingsContainer, resources.configuration)
        }
    }

    private fun updateImportMode(mode: PdfImportMode, isLocked: Boolean) {
        binding?.apply {
            // The visible label and the container's accessibility description come from the same
            // string resource of the mode.
            importMode.setText(mode.getResourceId())

            importModeContainer.contentDescription = getString(mode.getResourceId())

            // Used as an expression over the enum, so this when must cover every mode; adding a
            // mode will not compile without an icon here.
            val resId = when (mode) {
                PdfImportMode.Grid -> R.drawable.ic_pdf_import_type_grid
                PdfImportMode.Stacked -> R.drawable.ic_pdf_import_type_stacked
                PdfImportMode.Horizontal -> R.drawable.ic_pdf_import_type_horizontal
                PdfImportMode.Vertical -> R.drawable.ic_pdf_import_type_vertical
                PdfImportMode.SeparateSlides -> R.drawable.ic_pdf_import_type_separate_slides
            }

            importTypeImage.setImageResource(resId)

            updateSelectionUi(mode, isLocked)
        }
    }

    /**
     * Clones the layout's current constraints, rewires only the deselect button and the limit info
     * text, and applies the result back, so all other constraints stay as they are.
     */
    private fun applyLayoutConstraints(layout: ConstraintLayout, configuration: Configuration) {
        val constraints = ConstraintSet().apply {
            clone(layout)
        }

        // Below 530 dp, for example 480, deselect sits on the same row as select all, aligned to
        // the thumbnails' end, with the limit text below it; at 600 dp deselect goes under select
        // all and the limit text spans the height of both buttons.
        if (configuration.screenWidthDp < CompactWidthDp) {
            constraints.clear(R.id.deselect_all, ConstraintSet.START)
            constraints.connect(
                R.id.deselect_all, ConstraintSet.END, R.id.pdf_thumbnails, ConstraintSet.END
            )
            constraints.connect(
                R.id.deselect_all, ConstraintSet.TOP, R.id.select_all, ConstraintSet.TOP
            )
            constraints.clear(R.id.pdf_limit_on_slide_info, ConstraintSet.TOP)
            constraints.clear(R.id.pdf_limit_on_slide_info, ConstraintSet.BOTTOM)
            constraints.connect(
                R.id.pdf_limit_on_slide_info,
                ConstraintSet.TOP,
                R.id.deselect_all,
                ConstraintSet.BOTTOM
            )
        } else {
            constraints.clear(R.id.deselect_all, ConstraintSet.END)
            constraints.connect(
                R.id.deselect_all, ConstraintSet.START, R.id.select_all, ConstraintSet.START
            )
            constraints.connect(
                R.id.deselect_all, ConstraintSet.TOP, R.id.select_all, ConstraintSet.BOTTOM
            )
            constraints.clear(R.id.pdf_limit_on_slide_info, ConstraintSet.TOP)
            constraints.clear(R.id.pdf_limit_on_slide_info, ConstraintSet.BOTTOM)
            constraints.connect(
                R.id.pdf_limit_on_slide_info, ConstraintSet.TOP, R.id.select_all, ConstraintSet.TOP
            )
            constraints.connect(
                R.id.pdf_limit_on_slide_info,
                ConstraintSet.BOTTOM,
                R.id.deselect_all,
                ConstraintSet.BOTTOM
            )
        }

        constraints.applyTo(layout)
    }

    private fun updateSelectionUi(importMode: PdfImportMode, isLocked: Boolean) {
        binding!!.apply {
            val selectedCount: Int = (pagesList.adapter as PdfThumbnailsAdapter).getSelectedPageIndices().size
            val pageCount = (pagesList.adapter as PdfThumbnailsAdapter).items.size

            // Three styles: some but not all pages selected, none selected, or all selected. With
            // 5 pages, 2 selected gives highlight, 0 gives base and 5 gives lock style. With 0
            // pages both base and lock are true, and base wins because it is checked first.
            val isHighlightStyle = (1 <= selectedCount && selectedCount < pageCount)
            val isBaseStyle = (selectedCount == 0)
            val isLockStyle = (selectedCount == pageCount)

            if (isHighlightStyle) {
                selectAll.setEnabledWithAlpha(true)
                deselectAll.setEnabledWithAlpha(true)
                lockContainer.setEnabledWithAlpha(true)
                insert.setEnabledWithAlpha(true)
                importModeContainer.setEnabledWithAlpha(true)
            } else if (isBaseStyle) {
                selectAll.setEnabledWithAlpha(true)
                deselectAll.setEnabledWithAlpha(false)
                lockContainer.setEnabledWithAlpha(false)
                insert.setEnabledWithAlpha(false)
                importModeContainer.setEnabledWithAlpha(true)
            } else if (isLockStyle) {
                selectAll.setEnabledWithAlpha(false)
                deselectAll.setEnabledWithAlpha(true)
                lockContainer.setEnabledWithAlpha(true)
                insert.setEnabledWithAlpha(true)
                importModeContainer.setEnabledWithAlpha(true)
            }

            // Both counts are passed as strings into the "selected n of m" format resource.
            val selectedPageText = pagesList.resources.getString(
                R.string.pdf_import_selected_n_of_m,
                selectedCount.toString(),
                pageCount.toString()
            )
            pagesSelected.text = selectedPageText

            val selectedCountAfterDeselect: Int =
                (pagesList.adapter as PdfThumbnailsAdapter).getSelectedPageIndices().size
            val pageCountAfterDeselect = (pagesList.adapter as PdfThumbnailsAdapter).items.size

            // When locked with fewer than all pages selected, a fixed limit text is shown.
            // Otherwise the view model computes the message for this count, mode and new-project
            // flag and hands it to the callback. In both cases insert ends up enabled only if at
            // least one page is selected.
            if (isLocked && selectedCountAfterDeselect < pageCountAfterDeselect) {
                val pdfLimitMessage = resources.getString(R.string.pdf_import_limit_text_1)
                val hasSelectedPages = selectedCountAfterDeselect > 0
                showLimitMessage(pdfLimitMessage, hasSelectedPages)
            } else {
                viewModel?.renderPageForMode(
                    selectedCountAfterDeselect,
                    arguments?.getBoolean("IsNewProject") ?: false,
                    importMode
                ) { message ->
                    showLimitMessage(message, selectedCountAfterDeselect > 0)
                }
            }
        }
    }

    /**
     * A null message hides the text with GONE so it takes no space. Insert is set again here,
     * overriding the state the style branches gave it.
     */
    private fun showLimitMessage(message: String?, isEnabled: Boolean) {
        binding!!.apply {
            pdfLimitOnSlideInfo.text = message ?: ""
            pdfLimitOnSlideInfo.visibility = if (message != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

            insert.setEnabledWithAlpha(isEnabled)
        }
    }

    /**
     * A member extension, usable only inside this fragment; disabled views are drawn at half
     * opacity and enabled ones at full opacity.
     */
    fun View.setEnabledWithAlpha(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        alpha = if (isEnabled) {
            1.0f
        } else {
            0.5f
        }
    }

    // Screens narrower than this (in dp) place the deselect button next to the thumbnails
    private val CompactWidthDp = 530
}
