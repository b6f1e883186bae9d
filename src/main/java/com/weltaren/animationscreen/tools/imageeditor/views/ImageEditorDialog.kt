/*
 * Edits one image file in a full-screen dialog and hands the result to the activity's import or
 * placeholder view model. The file and destination arrive as arguments from show, the image is
 * decoded in the background, and every toolbar click goes through onClick, which moves the single
 * mode field between no tool and crop, lasso or instant alpha. The confirm button reads as apply
 * while a tool is active and as done otherwise; confirming with no tool writes the result and
 * closes the dialog. EditorView's undo history decides whether a new file is written or the
 * original is reused.
 */
package com.weltaren.animationscreen.tools.imageeditor.views

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.legacytypes.EE4AMatrix
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.BitmapUtility
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorFileDestination
import com.weltaren.animationscreen.tools.imageeditor.ImageEditorViewModel
import com.weltaren.animationscreen.tools.imageeditor.decodeBitmap
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen image editor (crop, lasso, instant alpha, rotate, undo) for one image file. On
 * confirm the edited image goes to the destination given to show: inserted as a new object or
 * into the placeholder being replaced.
 */
class ImageEditorDialog : DialogFragment(), View.OnClickListener {

    /**
     * The active tool; with NONE, cancel closes the dialog and confirm finishes.
     */
    private enum class Mode {
        CROP,
        LASSO,
        INSTANT_ALPHA,
        NONE,
    }

    /**
     * Scoped to the activity rather than this dialog, and built by the shared ViewModelFactory.
     */
    private lateinit var viewModel: ImageEditorViewModel
    /**
     * Only one of these two receives the result, chosen by destination.
     */
    private val importObjectsViewModel: ImportObjectsViewModel by activityViewModels()
    private val replacePlaceholderViewModel: ReplacePlaceholderViewModel by activityViewModels()

    private lateinit var editorView: EditorView
    private lateinit var instantAlphaView: InstantAlphaView
    private lateinit var cropButton: View
    private lateinit var lassoButton: View
    private lateinit var undoButton: View
    private lateinit var rotateButton: View
    private lateinit var instantAlphaButton: View
    private lateinit var confirmButton: TextView
    private lateinit var makeTransparentText: View
    private lateinit var progressBar: View

    /**
     * Both are read from the arguments in onCreateView and stay fixed for the dialog's life.
     */
    private lateinit var file: IFile
    private lateinit var destination: ImageEditorFileDestination
    private var originalBitmap: Bitmap? = null
    /**
     * Starts at NONE; onClick changes it and leaveMode resets it.
     */
    private var mode = Mode.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // The non-null assertions throw when the arguments lack these keys; show always puts both.
        file = BundleCompat.getParcelable(arguments, ARG_FILE, IFile::class.java)!!
        destination = BundleCompat.getSerializable(arguments, ARG_DESTINATION, ImageEditorFileDestination::class.java)!!

        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[ImageEditorViewModel::class.java]

        val rootView = inflater.inflate(R.layout.image_editor_dialog_layout, container, false)

        editorView = rootView.findViewById(R.id.editor_image)
        progressBar = rootView.findViewById(R.id.image_editor_progressBar)
        makeTransparentText = rootView.findViewById(R.id.make_transparent_text)
        instantAlphaView = rootView.findViewById(R.id.instant_alpha_view)
        // The instant alpha view works with the same view model whose fillingDataEvent is observed
        // below.
        instantAlphaView.viewModel = viewModel

        cropButton = rootView.findViewById(R.id.toolbar_crop)
        lassoButton = rootView.findViewById(R.id.toolbar_lasso)
        undoButton = rootView.findViewById(R.id.toolbar_undo)
        confirmButton = rootView.findViewById(R.id.toolbar_ok)
        rotateButton = rootView.findViewById(R.id.toolbar_rotate)
        instantAlphaButton = rootView.findViewById(R.id.instant_alpha)
        val cancelButton: View = rootView.findViewById(R.id.toolbar_cancel)
        // This dialog is the only listener, so onClick tells the buttons apart by view id.
        listOf(cropButton, lassoButton, undoButton, confirmButton, rotateButton, instantAlphaButton, cancelButton)
            .forEach { it.setOnClickListener(this) }

        TooltipCompat.setTooltip(lassoButton, getString(R.string.image_editor_crop_lasso))
        TooltipCompat.setTooltip(rotateButton, getString(R.string.image_editor_rotate))
        TooltipCompat.setTooltip(cropButton, getString(R.string.image_editor_crop_rectangle))
        TooltipCompat.setTooltip(instantAlphaButton, getString(R.string.image_editor_make_transparent))
        TooltipCompat.setTooltip(undoButton, getString(R.string.image_editor_undo))

        // Errors are shown through the parent fragment manager, including the unreadable-image
        // error raised in loadImage.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            DialogFactory.showErrorDialog(parentFragmentManager, it)
        }
        // Each instant alpha fill replaces the editor's layers; the first one keeps the state to
        // return to when the fill is discarded.
        viewModel.fillingDataEvent.observe(viewLifecycleOwner) {
            editorView.setFillingResult(it)
        }

        // The instant alpha overlay and its hint stay hidden until that tool is chosen.
        setInstantAlphaVisibility(false)
        loadImage()
        return rootView
    }

    /**
     * The file is decoded off the main thread; an unreadable image is reported and closes the
     * editor.
     */
    private fun loadImage() {
        progressBar.visibility = View.VISIBLE
        // The coroutine is tied to the view lifecycle, so a decode that ends after the view is
        // gone has its result unused; the code after withContext runs back on the main thread,
        // where it may touch views.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { file.decodeBitmap() }
            progressBar.visibility = View.GONE
            if (bitmap == null) {
                viewModel.showError(ErrorData(KnownError.ImageCannotBeRead))
                dismiss()
            } else {
                originalBitmap = bitmap
                editorView.setImage(bitmap)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change may arrive before onCreateView has set editorView, so nothing is
        // scheduled then.
        if (::editorView.isInitialized) {
            // Without a boundary the image is only recentred in the new view size; with one it is
            // fitted to it again.
            if (editorView.boundaryRect.isEmpty) {
                editorView.scheduleRecenter()
            } else {
                editorView.scheduleFit()
            }
        }
    }

    private fun setupInstantAlphaView() {
        // Shows the overlay and gives it the editor's initial bitmap, a new matrix built from the
        // editor's, and its mapped bitmap points; clearing lastFillingData starts the session
        // without an earlier fill.
        setInstantAlphaVisibility(true)
        instantAlphaView.initialBitmap = editorView.getInitialBitmap()
        instantAlphaView.lastFillingData = null
        instantAlphaView.bitmapMatrix = EE4AMatrix(editorView.bitmapMatrix)
        instantAlphaView.bitmapPoints = editorView.mappedBitmapPoints
        confirmButton.setText(R.string.common_message_apply)
    }

    /**
     * The overlay and its hint text are shown or hidden together.
     */
    private fun setInstantAlphaVisibility(visible: Boolean) {
        instantAlphaView.visibility = if (visible) View.VISIBLE else View.GONE
        makeTransparentText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the current tool without applying it; an instant alpha preview is discarded.
     */
    private fun leaveMode() {
        // Called before entering another tool, so at most one tool is active at a time.
        when (mode) {
            Mode.CROP -> editorView.cancelCrop()
            Mode.LASSO -> editorView.cancelLasso()
            Mode.INSTANT_ALPHA -> editorView.applyPendingUndo()
            Mode.NONE -> Unit
        }
        mode = Mode.NONE
    }

    override fun onClick(v: View) {
        // Every toolbar selection is cleared first; each branch then re-selects only the button
        // that stays active.
        listOf(rotateButton, cropButton, lassoButton, undoButton, instantAlphaButton).forEach { it.isSelected = false }

        when (v.id) {
            // A second tap on crop leaves it, as lasso and instant alpha do below; a tap from
            // another tool first cancels that tool, then starts crop and sets the label to apply.
            R.id.toolbar_crop -> {
                setInstantAlphaVisibility(false)
                if (mode == Mode.CROP) {
                    leaveMode()
                    confirmButton.setText(R.string.general_message_done)
                } else {
                    leaveMode()
                    v.isSelected = true
                    editorView.startCropMode()
                    mode = Mode.CROP
                    confirmButton.setText(R.string.common_message_apply)
                }
            }

            R.id.toolbar_lasso -> {
                setInstantAlphaVisibility(false)
                if (mode == Mode.LASSO) {
                    leaveMode()
                    confirmButton.setText(R.string.general_message_done)
                } else {
                    leaveMode()
                    v.isSelected = true
                    editorView.enableLasso()
                    mode = Mode.LASSO
                    confirmButton.setText(R.string.common_message_apply)
                }
            }

            // Unlike crop and lasso, the overlay is not hidden first when entering;
            // setupInstantAlphaView shows it and sets the apply label.
            R.id.instant_alpha -> {
                if (mode == Mode.INSTANT_ALPHA) {
                    setInstantAlphaVisibility(false)
                    leaveMode()
                    confirmButton.setText(R.string.general_message_done)
                } else {
                    leaveMode()
                    v.isSelected = true
                    setupInstantAlphaView()
                    mode = Mode.INSTANT_ALPHA
                }
            }

            R.id.toolbar_undo -> {
                setInstantAlphaVisibility(false)
                // The pending instant alpha change is committed first, so the undo below removes
                // exactly that change. The editor's undo also leaves crop and lasso.
                if (mode == Mode.INSTANT_ALPHA) {
                    editorView.commitPendingUndo()
                }
                mode = Mode.NONE
                // mode is reset without leaveMode, so crop or lasso is not cancelled separately
                // before the undo.
                editorView.undo()
                confirmButton.setText(R.string.general_message_done)
            }

            // Any tool is left first, then the image turns clockwise at once; mode stays NONE
            // afterwards.
            R.id.toolbar_rotate -> {
                setInstantAlphaVisibility(false)
                leaveMode()
                editorView.rotateClockwise()
            }

            R.id.toolbar_cancel -> {
                setInstantAlphaVisibility(false)
                // Cancel without a tool closes the editor; in any tool it only leaves that tool.
                if (mode == Mode.NONE) {
                    dismiss()
                } else {
                    leaveMode()
                    confirmButton.setText(R.string.general_message_done)
                }
            }

            // With a tool active, its change is applied and the dialog stays open at mode NONE;
            // with none, the result is handed on, and the return skips the reset below because the
            // dialog is already being dismissed.
            R.id.toolbar_ok -> {
                setInstantAlphaVisibility(false)
                when (mode) {
                    Mode.CROP -> editorView.applyCrop()
                    Mode.LASSO -> editorView.applyLasso()
                    // For instant alpha, committing the pending undo keeps the previewed fill.
                    Mode.INSTANT_ALPHA -> editorView.commitPendingUndo()
                    Mode.NONE -> {
                        finishWithResult()
                        return
                    }
                }
                mode = Mode.NONE
                confirmButton.setText(R.string.general_message_done)
            }
        }
    }

    /**
     * An unedited image (nothing left to undo) is passed on as the original file; an edited one is
     * written to the temporary PNG, replacing the previous one. The editor's result is always a
     * new bitmap, as the mask is drawn over the image.
     */
    private fun finishWithResult() {
        // Example: after one crop, canUndo is true, so the bitmap goes to tmp.png; with no edits,
        // or a null bitmap, the original file is used unchanged.
        val resultBitmap = editorView.getResultBitmap()
        val resultFile = if (resultBitmap == null || !editorView.canUndo()) {
            file
        } else {
            val tmpImage = ProjectStorageHandler.getTemporaryFile("tmp.png")
            BitmapUtility.saveBitmap(resultBitmap, tmpImage.toString())
            IFile.from(tmpImage)
        }

        val fileToImport = FileToImport(resultFile, false, ImportFitType.None)
        // Hands the single file to whichever view model matches the destination; the dialog closes
        // right after.
        when (destination) {
            ImageEditorFileDestination.InsertObject -> importObjectsViewModel.finishInsertFiles(listOf(fileToImport))
            ImageEditorFileDestination.Placeholder -> replacePlaceholderViewModel.finishReplaceWithFile(fileToImport)
        }

        dismiss()
    }

    companion object {
        private const val ARG_FILE = "ImageFile"
        private const val ARG_DESTINATION = "FileDestination"

        /**
         * Puts the file and destination into the arguments, which survive fragment recreation, and
         * shows the dialog full screen with no title and no tag.
         */
        fun show(fragmentManager: FragmentManager, file: IFile, destination: ImageEditorFileDestination) {
            val dialog = ImageEditorDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(ARG_FILE, file)
                putSerializable(ARG_DESTINATION, destination)
            }
            dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            dialog.show(fragmentManager, null)
        }

        /**
         * Same as show, with other parameter names.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            instance: IFile,
            settingsUpdateFileDestination: ImageEditorFileDestination
        ) = show(fragmentManager, instance, settingsUpdateFileDestination)
    }
}
