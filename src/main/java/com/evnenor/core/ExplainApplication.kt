/*
 * Sets up process-wide services when the app starts. The companion loads native libraries, the
 * constructor publishes the instance, and onCreate applies the theme, configures the content
 * provider and its password callback, fills crash-report keys, starts analytics, initializes
 * WebRTC and builds Room databases for caches. Branches on DeviceContext.isNotPlayStoreTablet()
 * decide which analytics, databases and components are set up. Failures in settings reads, the
 * security-provider install and the component disabling are caught, so startup goes on.
 */
package com.evnenor.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.codeautocomplete.RememberedCodeCache
import com.evnenor.codeautocomplete.RememberedCodeDatabase
import com.evnenor.collab.assetscache.AssetDatabase
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.assetscache.PersistentCache
import com.evnenor.evnenor.R as R_2
import com.evnenor.gui.AppTheme
import com.evnenor.gui.activities.LifecycleCallBacksAdapter
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.RequestsHelper
import com.evnenor.remoteconfig.RemoteConfigCache
import com.evnenor.remoteconfig.RemoteConfigDatabase
import com.evnenor.sources.SourcesContextProvider
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.OnAcpContentArrivalListener
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.FileUtility
import com.evnenor.utility.Filesystem
import com.evnenor.utility.WebUtility
import com.evnenor.utility.files.SAFUtility
import com.evnenor.whatsnew.WhatsNewCache
import com.evnenor.whatsnew.WhatsNewDatabase
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import java.io.File
import org.webrtc.PeerConnectionFactory

/**
 * Provides context to the whole application
 */
class ExplainApplication : Application() {

    companion object {
        @JvmStatic
        @SuppressLint("StaticFieldLeak")
        var instance: ExplainApplication? = null
            private set
        /**
         * Runs when the companion is first initialized, so the native libraries load before any
         * code that needs them runs.
         */
        init {
            System.loadLibrary("licenses")
            System.loadLibrary("dispatch")
            System.loadLibrary("BlocksRuntime")
            System.loadLibrary("whiteboard-sdk")
        }
    }

    /**
     * Set in the constructor, so instance is non-null before onCreate and before any component is
     * created.
     */
    init {
        instance = this
    }

    /**
     * Stays null until onCreate reaches its last steps, so earlier callers see null.
     */
    var filesystem: Filesystem? = null
        private set

    override fun onCreate() {
        // Theme and night mode are applied before super.onCreate(). The stored "AppTheme" int
        // falls back to AppTheme.SystemDefault when absent.
        setTheme(R_2.style.Theme_EvneNor)

        ApplicationPreferences.getInstance()
        val defaultAppTheme = AppTheme.SystemDefault.value
        val appTheme =
            ApplicationPreferences.preferences.getInt("AppTheme", defaultAppTheme)
        AppCompatDelegate.setDefaultNightMode(
            AppTheme.fromInt(appTheme).value
        )

        super.onCreate()

        val portalAddress = DiscoverServerManager.GetWebServicesEndpoint() + "/restn09/api/"
        val cacheDirectory: String = FileUtility.getCacheDirectory().absolutePath
        val userAgent = RequestsHelper.getRequestUserAgent()

        // The provider's address, cache directory and user agent are set before loadContent so the
        // request uses them.
        AcpContentProvider.portalAddress = portalAddress
        AcpContentProvider.cacheDirectory = cacheDirectory
        AcpContentProvider.userAgent = userAgent
        // On arrival, a logged-in user's non-empty browserPassword from the general settings is
        // saved to preferences. A null or empty value leaves the stored one unchanged.
        AcpContentProvider.getInstance().loadContent(object : OnAcpContentArrivalListener {
            override fun onContentArrived() {
                if (DiscoverUserManager.isLogged()) {
                    val contentProvider = AcpContentProvider.getInstance()
                    val result = contentProvider.generalSettings?.browserPassword
                    if (result != null && !result.isEmpty()) {
                        ApplicationPreferences.getInstance()
                        ApplicationPreferences.setBrowserPassword(result)
                    }
                }
            }

            // A failed load is ignored, and startup goes on without the content.
            override fun onContentFailed() {

            }
        }, false, DiscoverUserManager.getUserId())
        AnalyticsUtility.init(this)

        // Analytics is set up again each time the provider notifies its listeners.
        AcpContentProvider.getInstance().listeners.add { AnalyticsUtility.init(this) }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        var userID: String?
        val userIDOpt = DiscoverUserManager.getUserId()
        // A user id of -1 is sent to Crashlytics as an empty string instead of "-1".
        userID = if (userIDOpt != -1L) {
            userIDOpt.toString()
        } else {
            ""
        }
        FirebaseCrashlytics.getInstance().setUserId(userID)

        val customKeys = CustomKeysAndValues.Builder()
        customKeys.putBoolean("From store", true)
        if (DeviceUtility.isChromeOs()) {
            customKeys.putString("Chromebook model", DeviceUtility.getDeviceModelName(this))
            // The ChromeOS channel is tried from the persist property, then the boot property, and
            // falls back to "Unknown" when both are empty.
            var osInfo = AndroidUtility.getSystemProperty("persist.sys.chromeos_channel")
            if (TextUtils.isEmpty(osInfo)) {
                osInfo = AndroidUtility.getSystemProperty("ro.boot.chromeos_channel")
            }
            if (TextUtils.isEmpty(osInfo)) {
                osInfo = "Unknown"
            }
            customKeys.putString("ChromeOS channel", osInfo)
        }
        // userID is reused here to hold the WebView version string.
        userID = WebUtility.getWebViewVersion(this)
        customKeys.putString("WebView version", userID)

        // Any exception while reading the setting counts as disabled.
        val developerOptionsEnable = try {
            Settings.Secure.getInt(
                contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
            ) == 1
        } catch (e: Throwable) {
            false
        }
        customKeys.putBoolean("Developer options enabled", developerOptionsEnable)

        val discardingActivitiesEnabled = try {
            Settings.System.getInt(
                contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
            ) == 1
        } catch (e: Throwable) {
            false
        }
        customKeys.putBoolean("Discarding activities enabled", discardingActivitiesEnabled)

        FirebaseCrashlytics.getInstance().setCustomKeys(customKeys.build())

        // The analytics user id is set only when isNotPlayStoreTablet() is false and a user is
        // logged in.
        if (!DeviceContext.isNotPlayStoreTablet() && DiscoverUserManager.isLogged()) {
            AnalyticsUtility.setUserId(DiscoverUserManager.getUserId())
        }
        // Two separate loops, so every manager is initialized before any of them starts.
        for (analyticsManager in AnalyticsUtility.managers) {
            analyticsManager.initialize()
        }
        for (analyticsManager in AnalyticsUtility.managers) {
            analyticsManager.start()
        }

        SourcesContextProvider.context = this

        // WebRTC must be initialized once per process before peer connections are created.
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
            .builder(this)
            .setFieldTrials(null)
            .setEnableInternalTracer(true)
            .createInitializationOptions())

        ApplicationPreferences.getInstance()
        val contentBrowserPassword = ApplicationPreferences.preferences.sharedPreferences.getString(
            "BrowserPassword", null
        )
        // Reapplies a browser password saved in an earlier session. This does not wait for the
        // asynchronous content load above.
        if (contentBrowserPassword != null && !contentBrowserPassword.isEmpty()) {
            ApplicationPreferences.getInstance()
            ApplicationPreferences.setBrowserPassword(contentBrowserPassword)
        }
        Firebase.messaging.isAutoInitEnabled = false
        // When Play Services are missing, the error is reported. When they are repairable, a
        // notification is shown. Startup continues in both cases.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesNotAvailableException) {
            val googleException = ErrorData(exception = e.toString())
            val errorService = UserErrorService()
            errorService.report(googleException)

        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance().showErrorNotification(
                this,
                e.connectionStatusCode
            )
        }

        val assetsDatabase = Room.databaseBuilder(this, AssetDatabase::class.java, "cached_assets_db").build()
        val cache = PersistentCache(assetsDatabase)

        val path = "WhiteboardApp/LocalStorage" + File.separator + "CollabAssetsCache"

        // With scoped storage the cache lives in the app-specific external directory, otherwise in
        // the public external directory under the same relative path.
        cache.cacheDir =
            if (SAFUtility.isScopedStorageEnabled()) {
                getExternalFilesDir(path)
            } else {
                Environment.getExternalStoragePublicDirectory(path)
            }
        ApplicationPreferences.getInstance()
        // Expiry and size limit come from preferences, with PersistentCache.defaultMaxAge and
        // 1073741824L used when the keys are absent.
        cache.maxAge = ApplicationPreferences.preferences.sharedPreferences.getLong(
            "AssetsCacheExpirationTime", PersistentCache.defaultMaxAge
        )
        ApplicationPreferences.getInstance()
        cache.sizeLimit = ApplicationPreferences.preferences.sharedPreferences.getLong(
            "AssetsCacheSizeLimit", 1073741824L
        )


        val assetsInstance = AssetsCacheSingleton.instance
        // The cache must be fully configured before it is handed to the shared singleton.
        assetsInstance.setPersistentCache(cache)

        val whatsNewDatabase = Room.databaseBuilder(
            this@ExplainApplication, WhatsNewDatabase::class.java, "whats_new_db"
        ).build()
        WhatsNewCache.dao = whatsNewDatabase.dao()

        // Lifecycle callbacks, the remote config cache and the remembered-codes cache are set up
        // only when isNotPlayStoreTablet() is false.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            registerActivityLifecycleCallbacks(LifecycleCallBacksAdapter(this))

            val remoteConfigDatabase = Room.databaseBuilder(
                this, RemoteConfigDatabase::class.java, "remote_config_db"
            ).build()
            RemoteConfigCache.dao = remoteConfigDatabase.dao()

            val rememberedCodesDatabase = Room.databaseBuilder(
                this, RememberedCodeDatabase::class.java, "remembered_codes_db"
            ).build()
            val rememberedCodeCache = RememberedCodeCache.daoHolder
            // A lambda that returns the DAO is handed over, not the DAO itself.
            rememberedCodeCache.set { rememberedCodesDatabase.dao() }
        }
        filesystem = Filesystem(this)

        // runs the cache cleanup off the main thread
        val clearCacheTask: () -> Unit = { CacheCleaner.getInstance(this).clearCache() }
        // Runs on a new plain thread, so onCreate does not wait for the cleanup.
        Thread(clearCacheTask).start()

        if (DeviceContext.isNotPlayStoreTablet()) {
            try {
                val packageName = packageName
                // A ".staging" suffix is removed only for the class name, while the component
                // keeps the real package. For example, "x.y.staging" gives component "x.y.staging"
                // / "x.y.AndroidAppLinkActivity".
                val activityPackageName =
                    if (packageName.endsWith(".staging")) packageName.replace(
                        ".staging", ""
                    ) else packageName
                val componentName =
                    ComponentName(
                        packageName,
                        "$activityPackageName.AndroidAppLinkActivity"
                    )

                // DONT_KILL_APP keeps the running process alive while the component is disabled.
                // Any exception, such as an unknown component, is ignored.
                packageManager.setComponentEnabledSetting(
                    componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            } catch (ex: Exception) {
            }
        }
    }
}
