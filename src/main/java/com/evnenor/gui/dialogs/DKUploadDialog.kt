/*
 * Shows a modal form for uploading a project file to a DK tube service, with fields for title,
 * description and keywords and spinners for group and channel. showUploadDialog stores the file
 * path, service type and export type in the fragment arguments. onViewCreated reads them back,
 * binds the views, gets the activity-scoped view model, attaches the channel and group observers
 * and then asks for groups. The positive button builds an UploadRequest from the form and passes
 * it to the view model with the file. The negative button cancels uploads and reports the
 * cancelled type.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cg.TitleInputFilter
import com.evnenor.evnenor.R
import com.evnenor.sources.DKTube.rest.model.ChannelObject
import com.evnenor.sources.DKTube.rest.model.GroupObject
import java.io.File
import k5.DkTubeLoginCallback
import k5.DkTubeViewModel
import n8.ChannelObserver
import n8.GroupObserver
import p6.UiThreadPoster
import sb.DkTubeType
import com.evnenor.cloudservices.projectExporter.ExportType
import xb.UploadRequest

class DKUploadDialog : RoundedBaseDialog(), RoundedBaseDialog.DialogListener {

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so the instance is shared
     * with the host activity. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DkTubeLoginCallback

    lateinit var groupSpinner: Spinner
    lateinit var channelSpinner: Spinner
    lateinit var titleInput: EditText
    lateinit var descriptionInput: EditText
    lateinit var keywordInput: EditText

    /**
     * These three fields are filled from the fragment arguments in onViewCreated, and each stays
     * null when its key is absent.
     */
    var projectFile: File? = null
    var projectType: DkTubeType? = null
    lateinit var groupAdapter: ArrayAdapter<GroupObject>
    var exportType: ExportType? = null

    fun setupChannelSpinner() {
        // Both spinner adapters style rows the same way. Dropdown rows get the header background
        // and the selector text colour, while the closed spinner gets only the text colour. The
        // TextView casts depend on simple_spinner_dropdown_item having a TextView as its root.
        val channelAdapter = object : ArrayAdapter<ChannelObject>(requireContext(), android.R.layout.simple_spinner_dropdown_item) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = super.getDropDownView(position, convertView, parent)
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.home_page_header_color))
                (view as TextView).setTextColor(AppCompatResources.getColorStateList(view.context, R.color.app_prefs_spinner_color_selector))
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = super.getView(position, convertView, parent)
                (view as TextView).setTextColor(AppCompatResources.getColorStateList(view.context, R.color.app_prefs_spinner_color_selector))
                return view
            }
        }
        // This placeholder keeps selectedItem non-null, which matters because
        // onPositiveButtonClick casts it without a check. The spinner itself is hidden here.
        channelAdapter.add(ChannelObject(""))
        channelSpinner.adapter = channelAdapter
        channelSpinner.visibility = View.GONE
    }

    fun setupGroupSpinner() {
        groupAdapter = object : ArrayAdapter<GroupObject>(requireContext(), android.R.layout.simple_spinner_dropdown_item) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = super.getDropDownView(position, convertView, parent)
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.home_page_header_color))
                (view as TextView).setTextColor(AppCompatResources.getColorStateList(view.context, R.color.app_prefs_spinner_color_selector))
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val view = super.getView(position, convertView, parent)
                (view as TextView).setTextColor(AppCompatResources.getColorStateList(view.context, R.color.app_prefs_spinner_color_selector))
                return view
            }
        }
        // The root-folder entry sits at position 0, so a group is selectable before loadGroups
        // delivers anything.
        groupAdapter.add(GroupObject(getString(R.string.skoletube_root_folder)))
        groupSpinner.adapter = groupAdapter
        // This needs viewModel to be assigned already, which is why onViewCreated calls this
        // method only after the assignment.
        viewModel.loadGroups(projectType)
    }

    override fun onPositiveButtonClick() {
        val dialog = this
        // An empty field falls back to the hint text, so a cleared title uploads under the hint.
        val title = titleInput.text.toString().ifEmpty { titleInput.hint.toString() }
        val description = dialog.descriptionInput.text.toString()
        val keywords = dialog.keywordInput.text.toString()
        var groupId = (dialog.groupSpinner.selectedItem as GroupObject).id
        // The selected channel is read but not sent with the upload request
        (dialog.channelSpinner.selectedItem as ChannelObject).id
        // Visibility is always PRIVATE, and this form offers no way to change it.
        var uploadRequest = UploadRequest(title, description, keywords, groupId, UploadRequest.Visibility.PRIVATE)
        dialog.viewModel.upload(dialog.exportType, dialog.projectType, dialog.projectFile, uploadRequest)
        // The dialog closes as soon as the upload is handed off, and any result goes to the view
        // model.
        dialog.dismiss()
    }

    override fun onNegativeButtonClick() {
        // Pending uploads are cancelled first, then the view model is told which service type was
        // cancelled.
        viewModel.cancelUploads()
        viewModel.onCancelled(projectType)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Each argument is optional. valueOf throws IllegalArgumentException when a stored name
        // matches no constant of the enum.
        if (arguments != null) {
            if (arguments.containsKey(PROJECT_TYPE)) {
                projectType = DkTubeType.valueOf(arguments.getString(PROJECT_TYPE)!!)
            }
            if (arguments.containsKey(PROJECT_FILE)) {
                projectFile = File(requireArguments().getString(PROJECT_FILE))
            }
            if (arguments.containsKey(EXPORT_TYPE)) {
                exportType = ExportType.valueOf(arguments.getString(EXPORT_TYPE)!!)
            }
        }
        // Back presses and outside touches do not close the dialog. Only the two buttons do, and
        // onNegativeButtonClick is the path that cancels uploads.
        isCancelable = false
        channelSpinner = contentView.findViewById(R.id.channels_spinner)
        setupChannelSpinner()

        groupSpinner = contentView.findViewById(R.id.groups_spinner)

        titleInput = contentView.findViewById(butterknife.R.id.title)
        titleInput.filters = arrayOf(TitleInputFilter())
        descriptionInput = contentView.findViewById(R.id.description)
        keywordInput = contentView.findViewById(R.id.keyword)

        // The title field is prefilled with the current project's title. If the user clears it,
        // onPositiveButtonClick uses the hint instead.
        titleInput.setText(
            UiThreadPoster.getInstance().getProject().getTitle()
        )
        // Any value other than SKOLE_TUBE, including a null projectType, gets the BorneTube icon
        // and message.
        if (projectType == DkTubeType.SKOLE_TUBE) {
            setIconRes(R.drawable.skole_tube)
            setMessageRes(R.string.common_message_skoletube_or_studietube)
        } else {
            setIconRes(R.drawable.borne_tube)
            setMessageRes(R.string.common_message_bornetube)
        }
        setNegativeButtonRes(R.string.general_message_cancel)
        setPositiveButtonRes(R.string.publish)
        // Routes the base dialog's button clicks to onPositiveButtonClick and
        // onNegativeButtonClick.
        dialogListener = this

        viewModel = ViewModelProvider(requireActivity())[DkTubeViewModel::class.java]
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once the
        // dialog's view is destroyed.
        viewModel.channels.observe(viewLifecycleOwner, ChannelObserver(this, 2))
        viewModel.groups.observe(viewLifecycleOwner, GroupObserver(this, 2))

        setupGroupSpinner()
    }

    /**
     * Width and height both wrap the content of dk_upload_layout.
     */
    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutResId(): Int {
        return R.layout.dk_upload_layout
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        private const val PROJECT_FILE = "ProjectFilePath"
        private const val PROJECT_TYPE = "DkType"
        private const val EXPORT_TYPE = "ExportType"

        @JvmStatic
        fun showUploadDialog(fragmentManager: FragmentManager, projectFilePath: String, type: DkTubeType, exportType: String) {
            val bundle = Bundle()
            bundle.putString(PROJECT_FILE, projectFilePath)
            bundle.putString(PROJECT_TYPE, type.toString())
            bundle.putString(EXPORT_TYPE, exportType)
            val dialog = DKUploadDialog()
            dialog.arguments = bundle
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            // Because no tag is given, findFragmentByTag cannot find this dialog later.
            dialog.show(fragmentManager, null)
        }
    }
}
