/*
 * Builds a live project context in one of three ways: a new blank file, joining a room by code, or
 * opening an existing file. Each start path first creates the view managers, a Display and the
 * context dependencies. It then turns the public options into wrapper options that carry that
 * Display and awaits the matching ProjectContextFactory call. Finally it maps the result into an
 * IExpected, and it always deletes the wrapper options afterwards. Flipchart files are first
 * converted through a temp copy under the internal storage cache, and the converted output is
 * deleted once the open attempt finishes.
 */
package com.weltaren.whiteboard.sdk.source.project

import android.media.AudioManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.weltaren.whiteboard.sdk.api.activdraw.IActivDrawUtility
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.copyTo
import com.weltaren.whiteboard.sdk.api.renderer.IDensityProvider
import com.weltaren.whiteboard.sdk.api.sdk.StartError
import com.weltaren.whiteboard.sdk.api.sdk.StartErrorCode
import com.weltaren.whiteboard.sdk.api.settings.ISettings
import com.weltaren.whiteboard.sdk.source.activdraw.ActivDrawManager
import com.weltaren.whiteboard.sdk.source.common.async.await
import com.weltaren.whiteboard.sdk.source.common.error.toStartError
import com.weltaren.whiteboard.sdk.source.common.expected.Expected
import com.weltaren.whiteboard.sdk.source.common.expected.toExpected
import com.weltaren.whiteboard.sdk.source.filesystem.Filesystem
import com.weltaren.whiteboard.sdk.source.filesystem.UriFile
import com.weltaren.whiteboard.sdk.source.filesystem.toFile
import com.weltaren.whiteboard.sdk.source.filesystem.asFileDescriptor as toFileDescriptor
import com.weltaren.whiteboard.sdk.source.flipchart.FlipchartConverterLocator
import com.weltaren.whiteboard.sdk.source.renderer.Display
import com.weltaren.whiteboard.sdk.source.renderer.view.projectview.ProjectViewManager
import com.weltaren.whiteboard.sdk.source.renderer.view.surface.SurfaceObserverProxy
import com.weltaren.whiteboard.sdk.source.renderer.view.underlayview.UnderlayViewManager
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContextFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.wrappers.FileInterface
import com.weltaren.whiteboard.sdk.source.wrappers.IDisplay

/**
 * Holds the caller-supplied platform objects, plus a cache path that serves only as the root of
 * the flipchart temp directory.
 */
internal class ProjectFactory internal constructor(
    private val dependencies: Dependencies,
    private val internalStorageCache: String,
) :
    IProjectFactory {

    /**
     * Shared by every start call; each call builds fresh view, underlay and ActivDraw managers on
     * top of these objects instead of reusing earlier ones.
     */
    data class Dependencies(
        val audioManager: AudioManager,
        val lifecycleOwner: LifecycleOwner,
        val settings: ISettings,
        val featureFlags: IFeatureFlags,
        val projectView: FrameLayout,
        val activDrawUtility: IActivDrawUtility,
        val densityProvider: IDensityProvider,
    )

    /**
     * The three to*Context helpers have identical bodies; each wraps the native context together
     * with the dependencies built for that same start call.
     */
    private fun toNewFileContext(
        dependencies: ProjectContext.Dependencies,
        context: com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
    ): IProjectContext {
        return context.toProjectContext(dependencies)
    }

    private fun toJoinedContext(
        dependencies: ProjectContext.Dependencies,
        context: com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
    ): IProjectContext {
        return context.toProjectContext(dependencies)
    }

    private fun toOpenedFileContext(
        dependencies: ProjectContext.Dependencies,
        context: com.weltaren.whiteboard.sdk.source.wrappers.ProjectContext
    ): IProjectContext {
        return context.toProjectContext(dependencies)
    }

    /**
     * Copies a flipchart file into a temp directory and converts it with the registered converter.
     * Returns the absolute path of the converted file, or null if no converter is available
     * or the file name is not usable.
     */
    private suspend fun convertToPfx(options: IProjectFactory.FileOptions): String? {
        // Returning before any file work means a missing converter costs no disk I/O, and
        // startWithFile reports it as FileNotSupported.
        val converter = FlipchartConverterLocator.getConverter() ?: return null

        // Reject empty file names and names containing a path separator
        val fileName = options.openFile.name
        // An empty name would make tempDir.resolve point at the directory itself, and a "/" would
        // let the copy land outside tempDir.
        if (fileName.isEmpty() || fileName.contains('/')) {
            return null
        }

        // mkdirs result is ignored; the directory is reused across calls and already existing is
        // the normal case.
        val tempDir = withContext(Dispatchers.IO) {
            File(internalStorageCache).resolve("flipchart-tmp").also { it.mkdirs() }
        }
        // The input copy and the converter output share tempDir, so the finally below removes only
        // the input and leaves the output for the caller.
        val tempInputFile = tempDir.resolve(fileName)

        try {
            // Copy input file to temp
            withContext(Dispatchers.IO) {
                options.openFile.copyTo(tempInputFile)
            }

            val application = Filesystem.getInstance().application
            // Any exception from the copy or the conversion propagates to startWithFile, which
            // reports it as FailedToConvertProject.
            val outputFile = converter.convert(application, tempInputFile, tempDir)
            return outputFile.absolutePath
        } finally {
            // Delete the input temp file; delete() is a no-op for non-existent files
            withContext(Dispatchers.IO) {
                // Runs whether the copy, the conversion or neither failed, so no input copy is
                // left in the cache.
                tempInputFile.delete()
            }
        }
    }

    /**
     * The order matters: the underlay and ActivDraw managers need views from projectViewManager,
     * and Display needs the surface handle, so this suspends until the surface exists.
     */
    private suspend fun makeDisplayAndProjectContextDependencies(): Pair<Display, ProjectContext.Dependencies> {
        val projectViewManager =
            ProjectViewManager.create(dependencies.projectView, dependencies.densityProvider)

        val underlayViewManager =
            UnderlayViewManager(projectViewManager.underlayView, dependencies.densityProvider)

        val activDrawManager =
            ActivDrawManager(dependencies.activDrawUtility, projectViewManager.textureView)

        // The as Long cast throws ClassCastException if the awaited surface value is anything
        // other than a Long.
        val surface = projectViewManager.awaitSurface() as Long

        val display = Display(
            glContextHandle = surface,
            glDisplay = projectViewManager,
            sizeProvider = projectViewManager,
            densityProvider = projectViewManager,
            frameCoordinator = activDrawManager,
        )

        // One observer registration reaches both the ActivDraw manager and the Display through the
        // proxy's list.
        projectViewManager.addObserver(
            SurfaceObserverProxy(
                listOf(activDrawManager, display),
            ),
        )

        // Combines the four caller-supplied objects with the three managers created above; the
        // Display is returned separately because it goes into the wrapper options.
        val projectContextDependencies = ProjectContext.Dependencies(
            audioManager = dependencies.audioManager,
            lifecycleOwner = dependencies.lifecycleOwner,
            settings = dependencies.settings,
            featureFlags = dependencies.featureFlags,
            projectViewManager = projectViewManager,
            underlayViewManager = underlayViewManager,
            activDrawManager = activDrawManager,
        )
        return Pair(display, projectContextDependencies)
    }

    /**
     * Resolves a file to open. If the given file is a flipchart (.flipchart extension)
     * it converts it to pfx first using the registered flipchart converter.
     *
     * @return Pair of (file to open as a string, true if file is a temp file that should be deleted after use),
     * or null if the flipchart could not be converted
     */
    private suspend fun makeFileToOpen(options: IProjectFactory.FileOptions): Pair<String, Boolean>? {
        val ext = options.openFile.extension
        // The match ignores case, so "Deck.FLIPCHART" is converted, while "deck.pfx" passes
        // through unchanged with the temp flag false.
        if (!ext.equals("flipchart", ignoreCase = true)) {
            return options.openFile.asString() to false
        }

        // A null here means conversion was not attempted (no converter or a rejected name), which
        // is different from a thrown failure.
        val path = convertToPfx(options) ?: return null
        return path to true
    }

    /**
     * The Display is built before the options because the wrapper options carry it; the result is
     * mapped before finally deletes the options.
     */
    override suspend fun startNewFile(options: IProjectFactory.NewOptions): IExpected<*, *> {
        val depsPair = makeDisplayAndProjectContextDependencies()
        val display = depsPair.first
        val contextDeps = depsPair.second

        val wrappedOptions = createNewFileOptions(options, display)
        try {
            val result = ProjectContextFactory.StartNewFile(wrappedOptions).await()
            // On success the native context is wrapped with this call's dependencies; on failure
            // the error goes through toStartError.
            return result.toExpected({ toNewFileContext(contextDeps, it) }, ::toStartError)
        } finally {
            wrappedOptions.delete()
        }
    }

    /**
     * Follows the same order as startNewFile: dependencies, wrapped options, await, map, then
     * delete the options.
     */
    override suspend fun startWithCode(options: IProjectFactory.JoinRoomOptions): IExpected<*, *> {
        val depsPair = makeDisplayAndProjectContextDependencies()
        val display = depsPair.first
        val contextDeps = depsPair.second

        val wrappedOptions = createJoinRoomOptions(options, display)
        try {
            val result = ProjectContextFactory.StartWithCode(wrappedOptions).await()
            return result.toExpected({ toJoinedContext(contextDeps, it) }, ::toStartError)
        } finally {
            wrappedOptions.delete()
        }
    }

    override suspend fun startWithFile(options: IProjectFactory.FileOptions): IExpected<*, *> {
        // A thrown conversion error becomes a FailedToConvertProject failure whose text includes
        // the exception message.
        val fileToOpen = try {
            makeFileToOpen(options)
        } catch (e: Exception) {
            return Expected.failure(
                StartError(
                    StartErrorCode.FailedToConvertProject,
                    "Flipchart conversion failed: ${e.message}"
                )
            )
        }

        // Reached both when no converter is registered and when the file name was rejected.
        if (fileToOpen == null) {
            return Expected.failure(
                StartError(
                    StartErrorCode.FileNotSupported,
                    "Flipchart converter module not available"
                )
            )
        }

        val (filePath, isTemp) = fileToOpen
        try {
            // The open always goes through a path string: the original file's asString() or the
            // converted pfx path, with autoSaveFile kept.
            val convertedOptions = IProjectFactory.FileOptions(
                IFile.from(filePath),
                options.autoSaveFile,
            )
            return startWithFileExecute(convertedOptions)
        } finally {
            // Only the converted output is deleted; for a non-flipchart file the user's own file
            // is never touched.
            if (isTemp) {
                withContext(Dispatchers.IO) {
                    File(filePath).delete()
                }
            }
        }
    }

    /**
     * Resolves the file into a FileInterface, wraps the options, awaits the native open, and then
     * releases both native objects.
     */
    private suspend fun startWithFileExecute(options: IProjectFactory.FileOptions): IExpected<*, *> {
        val depsPair = makeDisplayAndProjectContextDependencies()
        val display = depsPair.first
        val contextDeps = depsPair.second

        // A UriFile is opened as a file descriptor and any other file through toFile; a null from
        // either returns a Generic failure before any wrapper options exist.
        val fi = when (options.openFile) {
            is UriFile -> options.openFile.toFileDescriptor()
                ?: return Expected.failure(StartError(StartErrorCode.Generic, "Uri file not found"))

            else -> options.openFile.toFile()
                ?: return Expected.failure(StartError(StartErrorCode.Generic, "File not found"))
        }
        // The finally below is not reached if building the options throws, so fi is released here
        // before rethrowing.
        val wrappedOptions = try {
            createOpenFileOptions(options, display, fi)
        } catch (e: Throwable) {
            fi.delete()
            throw e
        }
        try {
            val result = ProjectContextFactory.StartWithFile(wrappedOptions).await()
            return result.toExpected({ toOpenedFileContext(contextDeps, it) }, ::toStartError)
        } finally {
            // The nested try makes fi.delete run even when wrappedOptions.delete throws.
            try {
                wrappedOptions.delete()
            } finally {
                fi.delete()
            }
        }
    }


}

/**
 * Thin entry points so the start paths build wrapper options through one named function per mode.
 */
internal fun createJoinRoomOptions(
        options: IProjectFactory.JoinRoomOptions,
        display: IDisplay
): ProjectContextFactory.JoinRoomOptions =
        options.convertJoinRoomOptions(display)

internal fun createNewFileOptions(
        options: IProjectFactory.NewOptions,
        display: IDisplay
): ProjectContextFactory.NewFileOptions =
        options.convertNewOptions(display)

internal fun createOpenFileOptions(
        options: IProjectFactory.FileOptions,
        display: IDisplay,
        fi: FileInterface
): ProjectContextFactory.OpenFileOptions =
        options.convertFileOptions(display, fi)

/**
 * The arguments are positional, so their order must match the wrapper constructor's parameter
 * order.
 */
internal fun IProjectFactory.JoinRoomOptions.convertJoinRoomOptions(display: IDisplay): ProjectContextFactory.JoinRoomOptions =
        ProjectContextFactory.JoinRoomOptions(
                roomCode, clientName, cloudProjectCode, cloudUserId, display
        )

/**
 * Only size needs converting, through toWrapperSize; the other fields pass straight through
 * alongside the Display.
 */
internal fun IProjectFactory.NewOptions.convertNewOptions(display: IDisplay): ProjectContextFactory.NewFileOptions =
        ProjectContextFactory.NewFileOptions(
                name, autoSaveFile, size.toWrapperSize(), orientation, ratio, display, locale
        )

/**
 * Uses the given FileInterface instead of openFile; the caller still owns it and deletes it after
 * the open completes.
 */
internal fun IProjectFactory.FileOptions.convertFileOptions(
        display: IDisplay,
        file: FileInterface
): ProjectContextFactory.OpenFileOptions =
        ProjectContextFactory.OpenFileOptions(
                file, autoSaveFile, display
        )
