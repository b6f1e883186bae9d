/*
 * Acts only when an activity is destroyed, and does nothing in every other lifecycle callback. On
 * API 28 devices whose manufacturer matches the check, it reaches into the vendor clipboard
 * manager by reflection and points that manager's context field at the application.
 */
package com.evnenor.gui.activities

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

class LifecycleCallBacksAdapter(val application: Application) :
  Application.ActivityLifecycleCallbacks {
  /**
   * Swapping mContext to the application means the manager stops referencing the activity being
   * destroyed. The class and field are both looked up by name at runtime.
   */
  private fun fixSamsungClipboardContext(activity: Activity) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
      try {
        val SemClipboardManagerClazz =
          Class.forName("com.samsung.android.content.clipboard.SemClipboardManager")

        val clipboardManager = activity.getSystemService(SemClipboardManagerClazz)

        if (clipboardManager != null) {
          val mContextField = clipboardManager.javaClass.getDeclaredField("mContext")
          mContextField.isAccessible = true
          mContextField.set(clipboardManager, application)
        }
      } catch (ex: Throwable) {
        // Best effort: the clipboard manager may be missing or differ on this device.
      }
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {
    if ("samsung".equals(Build.MANUFACTURER, ignoreCase = true)) {
      fixSamsungClipboardContext(activity)
    }
  }
}
