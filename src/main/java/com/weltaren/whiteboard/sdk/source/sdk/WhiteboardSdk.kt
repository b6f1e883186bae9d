/*
 * Acts as the process-wide entry point that connects the Kotlin whiteboard API to a native
 * library, which the companion object loads before the single instance is built. `initialize` must
 * run first: it stores the options, permissions and audio service, initializes the native side and
 * registers application, media, cloud storage, converter and font hooks. Each start method then
 * checks that setup, builds a fresh `ProjectFactory` and sends its result through
 * `handleLoadResult`. That method attaches the project to the shared holder, publishes ready or
 * error state on `store`, and returns a deletable handle. The top-level extensions turn the public
 * option types into wrapper and factory types.
 */
package com.weltaren.whiteboard.sdk.source.sdk

import android.content.Context
import android.media.AudioManager

import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.localization.ILocalizer
import com.weltaren.whiteboard.sdk.api.permissions.IPermissions
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.sdk.IProjectHolderDeletable
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import com.weltaren.whiteboard.sdk.api.sdk.Theme
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.shared.CrashReporting
import com.weltaren.whiteboard.sdk.source.cloudstorage.CloudStorage
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.drawrecognition.RecognitionConfig
import com.weltaren.whiteboard.sdk.source.drawrecognition.mlkit.MLKitInitializer
import com.weltaren.whiteboard.sdk.source.featureflags.FeatureFlags
import com.weltaren.whiteboard.sdk.source.filesystem.toFileInterface
import com.weltaren.whiteboard.sdk.source.fonts.FontLoader
import com.weltaren.whiteboard.sdk.source.memmanage.IObservable
import com.weltaren.whiteboard.sdk.source.multimedia.registerMediaCallbacks
import com.weltaren.whiteboard.sdk.source.multimediaconverter.registerCallbacks
import com.weltaren.whiteboard.sdk.source.project.IProjectContext
import com.weltaren.whiteboard.sdk.source.project.IProjectFactory
import com.weltaren.whiteboard.sdk.source.project.ProjectFactory
import com.weltaren.whiteboard.sdk.source.settings.Settings
import com.weltaren.whiteboard.sdk.source.wrappers.Application
import com.weltaren.whiteboard.sdk.source.wrappers.Bindings_WhiteboardSDK
import com.weltaren.whiteboard.sdk.source.wrappers.CreateApplicationCallback
import com.weltaren.whiteboard.sdk.source.wrappers.FileInterfaceList

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.flow.MutableStateFlow
import com.weltaren.whiteboard.sdk.source.wrappers.InitializeWhiteboardSDKOptions
import java.io.File

@Suppress("TooManyFunctions", "UnnecessaryAbstractClass", "UnusedPrivateProperty")
class WhiteboardSdk : IWhiteboardSdk, IProjectHolder {
    /**
     * Besides holding the options for later project starts, whether this lateinit is set is what
     * `isInitialized` reports.
     */
    private lateinit var initOptions: IWhiteboardSdk.InitOptions

    override lateinit var permissions: IPermissions
        private set

    private val projectHolder = ProjectHolder()

    private lateinit var audioManager: AudioManager

    /**
     * Baseline state, not ready and with no error; `store` only ever receives copies, so
     * `resetStore` can restore this value.
     */
    private val state = IWhiteboardSdk.State(false, null)
    override val store = MutableStateFlow(state)

    override val settings: ISettings = Settings()

    override val featureFlags: IFeatureFlags = FeatureFlags()

    override val project: IProjectContext? get() = projectHolder.project

    override val projectObservable: IObservable get() = projectHolder.projectObservable

    /**
     * Turns a factory result into a handle: a missing value publishes not-ready plus the result's
     * error cast to `StartError`, and returns null with nothing attached.
     */
    private fun handleLoadResult(loadResult: IExpected<*, *>): IProjectHolderDeletable? {
        val project = loadResult.valueOrNull()
        if (project == null) {
            val error = loadResult.errorInternal() as StartError?
            store.value = store.value.copy(false, error)
            return null
        }

        val sdkProject = project as IProjectContext
        // The project is attached before the store reports ready, so observers reacting to the
        // ready state can already reach it through project.
        attachProject(sdkProject)

        store.value = store.value.copy(true, null)

        // The project's locale comes from its metadata store, whose current value is cast to the
        // metadata state type.
        val projectLocale = (sdkProject.metadata.store.value as IProjectMetadata.State).locale

        // Warms up drawing recognition for that locale so it is prepared once the project is in
        // use.
        MLKitInitializer.preloadInBackground(RecognitionConfig.createForLocale(projectLocale))

        // The returned handle pairs this SDK with the project that was just attached.
        return ProjectHolderDeletable(this, sdkProject)
    }

    override fun initialize(
        options: IWhiteboardSdk.InitOptions,
        applicationContext: Context,
        permissions: IPermissions,
        localizer: ILocalizer?
    ) {
        // Kept for the start methods, which hand it to every project's dependencies; the `!!`
        // throws if the system returns no audio service.
        audioManager = applicationContext.getSystemService(AudioManager::class.java)!!

        CrashReporting.initCrashReporting(applicationContext.cacheDir.absolutePath)

        // Native setup receives the home, external temp and CA certificate paths from the options.
        Bindings_WhiteboardSDK.InitializeWhiteboardSDK(options.toInitializeOptions())

        // Assigned only after native setup returns, so if that call throws, `isInitialized` stays
        // false and start calls keep being refused.
        initOptions = options

        setPermissions(permissions)

        // Every application the native side creates gets a new `ApplicationSdk` built from the
        // permissions and localizer captured from this call.
        Application.setCreateApplication(CreateApplicationCallback { ApplicationSdk(permissions, localizer) })

        registerMediaCallbacks(applicationContext, options.isCyvenorPanelDevice)

        CloudStorage.registerFactory()
        registerCallbacks()

        // Resolves to a `fontsCache` folder under the external temp path, created if missing,
        // where the font loader keeps its cache.
        val cacheDir = options.fontsCacheDir()

        FontLoader.initialize(applicationContext, cacheDir)
    }

    override fun debugCrashAbort() {
        Bindings_WhiteboardSDK.DebugCrashAbort()
    }

    override fun debugFailAssert() {
        Bindings_WhiteboardSDK.DebugFailAssert()
    }

    override fun debugThrowException() {
        Bindings_WhiteboardSDK.DebugThrowException()
    }

    override fun debugThrowJava() {
        WhiteboardSdkJava.throwDebugException()
    }

    override fun debugThrowKotlin() {
        throw Exception("DebugThrowKotlin")
    }

    override fun archiveProjectAtPath(projectPath: String, archivePath: String): Boolean {
        return Bindings_WhiteboardSDK.ArchiveProjectAtPath(projectPath, archivePath)
    }

    override fun delete() {
        projectHolder.delete()
    }

    fun isInitialized(): Boolean {
        return ::initOptions.isInitialized
    }

    internal fun setPermissions(permissions: IPermissions) {
        this.permissions = permissions
    }

    internal fun attachProject(project: IProjectContext?) {
        projectHolder.project = project
    }

    override suspend fun startNewFile(
        dependencies: IWhiteboardSdk.StartDependencies,
        options: IProjectFactory.NewOptions
    ): IProjectHolderDeletable? {
        // Guards the lateinit `initOptions` and `audioManager` used below; calling before
        // `initialize` throws `SdkInitializationException`.
        if (!isInitialized()) {
            throw SdkInitializationException()
        }

        // A new factory is built for every start, using the current settings and feature flags
        // plus the internal temp path.
        val projectDependencies = dependencies.toProjectDependencies(this, audioManager)
        val projectFactory = ProjectFactory(projectDependencies, initOptions.internalTmpPath)

        val loadResult = projectFactory.startNewFile(options)
        return handleLoadResult(loadResult)
    }

    override suspend fun startWithCode(
        dependencies: IWhiteboardSdk.StartDependencies,
        options: IProjectFactory.JoinRoomOptions
    ): IProjectHolderDeletable? {
        if (!isInitialized()) {
            throw SdkInitializationException()
        }

        val projectDependencies = dependencies.toProjectDependencies(this, audioManager)
        val projectFactory = ProjectFactory(projectDependencies, initOptions.internalTmpPath)

        val loadResult = projectFactory.startWithCode(options)
        return handleLoadResult(loadResult)
    }

    override suspend fun startWithFile(
        dependencies: IWhiteboardSdk.StartDependencies,
        options: IProjectFactory.FileOptions
    ): IProjectHolderDeletable? {
        if (!isInitialized()) {
            throw SdkInitializationException()
        }

        val projectDependencies = dependencies.toProjectDependencies(this, audioManager)
        val projectFactory = ProjectFactory(projectDependencies, initOptions.internalTmpPath)

        val loadResult = projectFactory.startWithFile(options)
        return handleLoadResult(loadResult)
    }

    /**
     * Replaces the published state with a copy of the not-ready, no-error baseline; the attached
     * project is left as it is.
     */
    override fun resetStore() {
        store.value = state.copy()
    }

    @Suppress("LoopWithTooManyJumpStatements")
    override suspend fun mergeProjects(
        srcProjectFiles: List<IFile>,
        dstProjectFile: IFile,
        onErrorCode: ((Int) -> Unit)?
    ): Boolean {
        // An inaccessible destination ends the merge at once with false; `onErrorCode` is not
        // called.
        val dstFileInterface = dstProjectFile.toFileInterface() ?: run {
            SentryLogcatAdapter.e(TAG, "Destination project file could not be accessed.")
            return false
        }

        val srcFileInterfaceList = FileInterfaceList()
        // Sources that cannot be accessed are skipped here and caught by the count check below.
        for (srcFile in srcProjectFiles) {
            srcFileInterfaceList.add(
                srcFile.toFileInterface() ?: continue
            )
        }
        // For example, with three sources where one cannot be opened, the list holds two, 2 != 3,
        // and false is returned without calling the native merge.
        if (srcFileInterfaceList.count() != srcProjectFiles.count()) {
            // Some src files were skipped, which means one of them couldn't be accessed.
            SentryLogcatAdapter.e(TAG, "One or more source project files could not be accessed.")
            return false
        }

        // Suspends until the native merge completes; on failure the error code goes to
        // `onErrorCode`, if given, before logging, and the success flag is returned either way.
        return Bindings_WhiteboardSDK.MergeProjects(srcFileInterfaceList, dstFileInterface).await().run {
            val isSuccess = isSuccess()
            if (!isSuccess) {
                val errorCode = error().code()
                onErrorCode?.invoke(errorCode)
                SentryLogcatAdapter.e(TAG, "Merging projects failed: code=$errorCode, error=${error()}")
            }
            isSuccess
        }
    }

    override fun updateCloudEnvironment(apiUrl: String, apiToken: String) {
        Bindings_WhiteboardSDK.UpdateCloudEnvironment(apiUrl, apiToken)
    }

    override fun updateTheme(theme: Theme) {
        Bindings_WhiteboardSDK.SetTheme(theme.toWrapperTheme())
    }

    companion object {
        private const val TAG = "WhiteboardSdk"

        /**
         * Runs when the companion is first used, so the libraries are loaded before `instance` is
         * constructed and before any binding call.
         */
        init {
            // Init WhiteboardSDK only after loading the shared library
            System.loadLibrary("whiteboard-sdk")

            // Force load libdispatch and libBlocksRuntime, which the WBSDK shared library depends on,
            // then the JNI wrapper library.
            System.loadLibrary("dispatch")
            System.loadLibrary("BlocksRuntime")
            System.loadLibrary("whiteboard-sdk-android-cmake")
        }

        /**
         * Built eagerly once the libraries have loaded; `getInstance` always returns this same
         * object.
         */
        private val instance = WhiteboardSdk()

        @JvmStatic
        fun getInstance(): WhiteboardSdk {
            return instance
        }
    }
}

/**
 * Exposes the fonts cache folder logic, which creates the folder, to other code in the module.
 */
internal fun createFontsCacheDir(options: IWhiteboardSdk.InitOptions): File =
    options.fontsCacheDir()

/**
 * Exposes the conversion of the public options to the native wrapper options.
 */
internal fun buildInitializeOptions(
    options: IWhiteboardSdk.InitOptions,
): InitializeWhiteboardSDKOptions =
    options.toInitializeOptions()

/**
 * Exposes the mapping from start dependencies to factory dependencies, taking an explicit SDK and
 * audio manager.
 */
internal fun buildProjectDependencies(
    dependencies: IWhiteboardSdk.StartDependencies,
    sdk: IWhiteboardSdk,
    manager: AudioManager
): ProjectFactory.Dependencies =
    dependencies.toProjectDependencies(sdk, manager)

/**
 * The `mkdirs` result is not checked, so the same `File` is returned whether the folder was
 * created, already existed, or could not be made.
 */
internal fun IWhiteboardSdk.InitOptions.fontsCacheDir(): File{
    val fontsCacheDir = File(externalTmpPath, "fontsCache")
    fontsCacheDir.mkdirs()
    return fontsCacheDir
}

/**
 * Only the home, external temp and CA certificate paths are copied; the wrapper's temp path is the
 * external temp path, not the internal one.
 */
internal fun IWhiteboardSdk.InitOptions.toInitializeOptions(): InitializeWhiteboardSDKOptions {
    val initOptions = this
    return InitializeWhiteboardSDKOptions().apply {
        homePath = initOptions.homePath
        tempPath = initOptions.externalTmpPath
        caCertPath = initOptions.caCertPath
    }
}

/**
 * Positional arguments, so their order must match the `ProjectFactory.Dependencies` constructor:
 * audio manager, lifecycle owner, SDK settings and flags, then the view and helper fields of the
 * start dependencies.
 */
internal fun IWhiteboardSdk.StartDependencies.toProjectDependencies(
    sdk: IWhiteboardSdk,
    audioManager: AudioManager
): ProjectFactory.Dependencies =
    ProjectFactory.Dependencies(
        audioManager,
        lifecycleOwner,
        sdk.settings,
        sdk.featureFlags,
        projectView,
        activDrawUtility,
        densityProvider,
    )
