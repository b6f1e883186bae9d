/*
 * Sharing permissions that expose a styleable attribute as drawable state.
 */
package com.evnenor.portal.webservice.model.enums

import androidx.annotation.StyleableRes
import com.evnenor.evnenor.R
import com.evnenor.gui.IDrawableState

import kotlinx.serialization.Serializable

@Serializable
enum class SharePermissionType(@StyleableRes private val stateId: Int): IDrawableState
{
    // ENABLED and DISABLED carry -1 instead of an attribute id, so getStateId returns -1 for both.
    ENABLED(-1),
    DISABLED(-1),
    VIEW(R.attr.h),
    EDIT(R.attr.i),
    WATCH(R.attr.l);

    override fun getStateId(): Int = stateId
}
