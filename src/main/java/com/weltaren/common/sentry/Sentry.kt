/*
 * Sets up Sentry for the app and controls what each event carries. initSentry installs a
 * beforeSend hook, then sets global tags for build, device, ABI, WebView and developer settings,
 * plus native-scope tags. On every event, beforeSend merges breadcrumbs from the native breadcrumb
 * file in the cache directory and tags whether the crash came from the SDK package. setDriveTags
 * and clearDriveTags add and remove a fixed set of "ee.drive." tags.
 */
package com.weltaren.common.sentry

import android.content.Context
import android.os.Build

import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.WebUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.BuildConfig

import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.ndk.NativeScope

import java.util.Date

fun initSentry(context: Context) {
	// The hook is registered inside init so it is in place before any event can be sent.
	SentryAndroid.init(context) { options ->
		configureBeforeSend(context, options)
	}

	val app = ExplainApplication.application

	Sentry.setTag("ee.explain.version", "9.3.2")
	Sentry.setTag("ee.whiteboard_sdk.commit", "f5fba753c1")
	Sentry.setTag("ee.explain.from_store", "true")

	// Uses the device's preferred ABI, or "unknown" when the list is null or empty.
	val abi = Build.SUPPORTED_ABIS?.firstOrNull() ?: "unknown"
	Sentry.setTag("ee.device.abi", abi)

	// Chromebook model and channel tags are set only on ChromeOS.
	if (DeviceUtility.isChromeOs()) {
		Sentry.setTag("ee.explain.chromebook_model", DeviceUtility.getDeviceModelName(app))
		Sentry.setTag("ee.explain.chromeOS_channel", DeviceUtility.getChromeOsChannel())
	}
	Sentry.setTag("ee.explain.webview_version", WebUtility.getWebViewVersion(app))
	Sentry.setTag("ee.explain.developer_options_enabled", AndroidUtility.isDevelopmentSettingsEnabled(app).toString())
	Sentry.setTag("ee.explain.discarding_activities_enabled", AndroidUtility.isAlwaysFinishActivities(app).toString())

	// These tags go to the native scope, so they label events captured by the native layer.
	NativeScope.nativeSetTag("ee.whiteboard_sdk.event_type", "crash")
	NativeScope.nativeSetTag("ee.whiteboard_sdk.crash_type", "abort")
}

fun configureBeforeSend(context: Context, options: SentryAndroidOptions) {
	options.setBeforeSend { event: SentryEvent, hint: Hint ->
		beforeSend(context, event, hint)
	}
}

fun beforeSend(context: Context, event: SentryEvent, hint: Hint): SentryEvent {
	try {
		// Runs on every event and consumes the breadcrumb file even when the event is not native.
		attachNativeBreadcrumbs(event, context.cacheDir.absolutePath)
		// Falls back to the literal package name when the package of BuildConfig is not available.
		val sdkName = BuildConfig::class.java.`package`?.name ?: "com.weltaren.whiteboard.sdk"
		// The crash comes from the SDK when the top frame of the first exception is in the SDK package
		val isSdkCrash = event.exceptions
			?.firstOrNull()?.stacktrace?.frames?.lastOrNull()?.module?.contains(sdkName) == true
		// Every event that gets this far gets exactly one source tag, either "whiteboard_sdk" or
		// "explain".
		event.setTag("ee.event_source", if (isSdkCrash) "whiteboard_sdk" else "explain")
	} catch (e: java.lang.Exception) {
		SentryLogcatAdapter.w("SENTRY", "Exception catch $e")
		event.setTag("ee.beforeSend", "Exception catch $e")
	} catch (e: Throwable) {
		SentryLogcatAdapter.w("SENTRY", "Throwable catch occurred")
		event.setTag("ee.beforeSend", "Throwable catch occurred")
	}
	// The event is always returned and is never dropped by this hook.
	return event
}

/**
 * Adds native log lines to native events as INFO breadcrumbs in the "native.log" category.
 */
private fun attachNativeBreadcrumbs(event: SentryEvent, cachePath: String) {
	val nativeEntries = NativeBreadcrumbFileReader.readBreadcrumbs(cachePath)
	// The file is read before this check, so a non-native event still deletes its contents.
	if (event.platform != "native" || nativeEntries.isEmpty()) return

	val nativeBreadcrumbs = nativeEntries.map { entry ->
		Breadcrumb(Date(entry.timestampMs)).apply {
			setMessage(entry.message)
			setCategory("native.log")
			setLevel(SentryLevel.INFO)
		}
	}
	// Existing breadcrumbs come first, so on equal timestamps the stable sort keeps them ahead of
	// native ones.
	val merged = ((event.breadcrumbs ?: emptyList()) + nativeBreadcrumbs)
		.sortedBy { it.timestamp }
	event.breadcrumbs = merged
}

/**
 * The tags are global and stay on every later event until clearDriveTags removes them.
 */
fun setDriveTags(presCode: String, roomCode: String, userId: String, accountType: String, isLoggedIn: Boolean, environment: String) {
	Sentry.setTag("ee.drive.project_code", presCode)
	Sentry.setTag("ee.drive.room_code", roomCode)
	Sentry.setTag("ee.drive.user_id", userId)
	Sentry.setTag("ee.drive.account_type", accountType)
	Sentry.setTag("ee.drive.account_authorized", isLoggedIn.toString())
	Sentry.setTag("ee.drive.environment", environment)
}

/**
 * Removes exactly the six keys that setDriveTags sets.
 */
fun clearDriveTags() {
	Sentry.removeTag("ee.drive.project_code")
	Sentry.removeTag("ee.drive.room_code")
	Sentry.removeTag("ee.drive.user_id")
	Sentry.removeTag("ee.drive.account_type")
	Sentry.removeTag("ee.drive.account_authorized")
	Sentry.removeTag("ee.drive.environment")
}
