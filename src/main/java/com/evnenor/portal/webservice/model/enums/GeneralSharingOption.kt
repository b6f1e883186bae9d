package com.evnenor.portal.webservice.model.enums

import androidx.annotation.StyleableRes
import com.evnenor.evnenor.R
import com.evnenor.gui.IDrawableState

import kotlinx.serialization.Serializable

/**
 * Each option carries a styleable attribute that is exposed as the IDrawableState stateId, so the
 * drawable state follows the chosen option.
 */
@Serializable
enum class GeneralSharingOption(@StyleableRes private val drawableStateId: Int) : IDrawableState
{
    // Everyone on the Internet
    ANYONE(R.attr.d),

    // Everyone in the organisation
    ANYONE_IN_ORG(R.attr.e),

    // Only those people specified by me.
    ONLY_SPECIFIED_USERS(R.attr.j);

    override fun getStateId(): Int = drawableStateId
}
