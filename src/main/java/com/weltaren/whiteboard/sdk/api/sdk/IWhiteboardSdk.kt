/*
 * Declares the SDK's entry contract, with no behavior of its own. It takes initialization inputs
 * (paths, an application context, permissions and an optional localizer) and exposes settings,
 * feature flags and permissions. It publishes load status through a StateFlow store. Suspend start
 * calls take a StartDependencies bundle and factory options, and return a deletable project holder
 * or null. Merge, archive and debug failure calls complete the surface.
 */
package com.weltaren.whiteboard.sdk.api.sdk

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility
import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.localization.ILocalizer
import com.weltaren.whiteboard.sdk.api.permissions.IPermissions
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.project.IProjectFactory
import kotlinx.coroutines.flow.StateFlow

interface IWhiteboardSdk {

    /**
     * The localizer defaults to null, so a caller may leave it out.
     */
    fun initialize(
        options: InitOptions,
        applicationContext: Context,
        permissions: IPermissions,
        localizer: ILocalizer? = null,
    )

    val settings: ISettings

    val featureFlags: IFeatureFlags

    val permissions: IPermissions

    /**
     * Takes the API URL and token as plain strings, with no other settings.
     */
    fun updateCloudEnvironment(apiUrl: String, apiToken: String)

    fun updateTheme(theme: Theme)

    /**
     * Each State holds projectLoaded and a nullable projectLoadError.
     */
    val store: StateFlow<State>

    /**
     * Returns null when no project holder is produced.
     */
    suspend fun startWithFile(dependencies: StartDependencies, options: IProjectFactory.FileOptions): IProjectHolderDeletable?

    suspend fun startNewFile(dependencies: StartDependencies, options: IProjectFactory.NewOptions): IProjectHolderDeletable?

    suspend fun startWithCode(dependencies: StartDependencies, options: IProjectFactory.JoinRoomOptions): IProjectHolderDeletable?

    suspend fun mergeProjects(srcProjectFiles: List<IFile>, dstProjectFile: IFile, onErrorCode: ((Int) -> Unit)? = null): Boolean

    /**
     * Takes no arguments and returns nothing, so callers learn the new state only through store.
     */
    fun resetStore()

    /**
     * The Boolean result is the only outcome a caller receives, and it carries no error detail.
     */
    fun archiveProjectAtPath(projectPath: String, archivePath: String): Boolean

    /**
     * Debug triggers, each named for one failure kind, with no arguments and no return value.
     */
    fun debugThrowException()
    fun debugCrashAbort()
    fun debugFailAssert()
    fun debugThrowKotlin()
    fun debugThrowJava()

    /**
     * StartDependencies is an input passed to the SDK. It holds:
     *  - the [LifecycleOwner]
     *  - the [FrameLayout] container of the project
     *  - the [IActivDrawUtility]
     *  - the [IDensityProvider]
     */
    data class StartDependencies(
        val lifecycleOwner: LifecycleOwner,
        val projectView: FrameLayout,
        val activDrawUtility: IActivDrawUtility,
        val densityProvider: IDensityProvider
    )

    /** An input passed to the SDK. */
    data class InitOptions(
        val homePath: String,
        val externalTmpPath: String,
        val internalTmpPath: String,
        val isCyvenorPanelDevice: Boolean,
        val caCertPath: String = "/system/etc/security/cacerts",
    )

    /**
     * A projectLoadError of null means no StartError is recorded in this snapshot.
     */
    data class State(
        val projectLoaded: Boolean,
        val projectLoadError: StartError?
    )
}
