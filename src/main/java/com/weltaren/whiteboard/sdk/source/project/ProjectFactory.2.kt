package com.weltaren.whiteboard.sdk.source.project

import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.wrappers.FileInterface
import com.weltaren.whiteboard.sdk.source.wrappers.IDisplay
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectContextFactory

/**
 * Converts public join-room options into the wrapper form, binding them to the display they will
 * render on.
 */
internal fun createJoinRoomOptions(
        options: IProjectFactory.JoinRoomOptions,
        display: IDisplay
): ProjectContextFactory.JoinRoomOptions =
        options.convertJoinRoomOptions(display)

/**
 * The new-file options go through the same conversion, with the public size mapped to the wrapper
 * size type.
 */
internal fun createNewFileOptions(
        options: IProjectFactory.NewOptions,
        display: IDisplay
): ProjectContextFactory.NewFileOptions =
        options.convertNewOptions(display)

/**
 * The opening file is passed in separately because the public options do not carry the wrapper
 * file handle.
 */
internal fun createOpenFileOptions(
        options: IProjectFactory.FileOptions,
        display: IDisplay,
        fi: FileInterface
): ProjectContextFactory.OpenFileOptions =
        options.convertFileOptions(display, fi)

/**
 * Arguments are positional, so their order must match the wrapper constructor: room code, client
 * name, cloud project code, cloud user id, display.
 */
internal fun IProjectFactory.JoinRoomOptions.convertJoinRoomOptions(display: IDisplay): ProjectContextFactory.JoinRoomOptions =
        ProjectContextFactory.JoinRoomOptions(
                roomCode, clientName, cloudProjectCode, cloudUserId, display
        )

internal fun IProjectFactory.NewOptions.convertNewOptions(display: IDisplay): ProjectContextFactory.NewFileOptions =
        ProjectContextFactory.NewFileOptions(
                name, autoSaveFile, size.toWrapperSize(), orientation, ratio, display, locale
        )

internal fun IProjectFactory.FileOptions.convertFileOptions(
        display: IDisplay,
        file: FileInterface
): ProjectContextFactory.OpenFileOptions =
        ProjectContextFactory.OpenFileOptions(
                file, autoSaveFile, display
        )
