/*
 * Shows a popup with three sections that set the recording mode of the injected IRecording to
 * Insert, Mix or Overwrite, and highlights the section for the current mode. A click only launches
 * setMode. The highlight changes only when the recording's store emits a new mode, which
 * onCreateView observes for the life of the view. onCreateView assigns viewBinding before calling
 * super.onCreateView, and the binding getter casts that same field.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupRecordingSettingsBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.source.wrappers.RecordingMode
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecordSettingsDialog : BaseCustomDialog() {

    /**
     * Resolved once, when the dialog instance is constructed, through the Hilt entry point on the
     * application object.
     */
    private val recording: IRecording = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).recording


    override fun getContentWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.record_settings_dialog_width)
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinding = PopupRecordingSettingsBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Only real mode changes reach the UI: distinctUntilChanged drops store emissions whose
        // mode equals the previous one, and observing with viewLifecycleOwner stops updates once
        // the view is destroyed.
        recording.store.map { recordingStateInfo ->
            recordingStateInfo.mode
        }.distinctUntilChanged().asLiveData().observe(viewLifecycleOwner){
            applyRecordingMode(it)
        }

        // Clicks do not select a section themselves; the highlight follows from the store emission
        // above, so a setMode that leaves the stored mode unchanged also leaves the selection as
        // it was.
        binding.sectionOne.setOnClickListener(this::onInsertClicked)
        binding.sectionTwo.setOnClickListener(this::onMixClicked)
        binding.sectionThree.setOnClickListener(this::onOverwriteClicked)

        return view!!
    }

    private fun selectInsert() {
        binding.sectionOne.isSelected = true
        binding.sectionTwo.isSelected = false
        binding.sectionThree.isSelected = false
    }

    private fun selectMix() {
        binding.sectionTwo.isSelected = true
        binding.sectionOne.isSelected = false
        binding.sectionThree.isSelected = false
    }

    private fun selectOverwrite() {
        binding.sectionThree.isSelected = true
        binding.sectionOne.isSelected = false
        binding.sectionTwo.isSelected = false
    }

    /**
     * Maps each mode to one section (Insert to sectionOne, Mix to sectionTwo, Overwrite to
     * sectionThree) and clears the other two, so one section is highlighted at a time.
     */
    private fun applyRecordingMode(recordingMode: RecordingMode) {
        when (recordingMode) {
            RecordingMode.Insert -> selectInsert()
            RecordingMode.Mix -> selectMix()
            RecordingMode.Overwrite -> selectOverwrite()
        }
    }

    private fun onInsertClicked(view: View) {
        // Runs in the fragment's lifecycleScope rather than the view's, so the coroutine is
        // cancelled only when the dialog fragment itself is destroyed.
        lifecycleScope.launch {
            recording.setMode(RecordingMode.Insert)
        }
    }

    private fun onMixClicked(view: View) {
        lifecycleScope.launch {
            recording.setMode(RecordingMode.Mix)
        }
    }

    private fun onOverwriteClicked(view: View) {
        lifecycleScope.launch {
            recording.setMode(RecordingMode.Overwrite)
        }
    }

    /**
     * Valid only after onCreateView has assigned viewBinding; reading it earlier fails the cast.
     */
    private val binding: PopupRecordingSettingsBinding
        get() {
            return viewBinding as PopupRecordingSettingsBinding
        }
}
