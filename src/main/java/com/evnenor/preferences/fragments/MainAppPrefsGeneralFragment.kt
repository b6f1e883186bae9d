/*
 * Builds the general settings screen. onCreateView inflates the binding and registers this
 * fragment as the listener for two alignment toggle groups and six switches. onViewCreated hides
 * settings based on the device and the host activity, and refreshContent copies stored values back
 * into the controls. User changes arrive through onButtonChecked and onCheckedChanged. These write
 * to preferences or to the whiteboard SDK settings, update icons or view-model toggles, and report
 * each change to analytics. The binding field is shared by every method and is valid only between
 * onCreateView and onDestroyView.
 */
package com.evnenor.preferences.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsSettingsType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.AppPreferencesGeneralBinding
import com.evnenor.gui.AppTheme
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.HomeScreenActivity
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.gui.dialogs.ParentalGatePuzzleDialog
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.preferences.PreferencesViewModel
import com.google.android.material.button.MaterialButtonToggleGroup
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class MainAppPrefsGeneralFragment : Hilt_MainAppPrefsGeneralFragment(), MaterialButtonToggleGroup.OnButtonCheckedListener {

    companion object {

        /**
         * Handles a pick from the theme dropdown: it selects the row, shows the theme's label,
         * saves the theme, applies its night mode app-wide and logs the theme name. It lives in
         * the companion, so the click lambda passes the adapter and the fragment in explicitly.
         */
        private fun onAppThemeSelected(
            adapter: ArrayAdapter<AppTheme>,
            fragment: MainAppPrefsGeneralFragment,
            parent: AdapterView<*>,
            clickedView: View?,
            position: Int,
            id: Long
        ) {
            parent.setSelection(position)
            // The position comes from the dropdown's own adapter, so the item is expected to
            // exist; the !! throws if it does not.
            val theme = adapter.getItem(position)!!
            // Passing false keeps the dropdown from running its filter on the new text.
            fragment.requireBinding().appThemeDropdown.setText(fragment.getString(theme.stringResId), false)

            ApplicationPreferences.getInstance().appTheme = theme

            // theme.value is used directly as the AppCompatDelegate night-mode constant, so each
            // AppTheme must carry a valid mode. Changing the mode can recreate running activities.
            AppCompatDelegate.setDefaultNightMode(theme.value)

            AnalyticsUtility.notifySettingChangedText(
                AnalyticsSettingsType.GeneralDisplay,
                AnalyticsParametersKeys.AppTheme,
                theme.name
            )
        }

    }

    /**
     * The SDK is read in refreshContent for drawing pressure and written in onCheckedChanged. It
     * must be assigned before either runs, or the lateinit access throws.
     */
    lateinit var sdk: IWhiteboardSdk

    /**
     * Null before onCreateView and after onDestroyView. It is cleared so the fragment does not
     * keep the destroyed view hierarchy alive.
     */
    private var binding: AppPreferencesGeneralBinding? = null

    /**
     * Throws when no view exists, for example when a dialog callback arrives after onDestroyView.
     */
    fun requireBinding(): AppPreferencesGeneralBinding {
        return binding!!
    }

    abstract fun applyEnabledState(isChecked: Boolean)

    /**
     * Posts the horizontal flip flag as the secondary toggle of the activity-scoped
     * PreferencesViewModel. Nothing happens when the fragment is detached and activity is null.
     */
    fun setControlBarFlipped(isFlippedHorz: Boolean) {
        activity?.let {
            val vmp = ViewModelProvider(it, ViewModelFactory.getInstance())
            val preferencesVM = vmp.get(PreferencesViewModel::class.java)
            preferencesVM.postSecondaryToggle(isFlippedHorz)
        }
    }

    /**
     * Same as setControlBarFlipped, but posts the vertical flip flag as the primary toggle.
     */
    fun setToolbarFlipped(isFlippedVert: Boolean) {
        activity?.let {
            val vmp = ViewModelProvider(it, ViewModelFactory.getInstance())
            val preferencesVM = vmp.get(PreferencesViewModel::class.java)
            preferencesVM.postPrimaryToggle(isFlippedVert)
        }
    }

    fun initializeAppThemeOptions() {
        // Both overrides replace the item's default text with the theme's string resource. The
        // item layout must therefore be a TextView, or the casts fail.
        val adapter = object : ArrayAdapter<AppTheme>(requireActivity(), R.layout.app_theme_dropdown_item) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                (view as TextView).setText(getItem(position)!!.stringResId)
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                (view as TextView).setText(getItem(position)!!.stringResId)
                return view
            }
        }
        requireBinding().appThemeDropdown.setAdapter(adapter)

        // Insertion order fixes the positions. In compatibility mode the list is Light, Dark,
        // SystemDefault, so SystemDefault sits at position 2 instead of 3.
        adapter.add(AppTheme.Light)
        adapter.add(AppTheme.Dark)
        if (!AppThemeUtility.needsCompatibilityMode()) {
            adapter.add(AppTheme.SetByBatterySaver)
        }
        adapter.add(AppTheme.SystemDefault)

        requireBinding().apply {
            // The saved theme's label is set independently of the list. A saved SetByBatterySaver
            // is therefore still shown even when compatibility mode leaves it out of the options.
            appThemeDropdown.setText(getString(ApplicationPreferences.getInstance().appTheme.stringResId), false)
            appThemeDropdown.setOnItemClickListener { parent, view, position, id ->
                onAppThemeSelected(adapter, this@MainAppPrefsGeneralFragment, parent, view, position, id)
            }
        }
    }

    fun setupVersionInfo() {
        val versionLayout = requireBinding().versionLayout
        val version = requireBinding().versionText
        // Only phones show the version row, with a fixed build string. Other devices hide the row,
        // the text and the divider together.
        if (DeviceContext.isPhone) {
            val buildVersion = "9.3.2 415"
            version.text = buildVersion
        } else {
            versionLayout.visibility = View.GONE
            version.visibility = View.GONE
            val divider = requireBinding().versionDivider
            divider.visibility = View.GONE
        }
    }

    /**
     * isNeeded true means the switch was turned on: the dialog sets a new password, and cancelling
     * reverts the switch to off. false means it was turned off: the user must pass the password
     * check before the stored password is cleared, and cancelling restores the switch to on.
     */
    fun setBrowserPasswordRequired(isNeeded: Boolean) {
        BrowserPasswordDialog.showDialog(
            if (isNeeded) BrowserPasswordDialog.Mode.SET_PASSWORD else BrowserPasswordDialog.Mode.CHECK_PASSWORD,
            parentFragmentManager,
            if (isNeeded) object : BrowserPasswordDialog.PasswordValidationListener {
                override fun onPasswordEntered(pass: String) {
                    // A non-null stored password is what refreshContent reads as the switch being
                    // on.
                    preferences.encryptedBrowserPassword = pass
                    setSwitchState(requireBinding().browserPasswordSwitch, true)
                    AnalyticsUtility.notifySettingChangedFlag(
                        AnalyticsSettingsType.GeneralOther,
                        AnalyticsParametersKeys.RequireBrowserPassword,
                        true
                    )
                }

                override fun onCancel() {
                    setSwitchState(requireBinding().browserPasswordSwitch, false)
                }
            } else object : BrowserPasswordDialog.PasswordValidationListener {
                override fun onPasswordEntered(pass: String) {
                    // Null marks the password as no longer required, which matches the != null
                    // test in refreshContent.
                    preferences.encryptedBrowserPassword = null
                    setSwitchState(requireBinding().browserPasswordSwitch, false)
                    AnalyticsUtility.notifySettingChangedFlag(
                        AnalyticsSettingsType.GeneralOther,
                        AnalyticsParametersKeys.RequireBrowserPassword,
                        false
                    )
                }

                override fun onCancel() {
                    setSwitchState(requireBinding().browserPasswordSwitch, true)
                }
            }
        )
    }

    /**
     * Phones lose the parental gate switch together with its description and divider.
     */
    fun hideUnsupportedSettings() {
        if (DeviceContext.isPhone) {
            requireBinding().parentalGateSwitch.visibility = View.GONE
            requireBinding().parentalGateDescription.visibility = View.GONE
            requireBinding().parentalGateDivider.visibility = View.GONE
        }
    }

    /**
     * vertToolbarAlign true means left and horToolbarAlign true means top, matching
     * onButtonChecked. Each of the four combinations picks a matching icon pair; for example,
     * false and true select the right-top pair.
     */
    fun updateAlignmentIcons() {
        val leftAlignment = preferences.vertToolbarAlign
        val topAlignment = preferences.horToolbarAlign

        when {
            leftAlignment && topAlignment -> {
                requireBinding().toolbarAlignmentImage.setImageResource(R.drawable.ic_toolbar_align_left_top)
                requireBinding().controlBarAlignmentImage.setImageResource(R.drawable.ic_control_bar_align_left_top)
            }
            !leftAlignment && topAlignment -> {
                requireBinding().toolbarAlignmentImage.setImageResource(R.drawable.ic_toolbar_align_right_top)
                requireBinding().controlBarAlignmentImage.setImageResource(R.drawable.ic_control_bar_align_right_top)
            }
            leftAlignment && !topAlignment -> {
                requireBinding().toolbarAlignmentImage.setImageResource(R.drawable.ic_toolbar_align_left_bottom)
                requireBinding().controlBarAlignmentImage.setImageResource(R.drawable.ic_control_bar_align_left_bottom)
            }
            else -> {
                requireBinding().toolbarAlignmentImage.setImageResource(R.drawable.ic_toolbar_align_right_bottom)
                requireBinding().controlBarAlignmentImage.setImageResource(R.drawable.ic_control_bar_align_right_bottom)
            }
        }
    }

    override fun refreshContent() {
        with(requireBinding()) {
            // Checks the button that matches each stored alignment. For example, vertToolbarAlign
            // false checks toolbar_align_right.
            toolbarAlignmentGroup.checkSilently(if (preferences.vertToolbarAlign) R.id.toolbar_align_left else R.id.toolbar_align_right, true)
            controlBarAlignmentGroup.checkSilently(if (preferences.horToolbarAlign) R.id.control_bar_align_top else R.id.control_bar_align_bottom, true)
            setSwitchState(askBeforeSavingSwitch, preferences.showButt)
            setSwitchState(displayOnScreenTapsSwitch, preferences.displayOnScreenTaps)
            setSwitchState(parentalGateSwitch, preferences.parentalGateOnOff)
            setSwitchState(browserPasswordSwitch, preferences.encryptedBrowserPassword != null)
            // Stylus pressure is read from the SDK settings store's current value rather than from
            // preferences. This is the same source that onCheckedChanged writes through
            // setDrawingPressure.
            setSwitchState(stylusPressureSwitch, sdk.settings.store.value.drawing.drawingPressure)
            // The value is kept per user, keyed by the Discover user id as a string. A user with
            // no entry defaults to allowed (true).
            setSwitchState(externalMediaSearchSwitch, preferences.externalMediaSearchAllowMap.getOrElse(
                DiscoverUserManager.getUserId().toString()
            ) { true } as Boolean)
        }
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Toggle groups also report the button that became unchecked. Returning early means each
        // selection is handled once, for the newly checked button only.
        if (!isChecked) {
            return
        }

        when (checkedId) {
            R.id.toolbar_align_left -> {
                preferences.vertToolbarAlign = true
                updateAlignmentIcons()
                // Left and top count as unflipped. toolbar_align_left passes false and
                // toolbar_align_right passes true; the control-bar cases below follow the same
                // pattern with top and bottom.
                setToolbarFlipped(false)
                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.GeneralDisplay,
                    AnalyticsParametersKeys.ToolbarAlignment,
                    AnalyticsParametersKeys.Left.key
                )
            }
            R.id.toolbar_align_right -> {
                preferences.vertToolbarAlign = false
                updateAlignmentIcons()
                setToolbarFlipped(true)
                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.GeneralDisplay,
                    AnalyticsParametersKeys.ToolbarAlignment,
                    AnalyticsParametersKeys.Right.key
                )
            }
            R.id.control_bar_align_top -> {
                preferences.horToolbarAlign = true
                updateAlignmentIcons()
                setControlBarFlipped(false)
                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.GeneralDisplay,
                    AnalyticsParametersKeys.ControlBarAlignment,
                    AnalyticsParametersKeys.Top.key
                )
            }
            R.id.control_bar_align_bottom -> {
                preferences.horToolbarAlign = false
                updateAlignmentIcons()
                setControlBarFlipped(true)
                AnalyticsUtility.notifySettingChangedText(
                    AnalyticsSettingsType.GeneralDisplay,
                    AnalyticsParametersKeys.ControlBarAlignment,
                    AnalyticsParametersKeys.Bottom.key
                )
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Changes that arrive while the fragment is not visible are dropped without saving or
        // logging.
        if (!isVisible) {
            return
        }

        when (buttonView.id) {
            R.id.parental_gate_switch -> {
                // When the gate is currently on, a change has to pass the puzzle. Solving it saves
                // the new value; cancelling restores the switch from the stored value.
                if (preferences.parentalGateOnOff) {
                    ParentalGatePuzzleDialog.showIfNeeded(parentFragmentManager, object : ParentalGatePuzzleDialog.OnPuzzleSolvedListener {
                        override fun onSolved() {
                            preferences.parentalGateOnOff = isChecked
                            AnalyticsUtility.notifySettingChangedFlag(
                                AnalyticsSettingsType.GeneralOther,
                                AnalyticsParametersKeys.ParentalGate,
                                isChecked
                            )
                        }

                        override fun onCanceled() {
                            // The stored value is still the old one, because onSolved did not run.
                            requireBinding().parentalGateSwitch.setCheckedQuietly(preferences.parentalGateOnOff, true)
                        }
                    })
                } else {
                    // Turning the gate on from off needs no puzzle.
                    preferences.parentalGateOnOff = isChecked
                    AnalyticsUtility.notifySettingChangedFlag(
                        AnalyticsSettingsType.GeneralOther,
                        AnalyticsParametersKeys.ParentalGate,
                        isChecked
                    )
                }
            }
            R.id.browser_password_switch -> setBrowserPasswordRequired(isChecked)
            // The google_drive_sync_switch state is handed to the subclass's applyEnabledState.
            R.id.google_drive_sync_switch -> applyEnabledState(isChecked)
            R.id.stylus_pressure_switch -> {
                sdk.settings.setDrawingPressure(isChecked)

                // the analytics key reports the disabled state, so the switch value is inverted
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.DisableStylusPressure,
                    !isChecked
                )
            }
            R.id.ask_before_saving_switch -> {
                preferences.showButt = isChecked
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.AskBeforeSaving,
                    isChecked
                )
            }
            R.id.display_on_screen_taps_switch -> {
                preferences.displayOnScreenTaps = isChecked
                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.DisplayOnScreenTaps,
                    isChecked
                )
            }
            R.id.external_media_search_switch -> {
                val userId = DiscoverUserManager.getUserId().toString()
                // Both maps are copied before editing, so each stored map is replaced through its
                // setter rather than changed in place.
                val valuesMap = HashMap(preferences.externalMediaSearchAllowMap)
                val oldSetting = valuesMap[userId]

                // Only an explicit false turning into true re-arms the per-user dialog flag. A
                // missing entry is null, so enabling the setting for the first time leaves
                // showExternalMediaSearchDialog untouched.
                if (oldSetting == false && isChecked) {
                    val showAllowedMap = HashMap(preferences.showExternalMediaSearchDialog)
                    showAllowedMap[userId] = true
                    preferences.showExternalMediaSearchDialog = showAllowedMap
                }

                valuesMap[userId] = isChecked
                preferences.externalMediaSearchAllowMap = valuesMap

                AnalyticsUtility.notifySettingChangedFlag(
                    AnalyticsSettingsType.GeneralOther,
                    AnalyticsParametersKeys.ExternalMediaSearch,
                    isChecked
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root becomes contentView and the binding is stored for requireBinding. This must
        // happen before the listener wiring below.
        contentView = AppPreferencesGeneralBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
        with(requireBinding()) {
            toolbarAlignmentGroup.addOnButtonCheckedListener(this@MainAppPrefsGeneralFragment)
            controlBarAlignmentGroup.addOnButtonCheckedListener(this@MainAppPrefsGeneralFragment)
            parentalGateSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
            browserPasswordSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
            stylusPressureSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
            askBeforeSavingSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
            externalMediaSearchSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
            displayOnScreenTapsSwitch.setOnCheckedChangeListener(this@MainAppPrefsGeneralFragment)
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideUnsupportedSettings()
        // The theme picker is offered only when the host is HomeScreenActivity. In any other host,
        // its label, layout and divider are hidden and initializeAppThemeOptions is never called.
        if (activity is HomeScreenActivity) {
            initializeAppThemeOptions()
        } else {
            with(requireBinding()) {
                appThemeLabel.visibility = View.GONE
                appThemeLayout.visibility = View.GONE
                appThemeDivider.visibility = View.GONE
            }
        }
        setupVersionInfo()
    }
}
