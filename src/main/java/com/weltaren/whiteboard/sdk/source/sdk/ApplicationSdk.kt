package com.weltaren.whiteboard.sdk.source.sdk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weltaren.whiteboard.sdk.api.i18n.LocaleUtils
import com.weltaren.whiteboard.sdk.api.localization.ILocalizer
import com.weltaren.whiteboard.sdk.api.localization.LocalizableKey
import com.weltaren.whiteboard.sdk.api.permissions.IPermissions
import com.weltaren.whiteboard.sdk.source.wrappers.Application
import com.weltaren.whiteboard.sdk.source.wrappers.ApplicationRequestPermissionCallback
import com.weltaren.whiteboard.sdk.source.wrappers.PermissionState
import com.weltaren.whiteboard.sdk.source.wrappers.PermissionType
import java.util.Locale

/**
 * Platform-specific implementation of [Application] for providing information such as localization info and permissions.
 */
internal class ApplicationSdk(private val permissions: IPermissions, private val localizer: ILocalizer?) :
    Application() {
    init {
        permissions.setPermissionsChangedCallback { e -> onPermissionsChanged(this, e) }
    }

    /**
     * Falls back to "en-US" when the default locale yields an empty language tag.
     */
    override fun getLocale(): String {
            return Locale.getDefault().toLanguageTag().ifEmpty {
                "en-US"
            }
    }

    override fun getPermissionState(type: PermissionType): PermissionState? {
        return permissions.getPermissionState(type)
    }

    override fun isCameraDeviceAvailable(): Boolean {
        return permissions.isCameraDeviceAvailable
    }

    override fun isMicrophoneDeviceAvailable(): Boolean {
        return permissions.isMicrophoneDeviceAvailable
    }

    /**
     * Returns an empty string when there is no localizer or the key has no translation, so callers
     * never get null.
     */
    override fun localizeString(key: String, parametersJson: String): String {
        if (localizer == null) {
            return ""
        }

        val paramsMap: Array<out Any> =
            if (parametersJson.isEmpty()) {
                arrayOf()
            } else {
                val paramsJsonObject: Map<String, String> =
                    Gson().fromJson(parametersJson, object : TypeToken<Map<String, String>>() {}.type)
                // Parameters are keyed "parameter_0", "parameter_1", ... in positional order
                val paramsMap =
                    (0 until paramsJsonObject.size).mapNotNull {
                        paramsJsonObject["parameter_$it"]
                    }.toTypedArray()
                paramsMap
            }

        return localizer.localize(LocalizableKey(key), *paramsMap) ?: ""
    }

    override fun preferedDecimalSeparator(): String {
        return LocaleUtils.preferedDecimalSeparator()
    }

    override fun prefersImperialUnits(): Boolean {
        return LocaleUtils.prefersImperialUnits()
    }

    /**
     * Requests whether a given [PermissionType] is allowed or not. If the permission is already marked as [PermissionState.Granted], then it’ll
     * run the callback with a result of `true`. Otherwise, it will first ask the OS to get permission if needed and then run the callback if granted or not.
     * Changes to the permission via the OS are reported via [Application.didChangePermission].
     * @param type - the [PermissionType] being requested
     * @param callback - invoked with `true` if permission is allowed and `false` if not.
     */
    override fun requestPermission(
        type: PermissionType,
        callback: ApplicationRequestPermissionCallback,
    ) {
        // A permission that is already granted completes straight away without asking the OS
        // again.
        val status = getPermissionState(type)

        if (status == PermissionState.Granted) {
            callback.invoke(true)
        } else {
            // The OS reports the result later. Any state change also reaches didChangePermission
            // through the callback set up in init.
            permissions.requestPermission(type) { invokeCallback(callback, it) }
        }
    }

    companion object {
        /**
         * Each changed permission type is reported on its own, in list order.
         */
        private fun onPermissionsChanged(
            sdk: ApplicationSdk,
            list: List<PermissionType>,
        ) {
            list.forEach { sdk.didChangePermission(it) }
        }

        private fun invokeCallback(
            callback: ApplicationRequestPermissionCallback,
            granted: Boolean,
        ) {
            callback.invoke(granted)
        }
    }
}
