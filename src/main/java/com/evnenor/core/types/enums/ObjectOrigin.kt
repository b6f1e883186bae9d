/*
 * Maps integer codes to object origins.
 */
package com.evnenor.core.types.enums

enum class ObjectOrigin(
    val value: Int
) {
    UserCreated(0),
    IwbConversion(1),
    PwbConversion(2);

    companion object {
        /**
         * Null or any code outside 0 to 2 returns null instead of throwing.
         */
        fun fromInteger(integer: Int?): ObjectOrigin? {
            return when (integer) {
                0 -> UserCreated
                1 -> IwbConversion
                2 -> PwbConversion
                else -> null
            }
        }
    }
}
