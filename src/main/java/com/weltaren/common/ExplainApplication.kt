/*
 * Process-wide Application that loads the native whiteboard libraries, publishes itself through
 * static accessors and starts the app's services. Native libraries load when the class is
 * initialized, and the static references are set in the constructor. Hilt supplies the SDK,
 * cache-path manager and feature-access provider inside super.onCreate, so everything using them
 * must follow that call. onCreate then runs a fixed sequence: theme, cache cleanup, Sentry, SDK
 * setup, content provider, analytics, messaging and Room-backed caches. Some of these steps run
 * only for certain device contexts.
 */
package com.weltaren.common

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.TypedValue

import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room

import com.valteTra.utility.DebugUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.codeautocomplete.RememberedCodeCache
import com.evnenor.codeautocomplete.RememberedCodeDatabase
import com.evnenor.core.installSecurityProvider
import com.evnenor.evnenor.R
import com.evnenor.firebasemessages.EEFirebaseMessagingService
import com.evnenor.gui.AppTheme
import com.evnenor.gui.activities.LifecycleCallBacksAdapter
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.RequestsHelper
import com.evnenor.remoteconfig.RemoteConfigCache
import com.evnenor.remoteconfig.RemoteConfigDatabase
import com.evnenor.sources.SourcesContextProvider
import com.evnenor.sources.SourcesGlobals
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.IAcpContentProvider
import com.evnenor.sources.acp.OnAcpContentArrivalListener
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.Filesystem
import com.evnenor.utility.isPlayServicesAvailable
import com.evnenor.utility.permissions.Permissions
import com.evnenor.whatsnew.WhatsNewCache
import com.evnenor.whatsnew.WhatsNewDatabase
import com.weltaren.animationscreen.insertobjects.ImportObjectsHelper
import com.weltaren.animationscreen.localization.WhiteboardLocalizer
import com.weltaren.animationscreen.touchvisualizer.TouchVisualizerActivityCallbacks
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.sentry.initSentry
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.filesystem.FilesystemInit
import com.weltaren.whiteboard.sdk.api.multimedia.CameraUtility
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.sdk.Theme

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

import io.sentry.android.core.performance.AppStartMetrics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@HiltAndroidApp
class ExplainApplication : Hilt_ExplainApplication() {

    companion object {
        /**
         * Being lateinit, reading this before the constructor has run throws
         * UninitializedPropertyAccessException. Java sees its getter as runningInstance.
         */
        @JvmStatic
        @get:JvmName("runningInstance")
        lateinit var instance: ExplainApplication

        /**
         * The running Application under the other names that callers use; all are set in the
         * constructor, with instance.
         */
        lateinit var application: ExplainApplication
            @JvmName("runningApplication") get
        lateinit var sInstance: ExplainApplication
        lateinit var appContext: Context

        @JvmStatic
        fun getInstance(): ExplainApplication = instance

        @JvmStatic
        fun instance(): ExplainApplication = instance

        @JvmStatic
        fun requireInstance(): ExplainApplication = instance

        @JvmStatic
        fun getApplication(): ExplainApplication = application

        @JvmStatic
        fun getContext(): Context = appContext

        /**
         * Runs when the class is first initialized, before any constructor, so the native
         * libraries are loaded ahead of FilesystemInit and the SDK. If a library cannot be found,
         * System.loadLibrary throws UnsatisfiedLinkError and startup fails.
         */
        init {
            System.loadLibrary("licenses")
            System.loadLibrary("dispatch")
            System.loadLibrary("BlocksRuntime")
            System.loadLibrary("whiteboard-sdk")
            System.loadLibrary("whiteboard-sdk-android-cmake")

            if (DeviceContext.isAp9()) {
                System.loadLibrary("activdraw")
            }
        }
    }

    /**
     * Every static reference is set here rather than in onCreate, so anything run later in startup
     * can already reach the Application through the companion.
     */
    init {
        instance = this
        application = this
        sInstance = this
        appContext = this
        FilesystemInit(this)
    }

    /**
     * Hilt fills these fields inside super.onCreate(); touching them before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var sdk: IWhiteboardSdk
    @Inject lateinit var cachePathManager: ICacheStoreManager
    @Inject lateinit var featureAccessProvider: IFeatureAccessProvider

    /**
     * Resolves plain paths and content URIs to readable items; set in onCreate.
     */
    lateinit var filesystem: Filesystem
    fun setUpEnvironment() {

    }

    fun setUpLogging() {

    }
    fun enableFeatures() {
        // Called from initSdk after sdk.initialize; the same five flags are enabled regardless of
        // device.
        sdk.featureFlags.enableEquationEditor(true)
        sdk.featureFlags.enableVideoRecording(true)
        sdk.featureFlags.enableDrawingInstruments(true)
        sdk.featureFlags.enableMinimap(true)
        sdk.featureFlags.enableDrawingInstrumentsSettings(true)
    }

    fun configureSdkSettings() {
        // Multi-touch drawing and disabling idle video players both follow
        // DeviceContext.isNotPlayStoreTablet(), while the stylus preference is always on.
        sdk.settings.setMultiTouchDrawingEnabled(DeviceContext.isNotPlayStoreTablet())
        sdk.settings.setPrefersStylusDrawingEnabled(true)
        sdk.settings.setMaximumNumberOfPlayableVideoPuppets(ImportObjectsHelper.getDeviceDelay())
        sdk.settings.setShouldDisableVideoPlayerWhenNotPlaying(DeviceContext.isNotPlayStoreTablet())
        sdk.settings.setMaximumSupportedNumberOfVideoPuppets(ImportObjectsHelper.getVideoLimit().toLong())
    }

    fun applyThemeColor() {

        val typedValue = TypedValue()
        // With resolveRefs true, a colour attribute ends up as its ARGB int in typedValue.data.
        // This runs after setTheme in onCreate, so the app theme supplies colorPrimary.
        applicationContext.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        val color = Color.make(typedValue.data)
        // The one primary colour fills the first, third and sixth Theme arguments; the others are
        // null.
        sdk.updateTheme(Theme(color,
            null,
            color,
            null,
            null,
            color))
    }

    fun disableAppLinkActivity() {
        if (DeviceContext.isOps() ||
            DeviceContext.isApple()) {
            try {
                var applicationId = packageName
                // For a package name such as a.b.staging, the component class becomes
                // a.b.AndroidAppLinkActivity while the package stays a.b.staging.
                if (applicationId.contains(".staging")) {
                    applicationId = applicationId.replace(".staging", "")
                }
                val componentName = ComponentName(packageName, "$applicationId.AndroidAppLinkActivity")
                // The disabled state persists across restarts, and DONT_KILL_APP keeps the running
                // process alive while it changes. This is reapplied on each start for the matching
                // device contexts.
                packageManager.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP)
            } catch (e: Exception) {}
        }
    }

    fun restoreLanguage() {
        // A non-empty stored browser password is passed back through setEncryptedBrowserPassword;
        // a null or empty one is left alone.
        val encrPassword = ApplicationPreferences.instance.browserPassword
        if (encrPassword != null && encrPassword!!.length > 0) {
            ApplicationPreferences.instance.setEncryptedBrowserPassword(encrPassword)
        }
    }

    fun initAcpContentProvider() {
        // Parameters are set before the refresh: the discovered web-services endpoint with a fixed
        // API path appended, a temporary ACP directory and the request user agent.
        AcpContentProvider.setInitParameters(
                DiscoverServerManager.GetWebServicesEndpoint() + "/restn09/api/",
                cachePathManager.getTemporaryFilePath("ACP"),
                RequestsHelper.getRequestUserAgent())

        AcpContentProvider.getInstance().refresh(object : OnAcpContentArrivalListener {
            override fun onContentArrived(acpContentProvider: IAcpContentProvider) {

            }

            // Only a logged-in user's non-empty browser password from the general settings is
            // stored. Missing settings, a null password or an empty string store nothing.
            override fun onContentProvided() {
                if (DiscoverUserManager.isLogged()) {
                    var gsPassword = AcpContentProvider.getInstance().generalSettings?.browserPassword
                    if (gsPassword != null && gsPassword!!.length > 0) {
                        ApplicationPreferences.instance.setEncryptedBrowserPassword(gsPassword)
                    }
                }
            }
        }, false, DiscoverUserManager.getUserId())
    }

    fun initSdk() {
        CameraUtility.getInstance().register(this)

        val permissions = Permissions(this)
        val localizer = WhiteboardLocalizer(this).createLocalizer()

        val initOptions = IWhiteboardSdk.InitOptions(
            cachePathManager.getTemporaryFilePath("WhiteboardSdk/home"),
            cachePathManager.getTemporaryFilePath("WhiteboardSdk/tmp"),

            cachePathManager.getInternalFilePath("WhiteboardSdkInternalCache"),

            false)

        // The cloud environment, settings, feature flags and theme are all applied after
        // initialize, on the initialized sdk.
        sdk.initialize(initOptions, applicationContext, permissions, localizer)
        DiscoverServerManager.UpdateSdkCloudEnvironment()
        configureSdkSettings()

        enableFeatures()

        applyThemeColor()
    }

    fun initRememberedCodes() {
        // The registered migration is tried first. Where no migration path reaches the current
        // schema, fallbackToDestructiveMigration makes Room drop and recreate the tables, losing
        // the remembered codes.
        val database = Room.databaseBuilder(this, RememberedCodeDatabase::class.java, "remembered_codes_db")
                .addMigrations(RememberedCodeDatabase.migration)
                .fallbackToDestructiveMigration()
                .build()
        RememberedCodeCache.initializeAsync(database)
    }

    override fun onCreate() {
        // AppStartMetrics is notified here and again as the last step, bracketing the startup for
        // Sentry's app-start measurement.
        io.sentry.android.core.performance.AppStartMetrics.onApplicationCreate(this)
        // Theme and default night mode, taken from the saved preference, are set before
        // super.onCreate() and so before any activity is created.
        setTheme(R.style.AppTheme)
        val theme: AppTheme = ApplicationPreferences.instance.appTheme
        AppCompatDelegate.setDefaultNightMode(theme.value)

        // Hilt injection happens in this call, so sdk and cachePathManager are only used after it.
        super.onCreate()
        filesystem = Filesystem(this)
        // Cleanup receives its own scope on Dispatchers.IO with a SupervisorJob, so one failing
        // child coroutine does not cancel the others.
        cachePathManager.cleanTemporaryCache(CoroutineScope(SupervisorJob() + Dispatchers.IO))

        initSentry(this)
        initSdk()

        SourcesContextProvider.setApplication(this)
        SourcesGlobals.isEnabled = DebugUtility.isEnabled()
        initAcpContentProvider()
        AnalyticsUtility.setup(this)
        // The user id goes to analytics only when DeviceContext.isNotPlayStoreTablet() is false
        // and a user is logged in.
        if (!DeviceContext.isNotPlayStoreTablet() &&
            DiscoverUserManager.isLogged()) {
            AnalyticsUtility.notifyUserChanged(DiscoverUserManager.getUserId())
        }
        AnalyticsUtility.notifyProjectClosed()
        AnalyticsUtility.notifySlidesChanged()

        restoreLanguage()

        // Firebase auto-init is disabled and the security provider installed only when Play
        // services are available.
        if (isPlayServicesAvailable(this)) {
            EEFirebaseMessagingService.disableAutoInit()
            installSecurityProvider(this)
        }
        initWhatsNew()
        registerActivityLifecycleCallbacks(TouchVisualizerActivityCallbacks())

        // Under the same device condition as the analytics user id; on other devices
        // RemoteConfigCache is not initialized here.
        if (!DeviceContext.isNotPlayStoreTablet()) {
            registerActivityLifecycleCallbacks(LifecycleCallBacksAdapter(this))
            initRemoteConfig()
        }

        initRememberedCodes()

        setUpEnvironment()
        disableAppLinkActivity()
        setUpLogging()
        io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this)
    }

    fun initRemoteConfig() {
        val database = Room.databaseBuilder(this, RemoteConfigDatabase::class.java, "remote_config_db")
                .build()
        RemoteConfigCache.init(database)
    }

    fun initWhatsNew() {
        // No migrations are added, so a schema change drops and recreates this database.
        val database = Room.databaseBuilder(this, WhatsNewDatabase::class.java, "whats_new_db")
                .fallbackToDestructiveMigration()
                .build()

        WhatsNewCache.setDatabase(database)
    }
}
