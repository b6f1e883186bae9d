/*
 * Maps stored integer codes to background pattern kinds. Each constant carries its code in
 * intValue, and fromInt turns a code back into a constant. Codes 0 to 5 are the general patterns,
 * and codes 100 to 106 form the PWB group, which isPrwPattern tests by listing its seven
 * constants. Adding a pattern means adding a constant and a fromInt branch, plus an isPrwPattern
 * term if it belongs to the PWB group.
 */
package com.evnenor.core.types

/*
* NOTE: All patterns starting at index 100 are PWB patterns
*/
enum class BackgroundPattern(val intValue: Int) {
    BackgroundPatternNone(0),
    BackgroundPatternDots(1),
    BackgroundPatternGrid(2),
    BackgroundPatternHorizontalLines(3),
    BackgroundPatternVerticalLines(4),
    BackgroundPatternTexture(5),

    BackgroundPatternPwbMath(100),
    MCBackgroundPatternPwbMusic(101),
    MCBackgroundPatternPwbLined(102),
    MCBackgroundPatternPwbChineseRice(103),
    MCBackgroundPatternPwbChineseField(104),
    MCBackgroundPatternPwbGermanWriting(105),
    MCBackgroundPatternPwbGermanHouse(106)
    ;

    companion object {
        @JvmStatic
        fun fromInt(intValue: Int): BackgroundPattern {
            return when (intValue) {
                0 -> BackgroundPatternNone
                1 -> BackgroundPatternDots
                2 -> BackgroundPatternGrid
                3 -> BackgroundPatternHorizontalLines
                4 -> BackgroundPatternVerticalLines
                5 -> BackgroundPatternTexture

                // PWB Patterns
                100 -> BackgroundPatternPwbMath
                101 -> MCBackgroundPatternPwbMusic
                102 -> MCBackgroundPatternPwbLined
                103 -> MCBackgroundPatternPwbChineseRice
                104 -> MCBackgroundPatternPwbChineseField
                105 -> MCBackgroundPatternPwbGermanWriting
                106 -> MCBackgroundPatternPwbGermanHouse
                else -> BackgroundPatternNone
            }
        }

        /**
         * Compares against each PWB constant instead of testing intValue >= 100, so a new PWB
         * entry must also be added here; a null argument matches none and returns false.
         */
        fun isPrwPattern(pattern: BackgroundPattern?): Boolean {
            return pattern == BackgroundPatternPwbMath ||
                    pattern == MCBackgroundPatternPwbMusic ||
                    pattern == MCBackgroundPatternPwbLined ||
                    pattern == MCBackgroundPatternPwbChineseRice ||
                    pattern == MCBackgroundPatternPwbChineseField ||
                    pattern == MCBackgroundPatternPwbGermanWriting ||
                    pattern == MCBackgroundPatternPwbGermanHouse
        }
    }
}
