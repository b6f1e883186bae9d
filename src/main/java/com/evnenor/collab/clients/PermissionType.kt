/*
 * Client permission levels whose numeric value is the ordinal: Readwrite 0, Readonly 1, Master 2,
 * so reordering changes them.
 */
package com.evnenor.collab.clients

import com.evnenor.utility.EnumValueHelper

enum class PermissionType : EnumValueHelper.IEnum<Int> {
    Readwrite, Readonly, Master;
    override fun getValue(): Int = ordinal

    /**
     * Readonly is the only level that cannot edit.
     */
    fun canEdit() = this == Readwrite || this == Master

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = helper.fromValue(value) as PermissionType

        val helper = EnumValueHelper(values())
    }
}
