/*
 * Maps the laser tool's pointer kinds onto analytics pointer kinds, each carrying a string key
 * equal to its own name. Callers hand a LaserPointerType to either from or fromLaserPointerType,
 * and both give back the same entry.
 */
package com.evnenor.analytics

import com.evnenor.tools.lasertool.LaserPointerType

enum class AnalyticsLaserPointerType(val key: String) {
    PointerTypeUnknown("PointerTypeUnknown"),
    PointerTypeLaserSmall("PointerTypeLaserSmall"),
    PointerTypeLaserMedium("PointerTypeLaserMedium"),
    PointerTypeLaserArrow("PointerTypeLaserArrow"),
    PointerTypeArrowBlue("PointerTypeArrowBlue"),
    PointerTypeArrowGreen("PointerTypeArrowGreen"),
    PointerTypeArrowRed("PointerTypeArrowRed"),
    PointerTypePointerWhite("PointerTypePointerWhite"),
    PointerTypePointerBlack("PointerTypePointerBlack"),
    PointerTypePointerHand("PointerTypePointerHand");

    companion object{
        /**
         * JvmStatic lets Java call this as a static method; it only delegates to
         * fromLaserPointerType.
         */
        @JvmStatic
        fun from(type: LaserPointerType): AnalyticsLaserPointerType {
            return fromLaserPointerType(type)
        }

        fun fromLaserPointerType(laserPointerType: LaserPointerType): AnalyticsLaserPointerType {
            // Any tool type not listed here falls through to PointerTypeUnknown, so every input
            // yields an entry.
            return when(laserPointerType) {
                LaserPointerType.eLaserPointerType_Small -> PointerTypeLaserSmall
                // Names do not match one to one: Large is reported as PointerTypeLaserMedium, and
                // OrangeArrow as PointerTypeArrowRed.
                LaserPointerType.eLaserPointerType_Large -> PointerTypeLaserMedium
                LaserPointerType.eLaserPointerType_Arrow -> PointerTypeLaserArrow
                LaserPointerType.eLaserPointerType_BlueArrow -> PointerTypeArrowBlue
                LaserPointerType.eLaserPointerType_GreenArrow -> PointerTypeArrowGreen
                LaserPointerType.eLaserPointerType_OrangeArrow -> PointerTypeArrowRed
                LaserPointerType.eLaserPointerType_WhiteArrow -> PointerTypePointerWhite
                LaserPointerType.eLaserPointerType_BlackArrow -> PointerTypePointerBlack
                LaserPointerType.eLaserPointerType_WhiteHand -> PointerTypePointerHand
                else -> PointerTypeUnknown
            }
        }
    }
}
