/*
 * Builds default slide templates and their colour palettes. `createDefaultTemplate` picks the
 * Blackboard or Whiteboard project from the night-mode flag. `createTemplate` sets the background
 * colour and chooses five built-in text and ink pairs, with the first ink picked by background
 * brightness. `resolveColors` then prefers the content provider's colour settings when they exist.
 * When those settings are used, only their first entry is adjusted for dark theme, with near-black
 * turned white.
 */
package com.weltaren.animationscreen.changebackground

import android.content.res.Configuration
import android.content.res.Resources
import com.evnenor.evnenor.R
import com.evnenor.sources.acp.AcpColorStructure
import com.evnenor.sources.acp.AcpColorsSettings
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.templates.model.DefaultProject
import com.weltaren.common.ExplainApplication
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.common.templates.model.MCTemplateColor
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.common.intToColor
import com.weltaren.whiteboard.sdk.api.slides.Background
import kotlin.math.abs

fun toMCTemplateColor(
    colorStructure: AcpColorStructure,
    isDarkTheme: Boolean
): MCTemplateColor {
    // Stroke is the ink colour and fill is the text colour.
    var inkColor = colorStructure.getStrokeColorInt()
    var textColor = colorStructure.getFillColorInt()

    if (isDarkTheme) {
        // Only in dark theme: near-black ink or text would be hard to see, so it becomes white.
        if (isNearBlack(inkColor)) inkColor = android.graphics.Color.WHITE
        if (isNearBlack(textColor)) textColor = android.graphics.Color.WHITE
    }
    return MCTemplateColor(
        fillColor = Color.make(textColor),
        strokeColor = Color.make(inkColor)
    )
}

fun createDefaultColors(backgroundColor: Int): List<MCTemplateColor> {
    val defaultColors = mutableListOf<MCTemplateColor>()
    val defaultColorsArray = FloatArray(3)

    android.graphics.Color.colorToHSV(backgroundColor, defaultColorsArray)
    // Index 2 of the HSV array is brightness (value), from 0 to 1.
    val value = defaultColorsArray[2]

    var textColorPackedInt: Int
    var inkColorPackedInt: Int
    // Have preset of colors that are suitable for bright or dark background
    if (value < 0.6f) {
        // Below 0.6 the background counts as dark. Black (value 0) gets the dark-background ink
        // and white (value 1) the light one; the text colour is the same in both branches.
        textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_1)
        inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_1_dark_background)
    } else {
        textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_1)
        inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_1_light_background)
    }
    // Two Ints match no member `add`, so this resolves to the private extension. Every call yields
    // exactly five pairs.
    defaultColors.add(textColorPackedInt, inkColorPackedInt)

    textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_2)
    inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_2)
    defaultColors.add(textColorPackedInt, inkColorPackedInt)

    textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_3)
    inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_3)
    defaultColors.add(textColorPackedInt, inkColorPackedInt)

    textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_4)
    inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_4)
    defaultColors.add(textColorPackedInt, inkColorPackedInt)

    textColorPackedInt = ExplainApplication.application.getColor(R.color.default_text_color_5)
    inkColorPackedInt = ExplainApplication.application.getColor(R.color.default_ink_color_5)
    defaultColors.add(textColorPackedInt, inkColorPackedInt)
    return defaultColors
}

private fun MutableList<MCTemplateColor>.add(textColor: Int, inkColor: Int) {
    // The single-argument call resolves to the list's own `add`, not back to this extension.
    this@add.add(
        MCTemplateColor(
            fillColor = Color.make(textColor),
            strokeColor = Color.make(inkColor)
        )
    )
}

fun createDefaultTemplate(resources: Resources): MCTemplate {

    val isDarkTheme =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    return createTemplate(if (isDarkTheme) DefaultProject.Blackboard else DefaultProject.Whiteboard)
}

fun createTemplate(defaultProject: DefaultProject): MCTemplate {

    val backgroundColorPackedInt = defaultProject.slideColor
    val isDarkTheme = defaultProject == DefaultProject.Blackboard
    val boardTemplate = MCTemplate()

    val background = Background.EMPTY_WHITE
        .copy(
            color = Color.make(backgroundColorPackedInt),
        )

    boardTemplate.background = background

    // The built-in palette depends on the project's background brightness.
    val uiColors = createDefaultColors(boardTemplate.background.color.getPackedInt())
    val colors = resolveColors(
        colorsListFromXml = uiColors,
        isDarkTheme = isDarkTheme
    )
    // Colours are added in list order, so the brightness-dependent pair stays first.
    colors.forEach { color ->
        boardTemplate.addNewColor(color)
    }

    return boardTemplate

}

fun buildColorsFromSettings(
    colorsSettings: AcpColorsSettings,
    isDarkTheme: Boolean
): List<MCTemplateColor> {
    val colors = mutableListOf<MCTemplateColor>()
    val defaultColors = colorsSettings.simpleUIColors

    // Null `simpleUIColors` yields an empty list. `resolveColors` still returns it, because it is
    // non-null, so the built-in palette is not used.
    if (defaultColors != null) {
        val initialValue = toMCTemplateColor(
            colorStructure = defaultColors[0],
            isDarkTheme = isDarkTheme
        )
        colors.add(initialValue)


        // Entries after the first are copied as they are, with no dark-theme adjustment.
        for (i in 1 until defaultColors.size) {
            val colorStructure = defaultColors[i]
            val inkColor = colorStructure.getStrokeColorInt()
            val textColor = colorStructure.getFillColorInt()

            colors.add(
                MCTemplateColor(
                    fillColor = Color.make(textColor),
                    strokeColor = Color.make(inkColor)
                )
            )
        }
    }

    return colors
}

fun resolveColors(
    colorsListFromXml: List<MCTemplateColor>,
    isDarkTheme: Boolean
): List<MCTemplateColor> {

    val customColorsSettings = AcpContentProvider.getInstance().colorsSettings
    val initialColorSettings = customColorsSettings?.let { colorSettings ->
        buildColorsFromSettings(
            colorsSettings = colorSettings,
            isDarkTheme = isDarkTheme
        )
    }
    // The built-in list is used only when the provider has no colour settings.
    return initialColorSettings ?: colorsListFromXml

}

fun isNearBlack(currentColor: Int): Boolean {
    val curColor = intToColor(currentColor)
    val neededColor = intToColor(android.graphics.Color.BLACK)

    val offset = 0.2f
    // Every channel, alpha included, must be within 0.2 of black's, so a largely transparent
    // colour does not count as near black.
    return abs(curColor.red - neededColor.red) < offset &&
            abs(curColor.green - neededColor.green) < offset &&
            abs(curColor.blue - neededColor.blue) < offset &&
            abs(curColor.alpha - neededColor.alpha) < offset
}
