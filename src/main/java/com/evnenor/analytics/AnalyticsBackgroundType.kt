/*
 * Translates whiteboard SDK background patterns into the names analytics reports, in two parallel
 * forms: an enum whose constants carry a string key, and a function that returns the string
 * directly. The two agree pattern by pattern, and Solid and any pattern neither one lists both
 * become Plain. So for every pattern toAnalyticsBackgroundType().key equals
 * getBackgroundPatternName(), and a pattern added to one mapping has to be added to the other to
 * keep that true.
 */
package com.evnenor.analytics

import com.weltaren.whiteboard.sdk.source.wrappers.BackgroundPatternType

/**
 * Background categories reported to analytics; each key is the name that
 * getBackgroundPatternName gives for the same pattern.
 */
enum class AnalyticsBackgroundType(val key: String) {
    /**
     * Plain stands for Solid and also for every pattern the mappings leave unlisted, so reports
     * cannot tell those cases apart.
     */
    Plain("Plain"),
    PwbMath("PWBMath"),
    PwbMusic("PWBMusic"),
    PwbLined("PWBLined"),
    PwbChineseRice("PWBChineseRice"),
    PwbChineseField("PWBChineseField"),
    PwbGermanWriting("PWBGermanWriting"),
    PwbGermanHouse("PWBGermanHouse"),
    Dots("Dots"),
    Grid("Grid"),
    HorizontalLines("HorizontalLines"),
    VerticalLines("VerticalLines"),
    Texture("Texture"),
    SmallDots("SmallDots"),
    BigDots("BigDots"),
    Crosses("Crosses"),
    VerticalOnlyLines("VerticalOnlyLines")
}

/**
 * Maps one pattern to its enum constant with a plain when; PWB_Lined, for example, gives PwbLined,
 * whose key is "PWBLined", and the else branch sends any unlisted pattern to Plain.
 */
fun BackgroundPatternType.toAnalyticsBackgroundType(): AnalyticsBackgroundType {
    return when (this) {
        BackgroundPatternType.Solid -> AnalyticsBackgroundType.Plain
        BackgroundPatternType.PWB_Math -> AnalyticsBackgroundType.PwbMath
        BackgroundPatternType.PWB_Music -> AnalyticsBackgroundType.PwbMusic
        BackgroundPatternType.PWB_Lined -> AnalyticsBackgroundType.PwbLined
        BackgroundPatternType.PWB_ChineseRice -> AnalyticsBackgroundType.PwbChineseRice
        BackgroundPatternType.PWB_ChineseField -> AnalyticsBackgroundType.PwbChineseField
        BackgroundPatternType.PWB_GermanWriting -> AnalyticsBackgroundType.PwbGermanWriting
        BackgroundPatternType.PWB_GermanHouse -> AnalyticsBackgroundType.PwbGermanHouse
        BackgroundPatternType.Dots -> AnalyticsBackgroundType.Dots
        BackgroundPatternType.Grid -> AnalyticsBackgroundType.Grid
        BackgroundPatternType.HorizontalLines -> AnalyticsBackgroundType.HorizontalLines
        BackgroundPatternType.VerticalLines -> AnalyticsBackgroundType.VerticalLines
        BackgroundPatternType.Texture -> AnalyticsBackgroundType.Texture
        BackgroundPatternType.SmallDots -> AnalyticsBackgroundType.SmallDots
        BackgroundPatternType.BigDots -> AnalyticsBackgroundType.BigDots
        BackgroundPatternType.Crosses -> AnalyticsBackgroundType.Crosses
        BackgroundPatternType.VerticalOnlyLines -> AnalyticsBackgroundType.VerticalOnlyLines
        else -> AnalyticsBackgroundType.Plain
    }
}

/**
 * Returns the same strings as toAnalyticsBackgroundType().key without going through the enum, e.g.
 * PWB_ChineseField gives "PWBChineseField"; its else branch likewise turns an unlisted pattern
 * into "Plain".
 */
fun getBackgroundPatternName(backgroundPattern: BackgroundPatternType) : String {
    return when (backgroundPattern) {
        (BackgroundPatternType.Solid) -> "Plain"
        (BackgroundPatternType.PWB_Math) -> "PWBMath"
        (BackgroundPatternType.PWB_Music) -> "PWBMusic"
        (BackgroundPatternType.PWB_Lined) -> "PWBLined"
        (BackgroundPatternType.PWB_ChineseRice) -> "PWBChineseRice"
        (BackgroundPatternType.PWB_ChineseField) -> "PWBChineseField"
        (BackgroundPatternType.PWB_GermanWriting) -> "PWBGermanWriting"
        (BackgroundPatternType.PWB_GermanHouse) -> "PWBGermanHouse"
        (BackgroundPatternType.Dots) -> "Dots"
        (BackgroundPatternType.Grid) -> "Grid"
        (BackgroundPatternType.HorizontalLines) -> "HorizontalLines"
        (BackgroundPatternType.VerticalLines) -> "VerticalLines"
        (BackgroundPatternType.Texture) -> "Texture"
        (BackgroundPatternType.SmallDots) -> "SmallDots"
        (BackgroundPatternType.BigDots) -> "BigDots"
        (BackgroundPatternType.Crosses) -> "Crosses"
        (BackgroundPatternType.VerticalOnlyLines) -> "VerticalOnlyLines"
        else -> "Plain"
    }
}
