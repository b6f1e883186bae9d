/*
 * Builds the slide template used for backgrounds: the system night mode picks the Blackboard or
 * Whiteboard project, whose slide color becomes the background. Five fill/stroke palette pairs are
 * then read from app color resources, with the fifth stroke chosen by the background's brightness.
 * If the ACP provider supplies simple UI colors, they replace that palette entirely, and only the
 * first pair is adjusted for a dark background. Blackboard templates also get white text.
 */
package com.evnenor.backgroundpatterns.views

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.MCTemplateColor
import com.evnenor.evnenor.R
import com.evnenor.gui.puppets.drawing.FloatColor
import com.evnenor.sources.acp.AcpColorStructure
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.templates.model.DefaultProject
import com.evnenor.tools.texttool.model.MCFont
import kotlin.math.abs

fun getTemplateForBackground(resources: Resources): MCTemplate {
    // Only the night bits are compared, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED fall
    // through to Whiteboard.
    val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val defaultProject = if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
        DefaultProject.Blackboard
    } else {
        DefaultProject.Whiteboard
    }
    return createTemplate(defaultProject)
}

fun createTemplate(defaultProject: DefaultProject): MCTemplate {
    val mcTemplate = MCTemplate()
    mcTemplate.backgroundColor = MCColor(defaultProject.slideColor)

    val backgroundColor = mcTemplate.backgroundColor!!.value
    var styles = listOf<MCTemplateColor>()

    val hsv = FloatArray(3)
    Color.colorToHSV(backgroundColor, hsv)
    // bB is the HSV value component, from 0 for black to 1 for full brightness; it is used only to
    // pick the fifth stroke below.
    val bB = hsv[2]

    // Without a context the resource palette is skipped and styles stays empty, unless ACP colors
    // fill it below.
    val context = ActivityInterfaceProvider.getInstance().context

    if (context != null) {
        styles = mutableListOf<MCTemplateColor>().apply {
            val c1 = MCColor(context.getColor(R.color.default_palette_1_fill))
            val s1 = MCColor(context.getColor(R.color.default_palette_1_stroke))
            add(MCTemplateColor(c1, s1))

            val c2 = MCColor(context.getColor(R.color.default_palette_2_fill))
            val s2 = MCColor(context.getColor(R.color.default_palette_2_stroke))
            add(MCTemplateColor(c2, s2))

            val c3 = MCColor(context.getColor(R.color.default_palette_3_fill))
            val s3 = MCColor(context.getColor(R.color.default_palette_3_stroke))
            add(MCTemplateColor(c3, s3))

            val c4 = MCColor(context.getColor(R.color.default_palette_4_fill))
            val s4 = MCColor(context.getColor(R.color.default_palette_4_stroke))
            add(MCTemplateColor(c4, s4))

            val c5 = MCColor(context.getColor(R.color.default_palette_5_fill))
            // A background whose HSV value is under 0.6, such as black at 0, takes the alternate
            // stroke resource; brighter backgrounds take the regular one.
            val s5 = if (bB < 0.6f) {
                MCColor(context.getColor(R.color.default_palette_5_stroke_base_background_brightness))
            } else {
                MCColor(context.getColor(R.color.default_palette_5_stroke))
            }
            add(MCTemplateColor(c5, s5))
        }
    }
    val isBlackboard = defaultProject == DefaultProject.Blackboard
    // styles is reassigned, not appended to, so ACP colors discard the resource palette; when
    // simpleUIColors is null, return@let keeps the earlier palette.
    AcpContentProvider.getInstance().colorsSettings?.let {
        val acpColors = it.simpleUIColors ?: return@let
        styles = mutableListOf<MCTemplateColor>().apply {
            // Only the first color is adjusted to the background
            val colors = getColorsSuitableForBackground(acpColors[0], isBlackboard)
            add(MCTemplateColor(MCColor(colors.first), MCColor(colors.second)))
            // Entries after the first keep their fill and stroke unchanged, whatever the
            // background.
            for (index in 1 until acpColors.size) {
                val acpColorStructure = acpColors[index]
                add(MCTemplateColor(MCColor(acpColorStructure.getFillColorInt()), MCColor(acpColorStructure.getStrokeColorInt())))
            }
        }
    }
    // Colors are added in list order, so the first ACP entry becomes the first template color.
    styles.forEach {
        mcTemplate.addNewColor(it)
    }

    val textFont = MCFont()
    // Whiteboard keeps MCFont's own default text color.
    if (defaultProject == DefaultProject.Blackboard) {
        textFont.color = MCColor(Color.WHITE)
    }

    mcTemplate.textFont = textFont
    return mcTemplate
}

/**
 * Only on Blackboard are fill and stroke checked, each on its own, and a near-black one is swapped
 * for white so it stays visible; on Whiteboard both are returned as given.
 */
private fun getColorsSuitableForBackground(acpColorStructure: AcpColorStructure, isBlackboard: Boolean): Pair<Int, Int> {
    var fillColor = acpColorStructure.getFillColorInt()
    var strokeColor = acpColorStructure.getStrokeColorInt()

    if (isBlackboard) {
        fillColor = if (fillColor.isNearBlack) Color.WHITE else fillColor
        strokeColor = if (strokeColor.isNearBlack) Color.WHITE else strokeColor
    }
    return Pair(fillColor, strokeColor)
}

/**
 * True only when each of the four FloatColor channels, alpha included, differs from opaque black's
 * by less than 0.2, so a largely transparent dark color is not counted as near black.
 */
val Int.isNearBlack: Boolean
    get() {
        val maxDifference = 0.2f
        val colorToCheck = FloatColor(this)
        val blackColor = FloatColor(Color.BLACK)
        return (abs(colorToCheck.red - blackColor.red) < maxDifference
                && abs(colorToCheck.green - blackColor.green) < maxDifference
                && abs(colorToCheck.blue - blackColor.blue) < maxDifference
                && (abs(colorToCheck.alpha - blackColor.alpha) < maxDifference))
    }
