/*
 * Defines the erase modes for an erase operation, each with a fixed integer code, and builds a
 * shared EnumValueHelper over every constant. Each constant overrides getValue with the same
 * number it passes to its constructor, so both must be changed together to keep value and getValue
 * in agreement.
 */
package com.evnenor.operations.enums

import com.evnenor.utility.EnumValueHelper

/**
 * IMPORTANT!!! VALUE MUST BE UNIQUE
 */
enum class EraseOperationExecuteType(
    val value: Int
) : EnumValueHelper.IEnum<Int> {
    MCEraseOperationExecuteTypeNotSet(-1) {
        override fun getValue(): Int = -1
    },
    MCEraseOperationExecuteTypeOnlyPoint(0) {
        override fun getValue(): Int = 0
    },
    MCEraseOperationExecuteTypeStartLineAtPoint(1){
        override fun getValue(): Int = 1
    },
    MCEraseOperationExecuteTypeFinishLineAtPoint(2){
        override fun getValue(): Int = 2
    },
    MCEraseOperationExecuteTypeCancelLine(3){
        override fun getValue(): Int = 3
    };

    companion object{
        @JvmField
        val mHelper: EnumValueHelper<Int,EraseOperationExecuteType> = EnumValueHelper(values())
    }
}
