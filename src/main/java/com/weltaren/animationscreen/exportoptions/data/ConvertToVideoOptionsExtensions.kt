/*
 * Converts video export options to and from JSON through the shared json instance and builds the
 * default video options. The default has 1440x1080 resolution, high quality, the five-second
 * empty-slide duration, no per-scene options and no ratio.
 */
package com.weltaren.animationscreen.exportoptions.data

import com.evnenor.sources.json
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoQuality
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

fun ConvertToVideoOptions.toJson(): String =
    json.encodeToString(ConvertToVideoOptions.serializer(), this)

fun String.videoOptionsFromJson(): ConvertToVideoOptions =
    json.decodeFromString(ConvertToVideoOptions.serializer(), this)

/**
 * The ratio is null, so findRatioForValue maps this default to Project.
 */
fun createDefaultVideoOptions(): ConvertToVideoOptions =
    ConvertToVideoOptions(
        resolution = ConvertedVideoResolution.R_1440x1080,
        quality = ConvertedVideoQuality.High,
        emptySlidesDuration = EmptySlideDuration.FiveSeconds.duration,
        sceneOptions = emptyList(),
        ratio = null
    )
