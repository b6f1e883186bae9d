package com.evnenor.lms.services

import com.evnenor.lms.model.enums.LmsFragmentType
import com.evnenor.lms.model.enums.LmsType
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback

/**
 * What the LMS view model needs: the assignment screen for an LMS type, and the passback of a
 * finished assignment to the LMS.
 */
interface ILmsService {
    fun showLmsFragment(lmsType: LmsType, callback: IShowLmsFragment)

    fun connectLms(service: String, extId: String, oauthConsumerKey: String, callback: ErrorFriendlyRestCallback<Void>)

    interface IShowLmsFragment {
        fun onLmsFragmentSelected(lmsFragmentType: LmsFragmentType)
    }
}
