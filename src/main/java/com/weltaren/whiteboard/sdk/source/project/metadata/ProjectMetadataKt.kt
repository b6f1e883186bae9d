/*
 * Builds an API metadata State snapshot by calling each wrapper getter once. toState is an alias
 * for buildState and is used by both the constructor and the reducer.
 */
@file:JvmName("ProjectMetadataKt")

package com.weltaren.whiteboard.sdk.source.project.metadata

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.common.toApiSize

internal fun com.weltaren.whiteboard.sdk.source.wrappers.ProjectMetadata.toState() = buildState()
/**
 * restrictedUIOptions is the only nullable source here, and null maps to UIOptions.default.
 * primaryUIOptions is always converted directly.
 */
internal fun com.weltaren.whiteboard.sdk.source.wrappers.ProjectMetadata.buildState(): IProjectMetadata.State =
    IProjectMetadata.State(
        name = name(),
        size = size().toApiSize(),
        initialSize = initialSize().toApiSize(),
        orientation = orientation(),
        ratio = ratio(),
        primaryUIOptions = primaryUIOptions().toApiOptions(),
        restrictedUIOptions = restrictedUIOptions()?.toApiOptions() ?: UIOptions.default,
        locale = locale()
    )
