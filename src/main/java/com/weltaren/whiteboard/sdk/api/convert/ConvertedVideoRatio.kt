/*
 * Lists the video aspect ratios that can be chosen and turns each into its width-to-height number,
 * with Project as the default choice.
 */
package com.weltaren.whiteboard.sdk.api.convert

import kotlin.math.roundToInt

enum class ConvertedVideoRatio {
    Project,
    Square,
    FoxMovietone,
    TV,
    AcademyStandard,
    IMAX,
    Classic35mm,
    ComputerScreen,
    HDVideo,
    USWidescreen,
    Univisium,
    Film70mm,
    WidescreenCinemaStandard,
    UltraPanavision,
    SuperUltrawide,
    Custom;

    /**
     * Project and Custom return null, so callers must handle a missing ratio; every other entry
     * returns width divided by height.
     */
    fun toRatio(): Double? =
        when (this) {
            Project -> null
            Square -> 1.0
            FoxMovietone -> 1.2
            TV -> 4.0 / 3.0
            AcademyStandard -> 1.375
            IMAX -> 1.43
            Classic35mm -> 1.50
            ComputerScreen -> 1.6
            HDVideo -> 16.0 / 9.0
            USWidescreen -> 1.85
            Univisium -> 2.0
            Film70mm -> 2.2
            WidescreenCinemaStandard -> 2.35
            UltraPanavision -> 2.76
            SuperUltrawide -> 3.5
            Custom -> null
        }

    /**
     * Rounds to two decimals by scaling by 100: TV gives 133.33, which rounds to 133, then 1.33;
     * HDVideo gives 177.78, then 178, then 1.78. A null ratio stays null.
     */
    fun toRoundedRatio(): Double? =
        toRatio()?.let {
            val coefficient = 100.0
            (it * coefficient).roundToInt() / coefficient
        }

    companion object {
        val defaultValue = Project
    }
}
