/*
 * Serves as the shared base for the no-connection dialogs. Each subclass's onCreateView first
 * assigns its own binding and wires two buttons, then calls this class's onCreateView, which turns
 * the title bar on and sets the margins and size. One of each subclass's buttons calls
 * openInternetSettings, which picks a system settings screen by API level, starts it and then
 * dismisses the dialog.
 */
package com.evnenor.gui.dialogs.nointernetconnection

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.RoundedBaseDialog

open class BaseNoInternetConnectionDialog: RoundedBaseDialog() {

    companion object

    fun openInternetSettings() {
        // On API 29 and up the internet connectivity panel is used without a resolvability check;
        // on older devices the candidates below are checked in order.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
        } else {
            val packageManager = requireActivity().packageManager
            val wirelessSettings = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            val wifiSettings = Intent(Settings.ACTION_WIFI_SETTINGS)
            val dataRoamingSettings = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
            // Ethernet settings are addressed by a literal action string rather than a Settings
            // constant.
            val ethernetSettings = Intent("android.settings.ETHERNET_SETTINGS")
            val fallbackSettings = Intent(Settings.ACTION_SETTINGS)
            // Use the first settings screen that the device can open
            when {
                canResolveActivity(packageManager, wirelessSettings) -> {
                    wirelessSettings
                }
                canResolveActivity(packageManager, wifiSettings) -> {
                    wifiSettings
                }
                canResolveActivity(packageManager, dataRoamingSettings) -> {
                    dataRoamingSettings
                }
                canResolveActivity(packageManager, ethernetSettings) -> {
                    ethernetSettings
                }
                else -> {
                    // The general settings screen is used without being checked, as the last
                    // choice.
                    fallbackSettings
                }
            }
        }
        startActivity(intent)
        // The dialog closes only after the settings activity has been started.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        // Each margin field stores a dimension resource ID, not a pixel size, and both use the
        // same resource.
        horizontalMargin = R.dimen.no_internet_connection_dialog_margin
        verticalMargin = R.dimen.no_internet_connection_dialog_margin
        return view
    }

    /**
     * Returns true when the package manager finds an activity for the intent. API 33 and up use
     * the ResolveInfoFlags overload, and older levels use the deprecated int overload. In both
     * cases a flag value of 0 asks for no extra matching options.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("QueryPermissionsNeeded")
    fun canResolveActivity(packageManager: PackageManager, intent: Intent): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0)) != null
        } else {
            packageManager.resolveActivity(intent, 0) != null
        }
    }

    /**
     * The width is converted to pixels from a dimension resource, while the height wraps the
     * content.
     */
    override fun getDialogWidth(): Int = this.resources.getDimensionPixelSize(R.dimen.no_internet_connection_dialog_width)

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
}
