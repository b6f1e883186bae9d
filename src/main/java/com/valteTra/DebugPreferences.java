/*
 * Stores debug switches in one private SharedPreferences file, opened through the application
 * instance. Each getter returns its default when the key is absent, and each setter opens a new
 * editor and commits that one value synchronously.
 */
package com.valteTra;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnenor.utility.DeviceUtility;
import com.weltaren.common.ExplainApplication;

public final class DebugPreferences
{
    public static String getHardwareId()
    {
        // The default argument is computed on every call, even when a stored ID exists, since Java
        // evaluates it before getString runs.
        return getPreferences(ExplainApplication.getInstance()).getString("DebugHardwareID", DeviceUtility.getHardwareId());
    }

    public static boolean isForceNewStorage()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("ForceNewStorage", false);
    }

    public static boolean isShowHttpRequestsLogs()
    {
        // Getter and setter must use the identical key text, "ShowHttpRequestsLOgs"; changing its
        // spelling in only one place would hide stored values.
        return getPreferences(ExplainApplication.getInstance()).getBoolean("ShowHttpRequestsLOgs", true);
    }

    public static boolean isBytebotLicenseCheckOn()
    {
        // Defaults to true, so the check counts as on until a false value is stored.
        return getPreferences(ExplainApplication.getInstance()).getBoolean("TurnOnBytebotLicenseCheck", true);
    }

    public static boolean isDataResidencyOff()
    {
        // Defaults to true, so with nothing stored data residency reads as off.
        return getPreferences(ExplainApplication.getInstance()).getBoolean("TurnOffDataResidency", true);
    }

    public static boolean isLeakCanaryCheckOn()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("TurnOnLeakCanaryCheck", true);
    }

    public static void setHardwareId(String hardwareId)
    {
        // commit writes before returning, so the new value is readable as soon as the setter
        // returns.
        getEditor().putString("DebugHardwareID", hardwareId).commit();
    }

    public static void setForceNewStorage(boolean forceNew)
    {
        getEditor().putBoolean("ForceNewStorage", forceNew).commit();
    }

    public static void setShowHttpRequestsLogs(boolean showLogs)
    {
        getEditor().putBoolean("ShowHttpRequestsLOgs", showLogs).commit();
    }

    public static void setBytebotLicenseCheck(boolean isLicenseCheckOn)
    {
        getEditor().putBoolean("TurnOnBytebotLicenseCheck", isLicenseCheckOn).commit();
    }

    public static void setDataResidencyOff(boolean isDataResidencyOff)
    {
        getEditor().putBoolean("TurnOffDataResidency", isDataResidencyOff).commit();
    }

    public static SharedPreferences.Editor getEditor()
    {
        // A new editor is created on every call, so each setter's change is committed on its own.
        return getPreferences(ExplainApplication.getInstance()).edit();
    }

    public static SharedPreferences getPreferences(Context context)
    {
        // The only method taking a Context; every other method passes the application instance.
        return context.getSharedPreferences("DebugEEApplicationPreferences", Context.MODE_PRIVATE);
    }

    public static boolean isAdvanceModeEnabled()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("DebugAdvanceModeEnabled", false);
    }

    public static boolean isMockPasEnabled()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("MockPasEnabled", false);
    }

    public static void setMockPasEnabled(boolean enabled)
    {
        getEditor().putBoolean("MockPasEnabled", enabled).commit();
    }

    /**
     * Defaults to true, so the feature tier follows the licence unless the debug option is
     * turned off.
     */
    public static boolean isTierOverrideDisabled()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("TierOverrideDisabled", true);
    }

    public static boolean isDeferredPasLoginEnabled()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("DeferredPasLoginEnabled", false);
    }

    public static boolean isUpdateCollaborationAlertRequired()
    {
        return getPreferences(ExplainApplication.getInstance()).getBoolean("RequireUpdateCollaborationAlert", false);
    }

    public static void setUpdateCollaborationAlertRequired(boolean isUpdateRequired)
    {
        getEditor().putBoolean("RequireUpdateCollaborationAlert", isUpdateRequired).commit();
    }

    public static void setAdvanceModeEnabled(boolean enabled)
    {
        getEditor().putBoolean("DebugAdvanceModeEnabled", enabled).commit();
    }
}
