/*
 * Popup with one switch that turns automatic grouping on or off for text objects in the whiteboard
 * SDK settings. The switch starts from the stored auto-group object types. Each toggle copies that
 * set, adds or removes Text and writes it back, leaving the other types as they were. Hilt injects
 * the SDK, and the dialog closes itself if it has no anchor view once the activity is created.
 */
package com.weltaren.animationscreen.tools.texttool.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupTextToolSettingsDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.settings.AutoGroupSettings
import com.weltaren.whiteboard.sdk.api.settings.ObjectType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TextToolSettingsDialog : Hilt_TextToolSettingsDialog(), CompoundButton.OnCheckedChangeListener {

    @Inject lateinit var sdk: IWhiteboardSdk

    /**
     * Force-unwrapped, so it throws if read before onCreateView sets the binding or after the view
     * is gone.
     */
    val binding: PopupTextToolSettingsDialogBinding
        get() = getViewBinding()!! as PopupTextToolSettingsDialogBinding

    override fun getLayoutId() = R.layout.popup_text_tool_settings_dialog

    override fun getContentWidth() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.LEFT
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    }

    /**
     * This runs after onViewCreated, so the switch and its listener are already in place when a
     * missing anchor causes the dismiss.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (anchorView == null) {
            dismiss()
        }
    }

    /**
     * Works on a mutable copy, so the stored set is never changed in place. Example: stored {Text,
     * Shape} with the switch turned off gives {Shape}; turning it on when Text is already present
     * leaves the set unchanged.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val current = sdk
            .settings
            .store
            .value
            .autoGroup
            .objectTypes
            .toMutableSet()
        if (isChecked) current.add(ObjectType.Text) else current.remove(ObjectType.Text)
        sdk.settings.setAutoGroup(AutoGroupSettings(current))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set before super runs, so it is available when onViewCreated reads
        // binding.
        setViewBinding(PopupTextToolSettingsDialogBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial state is set before the listener is attached below, so showing the current
        // value does not write the settings back.
        binding.switchWidget.setCheckedQuietly(
            sdk
                .settings
                .store
                .value
                .autoGroup
                .objectTypes
                .contains(ObjectType.Text),
                true
        )
        binding.switchWidget.setOnCheckedChangeListener(this)
    }
}
