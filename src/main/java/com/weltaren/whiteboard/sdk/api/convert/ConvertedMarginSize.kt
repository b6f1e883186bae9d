/*
 * Names three margin sizes, mapped to the Double values 0.0, 0.055 and 0.11.
 */
package com.weltaren.whiteboard.sdk.api.convert

enum class ConvertedMarginSize {
    None,
    Standard,
    Wide;

    fun toMarginPercentage(): Double {
        return when (this) {
            None -> 0.0
            Standard -> 0.055
            Wide -> 0.11
        }
    }
}
