/*
 * Shows the camera-resolution settings for recording, which are built only after the camera
 * permission request is answered. For each camera position the preferred resolutions are sorted
 * and shown in a dropdown, and the stored setting is preselected. Picking an item writes it to the
 * SDK settings and reports it to analytics. A position with no resolutions, or a denied
 * permission, hides that camera's views and sets its disabled flag. When both flags are set, a
 * permission prompt view is shown in their place.
 */
package com.evnenor.preferences.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsSettingsType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesRecordBinding
import com.evnenor.evnenor.databinding.CameraResolutionListItemBinding
import com.evnenor.utility.permissions.PermissionsUtility
import com.weltaren.animationscreen.settings.CameraResolutionComparator
import com.weltaren.animationscreen.settings.cameraResolutionToText
import com.weltaren.whiteboard.sdk.api.multimedia.CameraUtility
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.CameraResolution
import com.weltaren.whiteboard.sdk.source.wrappers.CaptureDevicePosition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the SDK before the view callbacks run, so the setup methods can read and write
 * sdk.settings.
 */
@AndroidEntryPoint
class AppPrefsRecordFragment : Hilt_AppPrefsRecordFragment() {

    /**
     * Source of the stored front and back resolutions, and the target of the setters called when
     * the user picks a resolution.
     */
    @Inject
    lateinit var sdk: IWhiteboardSdk

    /**
     * Holds the views only between onCreateView and onDestroyView; the other methods reach them
     * through binding? and do nothing once it is null.
     */
    private var binding: AppPreferencesRecordBinding? = null

    /**
     * Set by hideFrontCameraViews and read only by showFallbackViewIfNoCameras, together with
     * backCameraDisabled.
     */
    private var frontCameraDisabled = false
    private var backCameraDisabled = false

    //=== AppPrefsCategoryFragment implementation =========

    override fun refreshContent() {}

    //=== Fragment implementation =========

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it, because the fragment manager adds contentView
        // to the container itself.
        binding = AppPreferencesRecordBinding.inflate(inflater, container, false)
        contentView = binding!!.root

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps destroyed views from being held, and makes any later
        // permission callback a no-op on views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All camera views are filled in only from the permission outcome, so nothing is listed
        // before the request is answered.
        requestCameraPermission()
    }

    //=== Private methods =========

    private fun hideFrontCameraViews() {
        // With the front section gone, the rear section gets its own top margin from resources so
        // that it does not sit flush against the views above it.
        binding?.apply {
            cameraPreferencesFrontLabel.visibility = View.GONE
            cameraPreferencesFrontCameraResolutionLayout.visibility = View.GONE
            frontCameraDisabled = true

            val params = cameraPreferencesRear.layoutParams

            (params as ViewGroup.MarginLayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.camera_preferences_rear_top_margin)
            // Assigning layoutParams again makes the view take the changed margin; changing the
            // object alone does not request a new layout.
            cameraPreferencesRear.layoutParams = params
        }
    }

    private fun hideBackCameraViews() {
        binding?.apply {
            cameraPreferencesRearLabel.visibility = View.GONE
            cameraPreferencesBackCameraResolutionLayout.visibility = View.GONE
            cameraPreferencesRear.visibility = View.GONE
        }
        backCameraDisabled = true
    }

    /**
     * The back section is set up before the front, and the fallback check runs last, so both
     * disabled flags are final when it reads them.
     */
    private fun setupCameraResolutions() {
        setupBackCameraResolutions()
        setupFrontCameraResolutions()
        showFallbackViewIfNoCameras()
    }

    private fun setupBackCameraResolutions() {
        // Sorting with the shared comparator sets the dropdown order, and it also decides which
        // entry is the default when the stored value is not in the list.
        val resolutions = CameraUtility.getInstance()
            .preferredCameraResolutions(CaptureDevicePosition.Back)
            .sortedWith(CameraResolutionComparator())

        if (resolutions.isEmpty()) {
            hideBackCameraViews()
            return
        }

        binding?.cameraPreferencesBackCameraResolution?.apply {
            val adapter = CameraResolutionsAdapter(
                requireContext(),
                R.layout.camera_resolution_list_item,
                R.id.secondary_text,
                resolutions
            )

            // Each click selects the item and shows it in the field without filtering, passing
            // false to setText. It then saves the item to the SDK settings and sends its text to
            // analytics.
            onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                    parent.setSelection(position)
                    adapter.selectedResolution = adapter.getItem(position)
                    binding?.cameraPreferencesRear?.visibility = View.VISIBLE
                    binding?.cameraPreferencesBackCameraResolution?.setText(adapter.getItem(position)?.cameraResolutionToText(), false)
                    adapter.selectedResolution?.let {
                        sdk.settings.setBackCameraResolution(it)
                    }
                    AnalyticsUtility
                        .notifySettingChangedText(
                            AnalyticsSettingsType.RecordCamera,
                            AnalyticsParametersKeys.RearCameraResolution,
                            adapter.selectedResolution?.cameraResolutionToText()!!
                        )
                }

            setAdapter(adapter)

            // If the stored resolution is not in the sorted list, the last entry is used. For a
            // list [a, b, c] with a stored value d, c is shown. This is only a preselection;
            // nothing is saved until the user clicks an item.
            val selectedResolution = sdk.settings.store.value.backCameraResolution.let {
                if (resolutions.indexOf(it) != -1) {
                    it
                } else {
                    resolutions[resolutions.size - 1]
                }
            }

            setText(selectedResolution.cameraResolutionToText(), false)
            adapter.selectedResolution = selectedResolution
        }
    }

    /**
     * Mirrors setupBackCameraResolutions, but it reads and writes the front resolution, and an
     * empty list hides the front views instead.
     */
    private fun setupFrontCameraResolutions() {
        val resolutions = CameraUtility.getInstance()
            .preferredCameraResolutions(CaptureDevicePosition.Front)
            .sortedWith(CameraResolutionComparator())

        if (resolutions.isEmpty()) {
            hideFrontCameraViews()
            return
        }

        binding?.cameraPreferencesFrontCameraResolution?.apply {
            val adapter = CameraResolutionsAdapter(
                requireContext(),
                R.layout.camera_resolution_list_item,
                R.id.secondary_text,
                resolutions
            )
            onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                    parent.setSelection(position)
                    adapter.selectedResolution = adapter.getItem(position)
                    binding?.cameraPreferencesFrontLabel?.visibility = View.VISIBLE
                    binding?.cameraPreferencesFrontCameraResolution?.setText(adapter.getItem(position)?.cameraResolutionToText(), false)
                    binding?.cameraPreferencesRear?.visibility = View.VISIBLE
                    adapter.selectedResolution?.let {
                        sdk.settings.setFrontCameraResolution(it)
                    }
                    AnalyticsUtility
                        .notifySettingChangedText(
                            AnalyticsSettingsType.RecordCamera,
                            AnalyticsParametersKeys.FrontCameraResolution,
                            adapter.selectedResolution?.cameraResolutionToText()!!
                        )
                }

            setAdapter(adapter)

            // The same fallback as for the back camera: a stored value that is missing from the
            // list gives the last sorted entry.
            val selectedResolution = sdk.settings.store.value.frontCameraResolution.let {
                if (resolutions.indexOf(it) != -1) {
                    it
                } else {
                    resolutions[resolutions.size - 1]
                }
            }

            setText(selectedResolution.cameraResolutionToText(), false)
            adapter.selectedResolution = selectedResolution
        }
    }

    private fun requestCameraPermission() {
        // When requestSinglePermission returns true, the resolutions are set up at once. Otherwise
        // the listener handles the decision: on a grant it runs the same setup, and on a denial it
        // hides both sections, which sets both flags and shows the prompt.
        if (PermissionsUtility.requestSinglePermission(
                activity, Manifest.permission.CAMERA,
                object : PermissionsUtility.OnPermissionDecisionListener {
                    override fun onPermissionsGranted(permissions: List<*>?) {
                        setupCameraResolutions()
                    }

                    override fun onPermissionsDenied(permissions: List<*>?) {
                        hideBackCameraViews()
                        hideFrontCameraViews()
                        showFallbackViewIfNoCameras()
                    }
                }
            )
        ) {
            setupCameraResolutions()
        }
    }

    private fun showFallbackViewIfNoCameras() {
        // The prompt appears only when both positions are disabled; one working camera keeps it
        // hidden.
        if (frontCameraDisabled && backCameraDisabled) {
            binding?.recorderPermissionPrompt?.visibility = View.VISIBLE
        }
    }

    //list item sub classes
    inner class CameraResolutionsAdapter(
        context: Context,
        resource: Int, textViewResId: Int, objects: List<CameraResolution?>
    ) : ArrayAdapter<CameraResolution?>(context, resource, textViewResId, objects) {

        var selectedResolution: CameraResolution? = null

        inner class ViewHolder {
            var textView: TextView? = null
        }

        /**
         * Reuses recycled rows. A new row stores its ViewHolder in the view's tag, and a recycled
         * row reads the holder back from that tag. This works only because every row this adapter
         * returns was inflated here with a tag set.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val convertView: View?
            val viewHolder: CameraResolutionsAdapter.ViewHolder?
            val item: CameraResolution? = getItem(position)

            if (view == null) {
                viewHolder = ViewHolder()
                val binding = CameraResolutionListItemBinding.inflate(
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent,
                    false,
                )

                convertView = binding.root
                viewHolder.textView = binding.secondaryText

                convertView.tag = viewHolder
            } else {
                convertView = view
                viewHolder = view.tag as ViewHolder
            }

            viewHolder.textView!!.text = item?.cameraResolutionToText()

            return convertView
        }
    }
}
