/*
 * Maps each rotation step to a signed angle in degrees, where negative turns left and positive
 * turns right.
 */
package com.evnenor.objectcontextmenu.shortcutcommand

enum class RotationType {
    LeftSlow,
    Left90Degrees,
    RightSlow,
    Right90Degrees,
    ;

    val degrees: Float
        get() =
            when(this){
                LeftSlow -> -1f
                Left90Degrees -> -90f
                RightSlow -> 1f
                Right90Degrees -> 90f
            }
}
