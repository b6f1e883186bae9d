package com.evnenor.portal.webservice.model.enums

import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.gui.views.BaseBarElement

import kotlinx.serialization.Serializable

/*
* Folders can be private (only me) or shared (me and other people).
* There is no other option unlike presentation that can be private/public/unlisted.
* */
@Serializable
enum class FolderPublicType(@StringRes private val resId: Int) : BaseBarElement
{
    // The resource ids here are supplied as the BaseBarElement resId. Folders have only these two
    // options, unlike presentations.
    PRIVATE(R.string.Td),
    SHARED(R.string.Qf);

    override fun getResId(): Int = resId
}
