/*
 * Shows a source-browsing dialog in which a picked file is either imported into the project or
 * used to replace a placeholder, depending on the insert mode given at construction. show() builds
 * the dialog with a resource filter in its arguments and a style, then displays it. onViewCreated
 * fetches the activity-scoped import, PDF page selection and placeholder view models, and
 * dismisses the dialog when any of them emits an open, finished, import or dismiss event. Folder
 * clicks open the folder in place, and any other element goes to the source listener.
 */
package com.evnenor.gui.dialogs

import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.InsertDialogMode
import com.evnenor.cloudservices.ResourceType
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.adapters.exportgrid.FileElement
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.IReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.placeholders.viewmodel.ReplacePlaceholderViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.IImportObjectsViewModel
import com.weltaren.animationscreen.insertobjects.viewmodel.ImportObjectsViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import java.util.EnumSet
import java.util.Objects

class InsertObjectDialog : BaseSourceDialog,
    RoundedBaseDialog.RoundedBaseDialogListener {

    /**
     * Both are null until onViewCreated assigns them, so the safe calls in onResourceInserted do
     * nothing before that point.
     */
    private var importViewModel: IImportObjectsViewModel? = null
    private var replacePlaceholderViewModel: IReplacePlaceholderViewModel? = null

    constructor(): super()
    /**
     * Passes false and the mode to the base class, and show() always uses this constructor. The
     * no-argument constructor serves the framework's re-creation of fragments.
     */
    constructor(isObjectInsert: InsertDialogMode): super(false, isObjectInsert)

    /**
     * Before a folder opens, the source header is made visible so that it shows while nested
     * folders are being browsed.
     */
    override fun onElementClicked(element: FileElement, position: Int, view: View) {
        if (element.dataType.resourceType == ResourceType.Folder) {
            sourceHeaderView.visibility = View.VISIBLE
            openSource(element, false, null, null)
        } else sourceListener?.showElement(element, position)
    }

    override fun openOtherSource(info: ResolveInfo?) = Unit
    override fun getContentLayoutId() = R.layout.q1
    override fun showYoutubeSource() = Unit

    /**
     * The positive button animates the dialog away, while the negative button does nothing in this
     * class.
     */
    override fun onPositiveClicked() {
        animateDismiss()
    }

    override fun onNegativeClicked() = Unit

    /**
     * In ReplacePlaceholder mode, the file replaces the placeholder with no fitting, and the
     * dialog stays open until the placeholder model's dismiss event. In other modes, project types
     * are imported fitted to project size and the dialog animates away at once. Any other file is
     * inserted as a one-item list, and closing waits for the import model's events.
     */
    override fun onResourceInserted(resourcePath: String, resourceType: ResourceType) {
        if(insertDialogMode == InsertDialogMode.ReplacePlaceholder) {
            replacePlaceholderViewModel?.let {
                it.startReplaceWithFile(FileToImport(IFile.from(resourcePath),
                    false,
                    ImportFitType.None!!))
            }

        } else {
            if(resourceType.isProjectType()) {
                importViewModel?.importProject(FileToImport(IFile.from(resourcePath),
                    false,
                    ImportFitType.FitToProjectSize!!
                ))

                animateDismiss()
            } else {
                importViewModel?.startInsertFiles(listOf(
                    FileToImport(
                        IFile.from(resourcePath),
                        false,
                        ImportFitType.FitToProjectSize!!
                    ))
                )
            }
        }
    }

    /**
     * Each view model comes from the activity scope, so it is shared with the activity and its
     * other users. Each observer here is bound to the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        importViewModel = ViewModelProvider(Objects.requireNonNull(requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance()))[ImportObjectsViewModel::class.java]

        importViewModel?.openFileEvent?.observe(viewLifecycleOwner) {
            dismiss()
        }

        importViewModel?.finishedEvent?.observe(viewLifecycleOwner) {
            dismiss()
        }

        ViewModelProvider(Objects.requireNonNull(requireActivity()))[PdfPageSelectionViewModel::class.java].importEvent.observe(viewLifecycleOwner) {
            this.dismiss()
        }

        replacePlaceholderViewModel = ViewModelProvider(Objects.requireNonNull(requireActivity()),
            Objects.requireNonNull(ViewModelFactory.getInstance()))[ReplacePlaceholderViewModel::class.java]

        // This observer is tied to the view lifecycle, so it is removed when this dialog's
        // view is destroyed.
        replacePlaceholderViewModel?.dismissEvent?.observe(viewLifecycleOwner) {
            dismiss()
        }

        setTitleRes(R.string.rc)
        setPositiveButtonColor(R.color.X)
        setNegativeButtonVisible(true)
        setButtonListener(this)
    }

    override fun getDialogWidth() = LinearLayout.LayoutParams.WRAP_CONTENT
    override fun getDialogHeight() = LinearLayout.LayoutParams.MATCH_PARENT

    companion object {
        /**
         * filters may be null and is stored under "ResourceFilter" in a new arguments bundle,
         * which replaces any earlier bundle. The dialog is shown with a null tag.
         */
        fun show(fragmentManager: FragmentManager, filters: EnumSet<*>?, mode: InsertDialogMode) {
            val insertObjectDialog = InsertObjectDialog(mode)

            val arguments = Bundle()
            arguments.putSerializable("ResourceFilter", filters)
            insertObjectDialog.arguments = arguments

            insertObjectDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            insertObjectDialog.show(fragmentManager, null)
        }
    }
}
