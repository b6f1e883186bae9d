/*
 * Lists eight resize handles by box position, plus rotation, edit and none.
 */
package com.evnenor.tools.selecttool.manipulationtool

enum class ManipulationViewType {
    LeftTop,
    TopCenter,
    RightTop,
    LeftCenter,
    RightCenter,
    LeftBottom,
    BottomCenter,
    RightBottom,
    Rotation,
    Edit,
    None
}
