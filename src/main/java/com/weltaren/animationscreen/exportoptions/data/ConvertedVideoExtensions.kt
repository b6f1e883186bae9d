/*
 * Groups video ratios into project, standard and cinema lists, gives ratios and resolutions their
 * label resources, and turns a stored ratio value back into a ratio. Resolution labels live in one
 * private map that also supplies the list of offered resolutions. The map's entries therefore
 * decide both which resolutions appear and their order.
 */
package com.weltaren.animationscreen.exportoptions.data

import com.evnenor.evnenor.R
import com.weltaren.whiteboard.sdk.api.convert.ConvertedVideoRatio
import com.weltaren.whiteboard.sdk.source.wrappers.ConvertedVideoResolution

val projectRatios = listOf(ConvertedVideoRatio.Project)
val standardRatios =
    listOf(
        ConvertedVideoRatio.Square,
        ConvertedVideoRatio.TV,
        ConvertedVideoRatio.HDVideo,
        ConvertedVideoRatio.ComputerScreen
    )
val cinemaRatios =
    listOf(
        ConvertedVideoRatio.FoxMovietone,
        ConvertedVideoRatio.AcademyStandard,
        ConvertedVideoRatio.IMAX,
        ConvertedVideoRatio.Classic35mm,
        ConvertedVideoRatio.USWidescreen,
        ConvertedVideoRatio.Univisium,
        ConvertedVideoRatio.Film70mm,
        ConvertedVideoRatio.WidescreenCinemaStandard,
        ConvertedVideoRatio.UltraPanavision,
        ConvertedVideoRatio.SuperUltrawide,
    )

/**
 * The when has no else branch, so adding a ratio entry stops compilation here until that entry
 * gets a label.
 */
val ConvertedVideoRatio.labelResId: Int
    get() = when (this) {
        ConvertedVideoRatio.Project                  -> R.string.a6
        ConvertedVideoRatio.Square                    -> R.string.d6
        ConvertedVideoRatio.FoxMovietone              -> R.string.U5
        ConvertedVideoRatio.TV                         -> R.string.f6
        ConvertedVideoRatio.AcademyStandard           -> R.string.Q5
        ConvertedVideoRatio.IMAX                       -> R.string.W5
        ConvertedVideoRatio.Classic35mm                -> R.string.R5
        ConvertedVideoRatio.ComputerScreen             -> R.string.S5
        ConvertedVideoRatio.HDVideo                    -> R.string.V5
        ConvertedVideoRatio.USWidescreen              -> R.string.i6
        ConvertedVideoRatio.Univisium                  -> R.string.h6
        ConvertedVideoRatio.Film70mm                   -> R.string.T5
        ConvertedVideoRatio.WidescreenCinemaStandard  -> R.string.j6
        ConvertedVideoRatio.UltraPanavision            -> R.string.g6
        ConvertedVideoRatio.SuperUltrawide             -> R.string.e6
        // Custom shares the a6 label with Project, so both show the same text.
        ConvertedVideoRatio.Custom                     -> R.string.a6
    }

/**
 * A null value and a value equal to no entry's toRatio both resolve to Project. Matching uses
 * exact Double equality, so a value that differs from an entry's ratio only by rounding also falls
 * back to Project.
 */
fun Double?.findRatioForValue(): ConvertedVideoRatio {
    if (this == null) return ConvertedVideoRatio.Project
    return ConvertedVideoRatio.entries.firstOrNull {
        it.toRatio() == this
    } ?: ConvertedVideoRatio.Project
}

/**
 * Simple map of ConvertedVideoResolution to the corresponding string resource ID.
 */
private val resolutionLabels: Map<ConvertedVideoResolution, Int> = mapOf(
    ConvertedVideoResolution.R_320x240  to R.string.C6,
    ConvertedVideoResolution.R_640x480  to R.string.E6,
    ConvertedVideoResolution.R_1024x768 to R.string.x6,
    ConvertedVideoResolution.R_1280x960 to R.string.y6,
    ConvertedVideoResolution.R_1440x1080 to R.string.z6,
    ConvertedVideoResolution.R_1920x1080 to R.string.A6,
    ConvertedVideoResolution.R_2048x1536 to R.string.B6,
    ConvertedVideoResolution.R_3840x2160 to R.string.D6
)

/**
 * A resolution missing from the map falls back to z6, the label the map gives R_1440x1080.
 */
val ConvertedVideoResolution.labelResId: Int
    get() = resolutionLabels[this] ?: R.string.z6 // default to 1440x1080

/**
 * mapOf keeps insertion order, so this list runs from 320x240 up to 3840x2160 as written above.
 */
val resolutionList: List<ConvertedVideoResolution> =
   resolutionLabels.keys.toList()
