/*
 * Three serializable visibility levels, each carrying a string resource id that getResId exposes
 * for BaseBarElement, while serialization uses the constant name.
 */
package com.evnenor.portal.webservice.model.enums

import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.gui.views.BaseBarElement

import kotlinx.serialization.Serializable

@Serializable
enum class PublicTypes(@StringRes private val resId: Int): BaseBarElement
{
    PRIVATE(R.string.Gd),
    UNLISTED(R.string.Id),
    PUBLIC(R.string.Hd);

    override fun getResId(): Int = resId
}
