package com.weltaren.whiteboard.sdk.source.sdk

import android.media.AudioManager

import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.project.ProjectFactory
import com.weltaren.whiteboard.sdk.source.wrappers.InitializeWhiteboardSDKOptions

import java.io.File

/**
 * Calling this has a side effect: it creates the directory on disk, not just the File value.
 */
internal fun createFontsCacheDir(options: IWhiteboardSdk.InitOptions): File =
    options.fontsCacheDir()

internal fun buildInitializeOptions(
    options: IWhiteboardSdk.InitOptions,
): InitializeWhiteboardSDKOptions =
    options.toInitializeOptions()

/**
 * The platform AudioManager is passed in separately because StartDependencies does not carry it.
 */
internal fun buildProjectDependencies(
    dependencies: IWhiteboardSdk.StartDependencies,
    sdk: IWhiteboardSdk,
    manager: AudioManager
): ProjectFactory.Dependencies =
    dependencies.toProjectDependencies(sdk, manager)

internal fun IWhiteboardSdk.InitOptions.fontsCacheDir(): File{
    // The cache lives under externalTmpPath, so it is placed beside the SDK temp path given in
    // toInitializeOptions.
    val fontsCacheDir = File(externalTmpPath, "fontsCache")
    // The mkdirs result is ignored. If the directory cannot be created, the File is still returned
    // and later use fails.
    fontsCacheDir.mkdirs()
    return fontsCacheDir
}

internal fun IWhiteboardSdk.InitOptions.toInitializeOptions(): InitializeWhiteboardSDKOptions {
    val initOptions = this
    return InitializeWhiteboardSDKOptions().apply {
        homePath = initOptions.homePath
        // tempPath takes the external tmp path, the same root that holds fontsCache.
        tempPath = initOptions.externalTmpPath
        caCertPath = initOptions.caCertPath
    }
}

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
