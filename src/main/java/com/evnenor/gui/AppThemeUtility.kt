/*
 * Resolves theme attributes to their raw data and decides whether the device needs a compatibility
 * mode. The mode is on for API levels above P, for vendor interfaces detected through system
 * properties read by reflection, or when DeviceUtility flags the device or model. The object
 * exposes both functions as @JvmStatic so that Java callers can reach them.
 */
package com.evnenor.gui

import android.content.Context
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.evnenor.utility.DeviceUtility

/**
 * The call passes resolveRefs = true, so an attribute that points to a resource is followed to its
 * final value. If the attribute is missing from the theme, the untouched TypedValue's default
 * data, 0, is returned.
 */
fun Context.resolveThemeAttr(@AttrRes attrColor: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrColor, value, true)
    return value.data
}

/**
 * The callers' entry point: `AppThemeUtility.resolveThemeAttr(context, attr)` from Kotlin and Java.
 */
object AppThemeUtility {
    @JvmStatic
    fun resolveThemeAttr(context: Context, @AttrRes attrColor: Int): Int = context.resolveThemeAttr(attrColor)

    @JvmStatic
    fun needsCompatibilityMode(): Boolean = com.evnenor.gui.needsCompatibilityMode()
}

/**
 * Reaches the hidden SystemProperties.get(String) through reflection. Any exception, or a result
 * that is not a String, yields null.
 */
fun getSystemProperty(propName: String): String? {
    try {
        val sysProps = Class.forName("android.os.SystemProperties")
        val getMethod = sysProps.getMethod("get", String::class.java)
        val ret = getMethod.invoke(sysProps, propName)
        if (ret is String) {
            return ret
        }
    } catch (e: Exception) {
        // ignore
    }
    return null
}

/**
 * The checks short-circuit from left to right. On API levels above P, none of the reflection
 * lookups or DeviceUtility calls run.
 */
fun needsCompatibilityMode(): Boolean {
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || isMiui() || isLgUi() || isEmui() || DeviceUtility.isCompatibilityModeDevice() || DeviceUtility.isCompatibilityModeModel()
}

/**
 * A vendor property counts only when it is neither null nor empty; isLgUi and isMiui apply the
 * same rule.
 */
fun isEmui(): Boolean {
    val ret = getSystemProperty("ro.build.version.emui")
    return !ret.isNullOrEmpty()
}

fun isLgUi(): Boolean {
    val ret = getSystemProperty("ro.lge.lguiversion")
    return !ret.isNullOrEmpty()
}

fun isMiui(): Boolean {
    val ret = getSystemProperty("ro.miui.ui.version.name")
    return !ret.isNullOrEmpty()
}
