/*
 * Lists the five measuring tools that a math-tool parameter set can select.
 */
package com.evnenor.tools.mathtools.enums

enum class MathToolType {
    Ruler,
    SetSquare,
    HalfProtractor,
    Protractor,
    Compass
}
