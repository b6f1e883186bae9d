package com.weltaren.whiteboard.sdk.api.importer

import com.weltaren.whiteboard.sdk.api.common.AffineTransform
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.source.wrappers.PlaceholderType

/**
 * Only graphicPuppetType is required. The other fields default to None, false or null, and null
 * means the value is left unset. Puppets default to inactive. Fields such as rtf, webUrl and
 * textColor may only apply to certain puppet types, but nothing here checks that they match.
 */
data class ObjectToImport(

    /**
     * The type of the puppet
     */
    val graphicPuppetType: GraphicPuppetType,

    /**
     * If made from placeholder, the type of the placeholder
     */
    val placeholderType: PlaceholderType = PlaceholderType.None,
    /**
     * The fit type
     */
    val fitType: FitType = FitType.None,
    /**
     * If imported active or inactive
     */
    val shouldActivate: Boolean = false,
    /**
     * The size of the puppet
     */
    val size: Size? = null,
    /**
     * The transform of the puppet
     */
    val transform: AffineTransform? = null,
    /**
     * The rich text presentation
     */
    val rtf: String? = null,
    /**
     * The web url
     */
    val webUrl: String? = null,
    /**
     * The text color
     */
    val textColor: Color? = null,
    /**
     * The background color
     */
    val backgroundColor: Color? = null,
)
