package com.talsarex.common.enums

/**
 * Whether the protractor shows and draws along a half circle or a full circle.
 */
enum class DrawCircleType {
    HalfCircleType,
    FullCircleType
}
