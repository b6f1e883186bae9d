package com.weltaren.whiteboard.sdk.source.tools

import com.weltaren.whiteboard.sdk.api.tools.DrawToolConfiguration
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor

// Wrapper -> API
fun com.weltaren.whiteboard.sdk.source.wrappers.DrawToolConfiguration.toApiConfiguration() =
    DrawToolConfiguration(
        lineType = lineType,
        penColor = penColor.toApiColor(),
        pencilColor = pencilColor.toApiColor(),
        highlighterColor = highlighterColor.toApiColor(),
        fillColor = fillColor.toApiColor(),
        penThickness = penThickness,
        pencilThickness = pencilThickness,
        highlighterThickness = highlighterThickness,
        eraserThickness = eraserThickness,
        pencilHardness = pencilHardness
    )

// API -> Wrapper
fun DrawToolConfiguration.toWrapperConfiguration() =
    com.weltaren.whiteboard.sdk.source.wrappers.DrawToolConfiguration.Make(
        lineType,
        penColor.toWrapperColor(),
        pencilColor.toWrapperColor(),
        highlighterColor.toWrapperColor(),
        fillColor.toWrapperColor(),
        penThickness,
        pencilThickness,
        highlighterThickness,
        eraserThickness,
        pencilHardness
    )
